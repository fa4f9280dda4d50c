package com.welrotec.idp.mobile.otp.provisioning;

/**
 * The PIN policy a DSKPP server sets for a token.
 */
public class DskppPinPolicy {

    /** Which characters the PIN may hold. */
    public enum PinComplexity {
        NUMERIC,
        ALPHANUMERIC,
        COMPLEX_ALPHANUMERIC
    }
}
