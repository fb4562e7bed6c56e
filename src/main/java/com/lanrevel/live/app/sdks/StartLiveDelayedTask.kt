/*
 * After one second, hands the given channel id to the manager's channel-error handling on the main
 * dispatcher.
 */
package com.lanrevel.live.app.sdks

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class StartLiveDelayedTask(
    private val manager: LiveManager,
    private val channelId: String
) {
    suspend fun run() {
        delay(1000)
        withContext(Dispatchers.Main) {
            manager.handleChannelError(channelId)
        }
    }
}
