/*
 * Holds SDK version strings and the lowercase file extensions classed as image or video.
 */
package com.miraro.chatbot.utils;

public class ChatConstants {

    public static String sdkVersion = "1.7.4";

    public static String fullVersion = "1.7.4.5";

    public static final String[] imageExtensions = {"png", "jpg", "jpeg", "gif"};

    public static final String[] videoExtensions = {"mp4", "3gp"};
}
