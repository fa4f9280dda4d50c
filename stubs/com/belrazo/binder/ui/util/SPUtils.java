/*
 * Stand-in for the vendor UI framework's shared-preferences helper (vendor library, can't be had).
 */
package com.belrazo.binder.ui.util;

import android.content.Context;
import android.content.SharedPreferences;

public final class SPUtils {
    private SPUtils() {}

    private static SharedPreferences prefs(Context c) {
        return c.getSharedPreferences("mx_sp", Context.MODE_PRIVATE);
    }

    public static void put(Context c, String key, Object value) {
        SharedPreferences.Editor e = prefs(c).edit();
        if (value instanceof Boolean) e.putBoolean(key, (Boolean) value);
        else if (value instanceof Integer) e.putInt(key, (Integer) value);
        else if (value instanceof Long) e.putLong(key, (Long) value);
        else e.putString(key, String.valueOf(value));
        e.apply();
    }

    public static Object get(Context c, String key, Object def) {
        SharedPreferences p = prefs(c);
        if (def instanceof Boolean) return p.getBoolean(key, (Boolean) def);
        if (def instanceof Integer) return p.getInt(key, (Integer) def);
        if (def instanceof Long) return p.getLong(key, (Long) def);
        return p.getString(key, def == null ? null : String.valueOf(def));
    }
}
