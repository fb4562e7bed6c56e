package com.miraro.chatbot.network.task;

import com.miraro.chatbot.faq.mqtt.MqttClient;
import com.miraro.chatbot.request.BaseRequest;

/**
 * Sends the request to the server first, then registers its handler, on whatever thread runs this
 * task.
 */
public class StartupTask implements Runnable{

    private BaseRequest request ;

    public StartupTask(BaseRequest request){
        this.request = request;
    }


    @Override
    public void run() {
        MqttClient mqttClient = MqttClient.getInstance();
        mqttClient.sendToServer(request);
        mqttClient.registerHandler(request);
    }
}
