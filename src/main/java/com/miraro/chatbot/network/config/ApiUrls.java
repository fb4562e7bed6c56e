package com.miraro.chatbot.network.config;

import com.miraro.chatbot.faq.mqtt.MqttClient;
import com.miraro.chatbot.utils.StringUtils;

/**
 * Server addresses taken from the init config: the FAQ list URLs and the API host. An API host
 * given with a scheme ("http://127.0.0.1:8080") is used as it is, a bare host gets https.
 */
public class ApiUrls {

    /** The full FAQ list URL, kept by ConfigRequestTask as the MQTT client id. */
    public static String getFaqUrl() {
        return MqttClient.getClientId();
    }

    /** The FAQ refresh URL, kept by ConfigRequestTask as the MQTT device id. */
    public static String getFaqRefreshUrl() {
        return MqttClient.getDeviceId();
    }

    /** path on the API host, or "" while no API host is configured. */
    public static String api(String path) {
        String domain = MqttClient.getLanguage();
        if (StringUtils.isBlank(domain)) {
            return "";
        }
        return (domain.contains("://") ? domain : "https://" + domain) + path;
    }
}
