package com.ng42.animation;

/**
 * Blends two ARGB colours with the platform's evaluator, typed for ints.
 */
public class ArgbEvaluator {

    private static final ArgbEvaluator INSTANCE = new ArgbEvaluator();

    public static ArgbEvaluator getInstance() {
        return INSTANCE;
    }

    public int evaluate(float fraction, int startValue, int endValue) {
        return (Integer) android.animation.ArgbEvaluator.getInstance().evaluate(fraction, startValue, endValue);
    }
}
