/*
 * Stand-in for Firebase Cloud Messaging's service base class (the Firebase runtime needs Play
 * Services and a configured FirebaseApp). Messages reach onMessageReceived and new tokens onNewToken.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service
{
    @Override
    public IBinder onBind(Intent intent)
    {
        return null;
    }

    public void onMessageReceived(RemoteMessage message) {}

    public void onNewToken(String token) {}
}
