/*
 * Stand-in for the vendor UI framework's Android helpers (vendor library, can't be had).
 */
package com.belrazo.binder.ui.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

import androidx.core.graphics.drawable.DrawableCompat;

public final class AndroidUtils {
    private AndroidUtils() {}

    /** Tints the drawable (its own mutated copy) with the colour. */
    public static void tint(Drawable drawable, int color) {
        if (drawable != null) {
            DrawableCompat.setTint(drawable.mutate(), color);
        }
    }

    /** Tints the drawable (its own mutated copy) with the colour list. */
    public static void tint(Drawable drawable, ColorStateList colors) {
        if (drawable != null) {
            DrawableCompat.setTintList(drawable.mutate(), colors);
        }
    }

    /** Whether the app shows the org's site name instead of a header picture (a manifest setting). */
    public static boolean isSiteNameEnabled(Context context) {
        try {
            android.os.Bundle meta = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    android.content.pm.PackageManager.GET_META_DATA).metaData;
            return meta != null && meta.getBoolean("mx_site_name_enabled", false);
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** The rotation in degrees an image file's EXIF data asks for. */
    public static int readPictureDegree(String path) {
        return readPictureDegree(null, android.net.Uri.fromFile(new java.io.File(path)));
    }

    public static int readPictureDegree(Context context, android.net.Uri uri) {
        try (java.io.InputStream in = context == null ? new java.io.FileInputStream(uri.getPath())
                : context.getContentResolver().openInputStream(uri)) {
            int o = new android.media.ExifInterface(in).getAttributeInt(android.media.ExifInterface.TAG_ORIENTATION,
                    android.media.ExifInterface.ORIENTATION_NORMAL);
            return o == android.media.ExifInterface.ORIENTATION_ROTATE_90 ? 90
                    : o == android.media.ExifInterface.ORIENTATION_ROTATE_180 ? 180
                    : o == android.media.ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0;
        } catch (java.io.IOException e) {
            return 0;
        }
    }

    public static android.graphics.Bitmap rotateImage(int degree, android.graphics.Bitmap bitmap) {
        if (degree == 0 || bitmap == null) return bitmap;
        android.graphics.Matrix m = new android.graphics.Matrix();
        m.postRotate(degree);
        return android.graphics.Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
    }

    public static boolean isNetworkAvailable(Context context) {
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Like isNetworkAvailable, telling the user when there is none. */
    public static boolean checkNetwork(Context context) {
        boolean ok = isNetworkAvailable(context);
        if (!ok) showNoNetworkBrandingDialog(context, null);
        return ok;
    }

    public static void showNoNetworkBrandingDialog(Context context, android.content.DialogInterface.OnClickListener listener) {
        new com.belrazo.binder.ui.common.BrandingAlertDialog.Builder(context)
                .setMessage("No internet connection").setPositiveButton(android.R.string.ok, listener).show();
    }

    /** Whether the text contains the search term, ignoring case. */
    public static boolean match(String text, String term) {
        return text != null && term != null && text.toLowerCase().contains(term.toLowerCase());
    }

    public static boolean isDarkMode(Context context) {
        return (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                == Configuration.UI_MODE_NIGHT_YES;
    }

    public static StateListDrawable selectorBackgroundDrawable(Drawable normal, Drawable pressed) {
        StateListDrawable d = new StateListDrawable();
        d.addState(new int[]{android.R.attr.state_pressed}, pressed);
        d.addState(new int[0], normal);
        return d;
    }

    public static ColorStateList selectorText(Context context, int normal, int pressed) {
        return new ColorStateList(new int[][]{{android.R.attr.state_pressed}, {}}, new int[]{pressed, normal});
    }

    /** Whether the phone is in a call (the audio system is in call mode). */
    public static boolean isPhoneInUse(Context context) {
        android.media.AudioManager am = (android.media.AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return am != null && am.getMode() == android.media.AudioManager.MODE_IN_CALL;
    }

    /** Whether the ringer mode lets the phone vibrate (not silent). */
    public static boolean isVibrateOn(Context context) {
        android.media.AudioManager am = (android.media.AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return am != null && am.getRingerMode() != android.media.AudioManager.RINGER_MODE_SILENT;
    }

    /** Whether the ringer mode lets the phone ring (normal). */
    public static boolean isRingerOn(Context context) {
        android.media.AudioManager am = (android.media.AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return am != null && am.getRingerMode() == android.media.AudioManager.RINGER_MODE_NORMAL;
    }
}
