/*
 * When run, shows one fixed manager message with no channel or status.
 */
package com.lanrevel.live.app.sdks

class ConnectingTimerTask(
    private val manager: LiveManager
) {
    fun run() {
        manager.showMessage(null, 2131821409, null)
    }
}
