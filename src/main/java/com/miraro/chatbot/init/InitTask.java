/*
 * Performs the SDK init request as a form POST to the stored init URL, with "initget" replaced by
 * "init", carrying app credentials, domain, device id, SDK versions and a device-info string. On
 * an empty response it repeats the identical request once. After a non-empty response it hands the
 * same device-info string to AnalyticsReporter. Extending TimerTask lets a Timer schedule it, and
 * as a Runnable it is also started on a plain thread.
 */
package com.miraro.chatbot.init;

import android.content.Context;
import android.text.TextUtils;

import com.miraro.chatbot.core.ElvaCore;
import com.miraro.chatbot.model.ChatAccount;
import com.miraro.chatbot.utils.AnalyticsReporter;
import com.miraro.chatbot.utils.DeviceInfoCollector;
import com.miraro.chatbot.utils.HttpRequest;
import com.miraro.chatbot.utils.PrefsHelper;
import com.miraro.chatbot.utils.ChatConstants;
import com.miraro.chatbot.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.TimerTask;

public class InitTask extends TimerTask implements Runnable{
    /**
     * Set by buildInitParams and read in run after the request, so buildInitParams must run before
     * storeDeviceInfo.
     */
    private String gameInfo;
    private Context context;
    public InitTask(Context appCtx){
        context = appCtx;
    }

    private Map<String, String> buildInitParams() {
        // A blank language tag is replaced by "" so the accelerateDomain form field carries an
        // empty value.
        String accUrl = ElvaCore.getInstance().getLanguageTag();
        if(StringUtils.isBlank(accUrl)) accUrl="";
        Map<String, String> initParams = new HashMap<>();
        gameInfo = DeviceInfoCollector.getDeviceInfoString(context);

        ChatAccount config = ElvaCore.getInstance().getConfig();
        initParams.put("appId", config.getAppId());
        initParams.put("appKey", config.getAppKey());
        initParams.put("domain", config.getDomain());
        initParams.put("accelerateDomain", accUrl);
        initParams.put("deviceid", ElvaCore.getInstance().getSessionManager().getDeviceId());
        initParams.put("sdkVersion", ChatConstants.sdkVersion);
        initParams.put("sdkVersionDetail", ChatConstants.fullVersion);
        initParams.put("gameInfo", gameInfo);

        return initParams;
    }

    @Override
    public void run() {
        try {
            Map<String, String> params = buildInitParams();
            String url2Init = PrefsHelper.getString("set_init_req_url").replace("initget", "init");
            HttpRequest httpRequest = new HttpRequest(url2Init);
            httpRequest.postForm(params);
            String response = httpRequest.fetch();
            // The retry rebuilds the URL and request from the same preference and params. If it is
            // also empty, run returns without storing device info.
            if(TextUtils.isEmpty(response)){
                url2Init = PrefsHelper.getString("set_init_req_url").replace("initget", "init");
                httpRequest = new HttpRequest(url2Init);
                httpRequest.postForm(params);
                response = httpRequest.fetch();
                if(TextUtils.isEmpty(response))return;
            }
            AnalyticsReporter.storeDeviceInfo(gameInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
