/*
 * Posts device, player, language and SDK details, plus `MqttClient.lastPayload` as `type`, to the
 * `chatnetwork` endpoint on a background thread and prints any response. The host comes from
 * `MqttClient.getLanguage()`, with a fixed host used when that value is blank.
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

public class SendChatMsgTask implements Runnable {

    /**
     * A blank player id falls back to the device id. Any failure in building or sending the
     * request returns an empty string, which `run` treats as no response.
     */
    private String postChatNetwork() {
        String lang = MqttClient.getLanguage();
        if (StringUtils.isBlank(lang)) {
            lang = "support-service.example";
        }
        String url = "https://"+lang+"/elva/api/sdk/chatnetwork";
        String playerId = ElvaCore.getInstance().getSdkState().getPlayerId();
        if (StringUtils.isBlank(playerId)) playerId = ElvaCore.getInstance().getSessionManager().getDeviceId();
        try{
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("appId", ElvaCore.getInstance().getConfig().getAppId());
            jsonObject.put("deviceId", ElvaCore.getInstance().getSessionManager().getDeviceId());
            jsonObject.put("lan", AppConfig.getInstance().getLanguage());
            jsonObject.put("playerId", playerId);
            jsonObject.put("sdkVersion", ChatConstants.sdkVersion);
            jsonObject.put("sdkVersionDetail", ChatConstants.fullVersion);
            jsonObject.put("type", MqttClient.lastPayload);
            jsonObject.put("platform", 2);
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
            String sendChatMsgNetworkTaskStr = postChatNetwork();
            // An empty string means either the request failed or the body was empty; in both cases
            // nothing is printed.
            if(TextUtils.isEmpty(sendChatMsgNetworkTaskStr)) return;
            System.out.println("Elva SendChatMsgNetworkTask responseStr:"+sendChatMsgNetworkTaskStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
