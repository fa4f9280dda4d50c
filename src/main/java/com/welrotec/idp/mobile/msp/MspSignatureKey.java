package com.welrotec.idp.mobile.msp;

/**
 * A key that MSP frame signatures are checked with.
 */
public interface MspSignatureKey {
}
