package com.ng42.animation;

/**
 * An animator that a fragment returns from onCreateAnimator. onFragmentReady runs once the
 * fragment's view is about to be drawn for the first time.
 */
public class FragmentAnimator extends SimpleAnimator {

    public void onFragmentReady() {
    }

    @Override
    public FragmentAnimator withStartDelay(long delay) {
        super.withStartDelay(delay);

        return this;
    }
}
