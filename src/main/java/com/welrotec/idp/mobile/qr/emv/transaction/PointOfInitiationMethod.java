package com.welrotec.idp.mobile.qr.emv.transaction;

/**
 * Whether a QR code is used once (dynamic) or for many payments (static).
 */
public enum PointOfInitiationMethod {
    STATIC,
    DYNAMIC
}
