package com.welrotec.idp.mobile.authentication.mode.pin;

/**
 * The PIN must not read the same backwards (1221).
 */
public final class PinRulePalindrome implements PinRule {
}
