/*
 * Wraps one private SharedPreferences file behind static getters and setters. Nothing is stored
 * until init has been called with a non-null activity; before that each put is dropped and each
 * get returns its default: "", 0, false or an empty set. Writes use apply, so they reach memory at
 * once and disk in the background.
 */
package com.miraro.chatbot.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

public class PrefsHelper {

    /**
     * Set once by init and not replaced afterwards; later init calls have no effect.
     */
    private static SharedPreferences prefs;

    public static void putString(String key, String value) {
        if (prefs != null) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(key, value);
            editor.apply();
        }
    }

    public static String getString(String key) {
        return prefs != null ? prefs.getString(key, "") : "";
    }

    public static void putInt(String key, int value) {
        if (prefs != null) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt(key, value);
            editor.apply();
        }
    }

    public static int getInt(String key) {
        return prefs != null ? prefs.getInt(key, 0) : 0;
    }

    public static long getLong(String key) {
        return prefs != null ? prefs.getLong(key, 0) : 0;
    }

    public static void putLong(String key, Long value) {
        if (prefs != null) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putLong(key, value);
            editor.apply();
        }
    }

    public static void putBoolean(String key, boolean value) {
        if (prefs != null) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean(key, value);
            editor.apply();
        }
    }

    public static boolean getBoolean(String key) {
        return prefs != null && prefs.getBoolean(key, false);
    }

    public static Set<String> getStringSet(String key) {
        Set<String> set = new HashSet<>();
        if (prefs != null) {
            // Returns a new HashSet, so callers can change it without touching the stored set.
            set = new HashSet<>(prefs.getStringSet(key, new HashSet<String>()));
        }
        return set;
    }

    public static void addToStringSet(String value, String key) {
        if (prefs != null) {
            // Copies before adding, because a set returned by getStringSet must not be modified in
            // place; a duplicate value leaves the set unchanged.
            Set<String> set = new HashSet<>(prefs.getStringSet(key, new HashSet<String>()));
            set.add(value);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putStringSet(key, set);
            editor.apply();
        }
    }

    public static String getStringOrZero(String key) {
        // A missing key gives "0" after init but "" before it.
        return prefs != null ? prefs.getString(key, "0") : "";
    }

    public static void init(Activity activity) {
        if (activity != null && prefs == null) {
            prefs = activity.getSharedPreferences("com_ab_shared_preferences", Context.MODE_PRIVATE);
        }
    }
}
