/*
 * Stand-in for the binder SDK's plain logger (native SDK, can't be had): hands on to android.util.Log.
 */
package com.belrazo.isdk.util;

public final class Log {
    private Log() {}

    public static void d(String tag, String msg) { android.util.Log.d(tag, String.valueOf(msg)); }

    public static void i(String tag, String msg) { android.util.Log.i(tag, String.valueOf(msg)); }

    public static void w(String tag, String msg) { android.util.Log.w(tag, String.valueOf(msg)); }

    public static void e(String tag, String msg) { android.util.Log.e(tag, String.valueOf(msg)); }
}
