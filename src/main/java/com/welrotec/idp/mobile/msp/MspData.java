package com.welrotec.idp.mobile.msp;

/**
 * The data of a parsed MSP frame (CAP or OATH).
 */
public interface MspData {
}
