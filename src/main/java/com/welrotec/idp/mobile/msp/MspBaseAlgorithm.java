package com.welrotec.idp.mobile.msp;

/**
 * The algorithm family an MSP frame carries.
 */
public enum MspBaseAlgorithm {
    BASE_CAP,
    BASE_OATH,
    BASE_GPF
}
