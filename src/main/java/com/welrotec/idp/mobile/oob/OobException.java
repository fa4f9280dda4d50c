package com.welrotec.idp.mobile.oob;

/**
 * An OOB message could not be encoded, decoded or exchanged.
 */
public class OobException extends com.welrotec.idp.mobile.core.IdpException {

    public OobException(int code, Throwable cause, String message) {
        super(code, cause, message);
    }

    public OobException(Throwable cause, String message) {
        super(0, cause, message);
    }

    public OobException(int code, String message) {
        super(code, message);
    }
}
