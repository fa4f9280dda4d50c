package com.welrotec.idp.mobile.authentication;

/**
 * The input of an authentication (a PIN, a biometric key ...), wiped once used.
 */
public interface AuthInput {
    void wipe();
}
