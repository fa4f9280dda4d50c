package com.ng42.animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class Animations {

    public static final long DROP_DOWN_HINT_ANIMATION_DURATION = 200L;
    public static final long LIST_ARROW_ROTATION_ANIMATION_DURATION = 200L;
    public static final long FADE_ANIMATION_DURATION = 200L;

    private Animations() {}

    /**
     * Null entries (fragments without a disappear animator) are skipped. With nothing left the
     * animator has no length, so its end listeners still run.
     */
    public static Animator playTogether(List<Animator> animators) {
        List<Animator> present = new ArrayList<>();
        for (Animator animator : animators) {
            if (animator != null) present.add(animator);
        }
        AnimatorSet set = new AnimatorSet();
        if (present.isEmpty()) {
            set.play(ValueAnimator.ofFloat(0f, 1f).setDuration(0));
        } else {
            set.playTogether(present);
        }
        return set;
    }

    public static Animator fadeIn(View view) {
        return ObjectAnimator.ofFloat(view, View.ALPHA, 1f).setDuration(FADE_ANIMATION_DURATION);
    }

    public static Animator fadeOut(View view) {
        return ObjectAnimator.ofFloat(view, View.ALPHA, 0f).setDuration(FADE_ANIMATION_DURATION);
    }
}
