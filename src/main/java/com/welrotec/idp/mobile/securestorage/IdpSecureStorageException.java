package com.welrotec.idp.mobile.securestorage;

/**
 * The secure storage failed.
 */
public class IdpSecureStorageException extends com.welrotec.idp.mobile.core.IdpException {

    public IdpSecureStorageException(int code, Throwable cause, String message) {
        super(code, cause, message);
    }

    public IdpSecureStorageException(int code, String message) {
        super(code, message);
    }

    public IdpSecureStorageException(String message) {
        super(message);
    }
}
