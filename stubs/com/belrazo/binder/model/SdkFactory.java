/*
 * Stand-in for the binder SDK's factory (shipped with the native core, which can't be had): one
 * MxBinderSdk (LocalBinderSdk on the in-memory core), initialised on first use with a config whose
 * domainUrl is the server's address (LocalBinderServer.baseUrl(): a setting, else 127.0.0.1).
 */
package com.belrazo.binder.model;

import com.belrazo.isdk.BinderSdkConfig;
import com.belrazo.isdk.LocalBinderSdk;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.core.LocalBinderServer;

public final class SdkFactory {
    private static LocalBinderSdk sdk;

    private SdkFactory() {}

    public static synchronized MxBinderSdk getBinderSdk() {
        if (sdk == null) {
            BinderSdkConfig config = new BinderSdkConfig();
            config.appName = "belrazo";
            config.domainUrl = LocalBinderServer.baseUrl();
            sdk = new LocalBinderSdk();
            sdk.init(null, config);
        }
        return sdk;
    }

    /** The config the SDK was initialised with. */
    public static BinderSdkConfig getConfig() {
        return ((LocalBinderSdk) getBinderSdk()).getConfig();
    }
}
