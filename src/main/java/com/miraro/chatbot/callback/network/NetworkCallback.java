/*
 * A single-method interface, so a lambda can implement it.
 */
package com.miraro.chatbot.callback.network;

/**
 * Receives the output of a ping or traceroute run; returning true asks the SDK to offer sending
 * the result to support.
 */
public interface NetworkCallback {
    boolean onNetworkResult(String result);
}
