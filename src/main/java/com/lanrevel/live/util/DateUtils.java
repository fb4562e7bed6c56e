/*
 * Date helpers that use the device's default time zone and locale: an age in full years from a
 * birthday, and formatting with a pattern the caller gives.
 */
package com.lanrevel.live.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /**
     * 86,400,000 ms.
     */
    public static final long DAY_IN_MILLIS = 24L * 60 * 60 * 1000;

    /**
     * Full years from the birthday to today; 0 for null or a date in the future.
     */
    public static int getAgeYears(Date birthday) {
        if (birthday == null) {
            return 0;
        }
        Calendar now = Calendar.getInstance();
        Calendar birth = Calendar.getInstance();
        birth.setTime(birthday);
        int years = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        // The year difference drops by one while this year's birthday is still ahead: a difference
        // of 24 becomes 23 when the birth month is later than now, or is the same month with a
        // later day.
        if (now.get(Calendar.MONTH) < birth.get(Calendar.MONTH)
                || (now.get(Calendar.MONTH) == birth.get(Calendar.MONTH)
                && now.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH))) {
            years--;
        }
        return Math.max(years, 0);
    }

    public static String formatDate(Date date, String pattern) {
        // A new SimpleDateFormat is made on each call, because instances of that class can't be
        // shared between threads.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }
}
