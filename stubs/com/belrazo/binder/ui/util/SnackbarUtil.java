/*
 * Stand-in for the vendor UI framework's snackbar helper (vendor library, can't be had).
 */
package com.belrazo.binder.ui.util;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

public final class SnackbarUtil {
    private SnackbarUtil() {}

    public static void show(View view, int textRes, int duration) {
        Snackbar.make(view, textRes, duration).show();
    }
}
