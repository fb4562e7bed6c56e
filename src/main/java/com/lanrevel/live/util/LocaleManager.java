/*
 * Holds the app's locale choices in one instance built when the class loads. getUserLocale reads
 * the stored tag on every call. wrapContext turns a locale into a Context whose resources use it,
 * and returns the given context unchanged for null.
 */
package com.lanrevel.live.util;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;

import com.lanrevel.live.data.preferences.ConfigStore;

import java.util.Locale;

/**
 * The app language: the user's choice (ConfigStore "user_locale", a language tag) or the system
 * one. Numbers are formatted with configLocale so digits stay Latin.
 */
public class LocaleManager {

    private static final LocaleManager INSTANCE = new LocaleManager();

    public final Locale configLocale = Locale.ENGLISH;

    /**
     * This value is captured once, when the class loads, so later changes to the system locale
     * don't show up here.
     */
    public final Locale defaultLocale = Locale.getDefault();

    public static LocaleManager getInstance() {
        return INSTANCE;
    }

    /**
     * The locale the user picked, or null when none is set.
     */
    public Locale getUserLocale() {
        String tag = ConfigStore.getInstance().getString("user_locale");
        // A tag such as "fr-CA" becomes that Locale; a value that is unset or empty means the user
        // made no choice.
        return TextUtils.isEmpty(tag) ? null : Locale.forLanguageTag(tag);
    }

    public static Context wrapContext(Context context, Locale locale) {
        if (locale == null) {
            return context;
        }
        // The configuration is copied, so the original context's configuration stays unchanged.
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        return context.createConfigurationContext(configuration);
    }
}
