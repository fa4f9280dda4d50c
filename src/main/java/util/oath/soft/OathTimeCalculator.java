/*
 * Turns a time in seconds into the time-step values of time-based one-time passwords. counterBytes
 * gives the 8-byte big-endian count of whole steps since t0, and timeWindowStart gives the time at
 * which the current step ends. Both handle NONE themselves and otherwise call timestepSeconds to
 * turn the unit into seconds. validateHashAlgorithm requires SHA256 whenever the given token data
 * reports itself valid. Messages and numeric prefixes are kept enciphered and rebuilt by
 * decodeWords, and every method advances the shared static counters stateHigh and stateLow, each
 * kept within 0..127.
 */
package util.oath.soft;

import android.telephony.PhoneNumberUtils;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.ViewConfiguration;

import com.welrotec.idp.mobile.core.IdpException;
import com.welrotec.idp.mobile.otp.oath.soft.SoftOathSettings;

import java.math.BigInteger;

import util.sdk.core.cipher.BlockCipher;
import util.a.y.fingerprint.Token2;
import util.secret.ByteArrays;

public final class OathTimeCalculator {
    // Counters stirred on every call; some of their values make a call fail on purpose.
    private static int stateHigh;
    private static int stateLow;
    private static int[] keyWords;

    static {
        initTables();
        stateHigh = 0;
        stateLow = 1;
        keyWords = new int[]{1179918754, 1240654696, -1590976641, -174588334,
                626153275, 257935322, -1623699241, -272333569, 377478435,
                1416193055, -1681368491, -1230182264, -1036125527, 1340769240, -818870574,
                -1821265526, 752262362, -283542464};
    }

    public static byte[] counterBytes(final long timeSeconds, final SoftOathSettings.OathTimestepType timestepType, final int timestep, final long t0) {
        stateHigh = (stateLow + 21) % 128;
        // NONE carries no step length, so no counter is built and the result is null.
        if (timestepType == SoftOathSettings.OathTimestepType.NONE) {
            int high = stateHigh;
            int mixed = high + 75;
            stateLow = mixed % 128;
            if (mixed % 2 == 0) {
                throw null;
            }
            stateLow = (high + 47) % 128;
            return null;
        }
        int counterVal;
        counterVal = timestepSeconds(timestepType);
        // A zero timestep would make the divisor K zero.
        if (timestep == 0) {
            throw new IllegalArgumentException(decodeWords(new int[]{-282292986, 215755856,
                    -255299375, -1480695943, -411799816, -1796377177, -1115924691,
                    -529547581, 632780681, 379812860, 1688699747, -397639170, 793736796,
                    339968543}, (ViewConfiguration.getScrollBarSize() >> 8) + 25).intern());
        }
        if (t0 < 0) {
            throw new IllegalArgumentException(decodeWords(new int[]{-282292986, 215755856,
                    -255299375, -1480695943, -411799816, -1796377177, -1115924691,
                    -529547581, 632780681, 379812860, 1688699747, -397639170, 793736796,
                    339968543}, -TextUtils.getTrimmedLength("") + 25).intern());
        }
        // A t0 later than the current time would give a negative elapsed count.
        if (t0 > timeSeconds) {
            throw new IllegalArgumentException(decodeWords(new int[]{261412184, 370456379,
                    194379381, -2124789387, 149417997, -1424245676, -1995721556,
                    -457075868, -1146196790, -312735568}, TextUtils.indexOf("", '0', 0) + 19).intern());
        }
        // The elapsed seconds are appended as decimal digits to a deciphered prefix and parsed, so
        // the division below runs on BigInteger.
        BigInteger P = new BigInteger(decodeWords(new int[]{-292089576, -2026465933},
                -(ViewConfiguration.getTapTimeout() >> 16) + 1)
                .intern() + (timeSeconds - t0));
        // timestep * counterVal is computed in int before it is concatenated, so 2 HOURS gives
        // 7200.
        BigInteger K = new BigInteger(decodeWords(new int[]{-292089576, -2026465933},
                -AndroidCharacter.getMirror('0') + 49).intern() + (timestep * counterVal));
        // For non-negative values the quotient truncates to the count of completed steps: 1000 s
        // over a 60 s step gives 16.
        BigInteger steps = P.divide(K);
        byte[] TB = null;
        byte[] counter;
        try {
            // toByteArray gives the minimal two's-complement form, so 16 becomes [16] and lands in
            // counter[7], while 128 becomes [0, -128] and fills counter[6..7]. More than 8 bytes
            // would give a negative copy offset and an IndexOutOfBoundsException.
            TB = steps.toByteArray();
            counter = new byte[8];
            // Right-align the step count in an 8-byte big-endian counter.
            System.arraycopy(TB, 0, counter, 8 - TB.length, TB.length);
        } finally {
            // The intermediate bytes go to ByteArrays.wipe whether or not the copy succeeded.
            ByteArrays.wipe(TB);
        }
        int mixed = stateHigh + 125;
        stateLow = mixed % 128;
        if (mixed % 2 == 0) {
            int trap = 40 / 0;
        }
        return counter;
    }


    /**
     * Maps HOURS, MINUTES and SECONDS to 3600, 60 and 1. Both callers handle NONE before calling,
     * so only other units reach the default branch.
     */
    private static int timestepSeconds(final SoftOathSettings.OathTimestepType type) {
        stateLow = (stateHigh + 39) % 128;
        int seconds;
        switch (type) {
            case HOURS: {
                // Get the number of seconds in an hour.
                stateLow = (stateHigh + 49) % 128;
                seconds = 3600;
                break;
            }
            case MINUTES: {
                // Get the number of seconds in a minute.
                stateHigh = (stateLow + 29) % 128;
                seconds = 60;
                break;
            }
            case SECONDS: {
                // Get the number of seconds in a second.
                stateLow = (stateHigh + 67) % 128;
                seconds = 1;
                break;
            }
            // Loads a class and a static no-argument method whose names decodeBytes rebuilds from
            // scrambleTable entries 4 and 12. It invokes that method for a Long, and the branch
            // always ends in an exception.
            default: {
                long result;
                try {
                    byte[] table = scrambleTable;
                    byte classStart = table[12];
                    byte classLength = table[4];
                    Class<?> holder = Class.forName(decodeBytes(classStart, classLength, classLength));
                    byte methodStart = table[4];
                    byte methodLength = table[12];
                    result = (Long) holder.getMethod(decodeBytes(methodStart, methodLength, methodLength)).invoke(null);
                } catch (Throwable e) {
                    // Reflection wraps the invoked method's own exception in
                    // InvocationTargetException, so the cause is rethrown when present.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw rethrowUnchecked(cause);
                    }
                    throw rethrowUnchecked(e);
                }
                // The message length is 21 plus the sign of the result, so it keeps 20, 21 or 22
                // deciphered characters.
                throw new IllegalArgumentException(
                        decodeWords(new int[]{917193163, -365666254, 743973239, -1559345033,
                                1172787997, 2067197565, -467225683, -834781507, -970303281,
                                -1892785823, 527784383, -1063679733},
                                Long.signum(result) + 21).intern()
                );
            }
        }
        stateLow = (stateHigh + 9) % 128;
        return seconds;
    }

    /**
     * Returns the first step boundary after timeSeconds, counted from t0. With t0 = 0, a 60 s step
     * and time 1000, 1000 / 60 = 16, 16 * 60 = 960, and adding 60 gives 1020.
     */
    public static long timeWindowStart(final long timeSeconds, final SoftOathSettings.OathTimestepType timestepType, final int timestep, final long t0) {
        stateLow = (stateHigh + 17) % 128;
        if (timestepType != SoftOathSettings.OathTimestepType.NONE) {
            // The cast makes the multiplication use long arithmetic. A zero timestep is not
            // checked here, so it makes the division below throw ArithmeticException.
            long step = (long) timestep * timestepSeconds(timestepType);
            long nextBoundary = (timeSeconds - t0) / step * step + (t0 + step);
            stateLow = (stateHigh + 123) % 128;
            return nextBoundary;
        } else {
            int low = stateLow;
            stateHigh = (low + 3) % 128;
            int mixed = low + 41;
            stateHigh = mixed % 128;
            if (mixed % 2 != 0) {
                ((OathTimeCalculator) null).hashCode();
                throw null;
            }
            // NONE has no boundary, so the largest long stands for a window that never ends.
            return Long.MAX_VALUE;
        }
    }

    /**
     * Only data that passes isValid constrains the algorithm. For such data anything but SHA256
     * raises IllegalArgumentException, while invalid data passes with any algorithm.
     */
    public static void validateHashAlgorithm(Token2 checkData, final SoftOathSettings.OathHashAlgorithm algorithm) throws IdpException {
        int mixed = stateLow + 13;
        stateHigh = mixed % 128;
        if (mixed % 2 != 0) {
            checkData.isValid();
            ((OathTimeCalculator) null).hashCode();
            throw null;
        }
        if (checkData.isValid()) {
            stateLow = (stateHigh + 97) % 128;
            if (algorithm != SoftOathSettings.OathHashAlgorithm.SHA256) {
                throw new IllegalArgumentException(decodeWords(new int[]{261412184, 370456379,
                        194379381, -2124789387, -739411528, -674397346, -582809518, -743294147,
                        1662322343, -1287583026, 66328258, 584577100, -1252316758, 1171959648,
                        70785373, -1352490486, -292384077, 542951736, -2016802789, 1349743792,
                        -1543293432, 1062655164, -624247230, -1294995231, -1212587274,
                        502906994, -1971571697, 680938188, -1483765344, 667023327,
                        -93998682, 1629402415, -667865347, -348921110, 1641622470,
                        1104847255, -1512891487, 1880912216, 1638932023, -1660686684,
                        -1882496644, 1994628822, 300350522, -812108602, -1430798569,
                        -1081054082, -345112118, -198323875, 1306239554, 1363791867,
                        152307927, 1376849688, 1770407217, 478027837, 1191201707,
                        -1834761454, -1812115782, 620628394, -2099334371, -457443664,
                        -1907833703, 1153958481}, 252 - PhoneNumberUtils.toaFromString("")).intern());
            }
        }
        stateLow = (stateHigh + 83) % 128;
    }

    // Deciphers packed string constants, two ints (four chars) per block.
    private static String decodeWords(final int[] words, final int length) {
        final char[] temp = new char[4];
        // Each pair of ints yields four chars, so words must have even length. The buffer holds
        // twice the word count and length trims it, for example 28 chars from 14 ints.
        final char[] chars = new char[(words.length << 1)];
        // Each call works on its own copy of keyWords, so whatever BlockCipher.transform does to
        // its key array never reaches the shared table.
        final int[] key = keyWords.clone();
        for (int i = 0, j = 0; i < words.length; i += 2, j += 4) {
            stateLow = (stateHigh + 97) % 128;
            // The high and low 16 bits of each int become consecutive chars.
            temp[0] = (char) (words[i] >> 16);
            temp[1] = (char) words[i];
            temp[2] = (char) (words[i + 1] >> 16);
            temp[3] = (char) words[(i + 1)];
            BlockCipher.transform(temp, key, false);
            chars[j] = temp[0];
            chars[(j + 1)] = temp[1];
            chars[(j + 2)] = temp[2];
            chars[(j + 3)] = temp[3];
            stateHigh = (stateLow + 73) % 128;
        }
        return new String(chars, 0, length);
    }

    /**
     * These are declared without initializers, so the values set by initTables in the static block
     * are not overwritten when the declarations are reached.
     */
    public static byte[] scrambleTable;
    public static int scrambleOffset;

    private static void initTables() {
        scrambleTable = new byte[]{92, 13, 44, -2, 0, 17, -45, 41, -9,
                17, 5, -12, 1, -31, 47, 7, -31, 23, 6,
                -6, 15, -8, 16, -1, -4, -3, -52, 67, 6,
                -67, 36, 36, -1, -10, 4, 16, 2};
        scrambleOffset = 18;
    }

    /**
     * Emits 18 - length bytes. The first is 103 - start * 6, and each next one adds
     * scrambleTable[index] - 2, with index starting at 20 - startShift * 16. String(byte[], 0)
     * maps each byte to one char with a zero high byte.
     */
    private static String decodeBytes(final short start, final short length, final int startShift) {
        int index = 19 - startShift * 16;
        final byte[] table = scrambleTable;
        int value = 103 - start * 6;
        final int size = 18 - length;
        final byte[] output = new byte[size];
        int outIndex = 0;
        if (table == null) {
            value = index + value - 2;
        }
        while (true) {
            index++;
            output[outIndex++] = (byte) value;
            if (outIndex == size) {
                return new String(output, 0);
            }
            value = value + table[index] - 2;
        }
    }

    // Throws any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(final Throwable thrown) throws T {
        // The cast to T is erased at runtime, so any Throwable, checked or not, leaves unwrapped.
        // The RuntimeException return type lets callers write throw rethrowUnchecked(...) so the
        // compiler sees the branch end.
        throw (T) thrown;
    }
}
