package com.welrotec.idp.mobile.core.passwordmanager;

/**
 * The password manager could not open or change its secrets.
 */
public class PasswordManagerException extends com.welrotec.idp.mobile.core.IdpException {

    public PasswordManagerException(int code, String message) {
        super(code, message);
    }
}
