package com.welrotec.idp.mobile.otp.cap;

/**
 * Creates the CAP objects of the {@link CapService}.
 */
public class CapFactory {

    protected CapFactory() {
    }
}
