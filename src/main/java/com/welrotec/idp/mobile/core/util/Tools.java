/*
 * Builds an RSA public key from modulus and exponent bytes, and reads the current time in
 * milliseconds from a Calendar for a time zone whose id is decoded at runtime. The key factory's
 * algorithm name, the time zone id and two reflectively called method names come from two private
 * decoders. One XORs entries of a static char table with a position-scaled seed and a mask. The
 * other accumulates byte deltas from a static byte table. Decoder arguments are derived from
 * Android View and ViewConfiguration values, and static index and sequence counters are updated
 * along the way.
 */
package com.welrotec.idp.mobile.core.util;

import android.view.View;
import android.view.ViewConfiguration;

import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.RSAPublicKeySpec;
import java.util.Calendar;
import java.util.TimeZone;

/**
 * Utility methods for key and time handling.
 */
public final class Tools {

    /**
     * Set to 0xc9 by initStatics during class initialization.
     */
    public static int LIMIT = 0;
    /**
     * Delta table read by decodeByteString; because it is public and writable, its contents decide
     * the decoded method names.
     */
    public static byte[] bytes = null;
    // state of the control-flow counters
    private static int index;
    private static int sequence;
    /**
     * decodeCharString reads this table from its offset argument, so it needs at least offset plus
     * length entries.
     */
    private static char[] chars;
    private static long seed;

    private Tools() {
    }

    /**
     * Both arrays are read as positive magnitudes, so a leading 0x80 byte is not a sign bit; for
     * example, modulus {0x80} becomes 128, not -128.
     */
    public static PublicKey generatePublicKeyFromByteArray(byte[] modulus, byte[] exponent){
        try {
            BigInteger biModulus = new BigInteger(1, modulus);
            BigInteger biExponent = new BigInteger(1, exponent);
            RSAPublicKeySpec pubKey = new RSAPublicKeySpec(biModulus, biExponent);
            PublicKey publicKey;
            try {
                // getDefaultSize(0, 0) returns 0 for an unspecified measure spec, so the mask is
                // 1605. Friction above zero gives length 3, zero gives 2, below zero gives 1, and
                // the offset is 0.
                char mask = (char)(1605 - View.getDefaultSize(0, 0));
                float scrollFriction = ViewConfiguration.getScrollFriction();
                // Any failure in the algorithm lookup or key generation, including an invalid
                // spec, is caught below and becomes an IllegalArgumentException.
                publicKey = KeyFactory.getInstance(
                        decodeCharString(
                                mask
                                , (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 2
                                , View.MeasureSpec.getSize(0))
                                .intern())
                        .generatePublic(pubKey);
            } catch (Exception e) {
                // message and cause of the failure are read reflectively
                byte zero;
                String message;
                try {
                    Class<Exception> type = Exception.class;
                    zero = (byte) 0;
                    byte one = (byte) (zero + 1);
                    // The arguments (0, 1, 0) start the decoder at value 103, read deltas from
                    // table position 4 and yield 10 characters.
                    message = (String) type.getMethod(decodeByteString(zero, one, (byte) (one - 1)), null)
                            .invoke(e, null);
                } catch (Throwable reflectionError) {
                    // A failure inside the invoked method arrives wrapped, so its cause is thrown
                    // in preference to the wrapper.
                    Throwable cause = reflectionError.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw reflectionError;
                }
                Throwable exceptionCause;
                try {
                    Class<Exception> type = Exception.class;
                    byte same = (byte) zero;
                    // The arguments (0, 0, 1) start at value 103, read deltas from position 13 and
                    // yield 8 characters.
                    exceptionCause = (Throwable) type.getMethod(decodeByteString(zero, same, (byte) (same + 1)), null)
                            .invoke(e, null);
                } catch (Throwable reflectionError) {
                    Throwable cause = reflectionError.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw reflectionError;
                }
                throw new IllegalArgumentException(message, exceptionCause);
            }
            int step = sequence + 95;
            index = step % 128;
            int parity = step % 2;
            return publicKey;
        } catch (Throwable thrown) {
            // Checked throwables leave through rethrow without being wrapped or declared.
            throw rethrow(thrown);
        }
    }

    /**
     * getTimeInMillis counts milliseconds since the epoch, so the result does not depend on the
     * zone; getTimeZone falls back to GMT for an unknown id.
     */
    public static long getUtc() {
        int step = index + 73;
        sequence = step % 128;
        int parity = step % 2;
        // Shifting right makes each ViewConfiguration value 0 when it is below 65536, or below 256
        // for touch slop, giving mask 0, length 3 and offset 3.
        TimeZone timeZone = TimeZone.getTimeZone(
                decodeCharString(
                        (char)(ViewConfiguration.getDoubleTapTimeout() >> 0x10)
                        , (int)(3 + (ViewConfiguration.getPressedStateDuration() >> 0x10))
                        , (int)(3 + (ViewConfiguration.getTouchSlop() >> 0x8)))
                        .intern());
        Calendar calendar = Calendar.getInstance(timeZone);
        long timeInMillis = calendar.getTimeInMillis();
        int nextStep = sequence + 95;
        index = nextStep % 128;
        int nextParity = nextStep % 2;
        return timeInMillis;
    }

    /**
     * Character i is chars[offset + i] XOR (i * seed) XOR mask, cut to 16 bits; at i = 0 only the
     * mask changes the table entry.
     */
    private static String decodeCharString(char mask, int length, int offset) {
        char[] result = new char[length];
        int i = 0;
        while (i < length) {
            int start = index;
            int step = start + 73;
            sequence = step % 128;
            int parity = step % 2;
            result[i] = (char) (int) (Tools.chars[offset + i] ^ i * Tools.seed ^ mask);
            i++;
            int nextStep = start + 63;
            sequence = nextStep % 128;
            int nextParity = nextStep % 2;
        }

        return new String(result);
    }

    /**
     * Starts at value 103 - 3*valueOffset and length 10 - 2*lengthOffset. It stores the running
     * value at each slot, then adds the next table byte minus 9, reading from position 13 -
     * 9*positionOffset on. String(byte[], int) takes each char's high byte from its second
     * argument, here 0.
     */
    private static String decodeByteString(short valueOffset, short positionOffset, short lengthOffset) {
        int value = 103 - valueOffset * 3;
        byte[] source = Tools.bytes;
        int length = 10 - lengthOffset * 2;
        int position = 13 - positionOffset * 9;
        byte[] result = new byte[length];
        int last = length - 1;
        int current;

        // A null table replaces the start value with position + last - 9 and skips one table
        // position.
        if (source == null) {
            int start = position;
            position++;
            value = start + last - 9;
            current = 0;
        }
        else {
            current = 0;
        }

        while (true) {
            result[current] = (byte) value;
            // Returning after the last slot is written means length - 1 deltas are read.
            if (current == last) {
                return new String(result, 0);
            }

            current++;
            byte delta = source[position];
            position++;
            value = value + delta - 9;
        }
    }

    private static void initStatics() {
        Tools.LIMIT = 0xc9;
        Tools.bytes = new byte[0];
    }

    // Rethrows any throwable without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable propagates unchanged and no
        // RuntimeException is ever returned; callers write throw rethrow(...) to end the method.
        throw (T) thrown;
    }

    static {
        // Runs once when the class is initialized, setting the tables, seed and counter values the
        // decoders use.
        initStatics();
        Tools.index = 0;
        Tools.sequence = 1;
        Tools.chars = new char[0];
        Tools.seed = 4696659965335544205L;
    }
}
