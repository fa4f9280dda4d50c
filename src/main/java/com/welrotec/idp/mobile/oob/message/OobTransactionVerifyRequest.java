package com.welrotec.idp.mobile.oob.message;

import com.welrotec.idp.mobile.core.util.SecureByteArray;
import com.welrotec.idp.mobile.core.util.SecureString;

import java.util.Map;

/**
 * A request of the provider to verify a transaction.
 */
public interface OobTransactionVerifyRequest extends OobIncomingMessage {
    String getLocale();

    String getContentType();

    SecureByteArray getContent();

    SecureString getContentStr();

    SecureString getContentStr(String charset);

    SecureString getSubject();

    OobTransactionVerifyResponse createResponse(OobTransactionVerifyResponse.OobTransactionVerifyResponseValue value,
            Map<String, String> meta);
}
