package util.lib.core.dialog;

import android.app.Activity;

/**
 * The owner of the dialog key listener KeyConstants$1: the activity that the back key closes.
 */
class KeyConstants {
    private final Activity activity;

    KeyConstants(Activity activity) {
        this.activity = activity;
    }

    /** The accessor KeyConstants$1 reads the activity through. */
    static Activity access$101900(KeyConstants keyConstants) {
        return keyConstants.activity;
    }
}
