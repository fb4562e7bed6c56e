/*
 * Builds the headers for each API request from the cached login user and the device's state.
 * getHeaders reads the session through CacheStore, and so from disk, on every call. The map keeps
 * the order in which the headers are added.
 */
package com.lanrevel.live.util.network;

import android.os.Build;
import android.text.TextUtils;

import com.lanrevel.live.app.AppState;
import com.lanrevel.live.data.model.user.LoginUser;
import com.lanrevel.live.util.cache.CacheStore;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Request headers of every API call. The session token goes in header "token" (the same name the
 * web pages take it under, see BrowseFragment.preprocessUrl); the server answers code 101 when it
 * is missing or stale. The user is read from the session cache SessionManager writes on every
 * change ("user_info_cache").
 */
public class HeaderUtil {

    public static final String HEADER_TOKEN = "token";

    public static Map<String, String> getHeaders() {
        Map<String, String> headers = new LinkedHashMap<>();
        LoginUser user = CacheStore.get("user_info_cache", LoginUser.class);
        // A logged-out user, or one whose token is empty, gets no token header.
        if (user != null && !TextUtils.isEmpty(user.getToken())) {
            headers.put(HEADER_TOKEN, user.getToken());
        }
        headers.put("channel", getChannelName());
        // Only the language code, such as "en", is sent, without the country.
        headers.put("lang", Locale.getDefault().getLanguage());
        // For example "android 33" on API level 33.
        headers.put("os", "android " + Build.VERSION.SDK_INT);
        return headers;
    }

    /**
     * The install channel the application set at start (the _CHANNEL meta-data).
     */
    public static String getChannelName() {
        String channel = AppState.getChannel();
        // An unset channel gives an empty string.
        return channel == null ? "" : channel;
    }
}
