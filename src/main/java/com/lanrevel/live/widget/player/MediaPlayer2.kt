/*
 * Contract for a player fed one url at a time through loadUrl, exposing position and duration in
 * milliseconds. Each callback is a fun interface, so a Kotlin lambda can implement it; the error
 * callback's message may be null.
 */
package com.lanrevel.live.widget.player

/**
 * A video player that plays one url at a time and reports its state to the listeners below.
 */
interface MediaPlayer2 {
    val positionMs: Long
    val durationMs: Long

    fun pause()

    fun setMuted(muted: Boolean)

    fun release()

    fun loadUrl(playUrl: String)

    fun interface OnCompletionListener {
        fun onCompletion(mp: MediaPlayer2)
    }

    fun interface OnErrorListener {
        fun onError(mp: MediaPlayer2, error: String?)
    }

    fun interface OnPreparedListener {
        fun onPrepared(mp: MediaPlayer2)
    }
}
