package com.welrotec.idp.mobile.otp.provisioning;

/**
 * A provisioning step failed.
 */
public class IdpProvisioningException extends com.welrotec.idp.mobile.core.IdpException {

    public IdpProvisioningException(String message) {
        super(message);
    }
}
