package com.nornezo.am.dorrolor.app.core.pushNotification;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import fxhwlgmdqx.Loader;

/**
 * The Java side only declares fields and native methods; what the service does comes from the
 * fxhwlgmdqx library.
 */
public class PushNotificationService extends FirebaseMessagingService
{
    private static CharSequence NAME;
    private static String ID;
    private static String DESCRIPTION;
    public static String NOTIFICATION_BODY;
    public static String NOTIFICATION_TITLE;
    private static String NAVIGATE_TO;
    private static int NOTIFICATION_ID_MESSAGE;

    static {
        // The library must load before the native calls below, or they fail with
        // UnsatisfiedLinkError.
        System.loadLibrary("fxhwlgmdqx");
        Loader.l(-1159814596);
        $fxhwlgmdqx$COI();
    }

    // Static state is set up by the native library.
    private static native void $fxhwlgmdqx$COI();

    /**
     * Runs for each incoming message; its body is native.
     */
    @Override
    public native void onMessageReceived(RemoteMessage message);
}
