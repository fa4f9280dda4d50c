package com.welrotec.idp.mobile.qr.emv.transaction;

/**
 * A template of a QR code with a globally unique identifier.
 */
public interface TemplateWithGui {
}
