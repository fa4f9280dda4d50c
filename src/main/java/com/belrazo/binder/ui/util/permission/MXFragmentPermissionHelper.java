package com.belrazo.binder.ui.util.permission;

import androidx.fragment.app.FragmentActivity;

import com.belrazo.binder.ui.base.MXFragment;
import com.belrazo.binder.ui.common.AlertDialogFragment;
import com.belrazo.common.framework.R;

/**
 * Helper for MXFragment. The rationale is shown as an AlertDialogFragment under DIALOG_TAG, and its
 * Settings button reaches the fragment.
 */
class MXFragmentPermissionHelper extends PermissionHelper<MXFragment> {
    MXFragmentPermissionHelper(MXFragment fragment) {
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
    void showRationaleDialog(String text) {
        AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(getTarget().requireContext());
        builder.setMessage(text)
                .setPositiveButton(R.string.Settings, getTarget())
                .setNegativeButton(R.string.Dismiss);
        getTarget().showDialog(builder.create(), DIALOG_TAG);
    }

    @Override
    boolean shouldShowRationale(String permission) {
        return getTarget().shouldShowRequestPermissionRationale(permission);
    }
}
