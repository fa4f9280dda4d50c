/*
 * Stand-in for the vendor UI framework's one-button alert (vendor library, can't be had).
 */
package com.belrazo.binder.ui.util;

import android.content.Context;
import android.content.DialogInterface;

import com.belrazo.binder.ui.common.BrandingAlertDialog;

public final class MXAlertDialog {
    private MXAlertDialog() {}

    public static void showAlert(Context context, String title, String message, int buttonRes, DialogInterface.OnClickListener listener) {
        new BrandingAlertDialog.Builder(context).setTitle(title).setMessage(message).setPositiveButton(buttonRes, listener).show();
    }

    public static void showAlert(Context context, String message, int buttonRes, DialogInterface.OnClickListener listener) {
        new BrandingAlertDialog.Builder(context).setMessage(message).setPositiveButton(buttonRes, listener).show();
    }

    /** An alert with an OK button; the listener hears when it closes. */
    public static void showAlert(Context context, String message, final OnAlertDialogListener listener) {
        new BrandingAlertDialog.Builder(context).setMessage(message).setPositiveButton(android.R.string.ok, null)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if (listener != null) listener.onCancelled();
                    }
                }).show();
    }

    public interface OnAlertDialogListener {
        void onCancelled();
    }
}
