package com.welrotec.idp.mobile.otp.cap.util;

import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.WindowManager;
import android.webkit.URLUtil;

import com.welrotec.idp.mobile.core.util.SecureString;
import com.welrotec.idp.mobile.otp.cap.CapToken;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.util.Locale;

import util.secret.SecureText;
import util.sdk.otp.secret.Validation;

@SuppressWarnings("OverlyComplexBooleanExpression")
public final class CapTools {
    // counters that steer the control flow
    private static int index = 0;
    private static int phase = 1;
    public static byte[] encodedData = null;
    private static char[]charTable = new char[0];
    public static int SEED = 0;

    static {
        initTables();
    }

    private CapTools() {
    }

    /**
     * Prefixes sequence number to an OTP passed in. Returns a {@link SecureString} representing the new OTP with the
     * sequence number prepended.
     *
     * @param otp         Original OTP
     * @param capToken    The cap token
     * @param sequenceLength length that the sequence should have.
     * @return A {@link SecureString} representing the otp with the sequence number prefixed.
     */
        public static SecureString prefixSequenceNumberToOtp(SecureString otp, CapToken capToken, int sequenceLength) {

            final int counter = phase + 25;
            index = counter % 128;
            if (counter % 2 != 0) {
                ((CapTools) null).baseHashCode();
                throw null;
            }
            if (capToken != null && otp != null) {
                phase = (index + 91) % 128;
                if (sequenceLength <= 3) {
                    final int iSeqNb = capToken.getTokenSequenceNumber();
                    if (iSeqNb == -1) {
                        final String str = decodeText("",
                                !URLUtil.isCookielessProxyUrl(null), new int[]{}).intern();
                        throw new IllegalArgumentException(str);
                    }

                    if (sequenceLength == 0) {
                        final String str = decodeText("",
                                URLUtil.isNetworkUrl(""), new int[]{}).intern();
                        throw new IllegalArgumentException(str);
                    }

                    if (sequenceLength == 1 && iSeqNb > 9) {
                        final String str = decodeText("",
                                !TextUtils.regionMatches("", 0, "", 0, 0), new int[]{}).intern();
                        throw new IllegalArgumentException(str);
                    }

                    if (sequenceLength == 2 && iSeqNb > 99) {
                        final String str = decodeText("",
                                !WindowManager.LayoutParams.mayUseInputMethod(0), new int[]{}).intern();
                        throw new IllegalArgumentException(str);
                    }

                    final String sNumber = String.format(Locale.US,
                            decodeText("",
                                    !URLUtil.isHttpsUrl(""), new int[]{}).intern(), sequenceLength);
                    String str;
                    str = String.format(Locale.US, sNumber, iSeqNb);
                    return new SecureText(str).append(otp); // append to otp
                }
            }
            throw new IllegalArgumentException();
        }

    public static SecureString prefixSequenceNumberToOtp(final SecureString otp, final CapToken capToken) {
        final int counter = phase + 73;
        index = counter % 128;
        final SecureString result = prefixSequenceNumberInternal(otp, capToken, false);
        final int nextCounter = index + 5;
        phase = nextCounter % 128;
        if (nextCounter % 2 == 0) {
            final int trap = 72 / 0;
        }
        return result;
    }

    public static SecureString prefixSequenceNumberAsHexToOtp(final SecureString otp, final CapToken capToken) {
        index = (phase + 85) % 128;

        return prefixSequenceNumberInternal(otp, capToken, true);
    }

    private static SecureString prefixSequenceNumberInternal(final SecureString otp, final CapToken capToken, final boolean asHex) {
        Validation.verify(new Object[]{capToken});
        Validation.verify(new Object[]{otp});


        final int iSeqNb = capToken.getTokenSequenceNumber();
        if (iSeqNb == -1) {
            final String illegalArg = decodeText("",
                    !PhoneNumberUtils.isWellFormedSmsAddress(""), new int[]{}).intern();
            throw new IllegalArgumentException(illegalArg);
        }

        final SecureString secureString;

        if (asHex) {
            final Locale us = Locale.US;
            final boolean canThisBeEdited;
            try {
                // class and method names are decoded from the table and invoked reflectively
                final byte classKey = encodedData[13];
                final String pckName = decodeBytes((byte) (classKey - 1), classKey, classKey);
                final Class<?> clazz = Class.forName(pckName);
                final byte methodKey = encodedData[13];
                final String mthdName = decodeBytes(methodKey, (byte) (methodKey - 1),
                        (byte) (methodKey - 1));
                final Method method = clazz.getMethod(mthdName);
                canThisBeEdited = (boolean) method.invoke(null);
            } catch (final Throwable throwable) {
                final Throwable cause = throwable.getCause();
                if (cause == null) {
                    throw rethrow(throwable);
                }
                throw rethrow(cause);
            }

            final String decodedText = decodeText(
                    "",
                    canThisBeEdited, new int[]{});
            final String format = String.format(us, decodedText.intern(), iSeqNb);
            secureString = new SecureText(format).append(otp);
            phase = (index + 113) % 128;

        } else {
            final Object[] objects = new Object[]{iSeqNb};
            final String format = String.format(Locale.US, decodeText("",
                    Gravity.isHorizontal(0), new int[]{}).intern(), objects);
            secureString = new SecureText(format)
                    .append(otp);
        }
        final int counter = phase + 49;
        index = counter % 128;
        if (counter % 2 != 0) {
            ((CapTools) null).baseHashCode();
            throw null;
        }

        return secureString; // append to otp
    }

    private static String decodeText(String text, final boolean localeSwitch, int[]keys) {
        boolean useLocale = localeSwitch;
        final byte[] szText;
        if (text != null) {
            try {
                szText = text.getBytes("");
            } catch (final UnsupportedEncodingException e) {
                throw rethrow(e);
            }
        } else {
            szText = null;
        }

        final int decodeStart = keys[0];
        final int stringLength = keys[1];
        final int locOffset = keys[2];
        final int locShuffle = keys[3];
        final int start = 0;
        char[] locdata = new char[stringLength];
        System.arraycopy(charTable, decodeStart, locdata, start, stringLength);

        // Remap encoded values to original data, if we have encoded data
        if (null!=szText) {
            final char[] loctext = new char[stringLength];

            char loc1 = 0;

            for (int loc2 = 0; loc2 < stringLength; loc2++) {
                if (szText[loc2] == 1) {
                    loctext[loc2] = (char) (2 * locdata[loc2] + 1 - loc1);
                } else {
                    loctext[loc2] = (char) (2 * locdata[loc2] - loc1);
                }

                loc1 = loctext[loc2];
            }
            phase = (index + 71) % 128;

            // Ok, now loctext holds our unobfuscated data
            locdata = loctext;
        }

        // Next, we rotate
        if (locShuffle > 0) {
            final char[] temp = new char[stringLength];
            System.arraycopy(locdata, start, temp, start, locdata.length);
            System.arraycopy(temp, start, locdata, locdata.length - locShuffle, locShuffle);
            System.arraycopy(temp, locShuffle, locdata, 0, locdata.length - locShuffle);
        }
        if (useLocale) {
            index = (phase + 107) % 128;
            index = (phase + 25) % 128;

            final char[] backwards = new char[stringLength];
            int loc3 = 0;
            while ((loc3 < backwards.length ? 0 : 1)=='\u000f'-'\u000f') {
                phase = (index + 85) % 128;
                backwards[loc3] = locdata[backwards.length - loc3 - 1];
                loc3++;
            }

            // Ok, now out temporary data is backwards
            locdata = backwards;
        }
        // Final translation to the correct text
        if (locOffset > 0) {
            int loc1 = 0;
            while (loc1 < locdata.length) {
                locdata[loc1] -= keys[2];
                loc1++;
            }
        }

        // Convert it to string
        final String finalText = new String(locdata);
        return finalText;
    }

    private static void initTables() {
        encodedData = new byte[]{};
        SEED = 172;
    }


    @SuppressWarnings("AutoBoxing")
    private static String decodeBytes(final byte v1,final short v2,final byte v3) {
        int round;
        int delta;
        int current;
        int initW = 115 -v3*18;
        int lenW = 18 -v1;
        int cryptStart = v2*16+4;
            final byte[] data = encodedData;
                byte[] w = new byte[lenW];
                    if (data == null) {
                        current = lenW;
                        delta = initW;
                        round = 0;
                    } else {
                        round = 0;
                        w[round++] = (byte) initW;
                        if (round == lenW) {
                            return new String(w, 0);
                        }
                        current = initW;
                        delta = data[cryptStart];
                    }
                    while (true) {
                        cryptStart++;
                        current = current - delta - 2;
                        w[round++] = (byte) current;
                        if (round==lenW) {
                            break;
                        }
                        delta = data[cryptStart];
                    }
            return new String(w, 0);
    }

    // rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }

    private int baseHashCode() {
        return super.hashCode();
    }
}
