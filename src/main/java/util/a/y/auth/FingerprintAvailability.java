/*
 * Reports fingerprint state through a FingerprintManager fetched at each call: isEnabled answers
 * with isHardwareDetected and isActive with hasEnrolledFingerprints, and either one returns false
 * when no manager is obtained. Both fetch the manager the same way. They decode a string with
 * unscramble and pass it to a method invoked on the application context, whose class and method
 * names buildName assembles from the static bytes table. The static block sets bytes and mode when
 * the class loads, and phase and cursor are stepped as each check proceeds. Exceptions, checked
 * ones included, leave unchecked through rethrow.
 */
package util.a.y.auth;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;

import com.welrotec.idp.mobile.core.ApplicationContextHolder;

import util.sdk.core.cipher.CharCipher;

public class FingerprintAvailability extends StateFlags {
    /**
     * Public and non-final, so any code can replace the table that buildName and both checks read.
     */
    public static byte[] bytes = null;
    /**
     * initDefaults stores 0xDA, which equals this initial 218, so the static block leaves the
     * value unchanged.
     */
    public static int mode = 218;
    private static int cursor = 0;
    private static int phase = 1;
    /**
     * Static and not final; used as the key for CharCipher.apply and in the position mix of
     * unscramble.
     */
    private static long serialVersionUID = 8279818663047509459L;

    /**
     * Decodes an obfuscated string; the first four chars serve as key and are dropped.
     */
    private static String unscramble(String text) {
        Object chars = text;
        // A null text stays null here, so the cast below yields a null array.
        if ((text != null ? 68 : 45) == 68) {
            chars = text.toCharArray();
            int step = phase + 75;
            cursor = step % 128;
            int parity = step % 2;
        }
        char[] input = (char[]) chars;
        // CharCipher.apply runs first with serialVersionUID as key; the loop then mixes the chars
        // it returns.
        char[] thd = CharCipher.apply(serialVersionUID, input);
        for (int idx = 4; (idx < thd.length ? 1 : 0) == 1; idx++) {
            int step = phase + 75;
            cursor = step % 128;
            int hashBit = step % 2;
            // Each char from index 4 is XORed with one of the first four chars, cycling by idx %
            // 4, and with (idx - 4) * serialVersionUID; the casts keep the low 16 bits of that
            // long. At idx 4 the product is 0, so only thd[0] applies.
            thd[idx] = (char) (int) (thd[idx] ^ thd[idx % 4] ^ (idx - 4) * serialVersionUID);
        }
        // The String constructor throws if the array holds fewer than four chars.
        return new String(thd, 4, thd.length - 4);
    }

    /**
     * Runs once, from the static block, before either check can read bytes.
     */
    private static void initDefaults() {
        bytes = new byte[]{};
        mode = 0xDA;
    }

    /**
     * Builds a name of 23 - len chars. The first char is offset + 97, and each later one derives
     * from the previous one through bytes entries read from index mod + 4 onward. For example,
     * offset 3 and len 20 give three chars starting at 100. len must stay below 23: a length of
     * zero fails at the first store and a negative one at the allocation.
     */
    private static String buildName(byte mod, int offset, int len) {
        byte[] operBytes = bytes;
        int value = offset + 97;
        int finLen = 23 - len;
        int arrayOffset = mod + 4;
        byte[] newBytes = new byte[finLen];
        int loopIndex;
        // With no table, the start value comes from mod + 4 + finLen - 8 instead of offset, and
        // reading would begin one entry later.
        if (operBytes == null) {
            int advanced = arrayOffset;
            advanced++;
            value = arrayOffset + finLen - 8;
            loopIndex = 0;
            arrayOffset = advanced;
        } else {
            loopIndex = 0;
        }

        // Each following byte is the previous one plus the next table entry, less 8
        while (true) {
            int nextIndex = loopIndex + 1;
            newBytes[loopIndex] = (byte) value;

            // Stop when we have iterated the desired length
            if (nextIndex == finLen) {
                // String(byte[], int) with hibyte 0 maps each byte to the char of its unsigned
                // value, so byte -1 becomes char 255.
                return new String(newBytes, 0);
            }

            byte delta = operBytes[arrayOffset];
            arrayOffset++;
            loopIndex = nextIndex;
            // value is an int and can leave byte range; the cast at the store keeps only its low
            // eight bits.
            value = value + delta - 8;
        }
    }

    static {
        initDefaults();
    }

    /**
     * Whether fingerprints are enrolled on the device
     */
    @Override
    public boolean isActive() {
        try {
            int counter = phase;
            // sum is phase + 21: x ^ m plus twice x & m equals x + m.
            int sum = (counter ^ 0x15) + ((counter & 0x15) << 1);
            cursor = sum % 128;
            int parity = sum % 2;
            Context context = ApplicationContextHolder.getContext();
            String decoded = unscramble("")
                    .intern();
            int zero;
            byte[] objarr;
            Object service;
            try {
                Object[] args = new Object[1];
                zero = 0;
                args[0] = decoded;
                objarr = bytes;
                // Both the class name and the method name come from buildName over fixed bytes
                // entries; objarr[41] - 1 supplies mod, offset and len of the class name at once.
                byte fcn = (byte) (objarr[41] - 1);
                byte arg = (byte) fcn;
                service = Class.forName(buildName(fcn, arg, (byte) arg))
                        .getMethod(buildName((byte) objarr[6], (byte) objarr[3], (byte) objarr[13]), String.class).invoke(context, args);
            } catch (Throwable e) {
                // When the reflective call wraps a failure, its cause is rethrown, so callers see
                // the invoked method's own exception.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // Throws ClassCastException if the invoked method returns anything other than a
            // FingerprintManager.
            FingerprintManager manager = (FingerprintManager) service;
            // Without a manager the check reports false.
            if ((manager != null ? 58 : 48) != 58) {
                int base = phase;
                int overlap = base & 0x5d;
                int doubled = (base ^ 0x5d | overlap) << 1;
                int minus = -((base | 0x5d) & ~overlap);
                int next = ((doubled | minus) << 1) - (minus ^ doubled);
                cursor = next % 128;
                if ((next % 2 != 0 ? 11 : 78) != 78) {
                    int unused = 22 / 0;
                }
                return false;
            }
            int base = cursor;
            // next is cursor + 107; its parity is copied into check as 1 or 0.
            int next = (base & ~0x6b | ~base & 0x6b) + ((base & 0x6b) << 1);
            phase = next % 128;
            int check = next % 2 != 0 ? 1 : zero;
            // res is taken before the parity branch below, so that branch does not alter the value
            // returned.
            boolean res = manager.hasEnrolledFingerprints();
            if (check != 1) {
                try {
                    Class<Object> type = Object.class;
                    byte key = (byte) objarr[13];
                    ((Integer) type.getMethod(buildName((byte) 37, key, (byte) (key | 8)), null).invoke(null, null)).intValue();
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            int tail = phase;
            int tailOverlap = tail & 0x5f;
            // tailSum is phase + 95, since the XOR part plus twice the overlap gives the sum.
            int tailSum = ((tail | 0x5f) & ~tailOverlap) + (tailOverlap << 1);
            cursor = tailSum % 128;
            int tailParity = tailSum % 2;
            return res;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Is the Fingerprint sensor available
     */
    @Override
    public boolean isEnabled() {
        try {
            int counter = phase;
            // sum is phase + 23: twice phase | 0x17 minus phase ^ 0x17.
            int doubled = (counter | 0x17) << 1;
            int negated = -(~counter & 0x17 | counter & ~0x17);
            int sum = (doubled & negated) + (negated | doubled);
            cursor = sum % 128;
            int parity = sum % 2;
            Context context = ApplicationContextHolder.getContext();
            String decoded = unscramble("")
                    .intern();
            Object service;
            try {
                Object[] args = {decoded};
                byte[] newBytes = bytes;
                byte fcn = (byte) (newBytes[41] - 1);
                byte arg = (byte) fcn;
                service = Class.forName(buildName(fcn, arg, (byte) arg))
                        .getMethod(buildName((byte) newBytes[6], (byte) newBytes[3], (byte) newBytes[13]), String.class).invoke(context, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            FingerprintManager fpMgr = (FingerprintManager) service;
            // A non-null manager answers with isHardwareDetected; a null one falls through to
            // false below.
            if ((fpMgr != null ? 74 : 34) != 34) {
                int base = phase;
                int flipped = base ^ 0x55;
                int shifted = (base & 0x55 | flipped) << 1;
                int minus = -flipped;
                // next reduces to phase + 85 by the same doubled OR minus XOR rule.
                int next = ((shifted | minus) << 1) - (shifted ^ minus);
                cursor = next % 128;
                int nextParity = next % 2;
                boolean result = fpMgr.isHardwareDetected();
                int tail = phase;
                int tailFlipped = tail ^ 0x1f;
                int tailSum = ((tail & 0x1f | tailFlipped) << 1) - tailFlipped;
                cursor = tailSum % 128;
                int tailParity = tailSum % 2;
                return result;
            }
            int base = cursor;
            // phase becomes cursor + 3.
            int next = (base & ~3 | ~base & 3) - ~((base & 3) << 1) - 1;
            phase = next % 128;
            if ((next % 2 == 0 ? 77 : 47) != 47) {
                throw null;
            }
            return false;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * The erased cast to T lets a checked throwable escape isActive and isEnabled unchanged.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
