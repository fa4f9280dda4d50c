/*
 * Shows a permission rationale with a Settings button that opens the app's system details screen
 * and a Dismiss button that only closes the dialog. The text travels in the arguments bundle under
 * "rational", which the framework restores when the fragment is recreated.
 */
package com.belrazo.binder.ui.util.permission;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.belrazo.binder.ui.common.BrandingAlertDialog;
import com.belrazo.common.framework.R;

public class RetionalDialogFragment extends DialogFragment {

    public static RetionalDialogFragment newInstance(String rational) {
        final RetionalDialogFragment fragment = new RetionalDialogFragment();
        Bundle arguments = new Bundle();
        arguments.putString("rational", rational);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final FragmentActivity activity = getActivity();
        Bundle arguments = getArguments();
        // Without an activity or arguments, it falls back to the default DialogFragment dialog.
        if (activity == null || arguments == null) {
            return super.onCreateDialog(savedInstanceState);
        }

        BrandingAlertDialog.Builder builder = new BrandingAlertDialog.Builder(activity);

        builder.setMessage(arguments.getString("rational"))
                .setPositiveButton(R.string.Settings, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The activity is looked up again at click time, and the click is ignored
                        // if the fragment is no longer attached.
                        final FragmentActivity activity = getActivity();
                        if (activity == null) {
                            return;
                        }
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
                        intent.setData(uri);
                        // Started without a request code, unlike onPositiveButtonClicked in
                        // PermissionHelper.
                        activity.startActivity(intent);
                    }
                })
                .setNegativeButton(R.string.Dismiss, null);

        return builder.create();
    }
}
