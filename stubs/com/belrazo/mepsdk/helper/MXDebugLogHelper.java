/*
 * Stand-in for the SDK's debug-log sender (vendor SDK, can't be had): sends nothing.
 */
package com.belrazo.mepsdk.helper;

import android.content.Context;

public final class MXDebugLogHelper {
    private MXDebugLogHelper() {}

    public static void sendLogs(Context context) {
        com.belrazo.util.Log.i("MXDebugLogHelper", "sendLogs: no log upload here");
    }
}
