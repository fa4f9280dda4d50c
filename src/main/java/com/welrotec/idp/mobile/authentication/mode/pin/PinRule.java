package com.welrotec.idp.mobile.authentication.mode.pin;

/**
 * A rule a new PIN must follow (checked by the PIN rule validator).
 */
public interface PinRule {
}
