/*
 * Stand-in for the vendor UI framework's device metrics helper (vendor library, can't be had).
 */
package com.belrazo.binder.ui.util;

import android.content.Context;

public final class UIDevice {
    private UIDevice() {}

    public static int dip2px(Context context, float dip) {
        return Math.round(dip * context.getResources().getDisplayMetrics().density);
    }
}
