/*
 * Wraps ValueAnimator so subclasses animate by overriding protected hooks instead of registering
 * listeners. The constructor attaches one update listener and one lifecycle listener that forward
 * each event to those hooks, and onAnimationStep receives the current animated fraction. Fluent
 * setters return this for chaining. then() stores one callback that runs on a normal end. The
 * getAnimatedValue helpers map a fraction onto numbers or onto a list of points.
 */
package com.ng42.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.animation.Interpolator;

import java.math.BigDecimal;

public class SimpleAnimator extends ValueAnimator {

    private Runnable finishedCallback;
    /**
     * Set by whichever arrives first, the first update or the start event, so onAnimationStart
     * runs once. It is never reset, so starting the same instance again does not call that hook a
     * second time.
     */
    private boolean inited = false;

    public SimpleAnimator() {
        this(-1);
    }

    public SimpleAnimator(long duration) {
        // Gives the animator a value set to run on; only the fraction is read here, never the int
        // value.
        setIntValues(0);

        // Zero or negative, as the no-argument constructor passes, leaves the platform's default
        // duration in place.
        if (duration > 0) {
            setDuration(duration);
        }

        addUpdateListener(new AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (!inited) {
                    inited = true;
                    onAnimationStart();
                }

                onAnimationStep(getAnimatedFraction());
            }
        });

        addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                SimpleAnimator.this.onAnimationCancel();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                SimpleAnimator.this.onAnimationEnd();
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                SimpleAnimator.this.onAnimationRepeat();
            }

            @Override
            public void onAnimationStart(Animator animation) {
                if (!inited) {
                    inited = true;
                    SimpleAnimator.this.onAnimationStart();
                }
            }

            @Override
            public void onAnimationPause(Animator animation) {
                SimpleAnimator.this.onAnimationPause();
            }

            @Override
            public void onAnimationResume(Animator animation) {
                SimpleAnimator.this.onAnimationResume();
            }
        });
    }

    public SimpleAnimator then(Runnable finishedCallback) {
        this.finishedCallback = finishedCallback;

        return this;
    }

    @Override
    public SimpleAnimator setDuration(long duration) {
        super.setDuration(duration);

        return this;
    }

    public SimpleAnimator withInterpolator(Interpolator interpolator) {
        super.setInterpolator(interpolator);

        return this;
    }

    public SimpleAnimator withStartDelay(long delay) {
        super.setStartDelay(delay);

        return this;
    }

    // <editor-fold desc="Events">

    protected void onAnimationStart() {
    }

    protected void onAnimationCancel() {
        // On ValueAnimator a cancel is followed by the end event, so dropping the callback here
        // keeps it from running after a cancel.
        finishedCallback = null;
    }

    protected void onAnimationEnd() {
        // Clears the field before running it, so the callback fires at most once and can register
        // a new one with then() without having it wiped.
        final Runnable finishCallback = finishedCallback;
        finishedCallback = null;

        if (finishCallback != null) {
            finishCallback.run();
        }
    }

    protected void onAnimationPause() {
    }

    protected void onAnimationRepeat() {
    }

    protected void onAnimationResume() {
    }

    protected void onAnimationStep(float animatedFraction) {
    }

    // </editor-fold>

    // <editor-fold desc="Animated values getters">

    protected final float getAnimatedValue(float start, float end) {
        return start + (end - start) * getAnimatedFraction();
    }

    protected final int getAnimatedValue(int start, int end) {
        // The cast truncates toward zero: 0 to 10 at fraction 0.55 gives 5, and 10 to 0 at the
        // same fraction gives 10 + (int) -5.5 = 5.
        return start + (int) ((end - start) * getAnimatedFraction());
    }

    protected final BigDecimal getAnimatedValue(BigDecimal start, BigDecimal end) {
        return start.add(end.subtract(start).multiply(new BigDecimal(getAnimatedFraction())));
    }

    public static float getAnimatedValue(float[] points, float progress) {
        return getAnimatedValue(points, null, progress);
    }

    /**
     * Splits progress 0..1 into points.length - 1 equal segments and interpolates inside one of
     * them. With points {0, 10, 20} and progress 0.75, step is 0.5 and segment 1 matches, so local
     * progress is (0.75 - 0.5) * 2 = 0.5 and the result is 15. The optional interpolator array
     * needs exactly one entry per segment.
     */
    public static float getAnimatedValue(float[] points, Interpolator[] interpolators, float progress) {
        if (points.length == 0) {
            throw new IllegalArgumentException("values");
        } else if (points.length == 1) {
            return points[0];
        } else {
            final int segmentCount = points.length - 1;

            if (interpolators != null && interpolators.length != segmentCount) {
                throw new IllegalArgumentException("interpolators");
            }

            final float step = 1f / segmentCount;
            // When no segment matches, below 0 uses the first segment and above 1 uses the last,
            // so the result extrapolates. A boundary such as 0.5 matches the earlier segment
            // first.
            int index = progress < 0 ? 0 : segmentCount - 1;

            for (int i = 0; i < segmentCount; i++) {
                if (progress >= i * step && progress <= (i + 1) * step) {
                    index = i;
                    break;
                }
            }

            float realProgress = (progress - index * step) * segmentCount;

            if (interpolators != null) {
                realProgress = interpolators[index].getInterpolation(realProgress);
            }

            return getAnimatedValue(points[index], points[index + 1], realProgress);
        }
    }

    public static float getAnimatedValue(float start, float end, float progress) {
        return start + (end - start) * progress;
    }

    protected final double getAnimatedValue(double start, double end) {
        return start + (end - start) * getAnimatedFraction();
    }

    public static double getAnimatedValue(double start, double end, float progress) {
        return start + (end - start) * progress;
    }

    public static int getAnimatedValue(int start, int end, float progress) {
        return start + (int) ((end - start) * progress);
    }

    // </editor-fold>
}
