/*
 * Stand-in for the vendor UI framework's base fragment (vendor library, can't be had): a
 * permission helper, dialogs by tag and the host activity's progress indicator.
 */
package com.belrazo.binder.ui.base;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.belrazo.binder.ui.common.AlertDialogFragment;
import com.belrazo.binder.ui.util.permission.PermissionHelper;

public class MXFragment extends Fragment implements AlertDialogFragment.OnButtonClickListener {
    protected final PermissionHelper<MXFragment> mPermissionHelper = PermissionHelper.newInstance(this);

    public void showDialog(DialogFragment dialog, String tag) {
        if (isAdded()) {
            dialog.show(getParentFragmentManager(), tag);
        }
    }

    public void showProgress() {
        if (getActivity() instanceof MXActivity) ((MXActivity) getActivity()).showProgress();
    }

    public void hideProgress() {
        if (getActivity() instanceof MXActivity) ((MXActivity) getActivity()).hideProgress();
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
