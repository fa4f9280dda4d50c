package com.welrotec.idp.mobile.oob.message;

import com.welrotec.idp.mobile.core.util.SecureByteArray;
import com.welrotec.idp.mobile.core.util.SecureString;

import java.util.Map;

/**
 * An attachment of a user message.
 */
public interface OobUserMessageAttachment {
    SecureString getSubject();

    String getContentType();

    SecureByteArray getContent();

    SecureString getContentStr();

    SecureString getContentStr(String charset);

    Map<String, String> getMeta();

    void wipe();
}
