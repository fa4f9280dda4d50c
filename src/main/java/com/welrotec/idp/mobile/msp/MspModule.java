package com.welrotec.idp.mobile.msp;

/**
 * Provides the MSP dependencies to the {@link MspService}.
 */
public class MspModule {
}
