package com.welrotec.idp.mobile.qr.emv;

/**
 * Creates the EMV decoders.
 */
public interface EmvFactory {
    EmvDecoder createEmvMpmDecoder();
}
