/*
 * Stand-in for the binder SDK's executors (vendor library, can't be had): a network thread pool and
 * the main-thread handler.
 */
package com.belrazo.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class AppExecutors {
    private static final ExecutorService NETWORK_IO = Executors.newFixedThreadPool(3);
    private static Handler mainHandler;

    private AppExecutors() {}

    public static Executor networkIO() {
        return NETWORK_IO;
    }

    public static synchronized Handler mainHandler() {
        if (mainHandler == null || mainHandler.getLooper() != Looper.getMainLooper()) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }
}
