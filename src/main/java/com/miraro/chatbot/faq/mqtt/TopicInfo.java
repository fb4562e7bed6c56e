/*
 * Builds the MQTT topic names for one app and user under a shared, settable root prefix; the
 * subscribe and push topics extend the same path.
 */
package com.miraro.chatbot.faq.mqtt;

/**
 * 会话Topic信息
 *
 */
public class TopicInfo {
    private static String rootPrefix = "topic";

    private String appId;
    private String userId;

    public static void setRootPrefix(String newPrefix) {
        rootPrefix = newPrefix;
    }

    public TopicInfo(String userId, String appId) {
        this.appId = appId;
        this.userId = userId;
    }

    public String getTopicPath() {
        return rootPrefix + '/' + this.appId + '/' + this.userId;
    }

    /**
     * # is the MQTT multi-level wildcard, so prefix topic, app a1 and user u9 give
     * elva/topic/a1/u9/#.
     */
    public String getSubscribeTopic() {
        return "elva/" + getTopicPath() + "/#";
    }

    public String getPushTopic() {
        return "elva/" + getTopicPath() + "/pushSdkMessage";
    }
}
