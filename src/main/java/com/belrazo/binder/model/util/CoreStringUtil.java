package com.belrazo.binder.model.util;

import android.text.TextUtils;

/**
 * String helpers of the model.
 */
public final class CoreStringUtil {
    private CoreStringUtil() {}

    /** "First Last" (either part may be missing), else the email, else the default. */
    public static String getFullName(String firstName, String lastName, String email, String defaultValue) {
        StringBuilder name = new StringBuilder();
        if (!TextUtils.isEmpty(firstName)) {
            name.append(firstName.trim());
        }
        if (!TextUtils.isEmpty(lastName)) {
            if (name.length() > 0) name.append(' ');
            name.append(lastName.trim());
        }
        if (name.length() > 0) {
            return name.toString();
        }
        return TextUtils.isEmpty(email) ? defaultValue : email;
    }
}
