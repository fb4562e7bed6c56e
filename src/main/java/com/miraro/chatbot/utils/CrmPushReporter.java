/*
 * Stores the last reported CRM push token, user id and platform in preferences and, when the
 * current SDK state differs from them, reports the current set by running a CrmTokenTask on a new
 * thread. syncCrmPush runs only when MqttClient is enabled, and then always calls resolveUid
 * first, because it fills the shared lastUid that the task receives; token and platform checks run
 * only if the uid has not changed.
 */
package com.miraro.chatbot.utils;

import com.miraro.chatbot.core.ElvaCore;
import com.miraro.chatbot.model.ChatMessage;
import com.miraro.chatbot.faq.mqtt.MqttClient;
import com.miraro.chatbot.network.task.CrmTokenTask;

/**
 * CRM 的推送信息由： Token、UserId、platform 组成。
 */
public class CrmPushReporter {
    /**
     * Holds the uid found by the last resolveUid call; it keeps its old value when the SDK state
     * is null.
     */
    private static String lastUid = "";
    public static String getCrmPushToken() {
        return PrefsHelper.getString("set_crm_push_token");
    }

    public static String getCrmPushUid() {
        return PrefsHelper.getString("set_crm_push_uid");
    }

    public static int getCrmPushPlatform() {
        return PrefsHelper.getInt("set_crm_push_platform");
    }

    public static void setCrmPushToken(String push_token) {
        PrefsHelper.putString("set_crm_push_token", push_token);
    }

    public static void setCrmPushUid(String uid) {
        PrefsHelper.putString("set_crm_push_uid", uid);
    }

    public static void setCrmPushPlatform(int platform) {
        PrefsHelper.putInt("set_crm_push_platform", platform);
    }

    public static String getMqttPushToken() {
        return PrefsHelper.getString("set_mqtt_push_token");
    }

    public static int getMqttPushPlatform() {
        return PrefsHelper.getInt("set_mqtt_push_platform");
    }

    /**
     * Takes the uid from the SDK state, or from the session manager when that uid is blank.
     * Returns true only for a non-blank uid that differs from the stored one: stored a and current
     * b gives true, while a blank current uid gives false.
     */
    private static boolean resolveUid() {
        ChatMessage model = ElvaCore.getInstance().getSdkState();
        if (model != null) {
            if (!StringUtils.isBlank(model.getUid())) {
                lastUid = model.getUid();
            } else {
                lastUid = ElvaCore.getInstance().getSessionManager().getUid();
            }
            return !StringUtils.isBlank(lastUid) && !StringUtils.safeEquals(lastUid, getCrmPushUid());
        }

        return false;
    }


    private static boolean isTokenChanged() {
        ChatMessage model = ElvaCore.getInstance().getSdkState();
        return model != null && !StringUtils.isBlank(model.getToken()) && !StringUtils.safeEquals(model.getToken(), getCrmPushToken());
    }

    private static boolean isPlatformChanged() {
        ChatMessage model = ElvaCore.getInstance().getSdkState();
        return model != null && model.getPlatform() != getCrmPushPlatform();
    }

    public static void syncCrmPush() {
        if (hasLoginInfo() && (resolveUid() || isTokenChanged() || isPlatformChanged())) {
            ChatMessage model = ElvaCore.getInstance().getSdkState();
            if (model != null) {
                int platform = model.getPlatform();
                // Even when only the platform changed, nothing is sent unless both the token and
                // lastUid are non-blank.
                if (!StringUtils.isBlank(model.getToken()) && !StringUtils.isBlank(lastUid)) {
                    new Thread(new CrmTokenTask(lastUid, model.getToken(), platform)).start();
                }
            }
        }
    }

    private static boolean hasLoginInfo() {
        return  MqttClient.isEnabled() ? true : false;
    }
}
