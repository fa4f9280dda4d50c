/*
 * Stand-in for the vendor UI framework's activity list (vendor library, can't be had): the
 * application's live activities.
 */
package com.belrazo.binder.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.belrazo.binder.ui.app.ApplicationDelegate;

import java.util.ArrayList;
import java.util.List;

public final class MXActivityLifeCycleMonitor implements Application.ActivityLifecycleCallbacks {
    private static MXActivityLifeCycleMonitor instance;
    private final List<Activity> activities = new ArrayList<>();

    public static synchronized MXActivityLifeCycleMonitor getInstance() {
        if (instance == null) {
            instance = new MXActivityLifeCycleMonitor();
            ((Application) ApplicationDelegate.getContext()).registerActivityLifecycleCallbacks(instance);
        }
        return instance;
    }

    public List<Activity> getActivitiesList() { return new ArrayList<>(activities); }

    @Override public void onActivityCreated(Activity a, Bundle b) { activities.add(a); }

    @Override public void onActivityDestroyed(Activity a) { activities.remove(a); }

    @Override public void onActivityStarted(Activity a) {}

    @Override public void onActivityResumed(Activity a) {}

    @Override public void onActivityPaused(Activity a) {}

    @Override public void onActivityStopped(Activity a) {}

    @Override public void onActivitySaveInstanceState(Activity a, Bundle b) {}
}
