/*
 * Stand-in for the StatusBarCompat library (no registry serves it) (vendor SDK, can't be had): sets the status bar colour.
 */
package qiu.niorgai;

import android.app.Activity;

public final class StatusBarCompat {
    private StatusBarCompat() {}

    public static void setStatusBarColor(Activity activity, int color) {
        activity.getWindow().setStatusBarColor(color);
    }
}
