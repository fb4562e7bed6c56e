/*
 * When run, asks the manager to refresh its token.
 */
package com.lanrevel.live.app.sdks

class RetryGetTokenTask(
    private val manager: LiveManager
) {
    fun run() {
        manager.refreshToken()
    }
}
