/*
 * Adapts PermissionHelper to an MXActivity: requests and rationale checks go through
 * ActivityCompat on that activity, which must forward its permission results to this helper.
 */
package com.belrazo.binder.ui.util.permission;

import android.app.Activity;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;

import com.belrazo.binder.ui.base.MXActivity;
import com.belrazo.binder.ui.common.AlertDialogFragment;
import com.belrazo.common.framework.R;

class MXActivityPermissionHelper extends PermissionHelper<MXActivity> {
    MXActivityPermissionHelper(MXActivity activity) {
        super(activity);
    }

    @Override
    void requestPermissions(int requestCode, String[] permissions) {
        ActivityCompat.requestPermissions(getTarget(), permissions, requestCode);
    }

    @Override
    FragmentActivity getActivity() {
        return getTarget();
    }

    @Override
    void showRationaleDialog(String text) {
        // The rationale alert offers Settings and Dismiss buttons. The activity itself is passed
        // as the Settings button's target, and the dialog is shown through the activity under
        // DIALOG_TAG.
        AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(getTarget());
        builder.setMessage(text)
                .setPositiveButton(R.string.Settings, (Activity) getTarget())
                .setNegativeButton(R.string.Dismiss);
        getTarget().showDialog(builder.create(), DIALOG_TAG);
    }

    @Override
    boolean shouldShowRationale(String permission) {
        return ActivityCompat.shouldShowRequestPermissionRationale(getTarget(), permission);
    }
}
