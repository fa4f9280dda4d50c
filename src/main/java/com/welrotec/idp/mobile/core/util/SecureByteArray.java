package com.welrotec.idp.mobile.core.util;

/**
 * A byte array holding a secret, wiped once it is no longer needed.
 */
public interface SecureByteArray {
    int length();

    byte[] toByteArray();

    void wipe();

    SecureByteArray clone();
}
