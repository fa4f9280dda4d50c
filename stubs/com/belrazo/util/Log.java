/*
 * Stand-in for the binder SDK's logger (vendor library, can't be had): android.util.Log with "{}"
 * placeholders filled from the arguments in order.
 */
package com.belrazo.util;

public final class Log {
    private Log() {}

    public static boolean isLoggable(int level) {
        return false;
    }

    public static void v(String tag, String fmt, Object... args) { android.util.Log.v(tag, format(fmt, args)); }

    public static void d(String tag, String fmt, Object... args) { android.util.Log.d(tag, format(fmt, args)); }

    public static void i(String tag, String fmt, Object... args) { android.util.Log.i(tag, format(fmt, args)); }

    public static void w(String tag, String fmt, Object... args) { android.util.Log.w(tag, format(fmt, args)); }

    public static void e(String tag, String fmt, Object... args) { android.util.Log.e(tag, format(fmt, args)); }

    static String format(String fmt, Object... args) {
        if (fmt == null) return "null";
        StringBuilder sb = new StringBuilder();
        int from = 0, arg = 0, at;
        while ((at = fmt.indexOf("{}", from)) >= 0) {
            sb.append(fmt, from, at);
            if (args != null && arg < args.length) {
                Object a = args[arg++];
                sb.append(a instanceof Object[] ? java.util.Arrays.toString((Object[]) a) : String.valueOf(a));
            } else {
                sb.append("{}");
            }
            from = at + 2;
        }
        sb.append(fmt.substring(from));
        return sb.toString();
    }
}
