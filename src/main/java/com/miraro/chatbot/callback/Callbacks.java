/*
 * Groups single-purpose listener interfaces as nested types named Callbacks.X; SdkCallback
 * declares nothing of its own and only inherits onNetworkResult.
 */
package com.miraro.chatbot.callback;

import com.miraro.chatbot.callback.network.NetworkCallback;

/**
 * Listener types the host app registers on ElvaCore.
 */
public class Callbacks {

    public interface InitListener {
        void onInitialized();
    }

    public interface MessageListener {
        void onMessage(String message);
    }

    public interface ProgressListener {
        void onProgress(String message);

        void onError(String error);
    }

    /**
     * The host's general callback; it also receives the network diagnosis results.
     */
    public interface SdkCallback extends NetworkCallback {
    }

    public interface FinishListener {
        void onFinish();
    }
}
