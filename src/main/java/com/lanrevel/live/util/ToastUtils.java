/*
 * Thin wrappers over Toast.makeText with a string resource. makeText only forwards to makeToast,
 * so both return a toast that has not been shown, with the given duration.
 */
package com.lanrevel.live.util;

import android.content.Context;
import android.widget.Toast;

import androidx.annotation.StringRes;

/**
 * Builds a toast; the caller shows it.
 */
public class ToastUtils {

    public static Toast makeToast(Context context, @StringRes int resId, int duration) {
        return Toast.makeText(context, resId, duration);
    }

    public static Toast makeText(Context context, @StringRes int resId, int duration) {
        return makeToast(context, resId, duration);
    }
}
