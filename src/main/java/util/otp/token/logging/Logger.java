package util.otp.token.logging;

import android.util.Log;

/** The log of token creation (android.util.Log). */
public final class Logger {
    private Logger() {
    }

    public static void debug(String tag, String message, Object... details) {
        StringBuilder line = new StringBuilder(String.valueOf(message));
        for (Object detail : details) {
            line.append(' ').append(detail);
        }
        Log.d(tag, line.toString());
    }

    public static void error(String message, Throwable error) {
        Log.e(Logger.class.getSimpleName(), String.valueOf(message), error);
    }
}
