/*
 * Supplies the organization group: a real GroupObject when an org id was given, otherwise a
 * MockGroupObject fetched over HTTP from baseUrl + "/group" and cached for 24 hours, along with
 * cached SSO options and a member email/phone update request. If the network is up, the
 * constructor starts the group and SSO fetches at once; otherwise networkStateListener starts them
 * on the first reconnect. Concurrent fetches for baseUrl are merged: callbacks queue in
 * pendingCallbacks while fetching is true, and all of them are answered when the single fetch
 * finishes. HTTP work runs on the network executor, and results are posted back to the main
 * handler.
 */
package com.belrazo.core;

import android.os.SystemClock;
import android.text.TextUtils;

import com.belrazo.binder.model.entity.GroupObject;
import com.belrazo.binder.model.entity.MockGroupObject;
import com.belrazo.binder.model.entity.SsoOption;
import com.belrazo.binder.model.entity.UserObject;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.model.interactor.LoginInteractorImpl;
import com.belrazo.binder.model.interactor.MyProfileInteractorImpl;
import com.belrazo.binder.ui.branding.OrgBranding;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.network.NetworkNotifier;
import com.belrazo.isdk.protocol.JsonRequest;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponseData;
import com.belrazo.util.AppExecutors;
import com.belrazo.util.Log;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.UUID;

import org.json.JSONObject;

public final class GroupManager {
    private static final String TAG = "GroupManager";

    private final MxBinderSdk sdk;
    private final String baseUrl;
    private GroupObject group;
    /**
     * Written only when a fetch for baseUrl completes, together with lastFetchTime; read by
     * getGroupObject, hasValidGroup and the retrieve methods.
     */
    private volatile MockGroupObject mockGroup;
    private SsoOption ssoOption;

    /**
     * elapsedRealtime of the last successful baseUrl fetch; only read while mockGroup is non-null,
     * so its initial 0 never counts as a fetch.
     */
    private volatile long lastFetchTime = 0;
    /**
     * True from the start of a baseUrl fetch until its result arrives; while it is set, new
     * callbacks only join pendingCallbacks.
     */
    private volatile boolean fetching = false;
    /**
     * Callbacks waiting for the running baseUrl fetch; the list is replaced with a new one, not
     * cleared, before they are notified.
     */
    private volatile ArrayList<Interactor.Callback<GroupObject>> pendingCallbacks = new ArrayList<>();

    /**
     * An empty orgId leaves group null so the mock group path is used; a non-empty one builds the
     * real group and makes it the branding org.
     */
    GroupManager(MxBinderSdk sdk, String baseUrl, String orgId) {
        this.sdk = sdk;
        this.baseUrl = baseUrl;
        if (TextUtils.isEmpty(orgId)) {
            this.group = null;
        } else {
            this.group = new GroupObject(sdk, orgId, true);
            OrgBranding.getInstance().setOrg(group);
        }
        // When starting offline, the listener runs both retrievals once the network comes back.
        if (MEPCoreManager.getInstance().isNetworkStateConnected()) {
            retrieveMockGroup(null);
            retrieveSsoOptions(null);
        } else {
            MEPCoreManager.getInstance().registerNetworkStateChangedListener(networkStateListener);
        }
    }

    /**
     * Prefers the real group, then the cached mock group, and otherwise returns a fresh
     * GroupObject with an empty id, so it never returns null. An expired mock group is still
     * returned now; the refresh started here only updates the cache for later calls.
     */
    public GroupObject getGroupObject() {
        if (group != null) {
            return group;
        }
        if (mockGroup != null) {
            if (isCacheExpired()) {
                retrieveMockGroup(baseUrl, null);
            }
            return mockGroup;
        }
        return new GroupObject(sdk, "");
    }

    /**
     * Looks up an org by domain with a READ_ORG_BY_DOMAIN request and builds a GroupObject from
     * the returned org_id. Any failure, including a response with no data block, completes with an
     * empty-id GroupObject, so onError is never called.
     */
    @Deprecated
    public void getGroupObjectWithDomain(String domain, Interactor.Callback<GroupObject> callback) {
        Log.d(TAG, "getGroupObject(), domain={}", domain);
        JsonRequest request = new JsonRequest("READ_ORG_BY_DOMAIN");
        request.setRequestId(UUID.randomUUID().toString());
        // An empty domain sends the request without a domain item.
        if (!TextUtils.isEmpty(domain)) request.addDataItem("domain", domain);
        sdk.sendRequest(request, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse response, String rispId) {
                Log.d(TAG, "getGroupObject(), response={}", response.toString());
                if (response.isRequestSuccess()) {
                    JsonResponseData responseData = response.getDatas();
                    if (responseData != null) {
                        String orgId = responseData.stringValueWithKey("org_id");
                        GroupObject groupObject = new GroupObject(sdk, orgId);

                        if (callback != null) {
                            callback.onCompleted(groupObject);
                        }
                    } else {
                        if (callback != null) {
                            callback.onCompleted(new GroupObject(sdk, ""));
                        }
                    }
                } else {
                    if (callback != null) {
                        callback.onCompleted(new GroupObject(sdk, ""));
                    }
                }
            }
        });
    }

    /**
     * Never null: falls back to a new default SsoOption until a fetch has succeeded;
     * hasValidSsoOption tells the two cases apart.
     */
    public SsoOption getSsoOption() {
        return ssoOption != null ? ssoOption : new SsoOption();
    }

    /**
     * True once a real org group exists or a mock group has been fetched.
     */
    public boolean hasValidGroup() {
        return group != null || mockGroup != null;
    }

    public boolean hasValidSsoOption() {
        return ssoOption != null;
    }

    /**
     * Forces a network fetch of the default domain even when a fresh cache exists.
     */
    public void refreshMockGroup(Interactor.Callback<GroupObject> callback) {
        retrieveMockGroup(baseUrl, callback);
    }

    /**
     * Cache-first: a cached mock group goes to the callback at once, and a background refresh runs
     * only if the cache is at least 24 hours old. With no cache, the callback waits for the fetch.
     */
    public void retrieveMockGroup(Interactor.Callback<GroupObject> callback) {
        if (mockGroup != null) {
            if (callback != null) {
                callback.onCompleted(mockGroup);
            }
            if (isCacheExpired()) {
                retrieveMockGroup(baseUrl, null);
            }
        } else {
            retrieveMockGroup(baseUrl, callback);
        }
    }

    /**
     * Fetched once and then served from ssoOption; failures are passed on but not cached, so a
     * later call tries again.
     */
    public void retrieveSsoOptions(final Interactor.Callback<SsoOption> callback) {
        if (ssoOption != null) {
            if (callback != null) {
                callback.onCompleted(ssoOption);
            }
            return;
        }
        new LoginInteractorImpl().retrieveSsoOptions(new Interactor.Callback<SsoOption>() {
            @Override
            public void onCompleted(SsoOption ssoOption) {
                GroupManager.this.ssoOption = ssoOption;
                if (callback != null) {
                    callback.onCompleted(ssoOption);
                }
            }

            @Override
            public void onError(int errCode, String errMsg) {
                if (callback != null) {
                    callback.onError(errCode, errMsg);
                }
            }
        });
    }

    /**
     * Sends UPDATE_MEMBER_EMAIL_PHONE for member in the current profile's org. Empty email or
     * phone values are left out of the request, while both off flags are always sent. Success
     * completes with null; failure passes on the server error code and description.
     */
    public void updateUserEmailOrPhoneNum(UserObject member, String email, boolean emailOff, String phoneNum, boolean smsOff, final Interactor.Callback<Void> callback) {
        JsonRequest req = new JsonRequest("UPDATE_MEMBER_EMAIL_PHONE");
        req.setRequestId(UUID.randomUUID().toString());
        req.setObjectId(MyProfileInteractorImpl.getInstance().getOrgId());
        req.addDataItem("user_id", member.getUserId());
        if (!TextUtils.isEmpty(email)) {
            req.addDataItem("email", email);
        }
        req.addDataItem("email_off", emailOff);
        if (!TextUtils.isEmpty(phoneNum)) {
            req.addDataItem("phone_number", phoneNum);
        }
        req.addDataItem("sms_off", smsOff);

        Log.d(TAG, "updateUserEmailOrPhoneNum: req={}", req);
        sdk.sendRequest(req, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse response, String rspId) {
                Log.d(TAG, "updateUserEmailOrPhoneNum: response={}", response);
                if (response.isRequestSuccess()) {
                    if (callback != null) {
                        callback.onCompleted(null);
                    }
                } else {
                    if (callback != null) {
                        callback.onError(response.getErrorCode(), response.getErrorDescription());
                    }
                }
            }
        });
    }

    /**
     * 24 * 60 * 60 * 1000 is 86,400,000 ms (one day), which fits in an int. elapsedRealtime counts
     * from boot and ignores wall-clock changes; for example, a fetch at 1,000 ms counts as expired
     * from 86,401,000 ms on.
     */
    private boolean isCacheExpired() {
        if (mockGroup == null) {
            return false;
        }

        return SystemClock.elapsedRealtime() - lastFetchTime >= 24 * 60 * 60 * 1000;
    }

    /**
     * Runs a GET on url + "/group" on the network executor and expects a body shaped like
     * {"object":{"group":{...}}}. A non-200 status, a missing key, or any exception while
     * connecting, reading or parsing leaves the result null, which reaches the callback on the
     * main handler as onError(-1, ...). callback must not be null, since one of its methods is
     * always invoked.
     */
    private void fetchMockGroup(final String url, final Interactor.Callback<MockGroupObject> callback) {
        AppExecutors.networkIO().execute(new Runnable() {
            public void run() {
                HttpURLConnection c = null;
                MockGroupObject fetched = null;
                try {
                    URL u = new URL(url + "/group");
                    c = (HttpURLConnection) u.openConnection();
                    int code = c.getResponseCode();
                    if (code == HttpURLConnection.HTTP_OK) {
                        InputStream in = c.getInputStream();
                        BufferedReader reader = new BufferedReader(new InputStreamReader(in));
                        StringBuilder buffer = new StringBuilder();
                        String line;
                        // Lines are joined without their line breaks, which JSON parsing does not
                        // need.
                        while ((line = reader.readLine()) != null){
                            buffer.append(line);
                        }
                        reader.close();
                        JSONObject object = new JSONObject(buffer.toString()).optJSONObject("object");
                        if (object != null) {
                            JSONObject groupObj = object.optJSONObject("group");
                            if (groupObj != null) {
                                fetched = new MockGroupObject(sdk, url, groupObj);
                                Log.d(TAG, "retrieveGroup, data received.");
                            }
                        }
                    } else {
                        Log.d(TAG, "retrieveGroup failed, url={}, code={}", u, code);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Disconnects on every path, including after an exception, to release the
                    // connection.
                    if (c != null) {
                        c.disconnect();
                    }
                }
                final MockGroupObject finalGroup = fetched;
                AppExecutors.mainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (finalGroup != null) {
                            callback.onCompleted(finalGroup);
                        } else {
                            callback.onError(-1, "get group data failed");
                        }
                    }
                });
            }
        });
    }

    /**
     * Stops listening for network changes, then cleans up and drops the real group.
     */
    void release() {
        MEPCoreManager.getInstance().unregisterNetworkStateChangedListener(networkStateListener);
        if (group != null) {
            group.cleanup();
            group = null;
        }
    }

    @SuppressWarnings("ConstantConditions")
    public void retrieveMockGroup(String domain, final Interactor.Callback<GroupObject> callback) {
        // domain must not be null, since equals is called on it. Only fetches for baseUrl update
        // the cache and share pendingCallbacks; any other domain is a one-off lookup answered only
        // through its own callback.
        final boolean defaultDomain = domain.equals(baseUrl);

        // When offline, a baseUrl request with a cache gets the cached group, every other request
        // with a callback fails with code 3000, and calls without a callback do nothing.
        if (NetworkNotifier.getInstance().getNetworkType() == MxBinderSdk.NetworkType.NONE) {
            if (callback == null) {
                return;
            }
            if (defaultDomain && mockGroup != null) {
                Log.d(TAG, "retrieveGroup, network disconnected: use cache instead");
                callback.onCompleted(mockGroup);
            } else {
                Log.d(TAG, "retrieveGroup, network disconnected: aborted");
                callback.onError(3000, "network disconnected");
            }
            return;
        }

        if (defaultDomain) {
            if (callback != null) {
                pendingCallbacks.add(callback);
            }
            // A fetch for baseUrl is already running and will answer the callback added above, so
            // no second request is made.
            if (fetching) {
                Log.d(TAG, "retrieveGroup, already requesting {}", pendingCallbacks.size());
                return;
            }
            fetching = true;
        } else {
            // A non-default fetch with no callback to answer would be wasted, so it is skipped.
            if (callback == null) {
                Log.d(TAG, "retrieveGroup, ignore domain={}: no callback", domain);
                return;
            }
        }

        Log.d(TAG, "retrieveGroup, domain={}", domain);

        fetchMockGroup(domain, new Interactor.Callback<MockGroupObject>() {
            @Override
            public void onCompleted(MockGroupObject group) {
                if (defaultDomain) {
                    mockGroup = group;
                    OrgBranding.getInstance().setOrg(group);
                    lastFetchTime = SystemClock.elapsedRealtime();
                    // Swaps in a new list and clears fetching before notifying, so a callback that
                    // calls retrieveMockGroup again starts or joins a new fetch instead of adding
                    // to the list being iterated.
                    ArrayList<Interactor.Callback<GroupObject>> callbacks = pendingCallbacks;
                    pendingCallbacks = new ArrayList<>();
                    fetching = false;
                    for (Interactor.Callback<GroupObject> cb : callbacks) {
                        cb.onCompleted(group);
                    }
                } else {
                    callback.onCompleted(group);
                }
            }

            @Override
            public void onError(int errCode, String errMsg) {
                if (defaultDomain) {
                    // Same swap as on success: every queued callback gets the error, and fetching
                    // is cleared so the next call retries.
                    ArrayList<Interactor.Callback<GroupObject>> callbacks = pendingCallbacks;
                    pendingCallbacks = new ArrayList<>();
                    fetching = false;
                    for (Interactor.Callback<GroupObject> cb : callbacks) {
                        cb.onError(errCode, errMsg);
                    }
                } else {
                    callback.onError(errCode, errMsg);
                }
            }
        });
    }

    /**
     * Unregisters itself on the first connected event so the startup fetches run only once;
     * disconnected events are ignored.
     */
    private final MEPCoreManager.OnNetworkStateChangedListener networkStateListener = new MEPCoreManager.OnNetworkStateChangedListener() {
        @Override
        public void onNetworkStateChanged(boolean connected) {
            if (connected) {
                MEPCoreManager.getInstance().unregisterNetworkStateChangedListener(networkStateListener);
                retrieveMockGroup(null);
                retrieveSsoOptions(null);
            }
        }
    };
}
