/*
 * Stand-in for the ViewfinderResultPointCallback of the zxing Android sample code (no registry
 * serves it): hands possible result points to the viewfinder.
 */
package com.google.zxing.view;

import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;

public final class ViewfinderResultPointCallback implements ResultPointCallback {
    private final ViewfinderView view;

    public ViewfinderResultPointCallback(ViewfinderView view) {
        this.view = view;
    }

    @Override
    public void foundPossibleResultPoint(ResultPoint point) {
        view.addPossibleResultPoint(point);
    }
}
