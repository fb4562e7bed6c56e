/*
 * Suspends two seconds, then runs the manager's immediate balance sync on the main dispatcher.
 */
package com.lanrevel.live.app.sdks

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class SyncBalanceDelayedTask(
    private val manager: LiveManager
) {
    suspend fun run() {
        delay(2000)
        withContext(Dispatchers.Main) {
            manager.syncBalanceNow()
        }
    }
}
