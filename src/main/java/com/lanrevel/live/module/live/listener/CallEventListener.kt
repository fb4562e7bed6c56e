/*
 * Callback for a call connecting and for it being hung up.
 */
package com.lanrevel.live.module.live.listener

interface CallEventListener {
    fun onConnected()

    fun onHangup()
}
