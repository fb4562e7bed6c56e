/*
 * Posts one bot message, wrapped with app, device, player, language and SDK details, to the
 * `chatbot` endpoint on a background thread and prints any response. The host is resolved the same
 * way as for the chat-network report, with the same fixed fallback.
 */
package com.miraro.chatbot.message2;

import android.text.TextUtils;

import com.miraro.chatbot.core.ElvaCore;
import com.miraro.chatbot.faq.mqtt.MqttClient;
import com.miraro.chatbot.storage.AppConfig;
import com.miraro.chatbot.utils.HttpRequest;
import com.miraro.chatbot.utils.ChatConstants;
import com.miraro.chatbot.utils.StringUtils;

import org.json.JSONObject;

public class SendChatbotMsgTask implements Runnable{
    /**
     * Must hold a JSON object string, because `postChatbot` parses it into the request body.
     */
    private String messageJson;
    public SendChatbotMsgTask(String msg) {
        this.messageJson = msg;
    }

    /**
     * Returns the response body, or an empty string on any failure. If `messageJson` is not valid
     * JSON, the parse throws before the `HttpRequest` is created, so nothing is sent.
     */
    private String postChatbot() {
        String lang = MqttClient.getLanguage();
        if (StringUtils.isBlank(lang)) {
            lang = "support-service.example";
        }
        String url = "https://"+lang+"/elva/api/sdk/chatbot";
        String playerId = ElvaCore.getInstance().getSdkState().getPlayerId();
        if (StringUtils.isBlank(playerId)) playerId = ElvaCore.getInstance().getSessionManager().getDeviceId();
        try{
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("appId", ElvaCore.getInstance().getConfig().getAppId());
            jsonObject.put("language", AppConfig.getInstance().getLanguage());
            jsonObject.put("deviceId", ElvaCore.getInstance().getSessionManager().getDeviceId());
            jsonObject.put("playerId", playerId);
            jsonObject.put("platform", 2);
            jsonObject.put("sdkVersion", ChatConstants.sdkVersion);
            jsonObject.put("sdkVersionDetail", ChatConstants.fullVersion);
            jsonObject.put("message", new JSONObject(messageJson));
            HttpRequest request = new HttpRequest(url);
            request.postJson(jsonObject);
            return request.fetch();
        }catch (Exception e){
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public void run() {
        try{
            String sendChatbotTaskStr = postChatbot();
            // An empty string comes from a failed or empty response, and `run` returns without
            // printing.
            if(TextUtils.isEmpty(sendChatbotTaskStr)) return;
            System.out.println("Elva SendChatbotMsgTask responseStr:"+sendChatbotTaskStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
