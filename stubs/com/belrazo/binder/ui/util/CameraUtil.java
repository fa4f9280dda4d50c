/*
 * Stand-in for the vendor UI framework's camera/crop helper (vendor library, can't be had): starts
 * the system camera and the crop screen (android-crop).
 */
package com.belrazo.binder.ui.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.soundcloud.android.crop.Crop;

import java.io.File;
import java.util.UUID;

public final class CameraUtil {
    private CameraUtil() {}

    public static void takePhoto(Fragment fragment, int requestCode) {
        fragment.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), requestCode);
    }

    public static void cropImage(Activity activity, Fragment fragment, String path) {
        cropImage(activity, fragment, Uri.fromFile(new File(path)));
    }

    public static void cropImage(Activity activity, Fragment fragment, Uri source) {
        Uri out = Uri.fromFile(new File(ApplicationDelegate.getTempFolder(), UUID.randomUUID() + ".jpg"));
        fragment.startActivityForResult(Crop.of(source, out).asSquare().getIntent(activity), Crop.REQUEST_CROP);
    }
}
