package com.welrotec.idp.mobile.authentication.mode.pin;

/**
 * The PIN must not be an ascending or descending series (1234, 4321).
 */
public final class PinRuleSeries implements PinRule {
}
