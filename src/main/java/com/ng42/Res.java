/*
 * Holds the application context and resources set by init and wraps resource lookups, unit
 * conversion and drawable creation behind static methods. Until init runs, resources is null and
 * most getters return fixed placeholder values instead of reading resources; isInEditMode reports
 * this state. Vector drawables can be tinted and rasterised into bitmap drawables at a chosen
 * scale. Screen size is read from the system resources, independent of init.
 */
package com.ng42;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorInt;
import androidx.appcompat.widget.AppCompatDrawableManager;
import androidx.core.content.ContextCompat;

import java.util.HashMap;
import java.util.Map;

public class Res {
    private Res() {}

    private static final AppCompatDrawableManager drawableManager = AppCompatDrawableManager.get();

    private static Context context = null;
    private static Resources resources = null;

    /**
     * Returned by newBitmapDrawable before init in place of a real bitmap drawable.
     */
    private static ColorDrawable EMPTY_DRAWABLE = new ColorDrawable(Color.BLUE);

    /**
     * Must run before any lookup that reads the stored context or resources.
     */
    public static void init(Context context) {
        Res.context = context;
        Res.resources = context.getResources();
    }

    public static Context getContext() {
        return context;
    }

    public static boolean isInEditMode() {
        return resources == null;
    }

    public static Resources getResources() {
        return resources;
    }

    /**
     * Converts a dp value to pixels with the display density, using 2 before init; for example, 10
     * at density 1.5 gives 15.0.
     */
    public static float pxF(float value) {
        return (value * (isInEditMode() ? 2 : resources.getDisplayMetrics().density));
    }

    public static int px(float value) {
        // Adding 0.5 before truncating rounds positive values to the nearest integer: 1.3 at
        // density 1.5 gives 1.95 + 0.5 = 2.45, so 2.
        return (int) (pxF(value) + 0.5f);
    }

    public static int getColor(int color) {
        return (isInEditMode() ? Color.RED : ContextCompat.getColor(context, color));
    }

    public static int getDimen(int dimen) {
        return (isInEditMode() ? 10 : resources.getDimensionPixelSize(dimen));
    }

    public static float getDimenF(int dimen) {
        return (isInEditMode() ? 10 : resources.getDimension(dimen));
    }

    @Deprecated
    public static String getString(int string) {
        return (isInEditMode() ? "" : resources.getString(string));
    }

    private static final float DEFAULT_ASPECT_RATIO = 16 / 9F;

    public static String getString(int string, String key, String value) {
        Map<String, String> map = new HashMap();
        map.put(key, value);
        return getString(string, map);
    }

    /**
     * Replaces every {key} placeholder with its mapped value, so "Total {count}" with count mapped
     * to "3" becomes "Total 3". Keys that do not appear in the string have no effect.
     */
    public static String getString(int string, Map<String, String> map) {
        if (isInEditMode()) {
            return "";
        }

        String s = resources.getString(string);
        for (String key : map.keySet()) {
            s = s.replace("{" + key + "}", map.get(key));
        }
        return s;
    }

    public static String[] getStringArray(int value) {
        return (isInEditMode() ? null : resources.getStringArray(value));
    }

    public static boolean getBoolean(int bool) {
        return (isInEditMode() ? false : resources.getBoolean(bool));
    }

    public static int getInt(int in) {
        return (isInEditMode() ? 0 : resources.getInteger(in));
    }

    public static int[] getIntArray(int arr) {
        return (isInEditMode() ? null : resources.getIntArray(arr));
    }

    public static Drawable getDrawableResource(int id) {
        return drawableManager.getDrawable(context, id);
    }

    public static Drawable getDrawableResource(int id, @ColorInt int color) {
        Drawable drawable = drawableManager.getDrawable(context, id);
        setTint(drawable, color);
        return drawable;
    }

    /**
     * The int literal -1 selects the int color overload, so the drawable is drawn untinted at
     * scale 1.
     */
    public static Drawable getScaledVectorDrawable(int id) {
        return getScaledVectorDrawable(id, -1);
    }

    /**
     * Passes -1 as the color, so no tint is applied at the given scale.
     */
    public static Drawable getScaledVectorDrawable(int id, float scale) {
        return getScaledVectorDrawable(id, -1, scale);
    }

    public static Drawable getScaledVectorDrawable(int id, @ColorInt int color) {
        return getScaledVectorDrawable(id, color, 1);
    }

    /**
     * Tints the drawable, then renders it at its intrinsic size times scale, rounded; a 24 by 24
     * drawable at scale 1.5 becomes a 36 by 36 bitmap.
     */
    public static Drawable getScaledVectorDrawable(int id, @ColorInt int color, float scale) {
        Drawable drawable = getDrawableResource(id);
        setTint(drawable, color);
        final int width = (int) ((drawable.getIntrinsicWidth() * scale) + 0.5f);
        final int height = (int) ((drawable.getIntrinsicHeight() * scale) + 0.5f);
        return getBitmap(drawable, width, height);
    }

    // A color of -1 means no tint
    public static void setTint(Drawable drawable, @ColorInt int color) {
        if (color != -1) {
            // mutate gives this drawable its own state, so the tint does not reach other drawables
            // loaded from the same resource.
            drawable.mutate().setTint(color);
        }
    }

    public static Drawable newBitmapDrawable(Bitmap bitmap) {
        if (isInEditMode()) {
            return EMPTY_DRAWABLE;
        }
        BitmapDrawable bitmapDrawable = new BitmapDrawable(resources, bitmap);
        bitmapDrawable.setAntiAlias(true);
        bitmapDrawable.setDither(true);
        bitmapDrawable.setFilterBitmap(true);
        return bitmapDrawable;
    }

    /**
     * Draws the drawable stretched over the whole ARGB_8888 bitmap, then wraps the bitmap with
     * newBitmapDrawable.
     */
    private static Drawable getBitmap(Drawable drawable, int width, int height) {
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(result);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);

        return newBitmapDrawable(result);
    }

    public static int getScreenWidth() {
        // Reads the system resources, so this works before init.
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }
}
