/*
 * Builds a VIC device for a token. createVicDevice rejects tokens whose isSoft returns false,
 * using an IllegalArgumentException whose message comes from decryptString. Any other token is
 * cast to VicDeviceFactory and wrapped in a VicVerifier. decryptString rebuilds text from the
 * static character table.
 */
package com.welrotec.idp.mobile.otp.vic;

import android.view.WindowManager;

import com.welrotec.idp.mobile.core.IdpException;

import java.io.UnsupportedEncodingException;

import util.secret.ByteArrays;
import util.vic.VicDeviceFactory;
import util.vic.VicVerifier;

public final class VicFactory {
    public final VicDevice createVicDevice(VicToken vicToken) throws IdpException {
        ByteArrays.verify(new Object[]{vicToken});
        if (!vicToken.isSoft()) {
            throw new IllegalArgumentException(decryptString("",
                    WindowManager.LayoutParams.mayUseInputMethod(0), new int[]{}).intern());
        }
        // The token object must also be a VicDeviceFactory, or this cast throws
        // ClassCastException.
        return new VicVerifier((VicDeviceFactory) vicToken);
    }

    /**
     * Instances come from VicService.createFactory in the same package.
     */
    protected VicFactory() {
    }


    private static char[] decryptTable = {};

    // Decodes a string stored in the encoded character table.
    private static String decryptString(String text, boolean invert, int[] params) {
        try {
            byte[] bytes = text != null ? text.getBytes("ISO-8859-1") : null;
            // params holds, in order, the table offset, the output length, a subtraction amount
            // and a rotation count.
            int offset = params[0];
            int length = params[1];
            int xorOfs = params[2];
            int shift = params[3];
            char[] tempStr = decryptTable;
            char[] str = new char[length];
            System.arraycopy(tempStr, offset, str, 0, length);

            // When text is given, each char becomes twice the table char, plus one where the
            // matching byte is 1, minus the previous output char. For example, table 5, byte 1 and
            // previous 3 give 8.
            if (bytes != null) {
                tempStr = str;
                str = new char[length];
                char prevChr = 0;
                for (int i = 0; i < length; i++) {
                    if (bytes[i] == 1)
                        str[i] = (char) ((tempStr[i] << 1) + 1 - prevChr);
                    else
                        str[i] = (char) ((tempStr[i] << 1) - prevChr);
                    prevChr = str[i];
                }

            }

            // Rotates left by shift: with length 5 and shift 2, abcde becomes cdeab.
            if (shift > 0) {
                tempStr = new char[length];
                System.arraycopy(str, 0, tempStr, 0, length);
                System.arraycopy(tempStr, 0, str, length - shift, shift);
                System.arraycopy(tempStr, shift, str, 0, length - shift);
            }

            // Reverses the order of the chars.
            if (invert) {
                tempStr = str;
                str = new char[length];
                for (int i = 0; i < length; i++)
                    str[i] = tempStr[length - i - 1];

            }

            // Every char is lowered by params[2], but only when that value is positive.
            if (xorOfs > 0) {
                for (int i = 0; i < length; i++)
                    str[i] -= params[2];

            }

            return new String(str);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }


}
