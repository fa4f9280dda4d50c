package com.welrotec.idp.mobile.core;

/**
 * A security detection could not be run.
 */
public class IdpSecurityDetectorException extends IdpException {

    public IdpSecurityDetectorException(int code, String message, Throwable cause) {
        super(code, cause, message);
    }
}
