package com.welrotec.idp.mobile.authentication;

/**
 * A way to authenticate the user (PIN, fingerprint, biometric).
 */
public interface AuthMode {
}
