/*
 * Static helpers that return strings, plurals, colors, color lists, dimensions and drawables from
 * resources, plus screen size and dp-to-pixel conversion. Every lookup except dpToPx goes through
 * AppState.getAppContext(), so that context must be available before any of them is called.
 */
package com.lanrevel.live.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.lanrevel.live.app.AppState;

public final class ResourceUtils {

    public static String formatString(@StringRes final int resId, final Object... objects) {
        final Context context = AppState.getAppContext();
        return String.format(context.getString(resId), objects);
    }

    /**
     * The long count is narrowed to int, both to pick the plural form and as the single format
     * argument. A count above Integer.MAX_VALUE therefore wraps to a different number.
     */
    public static String formatPlural(final int resId, final long count) {
        final Context context = AppState.getAppContext();
        return context.getResources().getQuantityString(resId, (int) count, (int) count);
    }

    /**
     * Reads the system display metrics rather than the app context. Adding 0.5 before truncating
     * rounds positive results to the nearest pixel: 10dp at density 2.75 gives 27.5 + 0.5 = 28,
     * and 16dp at density 2.75 gives 44.5, which truncates to 44. Negative dp values are truncated
     * toward zero rather than rounded.
     */
    public static int dpToPx(final float dp) {
        final DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        return (int) (dp * displayMetrics.density + 0.5f);
    }

    public static int getScreenHeight() {
        return AppState.getAppContext().getResources().getDisplayMetrics().heightPixels;
    }
    public static ColorStateList getColorStateList(@ColorRes final int id){
        return ContextCompat.getColorStateList(AppState.getAppContext(),id);
    }

    public static int getScreenWidth() {
        return AppState.getAppContext().getResources().getDisplayMetrics().widthPixels;
    }
    public static int getColor(@ColorRes final int id){
        return ContextCompat.getColor(AppState.getAppContext(), id);
    }

    public static int getDimenPixelSize(@DimenRes final int id) {
        return AppState.getAppContext().getResources().getDimensionPixelSize(id);
    }

    public static String getStringRes(@StringRes final int id) {
        return AppState.getAppContext().getString(id);
    }

    public static Drawable getDrawable(@DrawableRes final int id){
        return ContextCompat.getDrawable(AppState.getAppContext(), id);
    }


}
