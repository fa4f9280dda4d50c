package com.belrazo.core;

import com.belrazo.binder.model.entity.BizGroupMember;
import com.belrazo.binder.model.entity.UserObject;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonRequest;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponseData;
import com.belrazo.util.Log;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * Pages through and searches the org's directory (SEARCH_USERS), keeping the pages loaded so far.
 * Pages are ordered by the members' creation time; a page starts after the given timestamp.
 */
final class ContactSearcher {
    private static final String TAG = "ContactSearcher";

    private final MxBinderSdk sdk;
    private final RelationCache relationCache;
    private final List<UserObject> cache = new ArrayList<>();
    private long cacheTimestamp;
    private boolean released;

    ContactSearcher(MxBinderSdk sdk, RelationCache relationCache) {
        this.sdk = sdk;
        this.relationCache = relationCache;
    }

    void retrieve(boolean noCache, long timestamp, MEPContactManager.PagingCallback callback) {
        retrieve(noCache, timestamp, 0, callback);
    }

    void retrieve(boolean noCache, long timestamp, int maxNumOfContacts, final MEPContactManager.PagingCallback callback) {
        if (!noCache && timestamp == 0 && !cache.isEmpty()) {
            callback.onSuccess(new ArrayList<>(cache), false, cacheTimestamp);
            return;
        }
        if (timestamp == 0) {
            cache.clear();
        }
        send(null, null, timestamp, maxNumOfContacts, new Page() {
            @Override
            public void onPage(List<BizGroupMember> members, boolean hasMore, long last) {
                cache.addAll(members);
                cacheTimestamp = last;
                callback.onSuccess(new ArrayList<UserObject>(members), hasMore, last);
            }

            @Override
            public void onFailure(int errorCode, String message) {
                callback.onFailure(errorCode, message);
            }
        });
    }

    /** The pages loaded so far, with the current user's relations first when sorted. */
    void retrieveCache(boolean isSorted, MEPContactManager.PagingCallback callback) {
        List<UserObject> result = new ArrayList<>(cache);
        if (isSorted) {
            List<UserObject> relations = new ArrayList<>();
            for (UserObject relation : relationCache.retrieve()) {
                for (UserObject user : result) {
                    if (user.getUserId().equals(relation.getUserId())) {
                        relations.add(user);
                    }
                }
            }
            result.removeAll(relations);
            result.addAll(0, relations);
        }
        callback.onSuccess(result, false, cacheTimestamp);
    }

    void search(String query, boolean noCache, long timestamp, final MEPContactManager.PagingCallback callback) {
        send(query, null, timestamp, 0, new Page() {
            @Override
            public void onPage(List<BizGroupMember> members, boolean hasMore, long last) {
                callback.onSuccess(new ArrayList<UserObject>(members), hasMore, last);
            }

            @Override
            public void onFailure(int errorCode, String message) {
                callback.onFailure(errorCode, message);
            }
        });
    }

    void search(List<String> emails, final Interactor.Callback<List<BizGroupMember>> callback) {
        send(null, emails, 0, 0, new Page() {
            @Override
            public void onPage(List<BizGroupMember> members, boolean hasMore, long last) {
                callback.onCompleted(members);
            }

            @Override
            public void onFailure(int errorCode, String message) {
                callback.onError(errorCode, message);
            }
        });
    }

    void release() {
        released = true;
        cache.clear();
    }

    private interface Page {
        void onPage(List<BizGroupMember> members, boolean hasMore, long last);

        void onFailure(int errorCode, String message);
    }

    private void send(String keyword, List<String> emails, long timestamp, int max, final Page page) {
        released = false;
        JsonRequest request = new JsonRequest("SEARCH_USERS");
        request.setRequestId(UUID.randomUUID().toString());
        if (keyword != null) {
            request.addDataItem("keyword", keyword);
        }
        if (emails != null) {
            request.addDataItem("emails", new JSONArray(emails));
        }
        request.addDataItem("timestamp", timestamp);
        request.addDataItem("max", max);
        Log.d(TAG, "search, req={}", request);
        sdk.sendRequest(request, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse response, String requestId) {
                if (released) {
                    return;
                }
                if (!response.isRequestSuccess()) {
                    page.onFailure(response.getErrorCode(), response.getErrorDescription());
                    return;
                }
                JsonResponseData data = response.getDatas();
                List<BizGroupMember> members = new ArrayList<>();
                List<JsonResponseData> datas = data == null ? null : data.datasWithKey("members");
                for (JsonResponseData member : datas == null ? Collections.<JsonResponseData>emptyList() : datas) {
                    members.add(new BizGroupMember(member.stringValueWithKey("group_id"), member.stringValueWithKey("user_id")));
                }
                page.onPage(members, data != null && data.boolValueWithKey("has_more"),
                        data == null ? 0 : data.longValueWithKey("timestamp"));
            }
        });
    }
}
