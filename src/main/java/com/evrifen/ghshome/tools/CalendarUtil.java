package com.evrifen.ghshome.tools;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Months as "yyyy-MM", the form the bill list request takes.
 */
public class CalendarUtil {

    public static String getCurrentMonth() {
        return getLastDateOfMonth(0);
    }

    /**
     * The month that lies the given number of months from now, e.g. -11 for eleven months back.
     */
    public static String getLastDateOfMonth(int months) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, months);
        return new SimpleDateFormat("yyyy-MM", Locale.CHINA).format(calendar.getTime());
    }
}
