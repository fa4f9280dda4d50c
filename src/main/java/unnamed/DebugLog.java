package unnamed;

import android.util.Log;

public final class DebugLog {
    private static final String TAG = "AID";

    private DebugLog() {
    }

    public static void print(String message) {
        Log.d(TAG, message);
    }

    public static void log(String message) {
        Log.d(TAG, message);
    }
}
