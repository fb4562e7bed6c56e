/*
 * Records a daily-active-use ping by posting a JSON body with the app id, device id and language
 * to a fixed proxy endpoint, then storing the send time in preferences. run reads the stored
 * "initProxyDauTime" value to decide whether to send. sendProxyDau tries requestProxyHttps and
 * then requestProxyHttp. Both request methods catch their own exceptions and return "", so an
 * empty string is the failure signal they share with sendProxyDau.
 */
package com.miraro.chatbot.init;

import android.text.TextUtils;

import com.miraro.chatbot.core.ElvaCore;
import com.miraro.chatbot.model.ChatAccount;
import com.miraro.chatbot.storage.AppConfig;
import com.miraro.chatbot.utils.HttpRequest;
import com.miraro.chatbot.utils.PrefsHelper;
import com.miraro.chatbot.utils.TimeUtils;

import org.json.JSONObject;

public class DauProxyTask implements Runnable {

    /**
     * The send time is saved only after a non-empty result, so a failed attempt is tried again on
     * the next run. If anything in the first attempt throws, the catch makes one more call to
     * requestProxyHttp and saves the time on a non-empty result. The first exception is printed
     * after that retry.
     */
    private void sendProxyDau(){
        try{
            String result = requestProxyHttps();
            if(TextUtils.isEmpty(result)){
                result = requestProxyHttp();
                if(TextUtils.isEmpty(result)){
                    return;
                }
            }
            System.out.println("Elva SendRequestNewDAUProxyTask result:" + result);
            saveProxyDauTime();
        }catch (Exception e){
            try {
                String result = requestProxyHttp();
                if(TextUtils.isEmpty(result)) return;
                System.out.println("Elva SendRequestNewDAUProxyTask result:"+ result);
                saveProxyDauTime();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            e.printStackTrace();
        }
    }

    /**
     * Reads the app id from ElvaCore's config and the device id from its session manager. Any
     * exception while building or sending the request is turned into "".
     */
    private String requestProxyHttp() {
        try {
            String urlProxy = "https://proxy.chat-service.example/elva/api/initset";
            ChatAccount config = ElvaCore.getInstance().getConfig();
            JSONObject param = new JSONObject();
            param.put("appId", config.getAppId());
            String deviceId = ElvaCore.getInstance().getSessionManager().getDeviceId();
            param.put("deviceid", deviceId);
            param.put("", AppConfig.getInstance().getLanguage());


            HttpRequest httpRequest = new HttpRequest(urlProxy);
            httpRequest.postJson(param);
            System.out.println("Elva SendRequestNewDAUProxyTask req:"+urlProxy+"_"+param.toString());
            // The logged request and the returned value come from the same HttpRequest instance,
            // built fresh on each call.
            return httpRequest.fetch();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    private String requestProxyHttps() {
        try {
            String urlProxy = "https://proxy.chat-service.example/elva/api/initset";
            ChatAccount config = ElvaCore.getInstance().getConfig();
            JSONObject param = new JSONObject();
            param.put("appId", config.getAppId());
            String deviceId = ElvaCore.getInstance().getSessionManager().getDeviceId();
            param.put("deviceid", deviceId);
            param.put("", AppConfig.getInstance().getLanguage());


            HttpRequest httpRequest = new HttpRequest(urlProxy);
            httpRequest.postJson(param);
            System.out.println("Elva SendRequestNewDAUProxyTask req:"+urlProxy+"_"+param.toString());
            return httpRequest.fetch();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }


    /**
     * Stores epoch milliseconds under the same key that run reads back and checks with TimeUtils.
     */
    private void saveProxyDauTime() {
        PrefsHelper.putLong("initProxyDauTime", System.currentTimeMillis());
    }

    @Override
    public void run() {
        try {
            // A stored value of 0 is treated as "never sent" and triggers a send. Otherwise a send
            // happens when TimeUtils.isToday is false. The isThisWeek check is reached only when
            // isToday returns true.
            long lastProxyDate = PrefsHelper.getLong("initProxyDauTime");
            if (lastProxyDate == 0) {
                sendProxyDau();
            } else {
                if (!TimeUtils.isToday(lastProxyDate)) {
                    sendProxyDau();
                } else {
                    if (!TimeUtils.isThisWeek(lastProxyDate)) {
                        sendProxyDau();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
