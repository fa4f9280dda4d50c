/*
 * Stand-in for the RGBLuminanceSource of the zxing Android sample code the app carried (no
 * registry serves it): a bitmap's pixels as zxing luminance, through zxing core's own source.
 */
package com.google.zxing.decoding;

import android.graphics.Bitmap;

import com.google.zxing.LuminanceSource;

public final class RGBLuminanceSource extends LuminanceSource {
    private final com.google.zxing.RGBLuminanceSource source;

    public RGBLuminanceSource(Bitmap bitmap) {
        super(bitmap.getWidth(), bitmap.getHeight());
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        source = new com.google.zxing.RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
    }

    @Override
    public byte[] getRow(int y, byte[] row) {
        return source.getRow(y, row);
    }

    @Override
    public byte[] getMatrix() {
        return source.getMatrix();
    }
}
