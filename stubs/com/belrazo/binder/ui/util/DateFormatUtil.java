/*
 * Stand-in for the vendor UI framework's date formats (vendor library, can't be had).
 */
package com.belrazo.binder.ui.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class DateFormatUtil {
    private DateFormatUtil() {}

    /** Both times fall on the same calendar day (in the device's time zone). */
    public static boolean isSameDay(long time1, long time2) {
        java.util.Calendar c1 = java.util.Calendar.getInstance(), c2 = java.util.Calendar.getInstance();
        c1.setTimeInMillis(time1);
        c2.setTimeInMillis(time2);
        return c1.get(java.util.Calendar.YEAR) == c2.get(java.util.Calendar.YEAR)
                && c1.get(java.util.Calendar.DAY_OF_YEAR) == c2.get(java.util.Calendar.DAY_OF_YEAR);
    }

    public static String formatMMMddyyyy(long time) {
        return new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault()).format(new Date(time));
    }
}
