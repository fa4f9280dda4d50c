/*
 * Requests Android runtime permissions for one screen and reports back only when every requested
 * permission is granted. Static factories pick a subclass for the host type, and each subclass
 * supplies how to request, how to check for a rationale and how to reach the activity.
 * checkAndRequestPermissions either calls the listener at once or stores it under the request code
 * and asks the system. The host must then forward its result to onRequestPermissionsResult on the
 * same helper instance, because pending listeners live in that instance. A denial with no
 * rationale left to show leads to a settings dialog instead of a callback.
 */
package com.belrazo.binder.ui.util.permission;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.PermissionGroupInfo;
import android.content.pm.PermissionInfo;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.SparseArray;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.base.MXActivity;
import com.belrazo.binder.ui.base.MXFragment;
import com.belrazo.binder.ui.base.MXListFragment;
import com.belrazo.common.framework.R;
import com.belrazo.util.Log;

public abstract class PermissionHelper<T> {

    /**
     * Request codes are sent to the system and handed back to the listener. Several map to the
     * same permission (CAMERA for taking photos, taking videos and scanning documents), so the
     * caller can tell which action to resume.
     */
    public static final int REQUEST_CODE_READ_CONTACTS = 20130;
    public static final int REQUEST_CODE_EXTERNAL_STORAGE = 20220;
    public static final int REQUEST_CODE_PICK_PHOTO = 20151;
    public static final int REQUEST_CODE_PICK_VIDEO = 20152;
    public static final int REQUEST_CODE_READ_EXTERNAL_STORAGE = 20150;
    public static final int REQUEST_CODE_WRITE_EXTERNAL_STORAGE = 20160;
    public static final int REQUEST_CODE_CLIP = 20140;
    public static final int REQUEST_CODE_ACCESS_FINE_LOCATION = 20180;
    public static final int REQUEST_CODE_RECORD_AUDIO = 20190;
    public static final int REQUEST_CODE_READ_PHONE_STATE = 20200;
    public static final int REQUEST_CODE_CAMERA = 20210;
    public static final int REQUEST_CODE_TAKE_PHOTO = 20170;
    public static final int REQUEST_CODE_TAKE_VIDEO = 20171;
    public static final int REQUEST_CODE_CALL_PHONE = 20230;
    public static final int REQUEST_CODE_READ_CALENDAR = 20240;
    public static final int REQUEST_CODE_WRITE_CALENDAR = 20250;
    public static final int REQUEST_CODE_CALENDAR = 20260;
    public static final int REQUEST_CODE_MAIN_ALL = 20270;
    public static final int REQUEST_CODE_GET_ACCOUNTS = 20280;
    public static final int REQUEST_CODE_SCAN_DOC = 20290;
    public static final String DIALOG_TAG = "permission_rationale_dialog";

    private static final String TAG = PermissionHelper.class.getSimpleName();

    /**
     * Maps each request code above to the permissions it asks for; it is filled once in the static
     * block and read by the code-only checkAndRequestPermissions overload.
     */
    private static final SparseArray<String[]> PERMISSIONS_BY_REQUEST_CODE = new SparseArray<>();

    static {
        PERMISSIONS_BY_REQUEST_CODE.put(REQUEST_CODE_READ_CONTACTS,
                new String[] { Manifest.permission.READ_CONTACTS });

        PERMISSIONS_BY_REQUEST_CODE.put(REQUEST_CODE_READ_EXTERNAL_STORAGE,
                new String[] { Manifest.permission.READ_EXTERNAL_STORAGE });

        PERMISSIONS_BY_REQUEST_CODE.put(REQUEST_CODE_WRITE_EXTERNAL_STORAGE,
                new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE });

        PERMISSIONS_BY_REQUEST_CODE.put(REQUEST_CODE_ACCESS_FINE_LOCATION,
                new String[] { Manifest.permission.ACCESS_FINE_LOCATION });

        PERMISSIONS_BY_REQUEST_CODE.put(REQUEST_CODE_RECORD_AUDIO,
                new String[] { Manifest.permission.RECORD_AUDIO });

        PERMISSIONS_BY_REQUEST_CODE.put(REQUEST_CODE_READ_PHONE_STATE,
                new String[] { Manifest.permission.READ_PHONE_STATE });

        PERMISSIONS_BY_REQUEST_CODE.put(REQUEST_CODE_CAMERA,
                new String[] { Manifest.permission.CAMERA });

        PERMISSIONS_BY_REQUEST_CODE.put(REQUEST_CODE_CALL_PHONE,
                new String[] { Manifest.permission.CALL_PHONE });

        PERMISSIONS_BY_REQUEST_CODE.put(REQUEST_CODE_READ_CALENDAR,
                new String[] { Manifest.permission.READ_CALENDAR });

        PERMISSIONS_BY_REQUEST_CODE.put(REQUEST_CODE_WRITE_CALENDAR,
                new String[] { Manifest.permission.WRITE_CALENDAR });

        PERMISSIONS_BY_REQUEST_CODE.put(REQUEST_CODE_GET_ACCOUNTS,
                new String[] { Manifest.permission.GET_ACCOUNTS });

        PERMISSIONS_BY_REQUEST_CODE.put(REQUEST_CODE_PICK_PHOTO,
                new String[] { Manifest.permission.READ_EXTERNAL_STORAGE });

        PERMISSIONS_BY_REQUEST_CODE.put(REQUEST_CODE_PICK_VIDEO,
                new String[] { Manifest.permission.READ_EXTERNAL_STORAGE });

        // A code with several permissions counts as granted only when every one of them is
        // granted.
        PERMISSIONS_BY_REQUEST_CODE.put(REQUEST_CODE_CLIP,
                new String[] { Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA });

        PERMISSIONS_BY_REQUEST_CODE.put(REQUEST_CODE_TAKE_PHOTO,
                new String[] { Manifest.permission.CAMERA });

        PERMISSIONS_BY_REQUEST_CODE.put(REQUEST_CODE_TAKE_VIDEO,
                new String[] { Manifest.permission.CAMERA });

        PERMISSIONS_BY_REQUEST_CODE.put(REQUEST_CODE_EXTERNAL_STORAGE,
                new String[] { Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE });

        PERMISSIONS_BY_REQUEST_CODE.put(REQUEST_CODE_CALENDAR,
                new String[] { Manifest.permission.READ_CALENDAR,
                        Manifest.permission.WRITE_CALENDAR });

        PERMISSIONS_BY_REQUEST_CODE.put(REQUEST_CODE_MAIN_ALL, new String[] {
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.CAMERA
        });

        PERMISSIONS_BY_REQUEST_CODE.put(REQUEST_CODE_SCAN_DOC,
                new String[] { Manifest.permission.CAMERA });
    }

    private final T target;
    /**
     * Holds listeners waiting for a system result, keyed by request code; each request adds an
     * entry and the matching result removes it.
     */
    private final SparseArray<ResultListener> pendingListeners;

    public PermissionHelper(T target) {
        this.target = target;
        this.pendingListeners = new SparseArray<>();
    }

    public static PermissionHelper<AppCompatActivity> fromActivity(AppCompatActivity activity) {
        return new AppCompatActivityPermissionHelper(activity);
    }

    public static PermissionHelper<Fragment> fromFragment(Fragment fragment) {
        return new FragmentPermissionHelper(fragment);
    }

    public static PermissionHelper<MXActivity> newInstance(MXActivity activity) {
        return new MXActivityPermissionHelper(activity);
    }

    public static PermissionHelper<MXFragment> newInstance(MXFragment fragment) {
        return new MXFragmentPermissionHelper(fragment);
    }

    public static PermissionHelper<MXListFragment> newInstance(MXListFragment listFragment) {
        return new MXListFragmentPermissionHelper(listFragment);
    }

    /**
     * Returns true only if every permission is granted; an empty list gives true because the loop
     * never runs. A null context throws instead of returning false.
     */
    public static boolean hasPermissions(Context context, String... perms) {
        if (context == null) {
            throw new IllegalArgumentException("Can't check permissions for null context");
        }

        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(context, perm)
                    != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    T getTarget() {
        return this.target;
    }

    /**
     * A code missing from the map does nothing: no request is made and the listener is never
     * called.
     */
    public void checkAndRequestPermissions(Context context, int requestCode, ResultListener listener) {
        String[] permissions = PERMISSIONS_BY_REQUEST_CODE.get(requestCode);
        if (permissions != null) {
            checkAndRequestPermissions(context, permissions, requestCode, listener);
        }
    }

    /**
     * When everything is already granted, the listener fires synchronously with no system prompt;
     * otherwise the callback waits for onRequestPermissionsResult.
     */
    public void checkAndRequestPermissions(Context context, String[] permissions,
                                           int requestCode, ResultListener listener) {
        if (hasPermissions(context, permissions)) {
            if (listener != null) {
                listener.onAllPermissionsGranted(requestCode);
            }
        } else {
            storeAndRequestPermissions(permissions, requestCode, listener);
        }
    }

    private void storeAndRequestPermissions(String[] permissions, int requestCode,
                                            ResultListener listener) {
        // Stored before the request so the listener is in place when the result comes back. A
        // second request with the same code replaces the earlier listener, which is then never
        // called.
        pendingListeners.put(requestCode, listener);
        requestPermissions(requestCode, permissions);
    }

    abstract void showRationaleDialog(String rationale);

    /**
     * Results for codes this helper did not request are ignored, which lets a host forward every
     * result it receives.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        final int listenerIndex = pendingListeners.indexOfKey(requestCode);
        if (pendingListeners.indexOfKey(requestCode) < 0) {
            return;
        }

        final ResultListener listener = pendingListeners.valueAt(listenerIndex);
        // Removed before the results are inspected, so a cancelled request does not leave a stale
        // listener behind.
        pendingListeners.removeAt(listenerIndex);

        // An interrupted or cancelled request returns empty results and grants nothing.
        if (grantResults.length == 0) {
            return;
        }

        // Find the first denied permission and keep it.
        String deniedPermission = null;
        // Only the first denial matters: for REQUEST_CODE_CLIP with results [granted, denied],
        // CAMERA is the one reported.
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                deniedPermission = permissions[i];
                break;
            }
        }
        // On any denial the listener is not called. The rationale dialog appears only for a
        // permanent denial, so a plain denial ends silently.
        if (!TextUtils.isEmpty(deniedPermission)) {
            // Check for permanently deny the permission.
            if (isPermanentlyDenied(deniedPermission)) {
                showRationaleDialog(getPermissionRationale(deniedPermission));
            }
        } else if (listener != null) {
            listener.onAllPermissionsGranted(requestCode);
        }
    }

    /**
     * Opens the system app-details settings screen for this app so the user can grant the
     * permission there; returns silently when no activity is available.
     */
    public void onPositiveButtonClicked() {
        final FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
        intent.setData(uri);
        activity.startActivityForResult(intent, 2012);
    }

    /**
     * Looks up the denied permission's group and its label through the PackageManager and puts the
     * label into the localized rationale text. If the lookup fails, it logs and formats the text
     * with a null label.
     */
    private String getPermissionRationale(String permission) {
        String groupLabel = null;
        final FragmentActivity activity = getActivity();
        if (activity != null) {
            final PackageManager pm = activity.getPackageManager();
            try {
                PermissionInfo pi = pm.getPermissionInfo(permission, 0);
                PermissionGroupInfo pgi = pm.getPermissionGroupInfo(pi.group, 0);
                groupLabel = pgi.loadLabel(pm).toString();
            } catch (PackageManager.NameNotFoundException e) {
                Log.w(TAG, e.getMessage(), e);
            }
        }
        return ApplicationDelegate.getString(R.string.Permission_rationale, groupLabel);
    }

    /**
     * Permanently deny / never ask again.
     */
    private boolean isPermanentlyDenied(String permission) {
        // Called after a denial, when a false result from the system's rationale check means the
        // user chose not to be asked again.
        return !shouldShowRationale(permission);
    }

    /**
     * Subclasses send the request through their host, so the result arrives in that host's
     * callback.
     */
    abstract void requestPermissions(int requestCode, String... permissions);

    abstract boolean shouldShowRationale(String perm);

    /**
     * May be null; each caller checks for null and skips its work.
     */
    @Nullable
    abstract FragmentActivity getActivity();

    /**
     * Called only when every requested permission is granted, never on denial, with the request
     * code the caller used.
     */
    public interface ResultListener {
        void onAllPermissionsGranted(int requestCode);
    }
}
