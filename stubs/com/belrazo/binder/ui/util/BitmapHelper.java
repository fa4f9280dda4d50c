/*
 * Stand-in for the vendor UI framework's bitmap helper (vendor library, can't be had): text to
 * bitmap, avatar sizes saved as PNG files in the cache, size checks.
 */
package com.belrazo.binder.ui.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;

import com.belrazo.binder.ui.app.ApplicationDelegate;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.UUID;

public final class BitmapHelper {
    private BitmapHelper() {}

    public static Bitmap textToBitmap(int textSize, int color, String text) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(textSize);
        paint.setColor(color);
        String t = text == null ? "" : text;
        int w = Math.max(1, (int) paint.measureText(t));
        int h = Math.max(1, (int) (paint.descent() - paint.ascent()));
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        new Canvas(bitmap).drawText(t, 0, -paint.ascent(), paint);
        return bitmap;
    }

    public static boolean isExceedImageRequiredSize(Context context, Uri uri, int width, int height) {
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, o);
        } catch (Exception e) {
            return false;
        }
        return o.outWidth >= width && o.outHeight >= height;
    }

    public static String saveImage(Bitmap bitmap, boolean png) {
        File f = new File(ApplicationDelegate.getTempFolder(), UUID.randomUUID() + (png ? ".png" : ".jpg"));
        try (FileOutputStream out = new FileOutputStream(f)) {
            bitmap.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
        } catch (Exception e) {
            return null;
        }
        return f.getAbsolutePath();
    }

    public static String create1xAvatar(Bitmap bitmap) { return saveImage(Bitmap.createScaledBitmap(bitmap, 96, 96, true), true); }

    public static String create2xAvatar(Bitmap bitmap) { return saveImage(Bitmap.createScaledBitmap(bitmap, 192, 192, true), true); }

    public static String create4xAvatar(Bitmap bitmap) { return saveImage(Bitmap.createScaledBitmap(bitmap, 384, 384, true), true); }
}
