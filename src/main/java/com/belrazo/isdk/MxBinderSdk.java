package com.belrazo.isdk;

import android.content.Context;
import android.os.Bundle;

import com.belrazo.isdk.core.IcalParser;
import com.belrazo.isdk.core.MxBinderSDKDB;
import com.belrazo.isdk.protocol.JsonRequest;
import com.belrazo.isdk.protocol.JsonResponse;

import java.util.ArrayList;

/**
 * MxBinderSdk is the main interface to mxbinder.
 *
 */
public interface MxBinderSdk {

    enum EmailVerifiedState {
        NOT_VERIFIED,
        VERIFIED,
    }

    /** @hide */
    enum LogLevel {
        /**
         * Numeric values are 0 to 3 in declared order, and getValue() exposes them. Editing a
         * number changes what getValue() returns for that level.
         */
        NONE(0x00),
        ERROR(0x01),
        WARN(0x02),
        DEBUG(0x03);

        LogLevel(int value) {
            this.value = value;
        }

        int value;

        public int getValue() {
            return value;
        }
    }

    enum ConnectionState {
        NONE,
        CONNECTING,
        DISCONNECTED,
        CONNECTED,
        RECONNECTING
    }

    /**
     * Codes are spaced by ten, from 0 for NONE to 50. getCode() returns this number, not the
     * ordinal, so inserting a constant does not shift existing codes.
     */
    enum ConnectionErrorType {
        NONE(0),
        ERROR_TYPE_APPLICATION(10),
        ERROR_TYPE_NETWORK(20),
        ERROR_TYPE_PROXY(30),
        ERROR_TYPE_SYSTEM(40),
        ERROR_TYPE_PROTOBUF(50);

        private int code;

        ConnectionErrorType(int _code) { this.code = _code; }

        public int getCode() { return this.code; }
    }

    /**
     * These codes are not in declared order (13, 9 and 4 follow NONE). Compare constants or
     * getCode() values, never ordinal(), and keep the numbers when reordering.
     */
    enum ConnectionErrorReason {
        NONE(0),
        PROXY_PASSWD(13),
        PROXY_FAILED(9),
        PROXY_DENIED(4),
        OTHER(100);

        private int code;

        ConnectionErrorReason(int _code) { this.code = _code; }

        public int getCode() { return this.code; }
    }

    /** The network types for server-side statistics. */
    enum NetworkType {
        /**
         * Codes match declared order today, but getCode() is the value to pass on. The ordinal is
         * not, so keep the codes fixed if constants are added or moved.
         */
        NONE(0),
        WIFI(1),
        WAN(2),
        MOBILE(3);

        private int code;

        NetworkType(int _code) { this.code = _code; }

        public int getCode() { return this.code; }
    }

    enum UserState {
        NONE,
        OFFLINE,
        ONLINE,
        WEAK_FROM_DISK,
        SYNC_WITH_SERVER
    }

    // Events Listener (Init) related callbacks
    interface OnEventsListener {
        void onInitializing();
        void onInitDone();
    }

    interface OnConnectionStateListener {
        void onConnectionStateChanged(
                ConnectionState state,
                ConnectionErrorReason reason,
                ConnectionErrorType type);
    }

    interface OnUserStateListener {
        void onUserStateChanged(UserState state, int errorCode);
    }

    interface OnEmailVerifyStateListener {
        void onEmailVerifyStateChange(EmailVerifiedState state);
    }

    interface OnNotificationListener {
        void onNotification(Bundle bundle);
    }

    interface OnUserOrgStateListener {
        void onUserOrgStateChanged(String jid, String state);
    }

    /** @hide */
    interface OnStorageUsageListener {
        void onResourceUploadExceedSizeLimitation(int state, String content);

        void onResourceUploadExceedMonthlyLimitation(Bundle bundle);
    }

    interface OnResponseListener {
        /*
         * MUST called by application, trigger by sendRequest, used to notify JsonResponse to
         * application
         */
        void onResponse(JsonResponse jresp, String data);
    }

    /**
     * Extends OnResponseListener, so a subscriber must implement both onResponse and onExecute.
     */
    interface OnSubscribeListener extends OnResponseListener {
        /* The callback for long response */
        void onExecute(JsonResponse jresp, String data);
    }

    /**
     * Initialize the SDK for accessing binder data and provide parameters.
     **/
    void init(Context context, BinderSdkConfig config);

    /**
     * Counterpart to init.
     */
    void cleanup();
    /**
     *  Sets the application status as background.
     */
    void setAppBackground();

    /**
     * Add listener for native listeners(e.g. connection, init, user and org ) which will be used to
     * monitor the core library changes
     *
     * @param listener
     */
    void addEventListener(OnEventsListener listener);

    /**
     * Remove listener for native listeners(e.g. connection, init, user and org ) which will be used
     * to monitor the core library changes
     *
     * @param listener
     */
    void removeEventListener(OnEventsListener listener);

    /**
     * Adds listener to receive MxBinder Services connection state changed
     *
     * @param listener
     */
    void addConnectionStateListener(OnConnectionStateListener listener);

    /**
     * Removes listener for MxBinder Service connection state changes
     *
     * @param listener
     */
    void removeConnectionStateListener(OnConnectionStateListener listener);

    /** Adds listener to receive receiver login completed event
    * @param listener OnUserStateListener
    */
    @SuppressWarnings("javadoc")
    void addUserStateListener(OnUserStateListener listener);

    /** 
     * Removes listener to receive receiver login completed event
     * 
     * @param listener OnUserStateListener
     */
    @SuppressWarnings("javadoc")
    void removeUserStateListener(OnUserStateListener listener);

    /** 
     * @param listener OnUserOrgStateListener
     */
    @SuppressWarnings("javadoc")
    void setOnUserOrgStateListener(OnUserOrgStateListener listener);

    /**
     * Get property value of string type
     *
     * @param objType
     * @param objId
     * @param propName
     */
    String getPropertyStringValue(String objType, String objId, String propName);

    /**
     * Get property value of string array type
     *
     * @param objType
     * @param objId
     * @param propName
     */
    ArrayList<String> getPropertyStringArrayValue(String objType, String objId, String propName);

    /**
     * Get property value of long type
     *
     * @param objType
     * @param objId
     * @param propName
     */
    long getPropertyLongValue(String objType, String objId, String propName);

    /**
     * Get property value of int type
     *
     * @param objType
     * @param objId
     * @param propName
     */
    int getPropertyIntValue(String objType, String objId, String propName);

    /**
     * Get property value of boolean type
     *
     * @param objType
     * @param objId
     * @param propName
     */
    boolean getPropertyBoolValue(String objType, String objId, String propName);

    /**
     * Get current login userId (available after login process completed.)
     */
    String getUserId();

    /**
     * Set the local database implement instance of ChatSDK
     *
     * @param db
     */
    void setMxBinderSdbDbImpl(MxBinderSDKDB db);

    /**
     * Set the Ical parser implement instance of ChatSDK
     *
     * @param iCal
     */
    void setIcalParserImpl(IcalParser iCal);

    /**
     * Save the offline cache to disk.
     */
    void saveCacheToDisk();

    /**
     * Get current user state.
     */
    UserState getUserState();

    /**
     * Get current connection state.
     */
    ConnectionState getConnectionState();

    /**
     * User login status.
     *
     * @return true for logged in
     */
    boolean isLoggedIn();

    /**
     * Check if network is available or not.
     *    
     * @return true is network is available; false otherwise
     */
    boolean isNetworkAvailable();

    /**
     * Per-binder flag, keyed by binderId. It pairs with setSendNotificationOff below.
     */
    boolean isSendNotificationOff(String binderId);

    void setSendNotificationOff(String binderId, boolean no_push);

    /**
     * Get temp folder path.
     *
     * @return temp folder path
     */
    String getResourceTempFolder();

    /**
     * Subscribe listeners are keyed by uuid, and removal below needs only that uuid, not the
     * listener.
     */
    void registerSubscribeListener(String uuid, OnSubscribeListener listener);

    void unregisterSubscribeListener(String uuid);

    /**
     * set the main page is visible.
     */
    void statisticUserEnterForground();

    /**
     * SDK is idle when there is no more operation
     *
     * @return true if SDK is idle, false otherwise.
     */
    boolean isIdle();

    /**
     * Upload log files.
     *
     * @param url upload log file to the given url.
     */
    void uploadCrashReport(String url);

    /**
     * Unlike the add/remove listener pairs above, storage, notification and org-state listeners go
     * through setters that have no matching remove method.
     */
    @SuppressWarnings("javadoc")
    void setOnStorageUsageListener(OnStorageUsageListener listener);

    void setOnNotificationListener(OnNotificationListener listener);

    /**
     * Older overload that carries only one device token. The four-argument form below also takes
     * the voip and sandbox tokens.
     */
    @Deprecated
    void updateDeviceToken(String bundleid, String deviceToken);

    void updateDeviceToken(String bundleid, String deviceToken, String voipToken, String sandboxToken);

    /**
     * Takes the same BinderSdkProxyConfig type that BinderSdkConfig holds in proxyConfig.
     */
    void reconnectWithProxy(BinderSdkProxyConfig config);

    /**
     * Returns nothing and takes no listener, unlike sendRequest below.
     */
    void sendLongRequest(JsonRequest jreq);

    /**
     * Takes the request object itself rather than a uuid.
     */
    void unregisterLongRequest(JsonRequest jreq);

    /**
     * Returns a JsonResponse and also takes a listener, so a caller may get a result both ways.
     */
    JsonResponse sendRequest(JsonRequest jreq, OnResponseListener listener);

    JsonResponse sendBytesRequest(JsonRequest jreq, OnResponseListener listener);
}
