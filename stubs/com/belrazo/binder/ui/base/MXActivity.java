/*
 * Stand-in for the vendor UI framework's base activity (vendor library, can't be had): a
 * permission helper that hears permission results and the rationale dialog's Settings button,
 * dialogs by tag, and a progress indicator.
 */
package com.belrazo.binder.ui.base;

import android.app.ProgressDialog;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.belrazo.binder.ui.common.AlertDialogFragment;
import com.belrazo.binder.ui.util.permission.PermissionHelper;

public class MXActivity extends AppCompatActivity implements AlertDialogFragment.OnButtonClickListener {
    protected final PermissionHelper<MXActivity> mPermissionHelper = PermissionHelper.newInstance(this);
    private ProgressDialog progress;

    public void showDialog(DialogFragment dialog, String tag) {
        if (!isFinishing()) {
            dialog.show(getSupportFragmentManager(), tag);
        }
    }

    public void showProgress() {
        if (progress == null) {
            progress = new ProgressDialog(this);
            progress.setCancelable(false);
        }
        progress.show();
    }

    public void hideProgress() {
        if (progress != null) {
            progress.dismiss();
        }
    }

    /** Shows an error message in an alert. */
    public void showError(String message) {
        com.belrazo.binder.ui.util.MXAlertDialog.showAlert(this, message, android.R.string.ok, null);
    }

    public boolean isProgressShowing() {
        return progress != null && progress.isShowing();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        mPermissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onAlertDialogButtonClick(String dialogTag, boolean positive) {
        if (positive && PermissionHelper.DIALOG_TAG.equals(dialogTag)) {
            mPermissionHelper.onPositiveButtonClicked();
        }
    }
}
