package com.welrotec.idp.mobile.otp.vic;

import com.welrotec.idp.mobile.otp.Token;

/**
 * A VIC token.
 */
public interface VicToken extends Token {
}
