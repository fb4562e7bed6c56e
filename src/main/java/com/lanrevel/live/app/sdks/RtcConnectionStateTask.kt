/*
 * Ends the call on the manager's current channel id, which may be null, with the DEFAULT end code.
 */
package com.lanrevel.live.app.sdks

import com.lanrevel.live.module.live.state.EndCallCode

class RtcConnectionStateTask(
    private val manager: LiveManager
) {
    fun run() {
        manager.endCall(manager.getChannelIdLiveData().value, EndCallCode.DEFAULT)
    }
}
