package com.welrotec.idp.mobile.oob.message;

/**
 * The answer of the user to a transaction signing request.
 */
public interface OobTransactionSigningResponse extends OobOutgoingMessage {

    /** The user's answer. */
    enum OobTransactionSigningResponseValue {
        ACCEPTED,
        REJECTED
    }
}
