/*
 * Advances the manager's call state from 2 to 3; a null state or any other state is left
 * unchanged.
 */
package com.lanrevel.live.app.sdks

class LocalInvitationAcceptedTask(
    private val manager: LiveManager
) {
    fun run() {
        val callState = manager.getCallStateLiveData().value
        if (callState != null && callState == 2) {
            manager.getCallStateLiveData().value = 3
        }
    }
}
