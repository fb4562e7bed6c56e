/*
 * Resets call state, flag and timer to 0. Then, if a user is signed in and the joined uid is not
 * theirs, the current channel id, when set, goes to channel-error handling.
 */
package com.lanrevel.live.app.sdks

import com.lanrevel.live.app.core.SessionManager

class UserJoinedTask(
    private val manager: LiveManager,
    private val uid: Int
) {
    fun run() {
        manager.resetCallState(0)
        manager.resetCallFlag(0)
        manager.resetCallTimer(0)
        val userId = SessionManager.currentUserId()
        if (userId != null && uid != userId.toInt()) {
            manager.getChannelIdLiveData().value?.let(manager::handleChannelError)
        }
    }
}
