package com.miraro.chatbot.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The anonymous session of this device: the device id from the stored uuid, and the user id,
 * region, uid and advertising id from the SDK config file. A blank user id falls back to the
 * device id.
 */
public class SessionManager {
    private String deviceId = "";
    private String userId = "";
    private String region = "";
    private String uid = "";
    private String advertiseId = "";

    public void initSession(String uuid) {
        this.deviceId = uuid == null ? "" : uuid;
    }

    public void setSession(String configJson) throws JSONException {
        if (configJson == null || configJson.trim().isEmpty()) {
            return;
        }
        JSONObject json = new JSONObject(configJson);
        userId = json.optString("userId", userId);
        region = json.optString("region", region);
        uid = json.optString("uid", uid);
        advertiseId = json.optString("advertiseId", advertiseId);
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getUserId() {
        return userId == null || userId.isEmpty() ? deviceId : userId;
    }

    public String getRegion() {
        return region;
    }

    public String getUid() {
        return uid;
    }

    public String getAdvertiseId() {
        return advertiseId;
    }
}
