/*
 * Stand-in for the binder SDK's text helper (native SDK, can't be had).
 */
package com.belrazo.isdk.util;

public final class TextUtils {
    private TextUtils() {}

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }
}
