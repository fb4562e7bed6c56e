package com.miraro.chatbot.network.task;

import com.miraro.chatbot.core.ElvaCore;
import com.miraro.chatbot.network.config.ApiUrls;
import com.miraro.chatbot.utils.CrmPushReporter;
import com.miraro.chatbot.utils.HttpRequest;
import com.miraro.chatbot.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Registers the player's push token with the API host; once accepted, the uid, token and platform
 * are stored so the same values are not sent again.
 */
public class CrmTokenTask implements Runnable {
    private final String uid;
    private final String token;
    private final int platform;

    public CrmTokenTask(String uid, String token, int platform) {
        this.uid = uid;
        this.token = token;
        this.platform = platform;
    }

    @Override
    public void run() {
        String url = ApiUrls.api("/elva/api/crmtoken");
        if (StringUtils.isBlank(url)) {
            return;
        }
        Map<String, String> form = new HashMap<>();
        form.put("appId", ElvaCore.getInstance().getConfig().getAppId());
        form.put("uid", uid);
        form.put("token", token);
        form.put("platform", String.valueOf(platform));
        HttpRequest request = new HttpRequest(url);
        request.postForm(form);
        if (!StringUtils.isBlank(request.fetch())) {
            CrmPushReporter.setCrmPushUid(uid);
            CrmPushReporter.setCrmPushToken(token);
            CrmPushReporter.setCrmPushPlatform(platform);
        }
    }
}
