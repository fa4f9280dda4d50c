/*
 * Stand-in for Firebase's instance-id service base class (gone from current Firebase): the host
 * calls onTokenRefresh when the instance token changes.
 */
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseInstanceIdService extends Service
{
    @Override
    public IBinder onBind(Intent intent)
    {
        return null;
    }

    public void onTokenRefresh() {}
}
