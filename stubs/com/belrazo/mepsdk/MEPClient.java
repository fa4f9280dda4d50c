/*
 * Stand-in for the SDK client entry point (vendor SDK, can't be had): linked while the binder
 * core has a signed-in user; unlink signs out; joining a meet is not served here.
 */
package com.belrazo.mepsdk;

import com.belrazo.binder.model.SdkFactory;
import com.belrazo.core.MEPCoreManager;
import com.belrazo.isdk.core.LocalBinderServer;
import com.belrazo.sdk.common.ApiCallback;

public final class MEPClient {
    private static final MEPClientDelegateImpl DELEGATE = new MEPClientDelegateImpl();

    private MEPClient() {}

    public static MEPClientDelegate getClientDelegate() {
        return DELEGATE;
    }

    public static boolean isLinked() {
        return SdkFactory.getBinderSdk().isLoggedIn();
    }

    public static void unlink(ApiCallback<Void> callback) {
        MEPCoreManager.getInstance().release();
        LocalBinderServer.get().logout();
        if (callback != null) callback.onCompleted(null);
    }

    /** Points the client at another server domain (a join link's); this host has one server. */
    public static void setupDomain(String domain, Object linkConfig) {
        com.belrazo.util.Log.i("MEPClient", "setupDomain {}", domain);
    }

    public static void joinMeet(String sessionCode, ApiCallback<Void> callback) {
        if (callback != null) callback.onError(106, "no meet service here");
    }
}
