/*
 * Stateless reads of the activity's display metrics and configuration. Each call looks them up
 * again, so results follow rotation and configuration changes, and a null activity throws.
 */
package com.miraro.chatbot.utils;

import android.app.Activity;
import android.content.res.Configuration;
import android.util.DisplayMetrics;

/**
 * Screen size and dp conversions for the chat views.
 */
public class DensityUtils {

    public static int dpToPx(Activity activity, float dp) {
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel. For example,
        // 15 dp at density 1.5 is 22.5 + 0.5 = 23.0, giving 23.
        return (int) (dp * activity.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dpToPx(Activity activity, int dp) {
        return dpToPx(activity, (float) dp);
    }

    public static int dp2px(Activity activity, float dp) {
        return dpToPx(activity, dp);
    }

    public static int getScreenWidth(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    public static int getScreenHeight(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }

    /** True for screens of the large size class and up. */
    public static boolean isLargeScreen(Activity activity) {
        // The mask keeps only the size bits of screenLayout. The size constants rise from small to
        // xlarge, so the >= test also matches xlarge.
        int size = activity.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /** True when the shorter side is at least 600 dp. */
    public static boolean isTablet(Activity activity) {
        return activity.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }
}
