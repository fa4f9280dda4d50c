/*
 * Stand-in for the vendor UI framework's bitmap recycler (vendor library, can't be had).
 */
package com.belrazo.binder.ui.util;

import android.graphics.Bitmap;

public final class ImageRecycler {
    private ImageRecycler() {}

    public static void recycle(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) bitmap.recycle();
    }

    /** Lets go of the view's picture. */
    public static void recycle(android.widget.ImageView view) {
        if (view != null) view.setImageDrawable(null);
    }
}
