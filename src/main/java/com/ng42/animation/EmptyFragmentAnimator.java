package com.ng42.animation;

/**
 * A fragment animator that changes nothing and ends at once.
 */
public class EmptyFragmentAnimator extends FragmentAnimator {

    public EmptyFragmentAnimator() {
        setDuration(0);
    }
}
