package com.belrazo.binder.ui.util.permission;

import androidx.fragment.app.FragmentActivity;

import com.belrazo.binder.ui.base.MXListFragment;

/**
 * Helper for MXListFragment; the rationale is a RetionalDialogFragment of the list fragment.
 */
class MXListFragmentPermissionHelper extends PermissionHelper<MXListFragment> {
    MXListFragmentPermissionHelper(MXListFragment fragment) {
        super(fragment);
    }

    @Override
    void requestPermissions(int requestCode, String... permissions) {
        getTarget().requestPermissions(permissions, requestCode);
    }

    @Override
    FragmentActivity getActivity() {
        return getTarget().getActivity();
    }

    @Override
    void showRationaleDialog(String rationale) {
        RetionalDialogFragment.newInstance(rationale)
                .show(getTarget().getChildFragmentManager(), "RetionalDialogFragment");
    }

    @Override
    boolean shouldShowRationale(String permission) {
        return getTarget().shouldShowRequestPermissionRationale(permission);
    }
}
