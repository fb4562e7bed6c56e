package com.miraro.chatbot.network.task;

import com.miraro.chatbot.core.ElvaCore;
import com.miraro.chatbot.network.config.ApiUrls;
import com.miraro.chatbot.utils.HttpRequest;
import com.miraro.chatbot.utils.StringUtils;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * One unread poll: asks the API host how many agent messages the player (the uid given to
 * checkReady) has not read, and hands a non-zero count to the host app.
 */
public class FetchMessageTask implements Runnable {

    @Override
    public void run() {
        String url = ApiUrls.api("/elva/api/unread");
        if (StringUtils.isBlank(url)) {
            return;
        }
        try {
            Map<String, String> form = new HashMap<>();
            form.put("appId", ElvaCore.getInstance().getConfig().getAppId());
            form.put("uid", ElvaCore.pendingConfig);
            form.put("deviceId", ElvaCore.getInstance().getSessionManager().getDeviceId());
            HttpRequest request = new HttpRequest(url);
            request.postForm(form);
            String response = request.fetch();
            if (StringUtils.isBlank(response)) {
                return;
            }
            JSONObject data = new JSONObject(response).optJSONObject("data");
            if (data != null && data.optInt("cs_message_count", 0) > 0) {
                new UnreadCallbackTask(data.optInt("cs_message_count")).run();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
