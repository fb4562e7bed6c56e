/*
 * Static helpers with no state of their own. They hide an activity's soft keyboard, send the user
 * to the host app's store listing, and turn a locale string into the server's language id.
 * resolveLocale only forwards to resolveLocaleAsId.
 */
package com.miraro.chatbot.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.FragmentActivity;

/**
 * Small Android helpers of the chat screens: keyboard, store page and language ids.
 */
public class ChatAndroidUtils {

    /**
     * Does nothing for a null activity or when no view has focus, because the keyboard is hidden
     * through the focused view's window token. Flag 0 passes no extra hide options.
     */
    public static void hideKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        View focus = activity.getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (focus != null && imm != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /** Opens the host app's page in the store app, or in the browser when no store app is installed. */
    public static void openAppStore(FragmentActivity activity) {
        String packageName = activity.getPackageName();
        try {
            // The market: scheme is handled by an installed store app. When nothing handles it,
            // startActivity throws ActivityNotFoundException and the https listing is opened
            // instead.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    /**
     * The language id the server uses for a locale: the language code, except Chinese, which is
     * "zh_TW" for Taiwan, Hong Kong and traditional script and "zh_CN" otherwise. "en_US" gives "en".
     */
    public static String resolveLocaleAsId(String locale) {
        if (StringUtils.isBlank(locale)) {
            return "en";
        }
        // Dashes become underscores so "zh-Hant" and "zh_Hant" split alike. For example, "zh-Hant"
        // gives language "zh", and its upper case "ZH_HANT" contains "HANT", so the result is
        // "zh_TW". "PT-br" gives "pt".
        String normalized = locale.replace('-', '_');
        String language = normalized.split("_")[0].toLowerCase();
        if ("zh".equals(language)) {
            String upper = normalized.toUpperCase();
            if (upper.contains("TW") || upper.contains("HK") || upper.contains("HANT")) {
                return "zh_TW";
            }
            return "zh_CN";
        }
        return language;
    }

    public static String resolveLocale(String language) {
        return resolveLocaleAsId(language);
    }
}
