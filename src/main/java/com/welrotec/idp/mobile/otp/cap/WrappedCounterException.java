package com.welrotec.idp.mobile.otp.cap;

/**
 * The counter of a CAP token wrapped around.
 */
public class WrappedCounterException extends com.welrotec.idp.mobile.core.IdpException {

    public WrappedCounterException(String message) {
        super(message);
    }
}
