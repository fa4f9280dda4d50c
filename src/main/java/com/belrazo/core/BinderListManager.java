package com.belrazo.core;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonRequest;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponseData;
import com.belrazo.util.Log;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * A list of objects that the core keeps under a key of an object (e.g. the user's "contacts").
 * The first retrieve or subscribe, or the next one after a failed load, loads the list with a
 * subscribed RETRIEVE_<KEY> request; later changes from the core keep mObjects in step and go to
 * the listeners.
 */
abstract class BinderListManager<T> {
    private static final String TAG = "BinderListManager";

    protected final MxBinderSdk mBinderSdk;
    protected final String mObjectId;
    protected final Collection<T> mObjects = new ArrayList<>();
    private final String mKey;
    private final CopyOnWriteArraySet<MXObjectsListener<T>> mListeners = new CopyOnWriteArraySet<>();
    private String mRequestId;

    BinderListManager(MxBinderSdk sdk, String objectId, String key) {
        this.mBinderSdk = sdk;
        this.mObjectId = objectId;
        this.mKey = key;
    }

    protected void initRequest(JsonRequest request) {
        request.setObjectId(mObjectId);
        request.setSubscribe(true);
    }

    protected abstract Collection<T> parseRetrieveResponse(Collection<JsonResponseData> responseDatas);

    protected abstract void parseSubscribeResponse(Collection<JsonResponseData> responseDatas, Collection<T> createds,
                                                   Collection<T> updateds, Collection<T> deleteds);

    /** A copy of the objects loaded so far; the first call starts loading them. */
    List<T> retrieve() {
        ensureLoaded();
        return new ArrayList<>(mObjects);
    }

    void subscribe(MXObjectsListener<T> listener) {
        if (listener != null) {
            mListeners.add(listener);
        }
        ensureLoaded();
    }

    void unsubscribe(MXObjectsListener<T> listener) {
        mListeners.remove(listener);
    }

    void cleanup() {
        if (mRequestId != null) {
            mBinderSdk.unregisterSubscribeListener(mRequestId);
            mRequestId = null;
        }
        mListeners.clear();
        mObjects.clear();
    }

    private void ensureLoaded() {
        if (mRequestId != null) {
            return;
        }
        mRequestId = UUID.randomUUID().toString();
        mBinderSdk.registerSubscribeListener(mRequestId, new MxBinderSdk.OnSubscribeListener() {
            @Override
            public void onExecute(JsonResponse response, String requestId) {
                List<JsonResponseData> datas = listOf(response);
                if (datas == null) {
                    Log.w(TAG, "retrieve {} failed, code={}, msg={}", mKey, response.getErrorCode(),
                            response.getErrorDescription());
                    mBinderSdk.unregisterSubscribeListener(requestId);
                    mRequestId = null;
                    return;
                }
                mObjects.clear();
                mObjects.addAll(parseRetrieveResponse(datas));
            }

            @Override
            public void onResponse(JsonResponse response, String requestId) {
                List<JsonResponseData> datas = listOf(response);
                if (datas == null) {
                    return;
                }
                List<T> createds = new ArrayList<>(), updateds = new ArrayList<>(), deleteds = new ArrayList<>();
                parseSubscribeResponse(datas, createds, updateds, deleteds);
                for (MXObjectsListener<T> l : mListeners) {
                    if (!deleteds.isEmpty()) l.onDeleted(deleteds);
                    if (!updateds.isEmpty()) l.onUpdated(updateds);
                    if (!createds.isEmpty()) l.onCreated(createds);
                }
            }
        });
        JsonRequest request = new JsonRequest("RETRIEVE_" + mKey.toUpperCase(Locale.ROOT));
        request.setRequestId(mRequestId);
        initRequest(request);
        Log.d(TAG, "retrieve, req={}", request);
        mBinderSdk.sendLongRequest(request);
    }

    private List<JsonResponseData> listOf(JsonResponse response) {
        if (!response.isRequestSuccess() || response.getDatas() == null) {
            return null;
        }
        List<JsonResponseData> datas = response.getDatas().datasWithKey(mKey);
        return datas == null ? Collections.<JsonResponseData>emptyList() : datas;
    }
}
