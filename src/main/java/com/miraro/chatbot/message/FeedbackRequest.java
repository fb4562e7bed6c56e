/*
 * Builds the params of a logout-action request that carries feedback text, its type and the
 * session messages, adding game info only for type 1 and tags only when non-empty. Constructing it
 * clears the log buffer. The response sets the MQTT connection status to 6 and disconnects the
 * client.
 */
package com.miraro.chatbot.message;

import com.miraro.chatbot.faq.mqtt.JsonMessage;
import com.miraro.chatbot.faq.mqtt.MqttClient;
import com.miraro.chatbot.request.BaseRequest;
import com.miraro.chatbot.storage.AppConfig;
import com.miraro.chatbot.utils.LogBuffer;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public final class FeedbackRequest extends BaseRequest {

    public FeedbackRequest(int type, String feedbackStr, JSONArray sessionMsgs, JSONArray tags) {
        this.params = new HashMap<String, Object>();

        this.params.put("feedback", feedbackStr);
        this.params.put("type", type);
        this.params.put("session_msgs", sessionMsgs);
        if (type == 1) {
            this.params.put("gameinfo", this.buildGameInfo());
        }

        if (tags != null && tags.length() > 0) {
            this.params.put("tags", tags);
        }

        this.action = "logout";
        LogBuffer.clearBuffer();
    }

    /**
     * An exception from put is printed, and the object is returned with whatever keys were already
     * set.
     */
    private JSONObject buildGameInfo() {
        JSONObject gameInfoObj = new JSONObject();
        try {
            gameInfoObj.put("platform", "android");
            gameInfoObj.put("language", AppConfig.getInstance().getLanguage());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return gameInfoObj;
    }

    @Override
    public void handleResponse(JsonMessage response) {
        MqttClient.connectionStatus = 6;
        
        LogBuffer.getInstance().print("Elva CBLogoutCommand handleResponse mqttTypeStatus:" + MqttClient.connectionStatus);

        MqttClient.getInstance().disconnectIfActive();
    }
}
