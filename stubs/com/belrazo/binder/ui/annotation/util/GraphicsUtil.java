/*
 * Stand-in for the vendor UI framework's graphics helper (vendor library, can't be had).
 */
package com.belrazo.binder.ui.annotation.util;

import android.content.Context;

public final class GraphicsUtil {
    private GraphicsUtil() {}

    public static int dip2px(Context context, float dip) {
        return Math.round(dip * context.getResources().getDisplayMetrics().density);
    }
}
