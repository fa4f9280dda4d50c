/*
 * Stand-in for the vendor UI framework's colour helper (vendor library, can't be had).
 */
package com.belrazo.binder.ui.branding.utils;

import android.graphics.Color;

public final class ColorUtils {
    private ColorUtils() {}

    /** Moves each channel the given fraction towards white. */
    public static int lighter(int color, float factor) {
        int r = (int) (Color.red(color) + (255 - Color.red(color)) * factor);
        int g = (int) (Color.green(color) + (255 - Color.green(color)) * factor);
        int b = (int) (Color.blue(color) + (255 - Color.blue(color)) * factor);
        return Color.argb(Color.alpha(color), r, g, b);
    }

    /** Moves each channel the given fraction towards black. */
    public static int darker(int color, float factor) {
        return Color.argb(Color.alpha(color), (int) (Color.red(color) * (1 - factor)),
                (int) (Color.green(color) * (1 - factor)), (int) (Color.blue(color) * (1 - factor)));
    }
}
