package com.welrotec.idp.mobile.otp;

/**
 * The configuration of OTP generation.
 */
public interface OtpConfiguration {

    /** What to do on a rooted device. */
    enum TokenRootPolicy {
        IGNORE,
        REMOVE_TOKEN,
        REMOVE_ALL_TOKENS
    }

    TokenRootPolicy getRootPolicy();
}
