/*
 * Stand-in for the vendor UI framework's branded alert dialog (vendor library, can't be had): an
 * AppCompat alert dialog whose buttons take the org's branding colour.
 */
package com.belrazo.binder.ui.common;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import com.belrazo.binder.ui.branding.OrgBranding;

public final class BrandingAlertDialog {
    private BrandingAlertDialog() {}

    public static class Builder extends AlertDialog.Builder {
        public Builder(Context context) {
            super(context, androidx.appcompat.R.style.Theme_AppCompat_Light_Dialog_Alert);
        }

        @Override
        public AlertDialog create() {
            final AlertDialog dialog = super.create();
            dialog.setOnShowListener(d -> {
                for (int which : new int[]{DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE}) {
                    Button b = dialog.getButton(which);
                    if (b != null) b.setTextColor(OrgBranding.getInstance().getBrandingColor());
                }
            });
            return dialog;
        }
    }
}
