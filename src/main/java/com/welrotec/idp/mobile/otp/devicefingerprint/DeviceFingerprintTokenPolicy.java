package com.welrotec.idp.mobile.otp.devicefingerprint;

import com.welrotec.idp.mobile.core.devicefingerprint.DeviceFingerprintSource;

/**
 * How a token binds to the device fingerprint: the source, and whether a token whose fingerprint no
 * longer matches fails.
 */
public class DeviceFingerprintTokenPolicy {
    private final boolean failIfInvalid;
    private final DeviceFingerprintSource deviceFingerprintSource;

    public DeviceFingerprintTokenPolicy(boolean failIfInvalid, DeviceFingerprintSource deviceFingerprintSource) {
        this.failIfInvalid = failIfInvalid;
        this.deviceFingerprintSource = deviceFingerprintSource;
    }

    public boolean isFailIfInvalid() {
        return failIfInvalid;
    }

    public DeviceFingerprintSource getDeviceFingerprintSource() {
        return deviceFingerprintSource;
    }
}
