package com.lanrevel.live.util;

import android.content.Context;
import android.widget.Toast;

import androidx.annotation.StringRes;

/**
 * Builds a styled toast; the caller shows it.
 */
public class ToastUtils {

    public static Toast makeToast(Context context, @StringRes int resId, int duration) {
        Toast toast = Toast.makeText(context, resId, duration);
        AppUtils.styleToast(toast);
        return toast;
    }

    public static Toast makeText(Context context, @StringRes int resId, int duration) {
        return makeToast(context, resId, duration);
    }
}
