/*
 * Formats only when args are given, so a bare message such as "100%" is logged as it is instead of
 * throwing, and a null format logs "null".
 */
package com.lanrevel.live.util.log;

import android.util.Log;

/**
 * Log with a format string: XLog.d(tag, "x=%s", x).
 */
public class XLog {

    public static void d(String tag, String format, Object... args) {
        Log.d(tag, format(format, args));
    }

    public static void i(String tag, String format, Object... args) {
        Log.i(tag, format(format, args));
    }

    private static String format(String format, Object... args) {
        if (format == null) {
            return "null";
        }
        // String.format here uses the default locale.
        return args == null || args.length == 0 ? format : String.format(format, args);
    }
}
