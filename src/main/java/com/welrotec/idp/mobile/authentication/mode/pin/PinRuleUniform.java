package com.welrotec.idp.mobile.authentication.mode.pin;

/**
 * The PIN must not repeat one digit only (1111).
 */
public final class PinRuleUniform implements PinRule {
}
