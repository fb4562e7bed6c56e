// Stand-in for Tencent TUIKit's AudioPlayer (TUIKit is not served by any registry): plays one voice
// message file at a time with MediaPlayer and reports the end of playback.
package com.tencent.qcloud.tim.uikit.component;

import android.media.MediaPlayer;

public class AudioPlayer {

    public interface PlayCompleteCallback {
        void onComplete(Boolean success);
    }

    private static final AudioPlayer INSTANCE = new AudioPlayer();

    private MediaPlayer player;
    private PlayCompleteCallback callback;

    public static AudioPlayer getInstance() {
        return INSTANCE;
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    public void startPlay(String path, PlayCompleteCallback completeCallback) {
        stop();
        callback = completeCallback;
        player = new MediaPlayer();
        try {
            player.setDataSource(path);
            player.setOnCompletionListener(mp -> finish(true));
            player.setOnErrorListener((mp, what, extra) -> {
                finish(false);
                return true;
            });
            player.prepare();
            player.start();
        } catch (Exception e) {
            finish(false);
        }
    }

    public void stop() {
        if (player != null) {
            if (player.isPlaying()) {
                player.stop();
            }
            finish(false);
        }
    }

    private void finish(boolean success) {
        if (player != null) {
            player.release();
            player = null;
        }
        PlayCompleteCallback done = callback;
        callback = null;
        if (done != null) {
            done.onComplete(success);
        }
    }
}
