package com.welrotec.idp.mobile.otp.dsformatting;

import com.welrotec.idp.mobile.otp.OtpModule;

/**
 * Provides the dynamic signature formatting objects.
 */
public class DsFormattingService {

    private DsFormattingService() {
    }

    public static DsFormattingService create(OtpModule otpModule) {
        if (otpModule == null) {
            throw new IllegalArgumentException();
        }
        return new DsFormattingService();
    }

    public DsFormattingFactory getFactory() {
        return new DsFormattingFactory();
    }
}
