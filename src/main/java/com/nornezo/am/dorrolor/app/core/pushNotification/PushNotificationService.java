/*
 * Turns each incoming Firebase message into a notification on one app channel. The static block
 * loads a native library and then sets the channel constants and data keys. onMessageReceived
 * creates the channel where needed and reads the title, body and navigate_to from the message
 * data. It posts a notification whose tap starts SplashActivity with navigate_to as an extra;
 * SplashActivity copies its extras into the home screen's start intent.
 */
package com.nornezo.am.dorrolor.app.core.pushNotification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.nornezo.am.dorrolor.app.models.internal.QuickNavigation;
import com.nornezo.am.dorrolor.app.startup.splash.SplashActivity;

import java.util.Map;

import fxhwlgmdqx.Loader;

/**
 * Posts each push message as a notification on the app's channel; tapping it opens the screen the
 * message names.
 */
public class PushNotificationService extends FirebaseMessagingService
{
    private static CharSequence NAME;
    private static String ID;
    private static String DESCRIPTION;
    public static String NOTIFICATION_BODY;
    public static String NOTIFICATION_TITLE;
    /**
     * One name serves both as the data key read from the message and as the extra passed to
     * SplashActivity.
     */
    private static String NAVIGATE_TO;
    /**
     * Used as both the notification ID and the PendingIntent request code.
     */
    private static int NOTIFICATION_ID_MESSAGE;

    static {
        // The library loads before the static state is set up.
        System.loadLibrary("fxhwlgmdqx");
        Loader.l(-1159814596);
        // The constants stay null and 0 until this call runs, so nothing may read them before the
        // static block finishes.
        $fxhwlgmdqx$COI();
    }

    /**
     * The channel and the keys of the message's data.
     */
    private static void $fxhwlgmdqx$COI()
    {
        NAME = "Notifications";
        // Must match the ID passed to NotificationCompat.Builder, or on Android 8.0 and up the
        // notification has no channel to post on.
        ID = "dorrolor_notifications";
        DESCRIPTION = "Messages about your accounts";
        NOTIFICATION_TITLE = "title";
        NOTIFICATION_BODY = "body";
        NAVIGATE_TO = "navigate_to";
        NOTIFICATION_ID_MESSAGE = 1;
    }

    /**
     * Runs for each incoming message.
     */
    @Override
    public void onMessageReceived(RemoteMessage message)
    {
        // A key missing from the data map gives null from get, which leaves the notification
        // without that title or text.
        final Map<String, String> data = message.getData();
        final NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from API 26. Creating the same ID on every message only updates the
        // channel's name and description.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            final NotificationChannel channel = new NotificationChannel(ID, NAME, NotificationManager.IMPORTANCE_DEFAULT);
            channel.setDescription(DESCRIPTION);
            manager.createNotificationChannel(channel);
        }

        final Class<?> screen;
        // HOME and every other target share one branch, so the tap opens SplashActivity whatever
        // navigate_to holds.
        switch (QuickNavigation.TARGET_SCREEN.Companion.from(data.get(NAVIGATE_TO))) {
            case HOME:
            default:
                screen = SplashActivity.class;
                break;
        }
        final Intent intent = new Intent(this, screen)
                .putExtra(NAVIGATE_TO, data.get(NAVIGATE_TO))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Intents that differ only in extras count as equal. With request code 1 and
        // FLAG_UPDATE_CURRENT, every message reuses one PendingIntent and overwrites its
        // navigate_to with the latest value.
        final PendingIntent contentIntent = PendingIntent.getActivity(this, NOTIFICATION_ID_MESSAGE, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // The fixed ID 1 makes a new message replace the one already shown rather than add
        // another. Auto-cancel removes it once tapped.
        manager.notify(NOTIFICATION_ID_MESSAGE, new NotificationCompat.Builder(this, ID)
                .setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(data.get(NOTIFICATION_TITLE))
                .setContentText(data.get(NOTIFICATION_BODY))
                .setContentIntent(contentIntent)
                .setAutoCancel(true)
                .build());
    }
}
