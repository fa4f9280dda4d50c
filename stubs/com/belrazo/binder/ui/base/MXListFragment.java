/*
 * Stand-in for the vendor UI framework's base list fragment (vendor library, can't be had).
 */
package com.belrazo.binder.ui.base;

import androidx.annotation.NonNull;
import androidx.fragment.app.ListFragment;

import com.belrazo.binder.ui.util.permission.PermissionHelper;

public class MXListFragment extends ListFragment {
    protected final PermissionHelper<MXListFragment> mPermissionHelper = PermissionHelper.newInstance(this);

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        mPermissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
