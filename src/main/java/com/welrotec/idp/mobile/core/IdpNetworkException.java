package com.welrotec.idp.mobile.core;

/**
 * A network exchange with the server failed.
 */
public class IdpNetworkException extends IdpException {

    public IdpNetworkException(String message) {
        super(message);
    }
}
