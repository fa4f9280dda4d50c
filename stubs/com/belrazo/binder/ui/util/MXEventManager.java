/*
 * Stand-in for the vendor UI framework's deferred UI events (vendor library, can't be had): an
 * event runs on the next activity that resumes.
 */
package com.belrazo.binder.ui.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.belrazo.binder.ui.app.ApplicationDelegate;

import java.util.ArrayList;
import java.util.List;

public final class MXEventManager implements Application.ActivityLifecycleCallbacks {
    private static MXEventManager instance;
    private final List<MXEventRunnable> events = new ArrayList<>();

    public interface MXEventRunnable {
        void run(Activity target);
    }

    public static synchronized MXEventManager getInstance() {
        if (instance == null) {
            instance = new MXEventManager();
            ((Application) ApplicationDelegate.getContext()).registerActivityLifecycleCallbacks(instance);
        }
        return instance;
    }

    public void addEvent(MXEventRunnable event) { events.add(event); }

    @Override
    public void onActivityResumed(Activity activity) {
        List<MXEventRunnable> pending = new ArrayList<>(events);
        events.clear();
        for (MXEventRunnable e : pending) e.run(activity);
    }

    @Override public void onActivityCreated(Activity a, Bundle b) {}

    @Override public void onActivityStarted(Activity a) {}

    @Override public void onActivityPaused(Activity a) {}

    @Override public void onActivityStopped(Activity a) {}

    @Override public void onActivitySaveInstanceState(Activity a, Bundle b) {}

    @Override public void onActivityDestroyed(Activity a) {}
}
