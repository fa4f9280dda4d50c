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
}
