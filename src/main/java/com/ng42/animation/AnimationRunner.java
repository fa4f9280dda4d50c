package com.ng42.animation;

import android.animation.Animator;
import android.view.ViewPropertyAnimator;

/**
 * Something that starts animations on behalf of its owner, so the owner can pause, resume, end or
 * cancel them with its lifecycle.
 */
public interface AnimationRunner {

    void startAnimation(Animator animator);

    void startAnimation(ViewPropertyAnimator viewPropertyAnimator, Animator.AnimatorListener listener);
}
