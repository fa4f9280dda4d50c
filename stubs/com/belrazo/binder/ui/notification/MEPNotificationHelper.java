/*
 * Stand-in for the vendor UI's notification helper (vendor library, can't be had): remembers the
 * session key of the meet that is ringing, and forgets it once the ring is handled.
 */
package com.belrazo.binder.ui.notification;

import android.text.TextUtils;

public final class MEPNotificationHelper {
    private static final MEPNotificationHelper INSTANCE = new MEPNotificationHelper();
    private String ringingMeet;

    private MEPNotificationHelper() {}

    public static MEPNotificationHelper getInstance() {
        return INSTANCE;
    }

    public synchronized void setRingingMeet(String sessionKey) {
        ringingMeet = sessionKey;
    }

    public synchronized String getRingingMeet() {
        return ringingMeet;
    }

    public synchronized void handleRingingMeet(String sessionKey) {
        if (TextUtils.equals(ringingMeet, sessionKey)) {
            ringingMeet = null;
        }
    }
}
