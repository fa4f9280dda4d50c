package com.welrotec.idp.mobile.qr.emv;

/**
 * The transaction data decoded from an EMV QR code.
 */
public interface EmvTransactionInfo {
}
