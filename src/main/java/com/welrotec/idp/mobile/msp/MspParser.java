package com.welrotec.idp.mobile.msp;

import com.welrotec.idp.mobile.msp.exception.MspException;

/**
 * Parses MSP frames and their data.
 */
public interface MspParser {
    MspFrame parse(byte[] bytes) throws MspException;

    MspData parseMspData(MspFrame mspFrame) throws MspException;
}
