package com.ng42.animation;

import android.view.animation.Interpolator;

/**
 * The cubic Bezier timing curve from (0,0) to (1,1) with control points (x1,y1) and (x2,y2), as in
 * CSS cubic-bezier(x1, y1, x2, y2).
 */
public class CubicBezierInterpolator implements Interpolator {

    private final float x1;
    private final float y1;
    private final float x2;
    private final float y2;

    public CubicBezierInterpolator(float x1, float y1, float x2, float y2) {
        this.x1 = x1;
        this.y1 = y1;
        this.x2 = x2;
        this.y2 = y2;
    }

    @Override
    public float getInterpolation(float input) {
        if (input <= 0f) return 0f;
        if (input >= 1f) return 1f;
        return bezier(solveT(input), y1, y2);
    }

    private static float bezier(float t, float p1, float p2) {
        float u = 1 - t;
        return 3 * u * u * t * p1 + 3 * u * t * t * p2 + t * t * t;
    }

    private static float bezierDerivative(float t, float p1, float p2) {
        float u = 1 - t;
        return 3 * u * u * p1 + 6 * u * t * (p2 - p1) + 3 * t * t * (1 - p2);
    }

    /**
     * Finds the curve parameter whose x is the given time: Newton steps, then bisection.
     */
    private float solveT(float x) {
        float t = x;
        for (int i = 0; i < 8; i++) {
            float error = bezier(t, x1, x2) - x;
            if (Math.abs(error) < 1e-6f) return t;
            float slope = bezierDerivative(t, x1, x2);
            if (Math.abs(slope) < 1e-6f) break;
            t -= error / slope;
        }
        float low = 0f;
        float high = 1f;
        t = x;
        for (int i = 0; i < 50; i++) {
            float value = bezier(t, x1, x2);
            if (Math.abs(value - x) < 1e-6f) break;
            if (value < x) low = t; else high = t;
            t = (low + high) / 2;
        }
        return t;
    }
}
