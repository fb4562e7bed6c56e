/*
 * Sends the failure code to analytics first. Code 3, a null call state or any state other than 5
 * shows a fixed message for the remote invitation's channel. Only state 5 with another code ends
 * the call.
 */
package com.lanrevel.live.app.sdks

import com.lanrevel.live.module.live.state.EndCallCode
import com.microsoft.appcenter.analytics.Analytics
import io.agora.rtm.RemoteInvitation

class RemoteInvitationFailureTask(
    private val errorCode: Int,
    private val manager: LiveManager,
    private val remoteInvitation: RemoteInvitation?
) {

    fun run() {
        Analytics.trackEvent("onRemoteInvitationFailure:$errorCode")
        if (errorCode == 3) {
            manager.showMessage(remoteInvitation?.channelId, 2131820699, null)
        } else {
            val callState = manager.getCallStateLiveData().value
            if (callState == null || callState != 5) {
                manager.showMessage(remoteInvitation?.channelId, 2131820699, null)
            } else {
                // The channel id comes from the manager's current local invitation, not from the
                // remote invitation, and is passed on even when null.
                manager.endCall(manager.currentLocalInvitation?.channelId, EndCallCode.REFUSE_CALL)
            }
        }
    }
}
