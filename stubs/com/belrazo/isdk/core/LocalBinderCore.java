/*
 * Stand-in for the native binder core (the JNI library behind MxBinderSdkCoreWrapper, which can't
 * be had): a Java MxBinderSdkCore that runs each request on LocalBinderServer's in-memory state and,
 * as a core does, answers it after the call has returned (on the main looper, to the listener
 * registered under its id); it reads object properties from that state and forwards its updates to
 * the subscriptions (requests sent with subscribe=true) that match them, on the main looper too, so
 * that each comes after its request's answer.
 */
package com.belrazo.isdk.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.belrazo.isdk.BinderSdkConfig;
import com.belrazo.isdk.protocol.JsonRequest;
import com.belrazo.mxtracer.OnNativeLogListener;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class LocalBinderCore implements MxBinderSdkCore {
    private final Map<String, OnCoreResponseListener> listeners = new HashMap<>();
    private final Map<String, String[]> subscriptions = new HashMap<>(); // request id -> {type, object id}
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean initialized;

    @Override
    public boolean init(Context context, BinderSdkConfig config) {
        initialized = true;
        LocalBinderServer.get().setPushSink(this::push);
        return true;
    }

    @Override
    public void cleanup() {
        listeners.clear();
        subscriptions.clear();
        initialized = false;
    }

    private Object property(String objType, String objId, String propName) {
        return LocalBinderServer.get().property(objType, objId, propName);
    }

    @Override
    public int getPropertyIntValue(String objType, String objId, String propName) {
        Object v = property(objType, objId, propName);
        return v instanceof Number ? ((Number) v).intValue() : v instanceof String ? parseLong((String) v, 0).intValue() : 0;
    }

    @Override
    public boolean getPropertyBoolValue(String objType, String objId, String propName) {
        Object v = property(objType, objId, propName);
        return v instanceof Boolean ? (Boolean) v : v != null && ("true".equals(v.toString()) || "1".equals(v.toString()));
    }

    @Override
    public long getPropertyLongValue(String objType, String objId, String propName) {
        Object v = property(objType, objId, propName);
        return v instanceof Number ? ((Number) v).longValue() : v instanceof String ? parseLong((String) v, 0) : 0;
    }

    @Override
    public String getPropertyStringValue(String objType, String objId, String propName) {
        Object v = property(objType, objId, propName);
        return v == null || v == JSONObject.NULL ? "" : v.toString();
    }

    @Override
    public ArrayList<String> getPropertyStringArrayValue(String objType, String objId, String propName) {
        Object v = property(objType, objId, propName);
        ArrayList<String> list = new ArrayList<>();
        if (v instanceof Collection) {
            for (Object o : (Collection<?>) v) list.add(String.valueOf(o));
        } else if (v instanceof JSONArray) {
            for (int i = 0; i < ((JSONArray) v).length(); i++) list.add(((JSONArray) v).optString(i));
        }
        return list;
    }

    private static Long parseLong(String s, long def) {
        try {
            return Long.parseLong(s);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    @Override
    public void setMxBinderSdbDbImpl(MxBinderSDKDB db) {
    }

    @Override
    public void setIcalParserImpl(IcalParser iCal) {
    }

    @Override
    public void setOnNativeLogListener(OnNativeLogListener listener) {
    }

    @Override
    public boolean setReachabilityNetworkStatus(int networkType) {
        return initialized;
    }

    @Override
    public long reconnectWithProxy(boolean isRouterSupportProxy, boolean hasProxy, boolean IsSupportProxyAuth,
                                   boolean IsUseTransportLayerSecurity, boolean isKeepAlive, int type, String server,
                                   int port, boolean isCompatibilityOn, String user, String password) {
        return CoreRetCode.RET_DONE.getValue();
    }

    @Override
    public boolean isIdle(Set<String> existBinderId) {
        return true;
    }

    @Override
    public void registerOnResponseListener(String uuid, OnCoreResponseListener listener) {
        listeners.put(uuid, listener);
    }

    @Override
    public void unregisterOnResponseListener(String uuid) {
        listeners.remove(uuid);
        subscriptions.remove(uuid);
    }

    @Override
    public CoreRequestResult sendRequest(JsonRequest jreq, boolean isSubscription) {
        if (!initialized || jreq == null || jreq.getRequestId() == null) {
            return new CoreRequestResult(CoreRetCode.RET_INVALID.getValue(), "");
        }
        try {
            JSONObject req = jreq.toJson();
            JSONObject resp = LocalBinderServer.get().handle(req);
            if (jreq.isSubscribe() && "RESPONSE_SUCCESS".equals(resp.optString("code"))) {
                subscriptions.put(jreq.getRequestId(), new String[]{jreq.getType(), String.valueOf(jreq.getObjectId())});
            }
            String requestId = jreq.getRequestId(), answer = resp.toString();
            main.post(() -> {
                OnCoreResponseListener l = listeners.get(requestId);
                if (l != null) l.onResponse(answer, requestId);
            });
            return new CoreRequestResult(CoreRetCode.RET_PENDING.getValue(), "");
        } catch (Exception e) {
            android.util.Log.e("LocalBinderCore", "request failed: " + jreq, e);
            return new CoreRequestResult(CoreRetCode.RET_ERROR.getValue(), "{\"description\":" + JSONObject.quote(String.valueOf(e)) + "}");
        }
    }

    private void push(String type, String objectId, JSONObject data) {
        String update;
        try {
            update = LocalBinderServer.ok(data).toString();
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
        for (Map.Entry<String, String[]> sub : new ArrayList<>(subscriptions.entrySet())) {
            if (sub.getValue()[0].equals(type) && sub.getValue()[1].equals(String.valueOf(objectId))) {
                String requestId = sub.getKey();
                main.post(() -> { // after the request's answer, which was posted when it was sent
                    OnCoreResponseListener l = listeners.get(requestId);
                    if (l != null) l.onResponse(update, requestId);
                });
            }
        }
    }

    /** The signed-in user's id on the server, or "" (the core's session). */
    public String getUserId() {
        String id = LocalBinderServer.get().currentUserId();
        return id == null ? "" : id;
    }
}
