/*
 * Lower-level SDK contract: setup, typed property lookups, proxy reconnection and request sending.
 * sendRequest returns a CoreRequestResult right away, and its raw integer status is mapped to a
 * CoreRetCode. Later replies reach an OnCoreResponseListener registered under a uuid, which is
 * removed again with unregisterOnResponseListener.
 */
package com.belrazo.isdk.core;

import android.content.Context;

import com.belrazo.isdk.BinderSdkConfig;
import com.belrazo.isdk.protocol.JsonRequest;
import com.belrazo.mxtracer.OnNativeLogListener;

import java.util.ArrayList;
import java.util.Set;

/** @hide */
public interface MxBinderSdkCore {

    boolean init(Context context, BinderSdkConfig config);

    void cleanup();

    int getPropertyIntValue(String objType, String objId, String propName);

    boolean getPropertyBoolValue(String objType, String objId, String propName);

    long getPropertyLongValue(String objType, String objId, String propName);

    String getPropertyStringValue(String objType, String objId, String propName);

    ArrayList<String> getPropertyStringArrayValue(String objType, String objId, String propName);

    void setMxBinderSdbDbImpl(MxBinderSDKDB db);

    void setIcalParserImpl(IcalParser iCal);

    void setOnNativeLogListener(OnNativeLogListener listener);

    boolean setReachabilityNetworkStatus(int networkType);

    /**
     * Eleven positional parameters, with five booleans in a row before type, server and port, so
     * swapping two arguments of the same type still compiles.
     */
    long reconnectWithProxy(
            boolean isRouterSupportProxy,
            boolean hasProxy,
            boolean IsSupportProxyAuth,
            boolean IsUseTransportLayerSecurity,
            boolean isKeepAlive,
            int type,
            String server,
            int port,
            boolean isCompatibilityOn,
            String user,
            String password);

    boolean isIdle(Set<String> existBinderId);

    public enum CoreRetCode {
        RET_DONE(10000),
        RET_PENDING(10001),
        RET_ERROR(10002),
        RET_INVALID(-1);

        private int code;

        CoreRetCode(int _code) {
            this.code = _code;
        }

        /**
         * Scans values() in order. Any integer not in the table, such as 0 or 10003, falls back to
         * RET_INVALID instead of throwing, so callers cannot tell it apart from a real -1.
         */
        static CoreRetCode fromValue(int value) {
            for (CoreRetCode code : CoreRetCode.values()) {
                if (code.getValue() == value) {
                    return code;
                }
            }
            return RET_INVALID;
        }

        public int getValue() {
            return this.code;
        }
    }

    public class CoreRequestResult {
        private CoreRetCode code;
        private String response;

        public CoreRequestResult(int code, String response) {
            // The int is converted once here and not kept, so for example 10001 is stored only as
            // RET_PENDING.
            this.code = CoreRetCode.fromValue(code);
            this.response = response;
        }

        public CoreRetCode getCode() { return code; }

        public String getResponse() { return response; }
    }

    interface OnCoreResponseListener {
        void onResponse(String jreq, String jresp);
    }

    void registerOnResponseListener(String uuid, OnCoreResponseListener listener);

    void unregisterOnResponseListener(String uuid);

    CoreRequestResult sendRequest(JsonRequest jreq, boolean isSubscription);
}
