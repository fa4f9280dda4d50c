package com.welrotec.idp.mobile.authentication;

/**
 * An authentication failed; the code tells why.
 */
public class IdpAuthException extends com.welrotec.idp.mobile.core.IdpException {

    public IdpAuthException(int code, Throwable cause, String message, Object... args) {
        super(code, cause, message, args);
    }

    public IdpAuthException(int code, String message, Object... args) {
        super(code, message, args);
    }
}
