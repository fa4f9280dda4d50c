package com.welrotec.idp.mobile.qr.emv.exception;

import com.welrotec.idp.mobile.core.IdpException;

/**
 * An EMV QR code could not be decoded; the code tells which check failed.
 */
public class EmvException extends IdpException {

    public EmvException(String message, int code, Throwable cause) {
        super(code, cause, message);
    }
}
