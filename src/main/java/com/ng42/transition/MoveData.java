/*
 * Animates a view from a SharedObject's recorded screen bounds into its own place. The constructor
 * measures the offset and scale between the two and pins the pivot to the top-left corner.
 * prepareView then snaps the view onto the recorded bounds. getAnimator or setAnimatedFraction
 * step the scale back to 1 and the translation back to the view's saved value.
 */
package com.ng42.transition;

import android.animation.Animator;
import android.view.View;

import com.ng42.animation.SimpleAnimator;
import com.ng42.utils.ViewUtil;

public class MoveData<T extends View> {

	public final long duration = 500;

	public final float leftDelta;
	public final float topDelta;
	public final float widthScale;
	public final float heightScale;
	public final T targetView;

	protected final float targetTranslationX;
	protected final float targetTranslationY;

	/**
	 * Works like the two-argument constructor, except heightScale divides by the given
	 * targetHeight instead of the view's current height.
	 */
	public MoveData(SharedObject sharedObject, T target, int targetHeight) {
		this.targetView = target;

		// A pivot at 0,0 makes scaling grow from the top-left corner, so that corner stays where
		// leftDelta and topDelta place it.
		target.setPivotX(0);
		target.setPivotY(0);

		targetTranslationX = target.getTranslationX();
		targetTranslationY = target.getTranslationY();
		int[] location = ViewUtil.getLocationOnScreen(target);
		// Example: a shared left of 100 and a view located at 300 with translation 20 give
		// leftDelta -180. That is the translation that moves its left edge onto the shared one.
		leftDelta = sharedObject.left - location[0] + target.getTranslationX();
		topDelta = sharedObject.top - location[1] + target.getTranslationY();
		widthScale = (float) sharedObject.width / target.getWidth();
		heightScale = (float) sharedObject.height / targetHeight;
	}


	public MoveData(SharedObject sharedObject, T target) {
		this.targetView = target;

		target.setPivotX(0);
		target.setPivotY(0);

		targetTranslationX = target.getTranslationX();
		targetTranslationY = target.getTranslationY();
		int[] location = ViewUtil.getLocationOnScreen(target);
		leftDelta = sharedObject.left - location[0] + target.getTranslationX();
		topDelta = sharedObject.top - location[1] + target.getTranslationY();
		// A view with zero width or height gets scale 0 on that axis. Otherwise, for example, a
		// shared width of 50 over a view width of 200 gives 0.25.
		widthScale = target.getWidth() > 0 ? (float) sharedObject.width / target.getWidth() : 0;
		heightScale = target.getHeight() > 0 ? (float) sharedObject.height / target.getHeight() : 0;
	}

	public void prepareView() {
		targetView.setScaleX(widthScale);
		targetView.setScaleY(heightScale);
		targetView.setTranslationX(leftDelta);
		targetView.setTranslationY(topDelta);
	}

	public Animator getAnimator(final boolean forward) {
		return new SimpleAnimator() {
			@Override
			protected void onAnimationStep(float fraction) {
				MoveData.this.setAnimatedFraction(fraction, forward);
			}
		};
	}


	/**
	 * Backward mode reverses the fraction, so 0.25 backward draws the forward 0.75 state. Fraction
	 * 0 is the shared bounds and 1 is the view's own place.
	 */
	public void setAnimatedFraction(float fraction, boolean forward) {
		if (!forward)
			fraction = 1 - fraction;

		float scaleX = (SimpleAnimator.getAnimatedValue(widthScale, 1, fraction));
		float scaleY = (SimpleAnimator.getAnimatedValue(heightScale, 1, fraction));
		float translateX = (SimpleAnimator.getAnimatedValue(leftDelta, targetTranslationX, fraction));
		float translateY = (SimpleAnimator.getAnimatedValue(topDelta, targetTranslationY, fraction));

		targetView.setScaleX(scaleX);
		targetView.setScaleY(scaleY);
		targetView.setTranslationX(translateX);
		targetView.setTranslationY(translateY);
	}

	@Override
	public String toString() {
		return "MoveData{" +
		       "duration=" + duration +
		       ", leftDelta=" + leftDelta +
		       ", topDelta=" + topDelta +
		       ", widthScale=" + widthScale +
		       ", heightScale=" + heightScale +
		       '}';
	}
}
