/*
 * Tracks requests sent through an abstract transport and passes their results to listeners.
 * Subclasses do the work in requestImpl and retryImpl and report back through notifyOnSuccess or
 * notifyOnError, which update the shared bookkeeping. Ids in flight are listed in runningRequests.
 * Failures are kept with their request and extra so that retry can resend them. Each result goes
 * first to the global listener, then to the per-call one.
 */
package com.ng42.communication;

import android.os.Looper;
import android.util.Pair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class RequestManager<T> {

    public interface Listener<T, E> {
        void onSuccess(String requestId, E response, Object extra);
        void onError(String requestId, NgError error, T request, Object extra);
    }

    public interface RetryListener {
        void onSuccess();
        void onError();
    }

    public static class ListenerAdapter<T, E> implements Listener<T, E> {
        @Override public void onSuccess(String requestId, E response, Object extra) {}
        @Override public void onError(String requestId, NgError error, T request, Object extra) {}
    }

    protected Listener globalListener;

    private List<String> runningRequests = new ArrayList<>();
    /**
     * Keyed by request id. A second failure for the same id replaces the stored pair, and an entry
     * is removed only by a successful retry or by cancelAllRequests.
     */
    private HashMap<String, Pair<T, Object>> failedRequests = new HashMap<>();

    public final boolean hasRunningRequests() {
        return !runningRequests.isEmpty();
    }

    public void cancelAllRequests() {
        // Both the in-flight list and the retry store are emptied, so earlier failures can no
        // longer be retried.
        runningRequests.clear();
        failedRequests.clear();
        cancelAllRequestsImpl();
    }

    protected abstract void cancelAllRequestsImpl();

    public void request(String requestId, T request, Object extra) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new UnsupportedOperationException("This operation should be executed on the main thread!");
        }

        // Only this id-based overload adds to runningRequests. The listener-based overload passes
        // a null id and is not tracked, so hasRunningRequests ignores it.
        runningRequests.add(requestId);

        requestImpl(requestId, request, extra, null);
    }

    public void request(T request, Listener responseListener) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new UnsupportedOperationException("This operation should be executed on the main thread!");
        }

        requestImpl(null, request, null, responseListener);
    }

    public void requestFailure(T request, Listener responseListener) {
        requestImpl(null, request, null, responseListener);
    }

    protected abstract void requestImpl(String requestId, T request, Object extra, Listener listener);

    public boolean retry(String requestId, final RetryListener retryListener) {
        if (failedRequests.containsKey(requestId)) {
            // The retry result goes only to the global listener, and retryListener just learns
            // whether it succeeded. On error the entry stays, so retry can be called again.
            retryImpl(requestId, failedRequests.get(requestId), new Listener() {
                @Override
                public void onSuccess(String requestId, Object response, Object extra) {
                    failedRequests.remove(requestId);

                    notifyOnSuccess(requestId, response, extra, null);
                    retryListener.onSuccess();
                }

                @Override
                public void onError(String requestId, NgError error, Object request, Object extra) {
                    retryListener.onError();
                }
            });

            return true;
        }

        return false;
    }

    protected abstract void retryImpl(String requestId, Pair<T, Object> requestData, Listener listener);

    public void setResponseListener(Listener responseListener) {
        this.globalListener = responseListener;
    }

    protected void notifyOnSuccess(String requestId, Object response, Object extra, Listener tempListener) {
        runningRequests.remove(requestId);

        if (globalListener != null) {
            globalListener.onSuccess(requestId, response, extra);
        }

        if (tempListener != null) {
            tempListener.onSuccess(requestId, response, extra);
        }
    }

    protected void notifyOnError(String requestId, NgError error, T request, Object extra, Listener tempListener) {
        runningRequests.remove(requestId);
        // Stored under the id even when it is null, as with listener-based requests, so those
        // failures share one slot.
        failedRequests.put(requestId, new Pair<>(request, extra));

        if (globalListener != null) {
            globalListener.onError(requestId, error, request, extra);
        }

        if (tempListener != null) {
            tempListener.onError(requestId, error, request, extra);
        }
    }
}
