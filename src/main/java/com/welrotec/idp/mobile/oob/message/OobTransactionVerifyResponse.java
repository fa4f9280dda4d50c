package com.welrotec.idp.mobile.oob.message;

/**
 * The answer of the user to a transaction verify request.
 */
public interface OobTransactionVerifyResponse extends OobOutgoingMessage {

    /** The user's answer. */
    enum OobTransactionVerifyResponseValue {
        ACCEPTED,
        REJECTED
    }

    OobTransactionVerifyResponseValue getResponse();
}
