/*
 * Wraps a main-thread ExoPlayer instance behind the MediaPlayer2 interface and shows it in the
 * given PlayerView. loadUrl picks a media source type from the URL, optionally wraps it for
 * looping, and prepares the player; nothing plays until playWhenReady is set to true elsewhere.
 * Player events come back through playerEventListener, which forwards them to the completion,
 * prepared and error callbacks and logs each state change. LoadEventLogger logs network loads and
 * VideoSizeListener is attached for video events. After release the instance cannot be reused, and
 * any new load needs a new ExoMediaPlayer.
 */
package com.lanrevel.live.widget.player

import android.content.Context
import android.net.Uri
import android.os.Looper
import android.util.ArrayMap
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.analytics.AnalyticsCollector
import com.google.android.exoplayer2.source.DefaultCompositeSequenceableLoaderFactory
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.LoopingMediaSource
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.source.dash.manifest.DashManifestParser
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.source.hls.playlist.DefaultHlsPlaylistParserFactory
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource
import com.google.android.exoplayer2.source.smoothstreaming.manifest.SsManifestParser
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy
import com.google.android.exoplayer2.util.Clock
import com.google.android.exoplayer2.util.Util
import com.lanrevel.live.app.AppState
import com.lanrevel.live.util.AppUtils
import com.lanrevel.live.util.ResourceUtils
import com.lanrevel.live.util.log.XLog
import io.agora.rtc.R

/**
 * context must not be null, because the builder call dereferences it with !!.
 */
class ExoMediaPlayer(context: Context?, playerView: PlayerView) : MediaPlayer2 {
    var completionListener: MediaPlayer2.OnCompletionListener? = null
    var errorListener: MediaPlayer2.OnErrorListener? = null
    var preparedListener: MediaPlayer2.OnPreparedListener? = null
    /**
     * The player is built on the main looper, so every listener callback below runs on the main
     * thread.
     */
    val player = SimpleExoPlayer.Builder(context!!, DefaultRenderersFactory(context)).setTrackSelector(DefaultTrackSelector()).setLoadControl(DefaultLoadControl())
        .setAnalyticsCollector(AnalyticsCollector(Clock.DEFAULT)).setLooper(Looper.getMainLooper()).build()

    /**
     * Holds the last non-zero volume so that unmuting can restore it; it stays 0 until a mute or a
     * load sees a volume above 0.
     */
    var savedVolume = 0f
    /**
     * Read only inside loadUrl, so it must be set before loadUrl is called to take effect.
     */
    var looping = false
    var videoUrl: String? = null
    var startTimeMs = 0L

    override val positionMs: Long get() = player.currentPosition
    override val durationMs: Long get() = player.duration

    val playerEventListener = object : Player.EventListener {
        // ExoPlayer calls this when either playWhenReady or the playback state changes. As a
        // result, onPrepared runs on each call made while READY, such as after rebuffering or a
        // pause, and not only on the first preparation.
        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            val currentState =
                when (playbackState) {
                    Player.STATE_BUFFERING -> {
                        "STATE_BUFFERING"
                    }
                    Player.STATE_ENDED -> {
                        completionListener?.onCompletion(this@ExoMediaPlayer)
                        "STATE_ENDED"
                    }
                    Player.STATE_IDLE -> {
                        "STATE_IDLE"
                    }
                    Player.STATE_READY -> {
                        preparedListener?.onPrepared(this@ExoMediaPlayer)
                        "STATE_READY"
                    }
                    else -> {
                        ""
                    }
                }

            // Logged as one map so that a state change produces a single log line.
            val hashMap = ArrayMap<String, Any?>()
            hashMap["video_url"] = videoUrl
            hashMap["state:"] = currentState
            hashMap["playWhenReady"] = playWhenReady
            hashMap["url:"] = videoUrl
            hashMap["duration"] = Math.abs(System.currentTimeMillis() - startTimeMs)
            XLog.d("ExoMediaPlayer", "onPlayerStateChanged: $hashMap")
        }

        override fun onPositionDiscontinuity(reason: Int) {
            XLog.d("ExoMediaPlayer", "onPositionDiscontinuity%s", reason)
        }

        // Each exception getter below is read only in the branch for its own type, because the
        // getters throw when the type does not match. Only these three types reach errorListener;
        // any other type is logged with the URL alone.
        override fun onPlayerError(error: ExoPlaybackException) {
            val hashMap = LinkedHashMap<String, String?>()
            hashMap["video_url"] = videoUrl
            hashMap["url"] = videoUrl
            when (error.type) {
                ExoPlaybackException.TYPE_SOURCE -> {
                    errorListener?.onError(this@ExoMediaPlayer, error.sourceException.message)
                    hashMap["type"] = "TYPE_SOURCE"
                    hashMap["error_reason"] = error.sourceException.message
                }
                ExoPlaybackException.TYPE_RENDERER -> {
                    errorListener?.onError(this@ExoMediaPlayer, error.rendererException.message)
                    hashMap["type"] = "TYPE_RENDERER"
                    hashMap["error_reason"] = error.rendererException.message
                }
                ExoPlaybackException.TYPE_UNEXPECTED -> {
                    errorListener?.onError(this@ExoMediaPlayer, error.unexpectedException.message)
                    hashMap["type"] = "TYPE_UNEXPECTED"
                    hashMap["error_reason"] = error.unexpectedException.message
                }
            }
            XLog.d("ExoMediaPlayer", "onPlayerError: $hashMap")
        }
    }

    val videoListener = VideoSizeListener()
    val analyticsListener = LoadEventLogger()

    init {
        // Preparing a source does not start playback while this is false.
        player.playWhenReady = false
        player.addListener(playerEventListener)
        player.addVideoListener(videoListener)
        player.addAnalyticsListener(analyticsListener)
        // Binding here lets the view render frames and show controls for this player from the
        // start.
        playerView.player = player
    }

    override fun pause() {
        player.playWhenReady = false
    }

    /**
     * Example: at volume 0.6, muting saves 0.6 and sets 0. A second mute keeps the saved 0.6
     * because the volume is already 0. Unmuting then restores 0.6.
     */
    override fun setMuted(muted: Boolean) {
        if (muted) {
            if (player.volume > 0f) savedVolume = player.volume
            player.volume = 0f
        } else {
            player.volume = savedVolume
        }
    }

    /**
     * Listeners are removed before release so that no callback reaches this object afterwards.
     * Clearing the three callbacks drops references to their owners.
     */
    override fun release() {
        player.removeListener(playerEventListener)
        player.removeVideoListener(videoListener)
        player.removeAnalyticsListener(analyticsListener)
        player.release()
        looping = false
        completionListener = null
        errorListener = null
        preparedListener = null
    }

    override fun loadUrl(playUrl: String) {
        videoUrl = playUrl
        val uri = Uri.parse(playUrl)
        // inferContentType looks at the URI path. For example, a path ending in .m3u8 gives
        // TYPE_HLS, .mpd gives TYPE_DASH and .ism gives TYPE_SS. Anything else gives TYPE_OTHER,
        // which is played as a single progressive file.
        val videoSource = when (Util.inferContentType(uri)) {
            C.TYPE_DASH -> {
                DashMediaSource.Factory(dataSourceFactory)
                    .setLoadErrorHandlingPolicy(DefaultLoadErrorHandlingPolicy())
                    .setCompositeSequenceableLoaderFactory(DefaultCompositeSequenceableLoaderFactory())
                    .setManifestParser(DashManifestParser())
                    .createMediaSource(uri)
            }
            C.TYPE_SS -> {
                SsMediaSource.Factory(dataSourceFactory)
                    .setLoadErrorHandlingPolicy(DefaultLoadErrorHandlingPolicy())
                    .setCompositeSequenceableLoaderFactory(DefaultCompositeSequenceableLoaderFactory())
                    .setManifestParser(SsManifestParser()).createMediaSource(uri)
            }
            C.TYPE_HLS -> {
                HlsMediaSource.Factory(dataSourceFactory)
                    .setLoadErrorHandlingPolicy(DefaultLoadErrorHandlingPolicy())
                    .setCompositeSequenceableLoaderFactory(DefaultCompositeSequenceableLoaderFactory())
                    .setPlaylistParserFactory(DefaultHlsPlaylistParserFactory())
                    .createMediaSource(uri)
            }
            C.TYPE_OTHER -> {
                ProgressiveMediaSource.Factory(dataSourceFactory)
                    .setLoadErrorHandlingPolicy(DefaultLoadErrorHandlingPolicy()).createMediaSource(uri)
            }
            else -> null
        }
        // LoopingMediaSource without a count repeats the source indefinitely, so STATE_ENDED, and
        // with it onCompletion, is not expected while looping.
        val source = if (looping) LoopingMediaSource(videoSource!!) else videoSource
        // Snapshots the current volume unless it is 0, so an unmute after a load restores the
        // level in effect when the load started, or the level saved before muting.
        if (player.volume > 0f) savedVolume = player.volume
        source?.let {
            // resetPosition is true, so playback starts at the default position. resetState is
            // false, so the old state is not cleared before the new source loads. Each call
            // replaces any source that is already playing.
            player.prepare(it, true, false)
        }
    }

    companion object {
        /**
         * One factory is shared by every instance and built when the companion is first used, so
         * AppState must already hold the application context by then. The app name goes into the
         * user agent sent with each HTTP request.
         */
        val dataSourceFactory: DataSource.Factory = DefaultDataSourceFactory(
            AppState.getAppContext(),
            AppUtils.buildUserAgent(AppState.getAppContext(),
                ResourceUtils.getStringRes(R.string.app_name))
        )
    }
}
