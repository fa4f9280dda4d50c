/*
 * Stand-in for the vendor UI framework's string helper (vendor library, can't be had).
 */
package com.belrazo.binder.ui.util;

public final class StringUtils {
    private StringUtils() {}

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }
}
