/*
 * Prints each log message to standard output, one line per message.
 */
package com.miraro.chatbot.logging;

public class ConsoleLogger implements LogListener {

    @Override
    public void print(String msg) {
        System.out.println(msg);
    }
}
