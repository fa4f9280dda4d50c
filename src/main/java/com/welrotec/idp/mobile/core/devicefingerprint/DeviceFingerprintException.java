package com.welrotec.idp.mobile.core.devicefingerprint;

/**
 * The device fingerprint could not be computed.
 */
public class DeviceFingerprintException extends com.welrotec.idp.mobile.core.IdpException {

    public DeviceFingerprintException(int code, Throwable cause, String message) {
        super(code, cause, message);
    }

    public DeviceFingerprintException(String message) {
        super(message);
    }
}
