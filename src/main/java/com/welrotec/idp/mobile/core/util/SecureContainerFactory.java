package com.welrotec.idp.mobile.core.util;

/**
 * Creates secure containers.
 */
public interface SecureContainerFactory {
    SecureString fromString(String string);

    SecureString fromString(String string, String charset);

    SecureString fromByteArray(byte[] encoded, boolean wipeSource);

    SecureByteArray createByteArray(byte[] buf, boolean makeCopy);
}
