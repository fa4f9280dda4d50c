package com.ng42.animation;

/**
 * The animations manager that a view keeps for its own animations.
 */
public class AnimationHelper extends AnimationsManager {

    /**
     * Implemented by views that run their animations through an AnimationHelper.
     */
    public interface Accessor {
        AnimationHelper getAnimationHelper();
    }
}
