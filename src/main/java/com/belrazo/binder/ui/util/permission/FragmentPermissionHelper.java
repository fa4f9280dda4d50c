package com.belrazo.binder.ui.util.permission;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Helper for a plain Fragment. The fragment must forward onRequestPermissionsResult to this
 * helper, or listeners never fire.
 */
class FragmentPermissionHelper extends PermissionHelper<Fragment> {

    FragmentPermissionHelper(Fragment fragment) {
        super(fragment);
    }

    @Override
    void requestPermissions(int requestCode, String... permissions) {
        getTarget().requestPermissions(permissions, requestCode);
    }

    @Override
    @Nullable
    FragmentActivity getActivity() {
        return getTarget().getActivity();
    }

    @Override
    void showRationaleDialog(String rationale) {
        RetionalDialogFragment.newInstance(rationale)
                .show(getTarget().getChildFragmentManager(), "RetionalDialogFragment");
    }

    @Override
    boolean shouldShowRationale(String perm) {
        return getTarget().shouldShowRequestPermissionRationale(perm);
    }
}
