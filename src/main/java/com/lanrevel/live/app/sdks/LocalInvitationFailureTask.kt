/*
 * Sends the failure code to analytics, then either shows a message or ends the call. Code 3, a
 * null call state or any state other than 5 shows a fixed message for the invitation's channel;
 * only state 5 with another code ends the call with REFUSE_CALL.
 */
package com.lanrevel.live.app.sdks

import com.lanrevel.live.module.live.state.EndCallCode
import com.microsoft.appcenter.analytics.Analytics
import io.agora.rtm.LocalInvitation

class LocalInvitationFailureTask(
    private val errorCode: Int,
    private val manager: LiveManager,
    private val invitation: LocalInvitation?
) {

    fun run() {
        Analytics.trackEvent("onLocalInvitationFailure:$errorCode")
        if (errorCode == 3) {
            manager.showMessage(invitation?.channelId, 2131820699, null)
        } else {
            val callState = manager.getCallStateLiveData().value
            if (callState == null || callState != 5) {
                manager.showMessage(invitation?.channelId, 2131820699, null)
            } else {
                manager.endCall(invitation?.channelId, EndCallCode.REFUSE_CALL)
            }
        }
    }
}
