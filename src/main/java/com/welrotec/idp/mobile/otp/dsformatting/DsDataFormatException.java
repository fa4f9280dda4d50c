package com.welrotec.idp.mobile.otp.dsformatting;

/**
 * Dynamic signature data do not match the template.
 */
public class DsDataFormatException extends com.welrotec.idp.mobile.core.IdpRuntimeException {

    public DsDataFormatException(String message) {
        super(message);
    }
}
