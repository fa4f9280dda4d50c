/*
 * Stand-in for the vendor UI framework's foreground tracker (vendor library, can't be had): counts
 * started activities of the application.
 */
package com.belrazo.binder.ui.common;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.belrazo.binder.ui.app.ApplicationDelegate;

import java.util.concurrent.CopyOnWriteArrayList;

public final class Foreground implements Application.ActivityLifecycleCallbacks {
    private static Foreground instance;
    private final CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<>();
    private int started;

    public interface Listener {
        void onBecameForeground(Activity activity);

        void onBecameBackground();
    }

    public static Foreground get() {
        return get(ApplicationDelegate.getContext());
    }

    public static synchronized Foreground get(Context context) {
        if (instance == null) {
            instance = new Foreground();
            ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(instance);
        }
        return instance;
    }

    public void addListener(Listener l) { listeners.add(l); }

    public void removeListener(Listener l) { listeners.remove(l); }

    public boolean isBackground() { return started == 0; }

    @Override
    public void onActivityStarted(Activity activity) {
        if (started++ == 0) for (Listener l : listeners) l.onBecameForeground(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (--started == 0) for (Listener l : listeners) l.onBecameBackground();
    }

    @Override public void onActivityCreated(Activity a, Bundle b) {}

    @Override public void onActivityResumed(Activity a) {}

    @Override public void onActivityPaused(Activity a) {}

    @Override public void onActivitySaveInstanceState(Activity a, Bundle b) {}

    @Override public void onActivityDestroyed(Activity a) {}
}
