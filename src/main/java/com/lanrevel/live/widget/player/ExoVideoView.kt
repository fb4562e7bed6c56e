/*
 * A PlayerView that lazily creates an ExoMediaPlayer bound to itself and passes playback control,
 * listeners and position queries on to it. Every method first checks that mediaPlayer is an
 * ExoMediaPlayer and otherwise does nothing or returns 0. initMediaPlayer must therefore run
 * before setDataSource, prepare and start have any effect. release clears the player, so a later
 * initMediaPlayer builds a fresh one.
 */
package com.lanrevel.live.widget.player

import android.content.Context
import android.util.AttributeSet
import com.google.android.exoplayer2.ui.PlayerView

open class ExoVideoView : PlayerView {
    var mediaPlayer: MediaPlayer2? = null

    constructor(context: Context) : this(context,null)
    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        // Hides the built-in playback controls, so playback is driven only through these methods.
        useController = false
    }

    fun initMediaPlayer() {
        // Repeated calls keep the existing player instead of building a second one.
        if (null == mediaPlayer) {
            mediaPlayer = ExoMediaPlayer(context, this)
        }
    }

    fun prepare() {
        if (mediaPlayer is ExoMediaPlayer) {
            (mediaPlayer as ExoMediaPlayer).player.prepare()
        }
    }

    fun setLooping(isLoop: Boolean) {
        if (mediaPlayer is ExoMediaPlayer) {
            (mediaPlayer as ExoMediaPlayer).looping = isLoop
        }
    }

    fun setMute(isMute: Boolean) {
        if (mediaPlayer is ExoMediaPlayer) {
            (mediaPlayer as ExoMediaPlayer).setMuted(isMute)
        }
    }

    fun setOnCompletionListener(onCompletionListener: MediaPlayer2.OnCompletionListener) {
        if (mediaPlayer is ExoMediaPlayer) {
            (mediaPlayer as ExoMediaPlayer).completionListener = onCompletionListener
        }
    }

    fun setOnErrorListener(onErrorListener: MediaPlayer2.OnErrorListener) {
        if (mediaPlayer is ExoMediaPlayer) {
            (mediaPlayer as ExoMediaPlayer).errorListener = onErrorListener
        }
    }

    fun setOnPreparedListener(onPreparedListener: MediaPlayer2.OnPreparedListener) {
        if (mediaPlayer is ExoMediaPlayer) {
            (mediaPlayer as ExoMediaPlayer).preparedListener = onPreparedListener
        }
    }

    fun setDataSource(dataSource: String?) {
        if (mediaPlayer is ExoMediaPlayer) {
            // A null source is ignored without error.
            if (dataSource != null) {
                (mediaPlayer as ExoMediaPlayer).loadUrl(dataSource)
            }
        }
    }

    fun getCurrentPosition(): Long {
        return if (mediaPlayer is ExoMediaPlayer) {
            (mediaPlayer as ExoMediaPlayer).positionMs
        } else {
            // Without a player, position and duration both read as zero rather than failing.
            0L
        }
    }

    fun getDuration(): Long {
        return if (mediaPlayer is ExoMediaPlayer) {
            (mediaPlayer as ExoMediaPlayer).durationMs
        } else {
            0L
        }
    }

    fun release() {
        if (mediaPlayer is ExoMediaPlayer) {
            (mediaPlayer as ExoMediaPlayer).release()
            // Clearing the field turns every later call into a no-op until initMediaPlayer runs
            // again.
            mediaPlayer = null
        }
    }

    /**
     * Records the wall-clock start time, then requests playback, which begins once the player is
     * prepared and ready.
     */
    fun start() {
        if (mediaPlayer is ExoMediaPlayer) {
            (mediaPlayer as ExoMediaPlayer).startTimeMs = System.currentTimeMillis()
            (mediaPlayer as ExoMediaPlayer).player.playWhenReady = true
        }
    }

    /**
     * Uses a safe cast instead of an is-check, with the same result of doing nothing when there is
     * no player.
     */
    fun pause() {
        (mediaPlayer as? ExoMediaPlayer)?.player?.playWhenReady = false
    }

}
