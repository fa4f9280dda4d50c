package com.welrotec.idp.mobile.qr.emv;

import com.welrotec.idp.mobile.qr.emv.exception.EmvException;

/**
 * Decodes an EMV merchant-presented QR code.
 */
public interface EmvDecoder {
    EmvTransactionInfo decode(String data) throws EmvException;
}
