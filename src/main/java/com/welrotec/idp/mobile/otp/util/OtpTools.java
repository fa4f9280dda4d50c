package com.welrotec.idp.mobile.otp.util;

/**
 * OTP helpers.
 */
public final class OtpTools {

    /** How an OTP is scrambled. */
    public enum ScrambleType {
        VAS
    }

    private OtpTools() {
    }
}
