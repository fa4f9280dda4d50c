package com.welrotec.idp.mobile.msp;

/**
 * The keys an MSP parser checks frames with.
 */
public abstract class MspConfiguration {
}
