/*
 * Callback that receives one log message string for each print call.
 */
package com.miraro.chatbot.logging;

public interface LogListener {

    void print(String msg);
}
