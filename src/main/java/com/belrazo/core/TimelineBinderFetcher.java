/*
 * Holds the current user's timeline binders, leaving out meet binders, and sends changes to
 * registered callbacks. The first addListener opens a subscription. The server's initial listing
 * fills the binders set through onExecute, and later pushes arriving in onResponse are applied as
 * ADD, UPDATE or DELETE and reported in the order deleted, updated, created. Removing the last
 * listener, or calling clear, empties the set and unregisters the subscription. getBinders copies
 * from the set when it is filled and otherwise sends a one-off retrieve request.
 */
package com.belrazo.core;

import android.text.TextUtils;

import androidx.collection.ArraySet;

import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.interactor.UserBindersInteractor;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonRequest;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponseData;
import com.belrazo.util.Log;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.UUID;

final class TimelineBinderFetcher {
    private static final String TAG = "TimelineBinderFetcher";

    private final MxBinderSdk sdk;

    /**
     * Registered callbacks. The set refuses duplicates, and whether it is empty decides when to
     * subscribe or unsubscribe.
     */
    private final Set<UserBindersInteractor.OnUserBinderCallback> callbacks = new ArraySet<>();
    private final Set<UserBinder> binders = new ArraySet<>();

    /**
     * Id of the live subscription, or null when none is registered.
     */
    private String requestId;

    TimelineBinderFetcher(MxBinderSdk sdk) {
        this.sdk = sdk;
    }

    private void subscribe() {
        // Drops binders from any earlier subscription so the initial listing starts from an empty
        // set.
        binders.clear();

        JsonRequest request = new JsonRequest("RETRIEVE_TIMELINE_V1");
        this.requestId = UUID.randomUUID().toString();
        // The listener is registered under the new request id before the long request is sent with
        // that same id.
        this.sdk.registerSubscribeListener(this.requestId, new MxBinderSdk.OnSubscribeListener() {
            @Override
            public void onExecute(JsonResponse resp, String arg1) {
                Log.d(TAG, "subscribe execute, resp={}", resp);
                // The initial listing only fills the set. No callback is told about these binders.
                if (resp.isRequestSuccess()) {
                    binders.addAll(parseBinders(resp.getDatas()));
                    Log.d(TAG, "subscribe execute, binders={}", binders.toArray());
                } else {
                    Log.w(TAG, "subscribe execute failed, code={}, msg={}", resp.getErrorCode(),
                            resp.getErrorDescription());
                }
            }

            @Override
            public void onResponse(JsonResponse resp, String arg1) {
                if (resp.isRequestSuccess()) {
                    JsonResponseData datas = resp.getDatas();
                    if (datas != null) {
                        List<JsonResponseData> binderDatas = datas.datasWithKey("boards");
                        if (binderDatas != null) {
                            List<UserBinder> created = new ArrayList<>();
                            List<UserBinder> updated = new ArrayList<>();
                            List<UserBinder> deleted = new ArrayList<>();
                            for (JsonResponseData temp : binderDatas) {
                                String binderId = temp.stringValueWithKey("id");
                                // Only the id is read here. The contains check below depends on
                                // UserBinder equality with the entries parseBinders stored.
                                UserBinder binder = new UserBinder(sdk.getUserId(), binderId);
                                // Meet binders are skipped here as well, even though the request
                                // also asks for the except_meet filter.
                                if (binder.isMeet()) {
                                    continue;
                                }

                                boolean cached = binders.contains(binder);
                                String operation = temp.stringValueWithKey("operation");
                                // ADD or UPDATE on a cached binder reports it as updated.
                                // Otherwise the binder is stored and reported as created. DELETE
                                // removes and reports only a cached binder, and any other
                                // operation is ignored.
                                if ("ADD".equals(operation) || "UPDATE".equals(operation)) {
                                    if (cached) {
                                        updated.add(binder);
                                    } else {
                                        binders.add(binder);
                                        created.add(binder);
                                    }
                                } else {
                                    if ("DELETE".equals(operation) && cached) {
                                        binders.remove(binder);
                                        deleted.add(binder);
                                    }
                                }
                            }

                            // Batches go out in the order deleted, updated, created, and empty
                            // batches are not sent.
                            if (!deleted.isEmpty()) {
                                for (UserBindersInteractor.OnUserBinderCallback c : callbacks) {
                                    c.onUserBindersDeleted(deleted);
                                }
                                Log.d(TAG, "subscribe update, deleted={}", deleted.toArray());
                            }
                            if (!updated.isEmpty()) {
                                for (UserBindersInteractor.OnUserBinderCallback c : callbacks) {
                                    c.onUserBindersUpdated(updated);
                                }
                                Log.d(TAG, "subscribe update, updated={}", updated.toArray());
                            }
                            if (!created.isEmpty()) {
                                for (UserBindersInteractor.OnUserBinderCallback c : callbacks) {
                                    c.onUserBindersCreated(created);
                                }
                                Log.d(TAG, "subscribe update, created={}", created.toArray());
                            }
                        } else {
                            Log.w(TAG, "subscribe update, no binders data!");
                        }
                    } else {
                        Log.w(TAG, "subscribe update, no response content!");
                    }
                } else {
                    Log.w(TAG, "subscribe update failed, code={}, msg={}",
                            resp.getErrorCode(), resp.getErrorDescription());
                }
            }
        });
        request.setRequestId(this.requestId);
        request.setObjectId(this.sdk.getUserId());
        request.setSubscribe(true);
        request.addFilter("except_meet");
        Log.d(TAG, "subscribe, req={}", request);
        this.sdk.sendLongRequest(request);
    }

    private void unsubscribe() {
        // The guard makes repeated calls, such as clear after the last removeListener, no-ops.
        if (!TextUtils.isEmpty(requestId)) {
            this.sdk.unregisterSubscribeListener(this.requestId);
            this.requestId = null;
        }
    }

    void removeListener(UserBindersInteractor.OnUserBinderCallback listener) {
        // When the last callback leaves, the cache is emptied and the subscription dropped, so a
        // later addListener starts a new one.
        this.callbacks.remove(listener);
        if (callbacks.isEmpty()) {
            this.binders.clear();
            unsubscribe();
        }
    }

    void addListener(UserBindersInteractor.OnUserBinderCallback listener) {
        // This is checked before adding, so only the change from zero to one listener triggers
        // subscribe. A duplicate listener is logged and changes nothing.
        boolean hasListener = !this.callbacks.isEmpty();
        if (!this.callbacks.add(listener)) {
            Log.i(TAG, "subscribe failed, add listener error!");
            return;
        }
        if (hasListener) {
            Log.d(TAG, "subscribe successfully, count={}", this.callbacks.size());
        } else {
            subscribe();
        }
    }

    Collection<UserBinder> getBinders() {

        final Set<UserBinder> result = new ArraySet<>();
        // A filled cache is copied into the result. An empty one, as before any subscription,
        // triggers a retrieve request, and its response listener adds the parsed binders into the
        // same result set that is returned.
        if (!binders.isEmpty()) {
            result.addAll(binders);
        } else {
            JsonRequest request = new JsonRequest("RETRIEVE_TIMELINE_V1");
            String requestId = UUID.randomUUID().toString();
            request.setRequestId(requestId);
            request.setObjectId(sdk.getUserId());
            request.addFilter("except_meet");

            Log.d(TAG, "retrieve, req={}", request);
            this.sdk.sendRequest(request, new MxBinderSdk.OnResponseListener() {
                @Override
                public void onResponse(JsonResponse resp, String arg1) {
                    if (resp.isRequestSuccess()) {
                        result.addAll(parseBinders(resp.getDatas()));
                        Log.d(TAG, "retrieve, binders={}", result.toArray());
                    } else {
                        Log.w(TAG, "retrieve failed, code={}, msg={}",
                                resp.getErrorCode(), resp.getErrorDescription());
                    }
                }
            });
        }

        return result;
    }

    void clear() {
        // Drops all callbacks without notifying them, then empties the cache and ends the
        // subscription.
        callbacks.clear();
        binders.clear();
        unsubscribe();
    }

    private Collection<UserBinder> parseBinders(JsonResponseData resp) {
        // Each board entry becomes a UserBinder keyed by "id", with real_board_id set as the
        // binder id and board_id as the inner binder id. A null response or a missing boards list
        // gives an empty set. Entries that are equal under UserBinder equality collapse into one.
        Collection<UserBinder> binders = new ArraySet<>();

        if (resp != null) {
            List<JsonResponseData> binderDatas = resp.datasWithKey("boards");
            if (binderDatas != null) {
                for (JsonResponseData binderData : binderDatas) {
                    String boardId = binderData.stringValueWithKey("id");
                    String userBinderId = binderData.stringValueWithKey("board_id");
                    String binderId = binderData.stringValueWithKey("real_board_id");

                    UserBinder binder = new UserBinder(sdk.getUserId(), boardId);
                    binder.setBinderId(binderId);
                    binder.setInnerBinderId(userBinderId);

                    binders.add(binder);
                }
            }
        }

        return binders;
    }
}
