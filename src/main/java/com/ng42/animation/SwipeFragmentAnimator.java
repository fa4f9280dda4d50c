/*
 * Slides a view by driving its translation between two fractions of its own size: from 1 to 0
 * moves it from one full width to the right back into place. onFragmentReady places the view at
 * the start offset. Each step recomputes both offsets from the view's current width or height, so
 * a size change during the animation is followed.
 */
package com.ng42.animation;

import android.view.View;
import android.view.animation.Interpolator;

public class SwipeFragmentAnimator extends FragmentAnimator {

    public static final Long DURATION = 500L;

    private final View view;
    private final float from;
    private final float to;
    private final boolean horizontal;

    public SwipeFragmentAnimator(View view, float from, float to) {
        this(view, from, to, true, Interpolators.OVERSHOOT);
    }

    public SwipeFragmentAnimator(View view, float from, float to, boolean horizontal, Interpolator interpolator) {
        this.view = view;
        this.from = from;
        this.to = to;
        this.horizontal = horizontal;

        setInterpolator(interpolator);
        setDuration(DURATION);
    }

    @Override
    public void onFragmentReady() {
        if (horizontal) {
            view.setTranslationX(view.getWidth() * from);
        } else {
            view.setTranslationY(view.getHeight() * from);
        }
    }

    @Override
    protected void onAnimationStep(float animatedFraction) {
        if (horizontal) {
            view.setTranslationX(getAnimatedValue(view.getWidth() * from, view.getWidth() * to));
        } else {
            view.setTranslationY(getAnimatedValue(view.getHeight() * from, view.getHeight() * to));
        }
    }
}
