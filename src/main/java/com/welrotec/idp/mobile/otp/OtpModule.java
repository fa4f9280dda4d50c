package com.welrotec.idp.mobile.otp;

/**
 * Provides the OTP dependencies to the OTP services (CAP, OATH, VIC, dynamic signature).
 */
public final class OtpModule {

    private OtpModule() {
    }

    /**
     * Creates the OTP module.
     */
    public static OtpModule create() {
        return new OtpModule();
    }
}
