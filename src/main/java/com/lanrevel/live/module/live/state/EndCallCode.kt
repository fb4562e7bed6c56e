/*
 * Maps each end reason to the integer the server expects.
 */
package com.lanrevel.live.module.live.state

/**
 * Why a call ended; [type] is the "type" field of POST /chat/video/end.
 */
enum class EndCallCode(val type: Int) {
    DEFAULT(0),
    REFUSE_CALL(1)
}
