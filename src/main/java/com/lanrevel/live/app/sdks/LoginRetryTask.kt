/*
 * Suspends 2.5 seconds without blocking, then calls the manager's RTM login on the main
 * dispatcher.
 */
package com.lanrevel.live.app.sdks

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class LoginRetryTask(
    private val manager: LiveManager
) {
    suspend fun run() {
        delay(2500)
        withContext(Dispatchers.Main) {
            manager.loginRtm()
        }
    }
}
