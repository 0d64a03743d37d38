package com.almefen.quick.translation;

import java.util.Calendar;

/**
 * Day, month (1 to 12) and year of a time in milliseconds, in the default time zone.
 */
public class DateConverter {

    private static Calendar calendar(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return calendar;
    }

    public static int getDay(long millis) {
        return calendar(millis).get(Calendar.DAY_OF_MONTH);
    }

    public static int getMonth(long millis) {
        return calendar(millis).get(Calendar.MONTH) + 1;
    }

    public static int getYear(long millis) {
        return calendar(millis).get(Calendar.YEAR);
    }
}
