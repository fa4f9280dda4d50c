/*
 * Bridges Java callers to a native core reached through a handle from nativeInit, sending JSON
 * requests tagged with a request id and routing native replies that arrive in onResponse to
 * listeners registered under that id. It also answers lookups for database keychain passwords,
 * file descriptors for content URIs and recurrence expansion by delegating to the db, the Android
 * content resolver and the ical parser set from outside. The state shared across methods is the
 * native handle (0 means no core), the listener map and a map of send times that isIdle uses to
 * decide whether outstanding requests still matter. init must run before any native-backed call,
 * and cleanup returns the object to the no-core state, where those calls return error values.
 */
package com.belrazo.isdk.core;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import com.belrazo.isdk.BinderSdkConfig;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonRequest;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.util.Log;
import com.belrazo.mxtracer.OnNativeLogListener;
import com.belrazo.util.ThreadHelper;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class MxBinderSdkCoreWrapper implements MxBinderSdkCore {
    private static final String TAG = "MxBinderSdkCoreWrapper";

    /**
     * Handle returned by nativeInit and passed to every native method; 0 means not initialised or
     * already cleaned up, and each native-backed method checks for 0 before using it.
     */
    private long nativePointer = 0;
    /**
     * On Native Response Listener. Key: Request ID, Value: On Response Listener.
     */
    private HashMap<String, OnCoreResponseListener> responseListeners = new HashMap<String, OnCoreResponseListener>();
    /**
     * Keychain delegate set through setMxBinderSdbDbImpl; while null, the keychain methods return
     * "" or false.
     */
    private MxBinderSDKDB db;
    /**
     * Recurrence delegate set through setIcalParserImpl; while null, onGetRecurrenceEvents returns
     * null.
     */
    private IcalParser icalParser;
    /**
     * Set by init and used by the background task in GetFileDescriptor to reach the content
     * resolver; while null, that task yields an empty result.
     */
    private Context context;
    /**
     * Key: Request Id; Value: request
     */
    private Map<String, TimedRequest> pendingRequests = new HashMap<>();

    /**
     * Equal only when neither set is null, the sizes match and the first contains the second, so
     * {a,b} and {b,a} match, while {a} and {a,b} fail on size.
     */
    private static boolean setsEqual(Set<?> set1, Set<?> set2) {
        if (set1 == null || set2 == null)
            return false;
        if (set1.size() != set2.size())
            return false;
        return set1.containsAll(set2);
    }

    /**
     * Returns "" when no db delegate has been set.
     */
    public String GetDBPassFromKeyChain(String dbFileName) {
        Log.d(TAG, "GetDBPassFromKeyChain start");
        if (db != null) {
            return db.GetDBPassFromKeyChain(dbFileName);
        } else
            return "";
    }

    /**
     * Returns "" at once; the descriptor is opened on an IO thread and delivered later by
     * setFileDescriptor2, which sends it as a SET_FILE_DESCRIPTOR request carrying the caller's
     * requestId so the two can be paired.
     */
    public String GetFileDescriptor(String boardId, String path, String requestId) {
        final String uri = path;
        ThreadHelper.executeByIo(new ThreadHelper.Task<String>() {

            @Override
            public void onSuccess(String fileDescriptor) {
                // An empty result (no context, or neither open attempt succeeded) is reported as
                // "error", so the receiving side gets a value in every case, including the failure
                // path below.
                if (TextUtils.isEmpty(fileDescriptor))
                    fileDescriptor = "error";
                setFileDescriptor2(uri, fileDescriptor, boardId, requestId);
            }

            @Override
            public void onFail(Throwable e) {
                e.printStackTrace();
                setFileDescriptor2(uri, "error", boardId, requestId);
            }

            @Override
            public String doInBackground() throws Throwable {
                com.belrazo.util.Log.d(TAG, "GetFileDescriptor(), path={}, boardId={}, reqId={}", path, boardId, requestId);
                Uri u = Uri.parse(path);
                String ret = "";
                if (context != null) {
                    try {
                        // detachFd hands the raw descriptor number over as a decimal string; after
                        // detaching, the ParcelFileDescriptor no longer closes it, so the receiver
                        // of the number owns it.
                        ParcelFileDescriptor fd = context.getContentResolver().openFileDescriptor(u, "r");
                        if (fd != null)
                            ret = String.valueOf(fd.detachFd());
                    } catch (FileNotFoundException e) {
                        com.belrazo.util.Log.e(TAG, e.getMessage());
                    }

                    // Falls back to an asset descriptor when the plain open gave nothing, for URIs
                    // the provider serves only as AssetFileDescriptor.
                    if (TextUtils.isEmpty(ret)) {
                        com.belrazo.util.Log.i(TAG, "GetFileDescriptor(), try to open with asset");
                        try {
                            AssetFileDescriptor fd = context.getContentResolver().openAssetFileDescriptor(u, "r");
                            if (fd != null && fd.getParcelFileDescriptor() != null) {
                                // Only the fd is handed on, so only a descriptor of the whole file
                                // can be used.
                                if (fd.getStartOffset() == 0
                                        && fd.getLength() == fd.getParcelFileDescriptor().getStatSize())
                                    ret = String.valueOf(fd.getParcelFileDescriptor().detachFd());
                                else
                                    fd.close();
                            }
                        } catch (FileNotFoundException e) {
                            com.belrazo.util.Log.e(TAG, e.getMessage());
                        }
                    }
                }
                com.belrazo.util.Log.d(TAG, "GetFileDescriptor(), return={}", ret);
                return ret;
            }

            @Override
            public void onCancel() {

            }
        });
        // The synchronous return carries no descriptor; the real value only arrives through
        // setFileDescriptor2.
        return "";
    }

    /**
     * Returns false when no db delegate has been set.
     */
    public boolean RemoveDBPassFromKeyChain(String dbFileName) {
        Log.d(TAG, "RemoveDBPassFromKeyChain start");
        if (db != null) {
            return db.RemoveDBPassFromKeyChain(dbFileName);
        } else
            return false;
    }

    /**
     * Returns false when no db delegate has been set.
     */
    public boolean SetDBPassToKeyChain(String dbFileName, String dbPass) {
        Log.d(TAG, "SetDBPassToKeyChain start");
        if (db != null) {
            return db.SetDBPassToKeyChain(dbFileName, dbPass);
        } else
            return false;
    }

    @Override
    public void cleanup() {
        Log.d(TAG, "cleanup mNativePointer=" + nativePointer);
        // The handle is zeroed after nativeUninit, so a second cleanup does not uninit twice and
        // later calls fall into the 0 guard.
        if (nativePointer != 0) {
            nativeUninit(nativePointer);
            nativePointer = 0;
        }
        responseListeners.clear();
    }

    @Override
    public boolean getPropertyBoolValue(String objType, String objId, String propName) {
        // A null objType or propName, or no native core, yields false; a null objId is sent as ""
        // so native code never receives null for it.
        if (propName == null || objType == null) {
            Log.e(TAG, "getPropertyBoolValue invalid objectId or propertyName!");
            return false;
        }
        if (nativePointer == 0) {
            Log.e(TAG, "getPropertyBoolValue invalid native pointer");
            return false;
        }
        if (objId == null) {
            objId = "";
        }
        return nativeGetPropertyBoolValue(nativePointer, objType, objId, propName);
    }

    @Override
    public int getPropertyIntValue(String objType, String objId, String propName) {
        // Returns -1 on invalid input or no native core, so callers cannot tell that from a stored
        // value of -1.
        if (propName == null || objType == null) {
            Log.e(TAG, "getPropertyIntValue invalid objectId or propertyName!");
            return -1;
        }
        if (nativePointer == 0) {
            Log.e(TAG, "getPropertyIntValue invalid native pointer");
            return -1;
        }
        if (objId == null) {
            objId = "";
        }
        return nativeGetPropertyIntValue(nativePointer, objType, objId, propName);
    }

    @Override
    public long getPropertyLongValue(String objType, String objId, String propName) {
        if (propName == null || objType == null) {
            Log.e(TAG, "getPropertyLongValue invalid objectId or propertyName!");
            return -1;
        }
        if (nativePointer == 0) {
            Log.e(TAG, "getPropertyLongValue invalid native pointer");
            return -1;
        }
        if (objId == null) {
            objId = "";
        }
        // Reads the native unsigned 64-bit getter into a signed Java long, so values of 2^63 and
        // above come back negative.
        return nativeGetPropertyUInt64Value(nativePointer, objType, objId, propName);
    }

    @Override
    public ArrayList<String> getPropertyStringArrayValue(String objType, String objId, String propName) {
        if (propName == null || objType == null) {
            Log.e(TAG, "getPropertyStringArrayValue invalid objectId or propertyName!");
            return null;
        }
        if (nativePointer == 0) {
            Log.e(TAG, "getPropertyStringArrayValue invalid native pointer");
            return null;
        }
        if (objId == null) {
            objId = "";
        }
        // Copies the native String[] element by element into a new ArrayList; the guard failures
        // above return null instead of an empty list.
        ArrayList<String> retParticipants = new ArrayList<String>();
        String participants[] = nativeGetPropertyStringArrayValue(nativePointer, objType, objId, propName);
        for (String p : participants) {
            retParticipants.add(p);
        }
        return retParticipants;
    }

    @Override
    public String getPropertyStringValue(String objType, String objId, String propName) {
        if (propName == null || objType == null) {
            Log.e(TAG, "getPropertyStringValue invalid objectId or propertyName!");
            return null;
        }
        if (nativePointer == 0) {
            Log.e(TAG, "getPropertyStringValue invalid native pointer");
            return null;
        }
        if (objId == null) {
            objId = "";
        }
        return nativeGetPropertyStringValue(nativePointer, objType, objId, propName);
    }

    @Override
    public boolean init(Context ctx, BinderSdkConfig config) {
        Log.d(TAG, "config=" + config + ", context=" + ctx);
        // Context is stored before the native core starts; success means nativeInit returned a
        // non-zero handle.
        context = ctx;
        nativePointer = nativeInit(config);
        return nativePointer != 0;
    }

    @Override
    public boolean isIdle(Set<String> minusRequest) {
        Set<String> pendingRequest = responseListeners.keySet();
        boolean isIdle = setsEqual(pendingRequest, minusRequest);
        com.belrazo.util.Log.d(TAG, "isIdle: {}", isIdle);
        if (!isIdle) {
            isIdle = isPendingSettled(pendingRequest, minusRequest);
        }
        return isIdle;
    }

    public long[] onGetRecurrenceEvents(String timezone, long dtstart, String rrule,
                                        String exDates, long rangeStartTime, long rangeEndTime,
                                        boolean includeDTStart) {
        Log.d(TAG, "onGetRecurrenceEvents timezone=" + timezone + " start=" + dtstart + " rrule="
                + rrule + " exDates=" + exDates + " periodStart=" + rangeStartTime
                + " periodEnd=" + rangeEndTime + " includeDTSTart=" + includeDTStart);
        long ret[] = null;
        if (icalParser != null) {
            // The parser takes rrule and exDates before dtstart, an order different from this
            // method's parameters; the array is returned as produced, or null with no parser.
            ret = icalParser.parse(timezone, rrule, exDates, dtstart, rangeStartTime, rangeEndTime,
                    includeDTStart);
        }
        return ret;
    }

    public void onResponse(String response, String requestId) {
        Log.d(TAG, "onResponse response=" + response + " requestId=" + requestId);
        // Replies for ids without a listener are dropped; the listener is not removed here, so an
        // id keeps receiving replies until unregisterOnResponseListener runs for it.
        OnCoreResponseListener listener = responseListeners.get(requestId);
        if (listener != null) {
            listener.onResponse(response, requestId);
        }
    }

    @Override
    public long reconnectWithProxy(boolean isWifi, boolean isOnline, boolean isHttp,
                                   boolean isHttp2, boolean isSimpleTCP, int networkQuality, String proxyType,
                                   int proxyPort, boolean proxyAuth, String proxyUser, String proxyPass) {
        // With no native core the RET_INVALID code is returned as a long.
        if (nativePointer == 0) {
            Log.e(TAG, "sendRequest invalid native pointer");
            return CoreRetCode.RET_INVALID.getValue();
        }
        return nativeReconnectWithProxy(nativePointer, isWifi, isOnline, isHttp, isHttp2,
                isSimpleTCP, networkQuality, proxyType, proxyPort, proxyAuth, proxyUser, proxyPass);
    }

    @Override
    public void registerOnResponseListener(String requestId, OnCoreResponseListener listener) {
        // Empty ids are ignored with a warning; registering an id that is already present replaces
        // its earlier listener.
        if (com.belrazo.isdk.util.TextUtils.isEmpty(requestId)) {
            Log.w(TAG, "registerOnResponseListener invalid requestId=" + requestId);
        } else {
            com.belrazo.util.Log.d(TAG, "registerOnResponseListener add requestId={}", requestId);
            responseListeners.put(requestId, listener);
        }
    }

    @Override
    public CoreRequestResult sendRequest(JsonRequest request, boolean jsonOnly) {
        com.belrazo.util.Log.d(TAG, "sendRequest: type={}", request == null ? null : request.getType());

        // Send times are recorded for every request, so isPendingSettled can tell a recent
        // outstanding id from one older than 20 seconds.
        if (request != null) {
            // Before recording this send, timestamps whose id no longer has a listener are
            // dropped, so the map holds entries only for requests still awaiting a reply plus this
            // one.
            pendingRequests.keySet().retainAll(responseListeners.keySet());
            pendingRequests.put(request.getRequestId(),
                    TimedRequest.of(System.currentTimeMillis(), request));
        }

        // A null request or empty id returns RET_INVALID with an empty body, and so does a missing
        // native core below.
        if (request == null || com.belrazo.isdk.util.TextUtils.isEmpty(request.getRequestId())) {
            Log.e(TAG, "sendRequest invalid Request or requestId");
            return new CoreRequestResult(CoreRetCode.RET_INVALID.getValue(), "");
        }
        long ret;
        String response;
        if (nativePointer == 0) {
            Log.e(TAG, "sendRequest invalid native pointer");
            return new CoreRequestResult(CoreRetCode.RET_INVALID.getValue(), "");
        }
        String jsonStr = request.toString();
        // jsonOnly sends the same JSON text as bytes in the platform default charset through the
        // binary entry point; otherwise it goes as a string.
        if (jsonOnly) {
            byte[] binRequest = jsonStr.getBytes();
            response = nativeSendBinaryRequest(nativePointer, binRequest, request.getRequestId());
        } else {
            response = nativeSendRequest(nativePointer, jsonStr, request.getRequestId());
        }
        // The native reply is "[code]body": characters after the first one up to the first ']'
        // form the code. Example: "[0]{...}" gives retStr "0" and body "{...}"; the code is parsed
        // as a long, then narrowed to int.
        int pos = response.indexOf("]");
        String retStr = response.substring(1, pos); // Cut leading
        // 'return code'
        response = response.substring(pos + 1); // Cut return code
        ret = Long.parseLong(retStr);
        return new CoreRequestResult((int) ret, response);
    }

    @Override
    public void setIcalParserImpl(IcalParser parser) {
        icalParser = parser;
    }

    @Override
    public void setMxBinderSdbDbImpl(MxBinderSDKDB db) {
        this.db = db;
    }

    @Override
    public void setOnNativeLogListener(OnNativeLogListener logListener) {
        Log.d(TAG, "setOnNativeLogListener listener=" + logListener);
    }

    @Override
    public boolean setReachabilityNetworkStatus(int status) {
        // Returns false with no native core; a native result of -1 means failure, and any other
        // value counts as success.
        if (nativePointer == 0) {
            Log.e(TAG, "setReachabilityNetworkStatus invalid native pointer");
            return false;
        }
        long ret = nativeSetReachabilityNetworkStatus(nativePointer, status);
        boolean success = false;
        if (ret != -1)
            success = true;
        return success;
    }

    @Override
    public void unregisterOnResponseListener(String requestId) {
        // Empty ids are ignored with a warning; removing an id that is not registered has no
        // effect.
        if (com.belrazo.isdk.util.TextUtils.isEmpty(requestId)) {
            Log.w(TAG, "unregisterOnResponseListener invalid requestId=" + requestId);
        } else {
            com.belrazo.util.Log.d(TAG, "unregisterOnResponseListener remove requestId={}", requestId);
            responseListeners.remove(requestId);
        }
    }

    /**
     * True when either set is null. Otherwise each listener id that has a recorded send time and
     * is not in minusRequest is checked: one sent under 20 s (20*1000L = 20000 ms) ago makes the
     * result false, while older ones are only logged and do not block.
     */
    private boolean isPendingSettled(Set<String> pendingRequest, Set<String> minusRequest) {
        if (pendingRequest == null || minusRequest == null) {
            return true;
        }

        long now = System.currentTimeMillis();

        for (String id: pendingRequest) {
            TimedRequest request = pendingRequests.get(id);
            if ((request != null) && !minusRequest.contains(id)) {
                if (now - request.timestamp < 20*1000L) {
                    return false;
                }
                com.belrazo.util.Log.w(TAG, "The request is exceed 20 seconds: {}", request.request);
            }
        }
        return true;
    }

    /**
     * Every native method taking nativePointer expects the non-zero handle from nativeInit; the
     * Java wrappers check for 0 before calling.
     */
    private native boolean nativeGetPropertyBoolValue(long nativePointer, String objType, String objId, String propName);

    private native int nativeGetPropertyIntValue(long nativePointer, String objType, String objId, String propName);

    private native String[] nativeGetPropertyStringArrayValue(long nativePointer, String objType, String objId, String propName);

    private native String nativeGetPropertyStringValue(long nativePointer, String objType, String objId, String propName);

    private native long nativeGetPropertyUInt64Value(long nativePointer, String objType, String objId, String propName);

    /**
     * A return of 0 is treated by init as failure to start the native core.
     */
    private native long nativeInit(BinderSdkConfig config);

    private native long nativeReconnectWithProxy(long nativePointer, boolean isWifi, boolean isOnline, boolean isHttp, boolean isHttp2, boolean isSimpleTCP, int networkQuality, String proxyType, int proxyPort, boolean proxyAuth, String proxyUser, String proxyPass);

    /**
     * Binary variant used when sendRequest gets jsonOnly; it returns the same "[code]body" reply
     * text as nativeSendRequest.
     */
    private native String nativeSendBinaryRequest(long nativePointer, byte[] request, String requestID);

    private native String nativeSendRequest(long nativePointer, String request, String requestID);

    private native long nativeSetReachabilityNetworkStatus(long nativePointer, int status);

    private native void nativeUninit(long nativePointer);

    /**
     * Gives the SET_FILE_DESCRIPTOR request a fresh random id, sends boardId as its object id and
     * puts the original requestId in the "request_id" data item, so native code can match the
     * descriptor to the lookup that asked for it; the reply is only logged.
     */
    private void setFileDescriptor2(String uri, String fd, String boardId, final String requestId) {
        com.belrazo.util.Log.d(TAG, "setFileDescriptor(), uri={}, fd={}, boardId={}, reqId={}", uri, fd, boardId, requestId);
        JsonRequest request = new JsonRequest("SET_FILE_DESCRIPTOR");
        request.setRequestId(UUID.randomUUID().toString());
        request.setObjectId(boardId);
        request.addDataItem("path", uri);
        request.addDataItem("fd", fd);
        request.addDataItem("request_id", requestId);
        sendRequestWithListener(request, false, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse response, String requestId) {
                com.belrazo.util.Log.d(TAG, "setFileDescriptor(), response={}", response);
            }
        });
    }

    /**
     * Registers the listener before calling sendRequest, so a reply that reaches onResponse with
     * this id has a listener to go to. The immediate result is handled like a callback: a done
     * result unregisters the id and notifies the caller, a pending one is forwarded only as
     * progress.
     */
    private JsonResponse sendRequestWithListener(final JsonRequest request,
                                                 boolean jsonOnly,
                                                 final MxBinderSdk.OnResponseListener responseListener) {
        com.belrazo.util.Log.d(TAG, "sendRequest: type={}", request.getType());
        registerOnResponseListener(request.getRequestId(), new OnCoreResponseListener() {

            @Override
            public void onResponse(String response, String requestId) {
                com.belrazo.util.Log.d(TAG, "sendRequest: response={}", response);
                JsonResponse res = new JsonResponse(response);
                if (res.isRequestDone()) {
                    unregisterOnResponseListener(requestId);
                    if (responseListener != null) {
                        responseListener.onResponse(res, requestId);
                    }
                } else if (res.isRequestPending() && responseListener != null && request.isReportProgress()) {
                    responseListener.onResponse(res, request.getRequestId());
                }
            }
        });
        CoreRequestResult result = sendRequest(request, jsonOnly);
        // Rebuilds a JsonResponse from the parsed code and body so the synchronous result can be
        // tested with isRequestDone and isRequestPending like a callback reply.
        JsonResponse res = new JsonResponse(result.getCode().getValue(), result.getResponse());
        if (res.isRequestDone()) {
            unregisterOnResponseListener(request.getRequestId());
            if (responseListener != null) {
                responseListener.onResponse(res, request.getRequestId());
            }
        } else if (res.isRequestPending() && responseListener != null && request.isReportProgress()) {
            responseListener.onResponse(res, request.getRequestId());
        }
        return res;
    }

    /**
     * Pairs a request with its send time in milliseconds; isPendingSettled uses the time for the
     * 20 s check and the request for its warning log.
     */
    private static class TimedRequest {
        long timestamp;
        JsonRequest request;

        private TimedRequest(long timestamp, JsonRequest request) {
            this.timestamp = timestamp;
            this.request = request;
        }

        public static TimedRequest of(long timestamp, JsonRequest request) {
            return new TimedRequest(timestamp, request);
        }
    }
}
