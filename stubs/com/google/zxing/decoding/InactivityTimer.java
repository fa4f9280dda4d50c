/*
 * Stand-in for the InactivityTimer of the zxing Android sample code (no registry serves it):
 * finishes the scan screen after five idle minutes.
 */
package com.google.zxing.decoding;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public final class InactivityTimer {
    private static final long TIMEOUT_MS = 5 * 60 * 1000L;
    private final Activity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable finish;

    public InactivityTimer(Activity activity) {
        this.activity = activity;
        this.finish = activity::finish;
        onActivity();
    }

    public void onActivity() {
        handler.removeCallbacks(finish);
        handler.postDelayed(finish, TIMEOUT_MS);
    }

    public void shutdown() {
        handler.removeCallbacks(finish);
    }
}
