/*
 * With a null call state or any state other than 5, shows a fixed message for the canceled
 * invitation's channel. In state 5 it ends the call on the manager's current local invitation
 * channel with REFUSE_CALL.
 */
package com.lanrevel.live.app.sdks

import com.lanrevel.live.module.live.state.EndCallCode
import io.agora.rtm.RemoteInvitation

class RemoteInvitationCanceledTask(
    private val manager: LiveManager,
    private val remoteInvitation: RemoteInvitation?
) {
    fun run() {
        val callState = manager.getCallStateLiveData().value
        if (callState == null || callState != 5) {
            manager.showMessage(remoteInvitation?.channelId, 2131821218, null)
        } else {
            manager.endCall(manager.currentLocalInvitation?.channelId, EndCallCode.REFUSE_CALL)
        }
    }
}
