/*
 * Hands out OATH token managers and factories for an OTP module. create passes the module to
 * ByteArrays.verify, but the constructor does not keep it. Each getter builds a new object on
 * every call, so callers never share an instance.
 */
package com.welrotec.idp.mobile.otp.oath;

import com.welrotec.idp.mobile.otp.OtpModule;

import util.sdk.internal.callbacks.NativeBridge;
import util.secret.ByteArrays;

public class OathService {
    public static OathService create(OtpModule module) {
        ByteArrays.verify(new Object[]{module});
        return new OathService(module);
    }

    private OathService(OtpModule otpModule) {
    }

    public OathTokenManager getTokenManager() {
        return createTokenManager();
    }

    public OathFactory getFactory() {
        return createFactory();
    }

    private OathTokenManager createTokenManager() {
        // The token manager handed out is a NativeBridge instance.
        return new NativeBridge();
    }

    private OathFactory createFactory() {
        return new OathFactory();
    }

}
