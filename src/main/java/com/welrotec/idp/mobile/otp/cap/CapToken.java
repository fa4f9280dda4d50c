package com.welrotec.idp.mobile.otp.cap;

import com.welrotec.idp.mobile.otp.Token;

/**
 * A CAP token.
 */
public interface CapToken extends Token {
    /**
     * Returns the sequence number of the token, or -1 when it has none.
     */
    int getTokenSequenceNumber();
}
