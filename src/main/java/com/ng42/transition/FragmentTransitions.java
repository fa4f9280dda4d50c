/*
 * Holds shared, immutable FragmentTransition presets. Each one is built from four animator
 * resources in the lifecycle module's R class, so callers pick a constant instead of building
 * their own.
 */
package com.ng42.transition;

import com.ng42.lifecycle.R;

public class FragmentTransitions {

	/**
	 * Puts the same empty animator in all four slots, so none of them plays any motion.
	 */
	public static final FragmentTransition EMPTY = new FragmentTransition(R.animator.empty, R.animator.empty,
	                                                                      R.animator.empty, R.animator.empty);

	public static final FragmentTransition FADE_IN = new FragmentTransition(R.animator.fade_in, R.animator.fade_out,
	                                                                        R.animator.fade_in, R.animator.fade_out);

	/**
	 * The last two slots mirror the first two: from_left and to_right come first, then from_right
	 * and to_left. SWIPE_FROM_RIGHT swaps the two pairs.
	 */
	public static final FragmentTransition SWIPE_FROM_LEFT = new FragmentTransition(R.animator.fake_swipe_from_left,
	                                                                                R.animator.fake_swipe_to_right,
	                                                                                R.animator.fake_swipe_from_right,
	                                                                                R.animator.fake_swipe_to_left);

	public static final FragmentTransition SWIPE_FROM_RIGHT = new FragmentTransition(R.animator.fake_swipe_from_right,
	                                                                                 R.animator.fake_swipe_to_left,
	                                                                                 R.animator.fake_swipe_from_left,
	                                                                                 R.animator.fake_swipe_to_right);

	/**
	 * Unlike the side swipes, the second pair repeats the first unchanged.
	 */
	public static final FragmentTransition SWIPE_BOTTOM_FROM_BOTTOM = new FragmentTransition(
			R.animator.fake_swipe_from_bottom,
			R.animator.fake_swipe_to_bottom,
			R.animator.fake_swipe_from_bottom,
			R.animator.fake_swipe_to_bottom);

}
