/*
 * Carries what an Ng42Fragment's appear or disappear animator receives: the class of the other
 * fragment in the transition, the direction, an optional shared object and the transition name.
 */
package com.ng42.lifecycle;

import com.ng42.transition.SharedObject;

public class AnimationExtras {

    public final Class fragment;
    public final boolean forward;
    public SharedObject sharedObject;
    public String transitionName;

    AnimationExtras(Ng42Fragment fragment, SharedObject sharedObject, boolean forward, String transitionName){
        // Stores only the fragment's class, or null when no fragment is given.
        this.fragment = fragment == null ? null : fragment.getClass();
        this.forward = forward;
        this.sharedObject = sharedObject;
        this.transitionName = transitionName;
    }

    public void setSharedObject(SharedObject sharedObject){
        this.sharedObject = sharedObject;
    }

    @Override
    public String toString() {
        return "AnimationExtras{" +
                "fragment=" + fragment +
                ", forward=" + forward +
                '}';
    }
}
