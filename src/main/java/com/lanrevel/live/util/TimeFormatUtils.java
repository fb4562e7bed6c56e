/*
 * Formats call lengths and chat times. Call lengths use LocaleManager.configLocale so the digits
 * stay Latin. Chat times use the device locale, and switch to a date pattern once a time is not
 * from today.
 */
package com.lanrevel.live.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Call durations ("mm:ss" or "HH:mm:ss") and message times (time of day for today, else a date).
 */
public class TimeFormatUtils {

    /**
     * These patterns are for formatRelativeTime when a time is not from today, one with the year
     * and one without.
     */
    public static final String fullFormatter = "yyyy-MM-dd HH:mm";

    public static final String shortFormatter = "MM-dd HH:mm";

    public static String formatDuration(long millis) {
        // Negative input counts as 0, and any part of a second is dropped.
        long totalSec = Math.max(millis, 0) / 1000;
        Locale locale = LocaleManager.getInstance().configLocale;
        if (totalSec >= 3600) {
            // 3,725,000 ms is 3725 s, which gives "01:02:05"; 125,000 ms gives "02:05".
            return String.format(locale, "%02d:%02d:%02d", totalSec / 3600, totalSec / 60 % 60, totalSec % 60);
        }
        return String.format(locale, "%02d:%02d", totalSec / 60, totalSec % 60);
    }

    /**
     * "HH:mm" when the time is today, else the time in the given pattern.
     */
    public static String formatRelativeTime(long timeMillis, String pattern) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(timeMillis);
        // A time counts as today when it has the same calendar year and day of year in the default
        // time zone, so yesterday at 23:59 is not today.
        boolean today = now.get(Calendar.YEAR) == then.get(Calendar.YEAR)
                && now.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR);
        return new SimpleDateFormat(today ? "HH:mm" : pattern, Locale.getDefault()).format(then.getTime());
    }
}
