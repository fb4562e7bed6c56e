/*
 * Does nothing unless a channel id is set. Outside call state 5 it shows an offline message tagged
 * CallWithOffline. In state 5 it sets state 6, leaves the channel and then sends
 * CallWithOtherAccept status on that channel.
 */
package com.lanrevel.live.app.sdks

import com.lanrevel.live.app.core.SessionManager
import com.lanrevel.live.module.live.state.EndCallCode

class UserOfflineTask(
    private val manager: LiveManager,
    private val uid: Int
) {
    fun run() {
        manager.getChannelIdLiveData().value?.let { channelId ->
            val callState = manager.getCallStateLiveData().value
            if (callState == null || callState != 5) {
                manager.showMessage(channelId, 2131821220, LiveManager.MessageStatus.CallWithOffline)
            } else {
                manager.getCallStateLiveData().value = 6
                val userId = SessionManager.currentUserId()
                // For example, with uid 42 and signed-in user 7 the channel is left with
                // REFUSE_CALL; when the ids match, DEFAULT is used.
                if (uid != userId.toInt()) {
                    manager.leaveChannel(channelId, EndCallCode.REFUSE_CALL)
                } else {
                    manager.leaveChannel(channelId, EndCallCode.DEFAULT)
                }
                manager.sendCallStatus(channelId, LiveManager.MessageStatus.CallWithOtherAccept)
            }
        }
    }
}
