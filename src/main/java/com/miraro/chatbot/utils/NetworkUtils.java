/*
 * A forwarding layer over ChatUtils' static state, plus two helpers for server replies; it holds
 * no state of its own.
 */
package com.miraro.chatbot.utils;

import android.app.Activity;

import com.miraro.chatbot.core.ElvaCore;
import com.miraro.chatbot.faq.mqtt.JsonMessage;

/**
 * Network state shared with ChatUtils: the connection check, the connecting flag and the messages
 * parked before the SDK state is handled.
 */
public class NetworkUtils {

    public static boolean checkNetwork(Activity activity) {
        return ChatUtils.checkNetwork(activity);
    }

    public static boolean getConnecting() {
        return ChatUtils.isConnecting();
    }

    public static void setPendingMessages(String messages) {
        ChatUtils.setPendingMessages(messages);
    }

    /** Logs a link opened from a bot FAQ page. */
    public static void handleRobotResultUrl(String url) {
        // The URL is only written to LogBuffer, not opened here.
        LogBuffer.getInstance().print("Elva robot result url:" + url);
    }

    /**
     * A reply asking for the client log ("uploadLog" true) makes the next private-chat message carry
     * the buffered logs again.
     */
    public static void handleUploadLogPush(JsonMessage response) {
        // Only the exact string "true" counts. A null response, a missing key or any other value
        // leaves messagesLoaded unchanged.
        if (response != null && response.hasKey("uploadLog") && "true".equals(response.getString("uploadLog"))) {
            ElvaCore.getInstance().messagesLoaded = false;
        }
    }
}
