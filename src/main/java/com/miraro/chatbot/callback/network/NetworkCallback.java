package com.miraro.chatbot.callback.network;

/**
 * Receives the output of a ping or traceroute run.
 */
public interface NetworkCallback {
    void onNetworkResult(String result);
}
