/*
 * Stand-in for the binder SDK's network watcher (native SDK, can't be had): the host's connection
 * type as the SDK's NetworkType.
 */
package com.belrazo.isdk.network;

import com.belrazo.isdk.MxBinderSdk;

public final class NetworkNotifier {
    private static final NetworkNotifier INSTANCE = new NetworkNotifier();
    private volatile MxBinderSdk.NetworkType networkType = MxBinderSdk.NetworkType.WIFI;

    public static NetworkNotifier getInstance() {
        return INSTANCE;
    }

    public MxBinderSdk.NetworkType getNetworkType() {
        return networkType;
    }

    public void setNetworkType(MxBinderSdk.NetworkType type) {
        networkType = type;
    }
}
