package com.welrotec.idp.mobile.core;

/**
 * Thrown when a service is used that this installation has not activated.
 */
public class ActivationException extends IdpRuntimeException {

    public ActivationException(String message) {
        super(message);
    }
}
