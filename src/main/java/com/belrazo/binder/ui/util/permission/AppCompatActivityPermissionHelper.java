/*
 * Adapts PermissionHelper to an AppCompatActivity: requests go through ActivityCompat on that
 * activity, so its onRequestPermissionsResult has to pass results back to this helper. The
 * rationale is shown as a RetionalDialogFragment through the activity's support fragment manager.
 */
package com.belrazo.binder.ui.util.permission;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

class AppCompatActivityPermissionHelper extends PermissionHelper<AppCompatActivity> {

    public AppCompatActivityPermissionHelper(AppCompatActivity activity) {
        super(activity);
    }

    @Override
    public void requestPermissions(int requestCode, String... permissions) {
        ActivityCompat.requestPermissions(getTarget(), permissions, requestCode);
    }

    @Override
    @Nullable
    FragmentActivity getActivity() {
        return getTarget();
    }

    @Override
    void showRationaleDialog(final String rationale) {
        final RetionalDialogFragment dialogFragment = RetionalDialogFragment
                .newInstance(rationale);
       // Tagged with the class name rather than DIALOG_TAG, which the MXActivity helper uses.
       dialogFragment.show(getFragmentManager(), "RetionalDialogFragment");

    }

    public FragmentManager getFragmentManager() {
        return getTarget().getSupportFragmentManager();
    }

    @Override
    public boolean shouldShowRationale(String perm) {
        return ActivityCompat.shouldShowRequestPermissionRationale(getTarget(), perm);
    }
}
