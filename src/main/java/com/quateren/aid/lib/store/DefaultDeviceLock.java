package com.quateren.aid.lib.store;

import android.os.Build;

/**
 * Keys the device lock to the build of the device.
 */
public final class DefaultDeviceLock implements DeviceLock {
    public final String getKey() {
        return Build.FINGERPRINT;
    }
}
