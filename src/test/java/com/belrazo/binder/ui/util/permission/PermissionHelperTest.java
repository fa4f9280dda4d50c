package com.belrazo.binder.ui.util.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.belrazo.binder.ui.base.MXActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** A permission request through PermissionHelper. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PermissionHelperTest {
    /** A screen of the framework, as the app's screens extend it. */
    public static class Screen extends MXActivity {
        PermissionHelper<MXActivity> helper() {
            return mPermissionHelper;
        }
    }

    @Test
    public void deniedRequestShowsRationaleAndGrantedOneCallsBack() {
        Screen activity = Robolectric.buildActivity(Screen.class).setup().get();
        final int[] granted = {0};
        activity.helper().checkAndRequestPermissions(activity, PermissionHelper.REQUEST_CODE_CAMERA,
                requestCode -> granted[0] = requestCode);
        assertEquals(Manifest.permission.CAMERA,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(activity).getNextStartedActivity(); // the system's permission prompt

        activity.onRequestPermissionsResult(PermissionHelper.REQUEST_CODE_CAMERA,
                new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        ShadowLooper.idleMainLooper();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(PermissionHelper.DIALOG_TAG);
        assertNotNull(dialog);
        assertEquals(0, granted[0]);
        Button settings = ((AlertDialog) dialog.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE);
        settings.performClick();
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, next.getAction());

        shadowOf((Application) activity.getApplicationContext()).grantPermissions(Manifest.permission.CAMERA);
        activity.helper().checkAndRequestPermissions(activity, PermissionHelper.REQUEST_CODE_CAMERA,
                requestCode -> granted[0] = requestCode);
        assertEquals(PermissionHelper.REQUEST_CODE_CAMERA, granted[0]);
    }

    @Test
    public void cancelledRequestGrantsNothing() {
        Screen activity = Robolectric.buildActivity(Screen.class).setup().get();
        final int[] granted = {0};
        activity.helper().checkAndRequestPermissions(activity, PermissionHelper.REQUEST_CODE_CAMERA,
                requestCode -> granted[0] = requestCode);
        activity.onRequestPermissionsResult(PermissionHelper.REQUEST_CODE_CAMERA, new String[0], new int[0]);
        ShadowLooper.idleMainLooper();
        assertEquals(0, granted[0]);
    }
}
