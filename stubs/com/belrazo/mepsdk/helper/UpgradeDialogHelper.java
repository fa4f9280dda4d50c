/*
 * Stand-in for the SDK's app-upgrade prompt (vendor SDK, can't be had): no upgrade is ever pending.
 */
package com.belrazo.mepsdk.helper;

import android.app.Activity;

public final class UpgradeDialogHelper {
    private static final UpgradeDialogHelper INSTANCE = new UpgradeDialogHelper();
    private boolean registered;

    public static UpgradeDialogHelper getInstance() {
        return INSTANCE;
    }

    public void registerUpgradeBroadcast() { registered = true; }

    public void unregisterUpgradeBroadcast() { registered = false; }

    public void checkShowUpgrade(Activity activity) {}
}
