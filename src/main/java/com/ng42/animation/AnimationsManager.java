package com.ng42.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.ViewPropertyAnimator;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts animations and keeps the running ones until they end, so that they can be paused,
 * resumed, ended or cancelled together.
 */
public class AnimationsManager implements AnimationRunner {

    private final List<Animator> animators = new ArrayList<>();
    private final List<ViewPropertyAnimator> viewPropertyAnimators = new ArrayList<>();

    @Override
    public void startAnimation(final Animator animator) {
        animators.add(animator);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                animation.removeListener(this);
                animators.remove(animation);
            }
        });
        animator.start();
    }

    @Override
    public void startAnimation(final ViewPropertyAnimator viewPropertyAnimator, final Animator.AnimatorListener listener) {
        viewPropertyAnimators.add(viewPropertyAnimator);
        viewPropertyAnimator.setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (listener != null) listener.onAnimationStart(animation);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                if (listener != null) listener.onAnimationCancel(animation);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                if (listener != null) listener.onAnimationRepeat(animation);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                viewPropertyAnimators.remove(viewPropertyAnimator);
                if (listener != null) listener.onAnimationEnd(animation);
            }
        });
        viewPropertyAnimator.start();
    }

    public void pauseAllAnimations() {
        for (Animator animator : new ArrayList<>(animators)) {
            animator.pause();
        }
    }

    public void resumeAllAnimations() {
        for (Animator animator : new ArrayList<>(animators)) {
            animator.resume();
        }
    }

    /**
     * Jumps every running animation to its end; their end listeners run.
     */
    public void endAllAnimations() {
        for (Animator animator : new ArrayList<>(animators)) {
            animator.end();
        }
        animators.clear();
    }

    public void cancelAllAnimations() {
        for (Animator animator : new ArrayList<>(animators)) {
            animator.cancel();
        }
        animators.clear();
        for (ViewPropertyAnimator animator : new ArrayList<>(viewPropertyAnimators)) {
            animator.cancel();
        }
        viewPropertyAnimators.clear();
    }
}
