package com.welrotec.idp.mobile.otp.vic;

/**
 * The VIC device can not verify the issuer code.
 */
public class VicException extends com.welrotec.idp.mobile.core.IdpException {

    public VicException(String message) {
        super(message);
    }
}
