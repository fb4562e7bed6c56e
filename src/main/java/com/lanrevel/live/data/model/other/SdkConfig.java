/*
 * Groups per-service settings from one JSON object, each under its own key, into nested holder
 * classes that fastjson fills field by field.
 */
package com.lanrevel.live.data.model.other;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class SdkConfig implements Serializable {

    @JSONField(name = "AgoraKit")
    public AgoraAppConfig agoraAppConfig;

    @JSONField(name = "TX")
    public TimConfig timConfig;

    @JSONField(name = "AppsFlyer")
    public PurchasePostTimes purchasePostTimes;

    @JSONField(name = "AIHelp")
    public AiHelpConfig aiHelpConfig;

    @JSONField(name = "APPCenter")
    public AppCenterConfig appCenterConfig;

    /**
     * Holds two double multipliers and an off switch read from af_-prefixed keys. Doubles absent
     * from the JSON stay 0.0.
     */
    public static class PurchasePostTimes implements Serializable {
        @JSONField(name = "af_facebook_times")
        public double facebook_times;
        @JSONField(name = "af_adjust_times")
        public double adjust_times;
        @JSONField(name = "af_status_off")
        public boolean af_status_off;
    }


    /**
     * This nested class is not static, so each instance belongs to an enclosing SdkConfig. The
     * other holders are static and need no outer instance.
     */
    public class AiHelpConfig implements Serializable {
        @JSONField(name = "appid")
        public String appId;
        @JSONField(name = "apikey")
        public String appKey;
        @JSONField(name = "domainname")
        public String domain;
    }

    public static class AgoraAppConfig implements Serializable {
        @JSONField(name = "appid")
        public String agoraAppId;
    }

    /**
     * The app id here is an int, unlike the string ids in the other holders, so its JSON value
     * must be numeric to fit.
     */
    public static class TimConfig implements Serializable {
        @JSONField(name = "appid")
        public int timSdkAppId;

    }

    public static class AppCenterConfig implements Serializable {
        @JSONField(name = "appid")
        public String appCenterSecket;

    }


}
