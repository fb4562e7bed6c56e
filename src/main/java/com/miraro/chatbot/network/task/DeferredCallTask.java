/*
 * Calls FaqMqttClient.connectIfVisible on the executing thread, catching and printing any
 * Throwable, including Errors.
 */
package com.miraro.chatbot.network.task;

import com.miraro.chatbot.faq.mqtt.FaqMqttClient;

public class DeferredCallTask implements Runnable {
    @Override
    public void run() {
        try {
            FaqMqttClient.getInstance().connectIfVisible();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
