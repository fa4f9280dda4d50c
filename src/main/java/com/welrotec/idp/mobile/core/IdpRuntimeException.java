package com.welrotec.idp.mobile.core;

/**
 * Unchecked exception of the SDK, with a message formatted from its arguments.
 */
public class IdpRuntimeException extends RuntimeException {

    public IdpRuntimeException() {
    }

    public IdpRuntimeException(Throwable cause, String message, Object... args) {
        super(IdpException.format(message, args), cause);
    }

    public IdpRuntimeException(String message, Throwable cause) {
        super(message, cause);
    }

    public IdpRuntimeException(String message, Object... args) {
        super(IdpException.format(message, args));
    }
}
