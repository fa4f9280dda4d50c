/*
 * Creates VIC token managers and factories for an OTP module. create passes the module to
 * ByteArrays.verify. The constructor ignores the module but throws ActivationException unless
 * CleanupScheduler reports Feature.REQUIRED as enabled. After that, each getter returns a new
 * VicTokenManagerImpl or VicFactory.
 */
package com.welrotec.idp.mobile.otp.vic;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.ViewConfiguration;

import com.welrotec.idp.mobile.core.ActivationException;
import com.welrotec.idp.mobile.otp.OtpModule;

import util.secret.ByteArrays;
import util.sdk.internal.features.Feature;
import util.keystore2.CleanupScheduler;
import util.sdk.internal.vicmanager.VicTokenManagerImpl;

public class VicService {
    public static VicService create(OtpModule module) {
        ByteArrays.verify(new Object[]{module});
        return new VicService(module);
    }

    private VicService(OtpModule otpModule) {
        if (!CleanupScheduler.getInstance().isEnabled(Feature.REQUIRED)) {
            // The message comes from decryptString, whose key, length and offset are computed
            // through Android calls at run time.
            throw new ActivationException(decryptString((char) (Color.rgb(0, 0, 0) + 16786802),
                    TextUtils.getCapsMode("", 0, 0) + 59, ViewConfiguration.getMaximumDrawingCacheSize() >> 24).intern());
        }
    }

    public VicTokenManager getTokenManager() {
        return createTokenManager();
    }

    public VicFactory getFactory() {
        return createFactory();
    }

    private VicTokenManager createTokenManager() {
        return new VicTokenManagerImpl();
    }

    private VicFactory createFactory() {
        return new VicFactory();
    }


    /**
     * Multiplier that decryptString folds into every position it decodes.
     */
    private static long key = -4566678990869434812L;
    private static char[] decryptTable = {};

    // Decodes a string stored in the encoded character table.
    private static String decryptString(char xorKey, int len, int ofs) {
        char[] result = new char[len];
        for (int i = 0; i < len; i++) {
            result[i] = (char) (int) (decryptTable[ofs + i] ^ i * key ^ xorKey);
        }
        return new String(result);
    }


}
