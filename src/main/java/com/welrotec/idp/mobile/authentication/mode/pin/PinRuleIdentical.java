package com.welrotec.idp.mobile.authentication.mode.pin;

/**
 * The new PIN must not be identical to the old one.
 */
public final class PinRuleIdentical implements PinRule {
}
