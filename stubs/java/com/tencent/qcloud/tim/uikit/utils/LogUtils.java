// Stand-in for Tencent TUIKit's LogUtils (TUIKit is not served by any registry).
package com.tencent.qcloud.tim.uikit.utils;

import android.util.Log;

public class LogUtils {

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
