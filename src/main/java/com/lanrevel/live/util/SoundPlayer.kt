/*
 * Plays one sound at a time through a single shared MediaPlayer. The player, the uri being played
 * and the caller's PlaybackCallback are kept as object state. play tears down any previous player,
 * reporting it to its old callback as an error, then prepares the new one asynchronously.
 * PlayerListener receives MediaPlayer events and forwards them to whichever callback and uri are
 * current at that moment. stop, release and a failed setup clear this state.
 */
package com.lanrevel.live.util

import android.content.Context
import android.media.MediaPlayer
import android.media.MediaPlayer.OnBufferingUpdateListener
import android.media.MediaPlayer.OnCompletionListener
import android.media.MediaPlayer.OnErrorListener
import android.media.MediaPlayer.OnPreparedListener
import android.net.Uri

object SoundPlayer{

    interface PlaybackCallback {
        /**
         * called when the player is ready to play.
         * */
        fun onPlaybackPrepared(uri: Uri?)
        /**
         * called when the player has completed playing.
         * */
        fun onPlaybackCompleted(uri: Uri?)
        /**
         * called when the player encounters an error, or when playback is stopped or replaced.
         * */
        fun onPlaybackError(uri: Uri?)
    }

    /**
     * Belongs to the current playback only; it is replaced on each play and cleared by stop,
     * release or a failed setup.
     */
    private var listener : PlaybackCallback? = null
    @JvmStatic
    fun getListener() : PlaybackCallback?{
        return listener
    }

    private var currentUri : Uri? = null
    @JvmStatic
    fun getCurrentUri() : Uri? {
        return currentUri
    }

    private var player : MediaPlayer? = null
    @JvmStatic
    fun getPlayer() : MediaPlayer?{
        return player
    }

    /**
     * Receives player state codes (4 prepared, 5 playing, 8 completed, 10 error); does nothing with them.
     * */
    @JvmStatic
    fun logState(state : Int){

    }

    /**
     * The old callback is told first, with the old uri, before the player is released and the
     * callback replaced. With loop true, the sound repeats until stopped and completion is not
     * reported.
     */
    fun play(context : Context, uri: Uri, loop : Boolean = true, listener: PlaybackCallback? = null){
        this.listener?.let {
            it.onPlaybackError(currentUri)
        }
        releasePlayer()
        this.listener = listener
        currentUri = uri
        val tempMediaPlayer = MediaPlayer()
        try {
            tempMediaPlayer.setDataSource(context, uri)
            tempMediaPlayer.isLooping = loop
            tempMediaPlayer.setOnCompletionListener(listenerInstance)
            tempMediaPlayer.setOnErrorListener(listenerInstance)
            tempMediaPlayer.setOnBufferingUpdateListener(listenerInstance)
            tempMediaPlayer.setOnPreparedListener(listenerInstance)
            tempMediaPlayer.prepareAsync()
            // The player is stored only after prepareAsync succeeds; onPrepared relies on it being
            // non-null.
            player = tempMediaPlayer
        } catch (e: Exception) {
            // When setup fails, the new listener is told through onPlaybackError for this uri.
            tempMediaPlayer.release()
            player = null
            currentUri = null
            this.listener?.onPlaybackError(uri)
            this.listener = null
        }
    }

    /**
     * One listener serves every player and reads the object's current state rather than its
     * MediaPlayer argument.
     */
    private val listenerInstance = PlayerListener()

    /**
     * Stopping is reported to the callback through onPlaybackError, since the interface has no
     * separate stop event.
     */
    fun stop(){
        listener?.let {
            it.onPlaybackError(currentUri)
        }
        release()
    }

    fun release(){
        releasePlayer()
        clearReferences()
    }

    private fun clearReferences(){
        currentUri = null
        listener = null
    }

    /**
     * Listeners are detached first so the old player cannot call back into the new state. stop can
     * throw IllegalStateException before preparation; it is ignored so reset and release still
     * run.
     */
    private fun releasePlayer(){
        try {
            val tempMediaPlayer = player
            if (tempMediaPlayer != null) {
                tempMediaPlayer.setOnCompletionListener(null)
                tempMediaPlayer.setOnErrorListener(null)
                tempMediaPlayer.setOnBufferingUpdateListener(null)
                tempMediaPlayer.setOnPreparedListener(null)
                try {
                    tempMediaPlayer.stop()
                } catch (e: IllegalStateException) {
                }
                tempMediaPlayer.reset()
                tempMediaPlayer.release()
            }
        } catch (e: Exception) {
        }

        player = null
    }



    private class PlayerListener : OnCompletionListener, OnErrorListener,
        OnBufferingUpdateListener, OnPreparedListener {
        override fun onCompletion(mediaPlayer: MediaPlayer) {
            logState(8)
            getListener()?.onPlaybackCompleted(getCurrentUri())
        }

        override fun onError(mediaPlayer: MediaPlayer, what: Int, extra: Int): Boolean {
            logState(10)
            // Returning true marks the error as handled, so MediaPlayer does not also call
            // onCompletion.
            getListener()?.onPlaybackError(getCurrentUri())
            return true
        }

        override fun onBufferingUpdate(mediaPlayer: MediaPlayer, percent: Int) {

        }

        override fun onPrepared(mediaPlayer: MediaPlayer) {
            logState(4)
            // Nothing is started if the shared player has been cleared since preparation began.
            if (getPlayer() == null) {
                return
            }

            getListener()?.onPlaybackPrepared(getCurrentUri())
            // The shared player is started, not the mediaPlayer argument.
            getPlayer()?.let {
                it.start()
            }
            logState(5)
        }
    }
}
