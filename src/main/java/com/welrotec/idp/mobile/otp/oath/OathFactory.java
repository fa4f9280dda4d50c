package com.welrotec.idp.mobile.otp.oath;

/**
 * Creates the OATH objects of the {@link OathService}.
 */
public class OathFactory {

    protected OathFactory() {
    }
}
