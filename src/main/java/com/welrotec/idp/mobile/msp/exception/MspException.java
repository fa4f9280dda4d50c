package com.welrotec.idp.mobile.msp.exception;

/**
 * An MSP frame could not be parsed.
 */
public class MspException extends com.welrotec.idp.mobile.core.IdpException {

    public MspException(int code, String message, Object... args) {
        super(code, message, args);
    }
}
