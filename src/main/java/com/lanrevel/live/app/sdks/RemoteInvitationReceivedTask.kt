/*
 * Brings an incoming invitation into the UI only while overlays may be shown: it sets call state
 * 2, hands the invitation to the manager, then shows the incoming call. Otherwise the invitation
 * is refused without a callback.
 */
package com.lanrevel.live.app.sdks

import com.lanrevel.live.util.AppUtils
import io.agora.rtm.RemoteInvitation

class RemoteInvitationReceivedTask(
    private val remoteInvitation: RemoteInvitation?,
    private val manager: LiveManager
) {
    fun run() {
        if (AppUtils.canShowOverlay()) {
            // A null invitation skips all three steps.
            remoteInvitation?.apply {
                manager.getCallStateLiveData().value = 2
                manager.handleRemoteInvitation(this)
                manager.showIncomingCall(this)
            }
        } else {
            manager.rtmClient.rtmCallManager.refuseRemoteInvitation(remoteInvitation, null)
        }
    }
}
