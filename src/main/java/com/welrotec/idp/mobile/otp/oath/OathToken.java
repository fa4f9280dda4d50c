package com.welrotec.idp.mobile.otp.oath;

import com.welrotec.idp.mobile.otp.Token;

/**
 * An OATH token.
 */
public interface OathToken extends Token {
}
