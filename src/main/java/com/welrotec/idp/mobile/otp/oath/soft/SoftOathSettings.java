package com.welrotec.idp.mobile.otp.oath.soft;

/**
 * The settings of a software OATH token.
 */
public interface SoftOathSettings {

    /** The HMAC hash of the OTP computation. */
    enum OathHashAlgorithm {
        SHA1,
        SHA256,
        SHA512
    }

    /** The unit of the time step of a TOTP; NONE for HOTP. */
    enum OathTimestepType {
        NONE,
        SECONDS,
        MINUTES,
        HOURS
    }
}
