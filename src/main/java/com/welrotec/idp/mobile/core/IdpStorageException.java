package com.welrotec.idp.mobile.core;

/**
 * Reading or writing the SDK storage failed.
 */
public class IdpStorageException extends IdpException {

    public IdpStorageException(int domain, int code, Throwable cause, String message, Object... args) {
        super(domain, code, cause, message, args);
    }

    public IdpStorageException(Throwable cause, String message, Object... args) {
        super(0, cause, message, args);
    }

    public IdpStorageException(String message) {
        super(message);
    }
}
