/*
 * Stand-in for the binder SDK's background task helper (vendor library, can't be had): runs a
 * task's doInBackground on an I/O thread and hands the result to the main thread.
 */
package com.belrazo.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ThreadHelper {
    private static final ExecutorService IO = Executors.newCachedThreadPool();

    private ThreadHelper() {}

    public abstract static class Task<T> {
        public abstract T doInBackground() throws Throwable;

        public abstract void onSuccess(T result);

        public abstract void onFail(Throwable t);

        public abstract void onCancel();
    }

    public static <T> void executeByIo(final Task<T> task) {
        IO.execute(() -> {
            try {
                final T result = task.doInBackground();
                AppExecutors.mainHandler().post(() -> task.onSuccess(result));
            } catch (final Throwable t) {
                AppExecutors.mainHandler().post(() -> task.onFail(t));
            }
        });
    }
}
