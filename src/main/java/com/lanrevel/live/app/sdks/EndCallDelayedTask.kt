/*
 * Suspends for one second without blocking, then switches to the main dispatcher and has the
 * manager leave the stored channel with the stored end code.
 */
package com.lanrevel.live.app.sdks

import com.lanrevel.live.module.live.state.EndCallCode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class EndCallDelayedTask(
    private val manager: LiveManager,
    private val channelId: String,
    private val code: EndCallCode
) {
    suspend fun run() {
        delay(1000)
        withContext(Dispatchers.Main) {
            manager.leaveChannel(channelId, code)
        }
    }

}
