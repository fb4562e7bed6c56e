/*
 * Every toast goes through show. show skips a null context or null text and prefers the
 * application context, so the toast does not hold on to an Activity. The resource overloads look
 * up the string first, which needs a non-null context. showShortToastRes is the same as the int
 * overload of showShortToast.
 */
package com.lanrevel.live.util;

import android.content.Context;
import android.widget.Toast;

import androidx.annotation.StringRes;

/**
 * Short and long toasts from a string or a string resource.
 */
public class ToastHelper {

    public static void showShortToast(Context context, String text) {
        show(context, text, Toast.LENGTH_SHORT);
    }

    public static void showShortToast(Context context, @StringRes int resId) {
        if (context != null) {
            show(context, context.getString(resId), Toast.LENGTH_SHORT);
        }
    }

    public static void showShortToastRes(Context context, @StringRes int resId) {
        showShortToast(context, resId);
    }

    public static void showLongToast(Context context, String text) {
        show(context, text, Toast.LENGTH_LONG);
    }

    public static void showLongToast(Context context, @StringRes int resId) {
        if (context != null) {
            show(context, context.getString(resId), Toast.LENGTH_LONG);
        }
    }

    private static void show(Context context, CharSequence text, int duration) {
        if (context == null || text == null) {
            return;
        }
        // getApplicationContext can return null, so the given context is the fallback.
        Toast.makeText(context.getApplicationContext() != null ? context.getApplicationContext() : context, text, duration).show();
    }
}
