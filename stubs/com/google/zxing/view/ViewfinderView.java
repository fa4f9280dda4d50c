/*
 * Stand-in for the ViewfinderView of the zxing Android sample code (no registry serves it): a
 * frame in the listener's branding colour with the possible result points found so far.
 */
package com.google.zxing.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.google.zxing.ResultPoint;

import java.util.ArrayList;
import java.util.List;

public final class ViewfinderView extends View {
    public interface BrandingColorListener {
        int getBrandingColor();
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<ResultPoint> points = new ArrayList<>();
    private BrandingColorListener listener;

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6);
    }

    public void setListener(BrandingColorListener listener) {
        this.listener = listener;
    }

    public void drawViewfinder() {
        points.clear();
        invalidate();
    }

    public void addPossibleResultPoint(ResultPoint point) {
        points.add(point);
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setColor(listener == null ? 0xFF00FF00 : listener.getBrandingColor());
        int w = getWidth(), h = getHeight(), s = Math.min(w, h) * 2 / 3;
        canvas.drawRect((w - s) / 2f, (h - s) / 2f, (w + s) / 2f, (h + s) / 2f, paint);
        for (ResultPoint p : points) canvas.drawCircle(p.getX(), p.getY(), 4, paint);
    }
}
