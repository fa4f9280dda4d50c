package com.nornezo.am.dorrolor.app.core.pushNotification;

import fxhwlgmdqx.Loader;

/**
 * Calls no System.loadLibrary itself, so its native method needs fxhwlgmdqx already loaded.
 */
class PushNotificationService$1
{
    static int[] $SwitchMap$com$jpmorgan$am$dorrolor$app$models$internal$QuickNavigation$TARGET_SCREEN;

    static {
        Loader.l(-352009789);
        $fxhwlgmdqx$COI();
    }

    // Static state is set up by the native library.
    private static native void $fxhwlgmdqx$COI();
}
