/*
 * Stand-in for the vendor UI framework's conversation helpers (vendor library, can't be had).
 */
package com.belrazo.binder.ui.util;

import com.belrazo.binder.model.entity.UserBinder;

public final class BinderUtil {
    private BinderUtil() {}

    public static String getDisplayTitle(UserBinder binder) {
        String name = binder.getName();
        return name == null || name.isEmpty() ? binder.getBinderId() : name;
    }
}
