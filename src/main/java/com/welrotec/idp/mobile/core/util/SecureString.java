package com.welrotec.idp.mobile.core.util;

/**
 * A string holding a secret, kept as encoded bytes and wiped once it is no longer needed.
 */
public interface SecureString extends SecureByteArray {
    int stringLength();

    SecureString append(SecureString other);

    SecureString clone();
}
