/*
 * Stand-in for the vendor UI framework's gallery picker (vendor library, can't be had): the
 * system's image picker.
 */
package com.belrazo.binder.ui.util;

import android.content.Intent;

import androidx.fragment.app.Fragment;

public final class GalleryUtil {
    private GalleryUtil() {}

    public static void pickPhotos(Fragment fragment, int requestCode, boolean multiple) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multiple);
        fragment.startActivityForResult(intent, requestCode);
    }
}
