/*
 * Unless the call state is 5, shows a rejection message tagged CallWithRejected for the
 * invitation's channel. In state 5 it ends that channel's call with REFUSE_CALL instead.
 */
package com.lanrevel.live.app.sdks

import com.lanrevel.live.module.live.state.EndCallCode
import io.agora.rtm.LocalInvitation

class LocalInvitationRefusedTask(
    private val manager: LiveManager,
    private val invitation: LocalInvitation?
) {
    fun run() {
        val callState = manager.getCallStateLiveData().value
        if (callState == null || callState != 5) {
            manager.showMessage(invitation?.channelId, 2131821221, LiveManager.MessageStatus.CallWithRejected)
        } else {
            manager.endCall(invitation?.channelId, EndCallCode.REFUSE_CALL)
        }
    }
}
