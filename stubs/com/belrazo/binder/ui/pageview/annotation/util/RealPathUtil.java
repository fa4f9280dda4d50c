/*
 * Stand-in for the vendor UI framework's content-URI path helper (vendor library, can't be had):
 * the file path of a file or media URI, else a copy of its content in the cache.
 */
package com.belrazo.binder.ui.pageview.annotation.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public final class RealPathUtil {
    private RealPathUtil() {}

    public static String getRealPathFromURI_API19(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) return uri.getPath();
        try (Cursor c = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            if (c != null && c.moveToFirst() && c.getString(0) != null) return c.getString(0);
        } catch (Exception ignored) {
        }
        File copy = new File(context.getCacheDir(), "picked_" + System.nanoTime());
        try (InputStream in = context.getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(copy)) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        } catch (Exception e) {
            return null;
        }
        return copy.getAbsolutePath();
    }
}
