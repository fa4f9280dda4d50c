/*
 * Stand-in for the vendor UI framework's date formats (vendor library, can't be had).
 */
package com.belrazo.binder.ui.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class DateFormatUtil {
    private DateFormatUtil() {}

    public static String formatMMMddyyyy(long time) {
        return new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault()).format(new Date(time));
    }
}
