package com.nornezo.am.dorrolor.app.core.pushNotification;

import com.google.firebase.iid.FirebaseInstanceIdService;

import fxhwlgmdqx.Loader;

public class PushNotificationTokenService extends FirebaseInstanceIdService
{
    static {
        System.loadLibrary("fxhwlgmdqx");
        Loader.l(244550846);
    }

    /**
     * Firebase callback for when the instance token changes; handled in native code.
     */
    @Override
    public native void onTokenRefresh();
}
