package com.nornezo.am.dorrolor.app.core.pushNotification;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.nornezo.am.dorrolor.app.App;

import fxhwlgmdqx.Loader;

public class PushNotificationTokenService extends FirebaseInstanceIdService
{
    static {
        System.loadLibrary("fxhwlgmdqx");
        Loader.l(244550846);
    }

    /**
     * Firebase callback for when the instance token changes: the new token is kept with the
     * device's data, where the app reads it.
     */
    @Override
    public void onTokenRefresh()
    {
        ((App) getApplication()).getDeviceDataStorage().setPushToken(FirebaseInstanceId.getInstance().getToken());
    }
}
