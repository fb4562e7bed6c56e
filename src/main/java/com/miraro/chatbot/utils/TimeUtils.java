/*
 * Compares a timestamp with the current time using Calendar.getInstance, which uses the default
 * time zone and locale.
 */
package com.miraro.chatbot.utils;

import java.util.Calendar;

/**
 * Calendar checks for the once-a-day and once-a-week reports.
 */
public class TimeUtils {

    public static boolean isToday(long timeMillis) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(timeMillis);
        // Year and day-of-year must both match, so the same date one year earlier is not today.
        return now.get(Calendar.YEAR) == then.get(Calendar.YEAR)
                && now.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR);
    }

    public static boolean isThisWeek(long timeMillis) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(timeMillis);
        // Week numbering follows the default locale's first day of the week and its minimal days
        // in the first week.
        return now.get(Calendar.YEAR) == then.get(Calendar.YEAR)
                && now.get(Calendar.WEEK_OF_YEAR) == then.get(Calendar.WEEK_OF_YEAR);
    }
}
