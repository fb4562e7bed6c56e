package com.miraro.chatbot.network.task;

import com.miraro.chatbot.faq.mqtt.MqttClient;
import com.miraro.chatbot.request.BaseRequest;

/**
 * Registers the request's handler, then sends the request to the server, on whatever thread runs
 * this task.
 */
public class StartupTask implements Runnable{

    private BaseRequest request ;

    public StartupTask(BaseRequest request){
        this.request = request;
    }


    @Override
    public void run() {
        MqttClient mqttClient = MqttClient.getInstance();
        mqttClient.registerHandler(request);
        mqttClient.sendToServer(request);
    }
}
