/*
 * Stand-in for the binder SDK's MxBinderSdk implementation (shipped with the native core, which
 * can't be had). It runs requests through an MxBinderSdkCore (LocalBinderCore here) the way the
 * wrapper's sendRequestWithListener does: the core's answer, which comes after the call, goes to the
 * request's listener (a subscription's answer to onExecute) and the later updates of a subscription
 * to its onResponse; it reports the user state after a login.
 */
package com.belrazo.isdk;

import android.content.Context;

import com.belrazo.isdk.core.IcalParser;
import com.belrazo.isdk.core.LocalBinderCore;
import com.belrazo.isdk.core.MxBinderSDKDB;
import com.belrazo.isdk.core.MxBinderSdkCore;
import com.belrazo.isdk.network.NetworkNotifier;
import com.belrazo.isdk.protocol.JsonRequest;
import com.belrazo.isdk.protocol.JsonResponse;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class LocalBinderSdk implements MxBinderSdk {
    private final LocalBinderCore core = new LocalBinderCore();
    private final List<OnEventsListener> eventListeners = new ArrayList<>();
    private final List<OnConnectionStateListener> connectionListeners = new ArrayList<>();
    private final List<OnUserStateListener> userStateListeners = new ArrayList<>();
    private final Map<String, OnSubscribeListener> subscribeListeners = new HashMap<>();
    private final Map<String, OnResponseListener> answers = new HashMap<>(); // request id -> who waits for its answer
    private final Set<String> notificationOff = new HashSet<>();
    private ConnectionState connectionState = ConnectionState.NONE;
    private UserState userState = UserState.NONE;
    private BinderSdkConfig config;
    private Context context;

    @Override
    public void init(Context context, BinderSdkConfig config) {
        this.context = context;
        this.config = config;
        for (OnEventsListener l : new ArrayList<>(eventListeners)) l.onInitializing();
        connectionState = core.init(context, config) ? ConnectionState.CONNECTED : ConnectionState.DISCONNECTED;
        for (OnEventsListener l : new ArrayList<>(eventListeners)) l.onInitDone();
    }

    public BinderSdkConfig getConfig() {
        return config;
    }

    @Override
    public void cleanup() {
        core.cleanup();
        subscribeListeners.clear();
        connectionState = ConnectionState.DISCONNECTED;
    }

    @Override public void setAppBackground() {}

    @Override public void addEventListener(OnEventsListener listener) { eventListeners.add(listener); }

    @Override public void removeEventListener(OnEventsListener listener) { eventListeners.remove(listener); }

    @Override public void addConnectionStateListener(OnConnectionStateListener listener) { connectionListeners.add(listener); }

    @Override public void removeConnectionStateListener(OnConnectionStateListener listener) { connectionListeners.remove(listener); }

    @Override public void addUserStateListener(OnUserStateListener listener) { userStateListeners.add(listener); }

    @Override public void removeUserStateListener(OnUserStateListener listener) { userStateListeners.remove(listener); }

    @Override public void setOnUserOrgStateListener(OnUserOrgStateListener listener) {}

    @Override
    public String getPropertyStringValue(String objType, String objId, String propName) {
        return core.getPropertyStringValue(objType, objId, propName);
    }

    @Override
    public ArrayList<String> getPropertyStringArrayValue(String objType, String objId, String propName) {
        return core.getPropertyStringArrayValue(objType, objId, propName);
    }

    @Override
    public long getPropertyLongValue(String objType, String objId, String propName) {
        return core.getPropertyLongValue(objType, objId, propName);
    }

    @Override
    public int getPropertyIntValue(String objType, String objId, String propName) {
        return core.getPropertyIntValue(objType, objId, propName);
    }

    @Override
    public boolean getPropertyBoolValue(String objType, String objId, String propName) {
        return core.getPropertyBoolValue(objType, objId, propName);
    }

    @Override public String getUserId() { return core.getUserId(); }

    @Override public void setMxBinderSdbDbImpl(MxBinderSDKDB db) { core.setMxBinderSdbDbImpl(db); }

    @Override public void setIcalParserImpl(IcalParser iCal) { core.setIcalParserImpl(iCal); }

    @Override public void saveCacheToDisk() {}

    @Override public UserState getUserState() { return userState; }

    @Override public ConnectionState getConnectionState() { return connectionState; }

    @Override public boolean isLoggedIn() { return !core.getUserId().isEmpty(); }

    @Override
    public boolean isNetworkAvailable() {
        return NetworkNotifier.getInstance().getNetworkType() != NetworkType.NONE;
    }

    @Override public boolean isSendNotificationOff(String binderId) { return notificationOff.contains(binderId); }

    @Override
    public void setSendNotificationOff(String binderId, boolean no_push) {
        if (no_push) notificationOff.add(binderId); else notificationOff.remove(binderId);
    }

    @Override
    public String getResourceTempFolder() {
        File dir = context != null ? new File(context.getCacheDir(), "binder-tmp") : new File(System.getProperty("java.io.tmpdir"), "binder-tmp");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    @Override
    public void registerSubscribeListener(String uuid, OnSubscribeListener listener) {
        subscribeListeners.put(uuid, listener);
        core.registerOnResponseListener(uuid, this::onCoreResponse);
    }

    /** The core's answer to a request goes to whoever waits for it; what comes after, to its subscriber. */
    private void onCoreResponse(String response, String requestId) {
        JsonResponse res = new JsonResponse(response);
        if (answers.containsKey(requestId)) {
            OnResponseListener answer = takeAnswer(requestId);
            if (answer != null) answer.onResponse(res, requestId);
            return;
        }
        OnSubscribeListener l = subscribeListeners.get(requestId);
        if (l != null) l.onResponse(res, requestId);
    }

    /** Who waits for this request's answer; the core's listener goes too, unless a subscription keeps it. */
    private OnResponseListener takeAnswer(String requestId) {
        if (!subscribeListeners.containsKey(requestId)) core.unregisterOnResponseListener(requestId);
        return answers.remove(requestId);
    }

    @Override
    public void unregisterSubscribeListener(String uuid) {
        subscribeListeners.remove(uuid);
        core.unregisterOnResponseListener(uuid);
    }

    @Override public void statisticUserEnterForground() {}

    @Override public boolean isIdle() { return core.isIdle(Collections.emptySet()); }

    @Override public void uploadCrashReport(String url) {}

    @Override public void setOnStorageUsageListener(OnStorageUsageListener listener) {}

    @Override public void setOnNotificationListener(OnNotificationListener listener) {}

    @Override public void updateDeviceToken(String bundleid, String deviceToken) {}

    @Override public void updateDeviceToken(String bundleid, String deviceToken, String voipToken, String sandboxToken) {}

    @Override public void reconnectWithProxy(BinderSdkProxyConfig config) {}

    @Override
    public void sendLongRequest(JsonRequest jreq) {
        OnSubscribeListener l = subscribeListeners.get(jreq.getRequestId());
        send(jreq, false, l == null ? null : l::onExecute);
    }

    @Override
    public void unregisterLongRequest(JsonRequest jreq) {
        unregisterSubscribeListener(jreq.getRequestId());
    }

    @Override
    public JsonResponse sendRequest(JsonRequest jreq, OnResponseListener listener) {
        return send(jreq, false, listener);
    }

    @Override
    public JsonResponse sendBytesRequest(JsonRequest jreq, OnResponseListener listener) {
        return send(jreq, true, listener);
    }

    private JsonResponse send(JsonRequest jreq, boolean binary, OnResponseListener listener) {
        boolean wasLoggedIn = isLoggedIn();
        answers.put(jreq.getRequestId(), listener);
        core.registerOnResponseListener(jreq.getRequestId(), this::onCoreResponse);
        MxBinderSdkCore.CoreRequestResult result = core.sendRequest(jreq, binary);
        JsonResponse res = new JsonResponse(result.getCode().getValue(), result.getResponse());
        if (wasLoggedIn != isLoggedIn()) {
            userState = isLoggedIn() ? UserState.ONLINE : UserState.NONE;
            for (OnUserStateListener l : new ArrayList<>(userStateListeners)) l.onUserStateChanged(userState, 0);
        }
        if (res.isRequestDone()) takeAnswer(jreq.getRequestId()); // refused in the call: no answer comes later
        if (listener != null && (res.isRequestDone() || jreq.isReportProgress())) {
            listener.onResponse(res, jreq.getRequestId());
        }
        return res;
    }
}
