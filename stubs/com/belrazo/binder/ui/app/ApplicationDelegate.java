/*
 * Stand-in for the vendor UI framework's application holder (vendor library, can't be had): the
 * running application's context, its resources and the recurrence rule helper.
 */
package com.belrazo.binder.ui.app;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.core.content.ContextCompat;

public final class ApplicationDelegate {
    private static Context context;

    private static final ApplicationDelegate INSTANCE = new ApplicationDelegate();
    private final IcalFactory icalFactory = new IcalFactory();
    private android.net.Uri termsUrl = android.net.Uri.parse("https://example.invalid/terms");

    private ApplicationDelegate() {}

    public static ApplicationDelegate getInstance() {
        return INSTANCE;
    }

    public IcalFactory getIcalFactory() {
        return icalFactory;
    }

    /** The app's terms of service and privacy policy page (set by the host). */
    public android.net.Uri getTermsOfServiceAndPrivacyPolicyUrl() {
        return termsUrl;
    }

    public void setTermsOfServiceAndPrivacyPolicyUrl(android.net.Uri url) {
        termsUrl = url;
    }

    /** The application context (the running application unless one was set). */
    @SuppressLint("PrivateApi")
    public static Context getContext() {
        if (context == null) {
            try {
                return ((Context) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null)).getApplicationContext();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        return context;
    }

    public static void setContext(Context c) {
        context = c == null ? null : c.getApplicationContext();
    }

    /** A folder for temporary files (taken pictures, crops, avatars). */
    public static String getTempFolder() {
        java.io.File dir = new java.io.File(getContext().getCacheDir(), "mx_temp");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    public static String getString(int resId, Object... args) {
        return getContext().getString(resId, args);
    }

    public static int getColor(int resId) {
        return ContextCompat.getColor(getContext(), resId);
    }

    public static android.graphics.drawable.Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(getContext(), resId);
    }
}
