/*
 * Callbacks a video player fires on prepare, completion and error.
 */
package com.lanrevel.live.module.faceu.player;

public interface PlayerListener {
    void onCompletion();

    void onError(String errorString);

    void onPrepared();
}
