package com.welrotec.idp.mobile.otp.cap;

import com.welrotec.idp.mobile.otp.OtpModule;

import util.otp.cap.CapTokenProvider;
import util.sdk.otp.secret.Validation;

/**
 * Provides access to CAP functionality.
 */
public class CapService {

    /**
     * Private constructor. Use {@link #create(OtpModule)} instead.
     *
     * @param otpModule the OTP module
     */
    private CapService(final OtpModule otpModule) {
    }

    /**
     * Creates an instance of the CapService.
     *
     * @param otpModule module round which the CapService is created
     * @return CapService
     */
    public static CapService create(final OtpModule otpModule) {
        Validation.verify(new Object[]{otpModule});

        return new CapService(otpModule);
    }

    /**
     * Returns the CAP token manager.
     *
     * @return the CAP token manager
     */
    public CapTokenManager getTokenManager() {
        return newTokenManager();
    }

    /**
     * Returns the CAP factory.
     *
     * @return the CAP factory
     */
    public CapFactory getFactory() {
        return newFactory();
    }

    private CapTokenManager newTokenManager() {
        return new CapTokenProvider();
    }

    private CapFactory newFactory() {
        return new CapFactory();
    }
}
