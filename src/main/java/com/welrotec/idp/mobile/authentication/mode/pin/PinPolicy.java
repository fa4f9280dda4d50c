package com.welrotec.idp.mobile.authentication.mode.pin;

/**
 * The PIN policy of a token.
 */
public class PinPolicy {
}
