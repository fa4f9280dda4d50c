package com.welrotec.idp.mobile.core;

import android.content.Context;

/**
 * Holds the application context the SDK works with.
 */
public final class ApplicationContextHolder {
    private static volatile Context context;

    private ApplicationContextHolder() {
    }

    /**
     * Sets the context of the application (its application context is kept).
     */
    public static void setContext(Context appContext) {
        context = appContext != null ? appContext.getApplicationContext() : null;
    }

    public static Context getContext() {
        return context;
    }
}
