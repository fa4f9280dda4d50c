/*
 * Stand-in for the vendor UI framework's progress overlay (vendor library, can't be had): one
 * progress dialog at a time.
 */
package com.belrazo.binder.ui.common;

import android.app.ProgressDialog;
import android.content.Context;

public final class MXProgressHUD {
    private static ProgressDialog dialog;

    private MXProgressHUD() {}

    public static void show(Context context) {
        show(context, null);
    }

    public static void show(Context context, String message) {
        dismiss();
        dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        dialog.setCancelable(false);
        dialog.show();
    }

    public static void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
