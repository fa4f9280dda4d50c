package com.welrotec.idp.mobile.otp;

/**
 * A provisioned token.
 */
public interface Token {
    String getName();

    boolean isSoft();
}
