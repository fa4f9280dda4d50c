package com.ng42.communication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.util.Pair;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** A failed request is kept for retry; a retry that succeeds reports globally and is forgotten. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RequestManagerTest {

    private final List<String> log = new ArrayList<>();

    private final RequestManager<String> manager = new RequestManager<String>() {
        @Override protected void cancelAllRequestsImpl() {}

        @Override protected void requestImpl(String id, String request, Object extra, Listener listener) {
            notifyOnError(id, new NgError(NgError.NgErrorCode.SERVICE_ERROR), request, extra, listener);
        }

        @Override protected void retryImpl(String id, Pair<String, Object> data, Listener listener) {
            log.add("retry " + data.first + " " + data.second);
            listener.onSuccess(id, "ok", data.second);
        }
    };

    @Test
    public void retriesTheFailedRequestOnce() {
        manager.setResponseListener(new RequestManager.ListenerAdapter<String, Object>() {
            @Override public void onSuccess(String id, Object response, Object extra) { log.add("success " + id); }
            @Override public void onError(String id, NgError error, String request, Object extra) { log.add("error " + id); }
        });
        manager.request("accounts", "GET /accounts", "page 1");
        assertFalse(manager.hasRunningRequests());

        RequestManager.RetryListener retryListener = new RequestManager.RetryListener() {
            @Override public void onSuccess() { log.add("retried"); }
            @Override public void onError() { log.add("retry failed"); }
        };
        assertTrue(manager.retry("accounts", retryListener));
        assertFalse(manager.retry("accounts", retryListener));
        assertEquals("[error accounts, retry GET /accounts page 1, success accounts, retried]", log.toString());
    }
}
