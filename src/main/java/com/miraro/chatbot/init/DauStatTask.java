/*
 * Sends a daily-active-use report to an "initset" endpoint, derived from the init URL stored in
 * preferences, and records the send time under "initDauTime". run checks the last stored time and
 * calls sendDauStat when a report is due. sendDauStat tries the https variant and then the http
 * variant, which also sends an accelerateDomain field. If both return empty, it starts an InitTask
 * on a new thread. Each request method catches its own exceptions and returns "", so callers test
 * for emptiness.
 */
package com.miraro.chatbot.init;

import android.content.Context;
import android.text.TextUtils;

import com.miraro.chatbot.core.ElvaCore;
import com.miraro.chatbot.storage.AppConfig;
import com.miraro.chatbot.utils.HttpRequest;
import com.miraro.chatbot.utils.PrefsHelper;
import com.miraro.chatbot.utils.StringUtils;
import com.miraro.chatbot.utils.TimeUtils;

import org.json.JSONObject;

public class DauStatTask implements Runnable {
    /**
     * Held only to construct the InitTask started when both report requests fail.
     */
    private Context context;

    public DauStatTask(Context ct) {
        context = ct;
    }

    /**
     * https请求initset
     */
    private String requestInitSetHttps() {
        // For example, ".../elva/api/initget" becomes ".../elva/api/initset". A stored URL without
        // "initget" is used unchanged. This line runs outside the try, so an exception here
        // reaches sendDauStat's catch.
        String initSetUrl = PrefsHelper.getString("set_init_req_url").replace("initget", "initset");
        String appId;
        String deviceId;
        try {
            JSONObject param = new JSONObject();
            appId = ElvaCore.getInstance().getConfig().getAppId();
            deviceId = ElvaCore.getInstance().getSessionManager().getDeviceId();
            param.put("appId", appId);
            param.put("deviceid", deviceId);
            param.put("", AppConfig.getInstance().getLanguage());

            HttpRequest httpRequest = new HttpRequest(initSetUrl);
            httpRequest.postJson(param);
            return httpRequest.fetch();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    private void startInitTask() {
        // The task runs on its own unnamed-label thread, so sendDauStat returns without waiting
        // for initialisation.
        InitTask initTask = new InitTask(context);
        new Thread(initTask, "").start();
    }

    /**
     * http请求initset
     */
    private String requestInitSetHttp() {
        String initSetUrl = PrefsHelper.getString("set_init_req_url").replace("initget", "initset");
        String appId;
        String deviceId;
        try {
            String accelerateDomain = ElvaCore.getInstance().getLanguageTag();
            // A blank language tag is sent as an empty string in the accelerateDomain field.
            if (StringUtils.isBlank(accelerateDomain)) accelerateDomain = "";
            JSONObject param = new JSONObject();
            appId = ElvaCore.getInstance().getConfig().getAppId();
            deviceId = ElvaCore.getInstance().getSessionManager().getDeviceId();
            param.put("appId", appId);
            param.put("deviceid", deviceId);
            param.put("", AppConfig.getInstance().getLanguage());
            param.put("accelerateDomain", accelerateDomain);

            HttpRequest httpRequest = new HttpRequest(initSetUrl);
            httpRequest.postJson(param);
            return httpRequest.fetch();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    private void sendDauStat() {
        try {
            String result = requestInitSetHttps();
            if (TextUtils.isEmpty(result)) {
                result = requestInitSetHttp();
                if (TextUtils.isEmpty(result)) {
                    // Falls back to a full init request when neither initset call produced a
                    // response. No send time is stored on this path.
                    startInitTask();
                    return;
                }
            }
            System.out.println("Elva SendDauStatNewTask sendNetReq result:" + result);
            saveDauTime();
        } catch (Exception e) {
            // If the first attempt throws, the catch makes one extra http attempt. It saves the
            // time before logging, and does not start InitTask on failure.
            try {
                String result = requestInitSetHttp();
                if (TextUtils.isEmpty(result)) return;
                saveDauTime();
                System.out.println("Elva SendDauStatNewTask sendNetReq http result:" + result);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            e.printStackTrace();
        }
    }

    private void saveDauTime() {
        PrefsHelper.putLong("initDauTime", System.currentTimeMillis());
    }

    @Override
    public void run() {
        try {
            // 0 means no report has been recorded and triggers a send. Otherwise a send happens
            // when the time is not today, and the weekly check is reached only for times that are
            // today.
            long lastDate = PrefsHelper.getLong("initDauTime");
            if (lastDate == 0) {
                sendDauStat();
            } else {
                if (!TimeUtils.isToday(lastDate)) {
                    sendDauStat();
                } else {
                    if (!TimeUtils.isThisWeek(lastDate)) {
                        sendDauStat();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
