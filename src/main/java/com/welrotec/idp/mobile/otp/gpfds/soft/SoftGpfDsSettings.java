package com.welrotec.idp.mobile.otp.gpfds.soft;

/**
 * The settings of a software GPF DS token.
 */
public interface SoftGpfDsSettings {
    void setMinimumOtpLength(int length);
}
