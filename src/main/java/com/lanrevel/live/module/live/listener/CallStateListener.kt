/*
 * Callback that reports the local mic and camera state plus a mode value.
 */
package com.lanrevel.live.module.live.listener

interface CallStateListener {
    fun onStateChanged(localMicEnabled: Boolean, localCameraEnabled: Boolean, mode: Int)
}
