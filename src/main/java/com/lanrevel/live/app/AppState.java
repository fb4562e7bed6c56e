package com.lanrevel.live.app;

import android.content.Context;

import android.text.TextUtils;

import com.lanrevel.live.data.model.user.LoginUser;
import com.lanrevel.live.util.cache.CacheStore;

/**
 * Static holder of the application context and a few process-wide flags.
 */
public class AppState {

    private static Context appContext;
    private static volatile boolean ready;
    private static volatile boolean splashShown;
    private static volatile boolean debugMode;
    private static String networkType;
    private static String channel;

    public static void setAppContext(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Context getAppContext() {
        return appContext;
    }

    /**
     * True while a blocking purchase or count-down screen is up.
     */
    public static boolean isReady() {
        return ready;
    }

    public static void setReady(boolean value) {
        ready = value;
    }

    public static boolean isSplashShown() {
        return splashShown;
    }

    public static void setSplashShown(boolean value) {
        splashShown = value;
    }

    public static boolean isDebugMode() {
        return debugMode;
    }

    public static void setDebugMode(boolean value) {
        debugMode = value;
    }

    public static String getNetworkType() {
        return networkType;
    }

    public static void setNetworkType(String type) {
        networkType = type;
    }

    public static String getChannel() {
        return channel;
    }

    public static void setChannel(String channelName) {
        channel = channelName;
    }

    /**
     * Same rule as SessionManager.isLoggedIn, read from the session cache it writes.
     */
    public static boolean isLoggedIn() {
        LoginUser user = CacheStore.get("user_info_cache", LoginUser.class);
        return user != null && !TextUtils.isEmpty(user.getToken());
    }
}
