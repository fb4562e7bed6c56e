/*
 * Looks up Android resource IDs and strings by name and applies app locales to Resources objects.
 * getResourceId keeps one Resources instance and package name in static fields, set on its first
 * call and localized to the language from AppConfig; clearResourceCache drops the Resources so the
 * next call rebuilds it with the current language. The other lookups use the passed context each
 * time, and parseLocale turns codes such as "zh_CN" into Locale objects for the locale methods.
 */
package com.miraro.chatbot.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.miraro.chatbot.storage.AppConfig;

import java.util.Locale;

public final class ResourceHelper {

    private static Resources cachedResources = null;
    private static String packageName = null;


    /**
     * Builds a second Resources object with the requested locale so the string is read in that
     * language.
     */
    public static String getLocalizedString(Context context, String language, int resourceId) {
        Resources resources = context.getResources();

        if (resources != null) {
            // The configuration is copied, so the context's own Resources keep their locale; the
            // new Resources share its assets and display metrics.
            Configuration configuration = new Configuration(resources.getConfiguration());
            Locale theLocale = parseLocale(language);
            configuration.locale = theLocale;
            Resources theResources = new Resources(resources.getAssets(), resources.getDisplayMetrics(), configuration);
            return theResources.getString(resourceId);
        }
        // Fallback text returned in place of the string when the context has no Resources.
        return "Can't get string!";
    }

    public static void clearResourceCache() {
        cachedResources = null;
    }

    public static int getStyleId(Context context, String styleId) {
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier(styleId, "style", context.getPackageName());
        return resourceId;
    }


    /**
     * key is the resource type and value the resource name, for example key "string" with value
     * "title"; returns 0 when no such resource exists. packageName stays the one from the first
     * context passed.
     */
    public static int getResourceId(Context context, String key, String value) {
        if (packageName == null) {
            packageName = context.getPackageName();
        }
        if (cachedResources == null) {
            cachedResources = context.getResources();
            try {
                Resources resources = cachedResources;
                // Unlike getLocalizedString, this edits the context's own configuration and
                // applies it with updateConfiguration, so other lookups through those Resources
                // also see the app locale.
                Configuration configuration = resources.getConfiguration();
                DisplayMetrics displayMetrics = cachedResources.getDisplayMetrics();
                String appLanguage = AppConfig.getInstance().getLanguage();
                String appCallLocale = ChatAndroidUtils.resolveLocale(appLanguage);
                Locale theLocale = parseLocale(appCallLocale);
                configuration.locale = theLocale;
                cachedResources.updateConfiguration(configuration, displayMetrics);
            } catch (Throwable ex) {
                ex.printStackTrace();
            }
        }
        try {
            return cachedResources.getIdentifier(value, key, packageName);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        return 0;
    }

    private static void updateResourceLocale(Resources resources, Locale locale) {
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.locale = locale;
        resources.updateConfiguration(configuration, null);
    }

    public static int getDrawableId(Context context, String theDrawableId) {
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier(theDrawableId, "drawable", context.getPackageName());

        return resourceId;
    }

    public static int getLayoutId(Context context, String layoutId) {
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier(layoutId, "layout", context.getPackageName());

        return resourceId;
    }

    public static void setAppLocale(Context applicationContext, String callLocale) {
        Resources resources = applicationContext.getResources();
        if (resources != null) {
            Configuration configuration = new Configuration(resources.getConfiguration());
            Locale theLocale = parseLocale(callLocale);
            configuration.locale = theLocale;
            updateResourceLocale(resources, theLocale);

        }

    }


    /**
     * Splits on underscore and uses the first two parts: "pt_BR" gives language pt and country BR,
     * while "en" gives a language-only Locale. The code must be non-null.
     */
    public static Locale parseLocale(String locale) {
        Locale localeObject;
        if(locale.contains("_")){
            String[] str = locale.split("_");
            localeObject = new Locale(str[0], str[1]);
        }else{
            localeObject = new Locale(locale);
        }
        return localeObject;
    }
}
