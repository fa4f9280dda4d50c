/*
 * Moves a TextView from a SharedTextView's bounds into place, scaling it uniformly by the
 * text-size ratio and blending the text color. The constructor computes every value and calls
 * prepareView at once, so the view shows the start state right away. The animators then step
 * toward full size, the view's own translation and targetColor.
 */
package com.ng42.transition;

import android.animation.Animator;
import android.widget.TextView;

import com.ng42.animation.ArgbEvaluator;
import com.ng42.animation.SimpleAnimator;

public class TextViewMoveData extends MoveData<TextView> {

	private final float scale;
	private int targetColor;
	private int startColor;


	public TextViewMoveData(SharedTextView start, TextView target) {
		super(start, target);

		this.targetColor = target.getCurrentTextColor();
		this.startColor = start.textColor;
		// Example: start text of 14px and target text of 28px give a scale of 0.5. This single
		// factor replaces the width and height scales so the text keeps its proportions.
		this.scale = (start.textSize) / target.getTextSize();

		// Must run after scale and the colors are set, because the override reads them.
		prepareView();
	}

	/**
	 * Only changes the stored value; the view keeps its current color until prepareView or an
	 * animation step runs.
	 */
	public void setStartColor(int startColor) {
		this.startColor = startColor;
	}

	public void setTargetColor(int targetColor) {
		this.targetColor = targetColor;
	}

	public int getTargetColor() {
		return targetColor;
	}

	public int getStartColor() {
		return startColor;
	}

	@Override
	public void prepareView() {
		super.prepareView();
		targetView.setScaleX(scale);
		targetView.setScaleY(scale);
		targetView.setTextColor(startColor);
	}

	public void setAnimatedFraction(float fraction) {
		float scale = (SimpleAnimator.getAnimatedValue(this.scale, 1, fraction));
		float translateX = (SimpleAnimator.getAnimatedValue(leftDelta, super.targetTranslationX, fraction));
		float translateY = (SimpleAnimator.getAnimatedValue(topDelta, super.targetTranslationY, fraction));

		int color = ArgbEvaluator.getInstance().evaluate(fraction, startColor, targetColor);

		targetView.setScaleX(scale);
		targetView.setScaleY(scale);
		targetView.setTranslationX(translateX);
		targetView.setTranslationY(translateY);
		targetView.setTextColor(color);
	}

	public Animator getAnimator(long duration) {
		return new SimpleAnimator(duration) {
			@Override
			protected void onAnimationStep(float fraction) {
				TextViewMoveData.this.setAnimatedFraction(fraction);
			}
		};
	}

	/**
	 * Feeds 1 minus the fraction, so the view moves from its own place back to the shared bounds
	 * and color.
	 */
	public Animator getBackwardAnimator(long duration) {
		return new SimpleAnimator(duration) {
			@Override
			protected void onAnimationStep(float fraction) {
				TextViewMoveData.this.setAnimatedFraction(1 - fraction);
			}
		};
	}
}
