/*
 * Defines the contract for a video player: lifecycle calls, seeking, looping and mute settings, a
 * data source of type c, and a rendering target given as either a SurfaceHolder or a
 * SurfaceTexture. Its nested PlayerListener receives playback, buffering, size, progress, seek and
 * error events, and every callback takes the controller as its first argument.
 */
package app.video.player;

import android.graphics.SurfaceTexture;
import android.view.SurfaceHolder;

import com.bykv.vk.openvk.component.video.api.c.c;

public interface MediaPlayerController {
    interface PlayerListener {

        void onStart(MediaPlayerController controller);

        void onPause(MediaPlayerController controller);

        void onStateChanged(MediaPlayerController controller, boolean playing);

        void onRelease(MediaPlayerController controller);

        void onError(MediaPlayerController controller, com.bykv.vk.openvk.component.video.api.c.do_ error);

        void onPrepared(MediaPlayerController controller);

        void onInfo(MediaPlayerController controller, int what, int extra, int extraCode);

        void onBufferUpdate(MediaPlayerController controller, int percent);

        void onVideoSizeChanged(MediaPlayerController controller, int width, int height);

        void onProgress(MediaPlayerController controller, long progress);

        /**
         * Reports two long values, progress and currentPosition, unlike onProgress, which reports
         * only one.
         */
        void onProgressChanged(MediaPlayerController controller, long progress, long currentPosition);

        void onCompletion(MediaPlayerController controller);

        void onSeekComplete(MediaPlayerController controller, int sec);
    }

    /**
     * Takes the autoplay choice, a starting position in one long and the caching choice together
     * in a single call.
     */
    void prepare(boolean playWhenReady, long startPosition, boolean playNoCaching);

    void start();

    void pause();

    void stop();

    void release();

    void seekTo(long positionMs);

    void setLooping(boolean looping);

    void setMuted(boolean mute);

    void setPlayerListener(PlayerListener playerListener);

    void setDataSource(c source);

    void setSurfaceHolder(SurfaceHolder holder);

    void setSurfaceTexture(SurfaceTexture surface);

    SurfaceHolder getSurfaceHolder();

    boolean isPlaying();

    boolean isPrepared();

    boolean isReleased();

    int getVideoWidth();

    int getVideoHeight();

    boolean isLooping();

    boolean isBuffering();

    boolean hasError();

    long getCurrentPosition();

    int getBufferPercent();

    long getDuration();

    SurfaceTexture getSurfaceTexture();
}
