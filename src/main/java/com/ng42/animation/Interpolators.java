/*
 * Static, shared easing curves, so callers reuse one instance per curve. Every entry but LINEAR is
 * a CubicBezierInterpolator built from four control values. The OVERSHOOT group passes a last
 * value above 1. The ANTICIPATING group passes a negative second value.
 */
package com.ng42.animation;

import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

public class Interpolators {

    public static final Interpolator LINEAR = new LinearInterpolator();
    public static final Interpolator DEFAULT = new CubicBezierInterpolator(0.25f, 1.0f, 0.25f, 1.0f);
    public static final Interpolator EASE_IN = new CubicBezierInterpolator(0.42f, 0, 1.0f, 1.0f);
    public static final Interpolator EASE_OUT = new CubicBezierInterpolator(0, 0, 0.58f, 1.0f);
    public static final Interpolator EASE_IN_OUT = new CubicBezierInterpolator(0.42f, 0.0f, 0.58f, 1.0f);

    public static final Interpolator OVERSHOOT = new CubicBezierInterpolator(0.5f, 0.26f, 0.55f, 1.48f);

    public static final Interpolator OVERSHOOT_EASE_OUT = new CubicBezierInterpolator(0.29f, 0.24f, 0.41f, 1.3f);

    public static final Interpolator OVERSHOOT_LESS = new CubicBezierInterpolator(0.56f, 0.26f, 0.65f, 1.25f);

    public static final Interpolator ANTICIPATING = new CubicBezierInterpolator(0.45f, -0.48f, 0.50f, 0.74f);
    public static final Interpolator ANTICIPATING_LESS = new CubicBezierInterpolator(0.35f, -0.25f, 0.44f, 0.74f);

}
