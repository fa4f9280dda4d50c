package util.keystore2;

import android.util.Log;

import com.thalesgroup.welrotec.securelog.SecureLogLevel;

/**
 * The SDK's log: errors, warnings and traces under a tag.
 */
public final class ErrorReporter {

    private static final String TAG = "IdpSdk";

    private ErrorReporter() {}

    /** True when the SDK's debug output is on. */
    public static boolean isEnabled() {
        return Log.isLoggable(TAG, Log.DEBUG);
    }

    public static void report(String tag, Object detail) {
        if (detail instanceof Throwable) {
            Log.e(tag, String.valueOf(((Throwable) detail).getMessage()), (Throwable) detail);
        } else {
            Log.e(tag, String.valueOf(detail));
        }
    }

    /** As report(tag, detail), for a caller that holds a log context. */
    public static void report(String tag, Object detail, Object logContext) {
        report(tag, detail);
    }

    /**
     * Logs one section of a collection at the given level and returns the handle with the
     * section's flag added, so a caller can tell which sections were logged.
     */
    public static int report(int handle, int flag, String tag, Object section, SecureLogLevel level) {
        Log.w(tag, String.valueOf(section));
        return handle | flag;
    }

    public static void reportError(String tag, Object detail) {
        report(tag, detail);
    }

    /** As reportError(tag, detail), for a caller that holds a log context. */
    public static void reportError(String tag, Object detail, Object logContext) {
        reportError(tag, detail);
    }

    public static void error(String tag, Throwable error) {
        Log.e(tag, String.valueOf(error.getMessage()), error);
    }

    public static void logException(String tag, Throwable error) {
        Log.w(tag, String.valueOf(error.getMessage()), error);
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }

    public static void trace(String tag, String message) {
        Log.v(tag, message);
    }

    /** The bytes data[start .. start + count) as upper-case hex. */
    public static String toHexString(byte[] data, int start, int count) {
        StringBuilder sb = new StringBuilder(count * 2);
        for (int i = start; i < start + count; i++) {
            sb.append(String.format("%02X", data[i] & 0xff));
        }
        return sb.toString();
    }
}
