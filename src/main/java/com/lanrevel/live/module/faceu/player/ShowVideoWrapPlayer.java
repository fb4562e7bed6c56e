/*
 * A video view that registers itself as its own completion, prepared and error listener and
 * forwards each event to one replaceable PlayerListener. When no listener is set, events are
 * dropped. play() stores the listener, rejects an empty path with an error callback, and otherwise
 * starts muted zoom-mode playback. Two parent-translation helpers slide the enclosing ViewGroup
 * off-screen to the left and back, so the host can hide the player without removing it.
 */
package com.lanrevel.live.module.faceu.player;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.lanrevel.live.widget.player.ExoVideoView;
import com.lanrevel.live.widget.player.MediaPlayer2;

/**
 * Description: Show Video WrapPlayer
 **/
public class ShowVideoWrapPlayer extends ExoVideoView implements MediaPlayer2.OnCompletionListener,
        MediaPlayer2.OnPreparedListener, MediaPlayer2.OnErrorListener {
    public PlayerListener listener;

    public ShowVideoWrapPlayer(Context context) {
        super(context);
    }

    public ShowVideoWrapPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onError(MediaPlayer2 mp, String error) {
        if (listener != null) {
            listener.onError(error);
        }
    }

    @Override
    public void onCompletion(MediaPlayer2 mp) {
        if (listener != null) {
            listener.onCompletion();
        }
    }

    @Override
    public void onPrepared(MediaPlayer2 mp) {
        if (listener != null) {
            listener.onPrepared();
        }
    }

    public void setListener(PlayerListener listener) {
        this.listener = listener;
    }

    /**
     * Moves the parent left by its own right coordinate, taking it off-screen; e.g. right 1080
     * gives translationX -1080. resetParentTranslation puts it back at 0.
     */
    public void shiftParentOut() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).setTranslationX(-((ViewGroup) getParent()).getRight());
        }
    }

    /**
     * An empty or null path reports an error and returns before any player setup.
     */
    public void play(String path, PlayerListener listener) {
        this.listener = listener;
        if (TextUtils.isEmpty(path)) {
            if (this.listener != null) {
                this.listener.onError("url is error");
            }
            return;
        }

        // 4: zoom resize mode
        setResizeMode(4);
        // Listeners are set after initMediaPlayer and before setDataSource and start, so that
        // prepare and error events from this load come back to this view.
        initMediaPlayer();
        setOnCompletionListener(this);
        setOnPreparedListener(this);
        setOnErrorListener(this);
        setDataSource(path);
        start();
        setMute(true);
    }

    public void resetParentTranslation() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).setTranslationX(0);
        }
    }

    /**
     * Only pauses playback.
     */
    public void release2() {
        pause();
    }

}
