/*
 * Reports whether the device can use biometric authentication, as a BiometricManager status code.
 * check() picks its path by SDK level: from API 29 it fetches a BiometricManager and returns its
 * canAuthenticate() result, and below that it fetches a FingerprintManager and maps the hardware
 * and enrollment checks onto the same BiometricManager constants. Both managers come from a
 * reflective call of a one-String method on the application context, with the class, method and
 * service names rebuilt by decodeName and decodeString. The static counterLow and counterHigh
 * fields are shared by check() and decodeString, each write reduces them modulo 128, and their
 * parity selects between code paths.
 */
package util.biometric;

import android.content.Context;
import android.hardware.biometrics.BiometricManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;

import com.welrotec.idp.mobile.core.ApplicationContextHolder;

public class BiometricSupport {
    /**
     * Seed read by check(): decodeSeed & 3 is the first key passed to decodeName, which with the
     * 141 set by initTables is 1.
     */
    public static int decodeSeed;
    /**
     * Byte deltas that decodeName walks to rebuild names; set by initTables.
     */
    public static byte[] decodeTable;
    /**
     * Counters shared by check() and decodeString; every write stores a sum reduced with % 128, so
     * a counter stays below 128 while its inputs are non-negative.
     */
    private static int counterLow;
    private static int counterHigh;
    /**
     * Mask XORed into every character produced by decodeString; only its low 16 bits survive the
     * char cast.
     */
    private static long biometric;

    static {
        decodeSeed = 0;
        decodeTable = null;
        // initTables runs after the two assignments above, so its table and seed replace the null
        // and 0; swapping the order would leave decodeTable null.
        initTables();
        counterLow = 0;
        counterHigh = 1;
        biometric = 7650782624094202098L;
    }

    // Returns a BiometricManager status code describing whether biometric authentication is available.
    public int check() {
        try {
            int state = counterHigh;
            int masked = state & 0x1f;
            int rest = (state | 0x1f) & ~masked;
            int one = 1;
            int doubled = -(-(masked << 1));
            // This is an addition written with bit operations: rest is state ^ 0x1f and doubled is
            // twice state & 0x1f, so next equals state + 31; with counterHigh at 1 it is 32.
            int next = ((rest | doubled) << 1) - (rest ^ doubled);
            counterLow = next % 128;
            int parity = next % 2;
            int canAuthenticate;
            // The ternary yields 0 from API 29 on, so those releases take the BiometricManager
            // path and older ones the FingerprintManager path below.
            if ((Build.VERSION.SDK_INT >= 29 ? 0 : 1) != 1) {
                int branchState = counterHigh;
                int branchMasked = branchState & 0x3f;
                // Equals branchState + 63, since subtracting ~x adds x + 1.
                int branchNext = ((branchState | 0x3f) & ~branchMasked) - ~(branchMasked << 1) - 1;
                counterLow = branchNext % 128;
                if ((branchNext % 2 != 0 ? 99 : 66) == 99) {
                    Context context = ApplicationContextHolder.getContext();
                    String serviceName = decodeString("").intern();
                    Object service;
                    try {
                        Object[] args = {serviceName};
                        byte classKey = (byte) (decodeSeed & 3);
                        byte classKeyByte = (byte) classKey;
                        Class<?> targetClass = Class.forName(decodeName(classKey, classKeyByte, (byte) (classKeyByte - 1)));
                        byte methodKey = (byte) 0;
                        byte methodKeyByte = (byte) methodKey;
                        service = targetClass.getMethod(decodeName(methodKey, methodKeyByte, (byte) (methodKeyByte + 1)), String.class).invoke(context, args);
                    } catch (Throwable thrown) {
                        Throwable cause = thrown.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw thrown;
                    }
                    BiometricManager manager = (BiometricManager) service;
                    ((BiometricSupport) null).baseHashCode();
                    throw null;
                }
                // The manager is looked up reflectively: a class is loaded by name and its
                // one-String method is invoked on the application context with the decoded service
                // name, giving an Object that is then cast to the manager type.
                Context context = ApplicationContextHolder.getContext();
                String serviceName = decodeString("").intern();
                Object service;
                try {
                    Object[] args = {serviceName};
                    byte classKey = (byte) (decodeSeed & 3);
                    byte classKeyByte = (byte) classKey;
                    Class<?> targetClass = Class.forName(decodeName(classKey, classKeyByte, (byte) (classKeyByte - 1)));
                    byte methodKey = (byte) 0;
                    byte methodKeyByte = (byte) methodKey;
                    service = targetClass.getMethod(decodeName(methodKey, methodKeyByte, (byte) (methodKeyByte + 1)), String.class).invoke(context, args);
                } catch (Throwable thrown) {
                    // Reflection wraps failures of the invoked method in
                    // InvocationTargetException, so the cause is rethrown when present to surface
                    // the original exception.
                    Throwable cause = thrown.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw thrown;
                }
                BiometricManager manager = (BiometricManager) service;
                // A null manager is reported as BIOMETRIC_ERROR_NO_HARDWARE instead of failing.
                if (manager != null) {
                    canAuthenticate = manager.canAuthenticate();
                    int resultState = counterHigh;
                    // resultMixed is 2 * (s | 0x5a) - (s ^ 0x5a), which is s + 0x5a, and ~x + 2x
                    // is x - 1, so resultNext is counterHigh + 89.
                    int resultMixed = ((resultState | 0x5a) << 1) - (resultState ^ 0x5a);
                    int resultNext = ~resultMixed + ((resultMixed & ~0) << 1);
                    counterLow = resultNext % 128;
                    int resultParity = resultNext % 2;
                } else {
                    int resultState = counterHigh;
                    int resultNext = ((resultState ^ 0x6b | resultState & 0x6b) << 1) - (~resultState & 0x6b | resultState & ~0x6b);
                    counterLow = resultNext % 128;
                    int resultParity = resultNext % 2;
                    canAuthenticate = BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE;
                }
            } else {
                int branchState = counterLow;
                // (s ^ 0xa) + 2 * (s & 0xa) is s + 10, so branchNext is counterLow + 9; this
                // branch writes counterHigh, the counter the final test reads.
                int branchNext = (branchState ^ 0xa) + ((branchState & 0xa) << 1) - 0 - 1;
                counterHigh = branchNext % 128;
                if ((branchNext % 2 == 0 ? 0 : 1) != 1) {
                    Context context = ApplicationContextHolder.getContext();
                    String serviceName = decodeString("").intern();
                    Object service;
                    try {
                        Object[] args = {serviceName};
                        byte classKey = (byte) (decodeSeed & 3);
                        byte classKeyByte = (byte) classKey;
                        Class<?> targetClass = Class.forName(decodeName(classKey, classKeyByte, (byte) (classKeyByte - 1)));
                        byte methodKey = (byte) 0;
                        byte methodKeyByte = (byte) methodKey;
                        service = targetClass.getMethod(decodeName(methodKey, methodKeyByte, (byte) (methodKeyByte + 1)), String.class).invoke(context, args);
                    } catch (Throwable thrown) {
                        Throwable cause = thrown.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw thrown;
                    }
                    FingerprintManager manager = (FingerprintManager) service;
                    ((BiometricSupport) null).baseHashCode();
                    throw null;
                }
                Context context = ApplicationContextHolder.getContext();
                String serviceName = decodeString("").intern();
                Object service;
                try {
                    Object[] args = {serviceName};
                    byte classKey = (byte) (decodeSeed & 3);
                    byte classKeyByte = (byte) classKey;
                    Class<?> targetClass = Class.forName(decodeName(classKey, classKeyByte, (byte) (classKeyByte - 1)));
                    byte methodKey = (byte) 0;
                    byte methodKeyByte = (byte) methodKey;
                    service = targetClass.getMethod(decodeName(methodKey, methodKeyByte, (byte) (methodKeyByte + 1)), String.class).invoke(context, args);
                } catch (Throwable thrown) {
                    Throwable cause = thrown.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw thrown;
                }
                FingerprintManager manager = (FingerprintManager) service;
                // The 91/8 pair only encodes the null test: a null FingerprintManager falls to
                // BIOMETRIC_ERROR_NO_HARDWARE.
                if ((manager != null ? 91 : 8) != 8) {
                    // Hardware is checked before enrollment, so a device without a sensor reports
                    // no hardware whatever is enrolled.
                    if (manager.isHardwareDetected()) {
                        // The 22/91 pair encodes !hasEnrolledFingerprints(), so a sensor with no
                        // enrolled fingerprint takes the first branch.
                        if ((!manager.hasEnrolledFingerprints() ? 22 : 91) != 91) {
                            int resultState = counterHigh;
                            int resultMasked = resultState & 9;
                            int resultNext = ((resultState | 9) & ~resultMasked) - ~(resultMasked << 1) - 1;
                            counterLow = resultNext % 128;
                            // resultNext is counterHigh + 9, and BIOMETRIC_ERROR_NONE_ENROLLED is
                            // chosen when it is even; counterHigh 1 gives 10.
                            canAuthenticate = (resultNext % 2 != 0 ? 30 : 28) != 28 ? 95 : BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED;
                        } else {
                            int resultState = counterHigh;
                            int resultMixed = resultState ^ 0x21;
                            int resultShifted = (resultState & 0x21 | resultMixed) << 1;
                            int resultNegated = -resultMixed;
                            int resultNext = (resultShifted & resultNegated) + (resultShifted | resultNegated);
                            counterLow = resultNext % 128;
                            int resultParity = resultNext % 2;
                            // A detected sensor with at least one enrolled fingerprint maps to
                            // BIOMETRIC_SUCCESS.
                            canAuthenticate = BiometricManager.BIOMETRIC_SUCCESS;
                        }
                    } else {
                        int resultState = counterHigh;
                        int resultMixed = resultState ^ 0x37;
                        int resultNext = ((resultState & 0x37 | resultMixed) << 1) - ~-resultMixed - 1;
                        counterLow = resultNext % 128;
                        int resultParity = resultNext % 2;
                        canAuthenticate = BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE;
                    }
                } else {
                    canAuthenticate = BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE;
                }
            }
            int endState = counterHigh;
            int endMasked = endState & 0x3d;
            int endMixed = endState ^ 0x3d | endMasked;
            // endNext is counterHigh + 61, since (s & 0x3d) + (s | 0x3d) equals s + 0x3d.
            int endNext = (endMasked & endMixed) + (endMixed | endMasked);
            counterLow = endNext % 128;
            // check() returns canAuthenticate when endNext is even; counterHigh 1 gives 62.
            if ((endNext % 2 != 0 ? 0 : one) == 0) {
                ((BiometricSupport) null).baseHashCode();
                throw null;
            }
            return canAuthenticate;
        } catch (Throwable failure) {
            // rethrow lets checked exceptions from the reflective calls leave check() undeclared,
            // and the throw keyword tells the compiler the method ends here.
            throw rethrow(failure);
        }
    }

    // Decodes a string whose first character is the key for the remaining characters.
    private static String decodeString(String encoded) {
        Object source = encoded;
        int state = counterHigh;
        int next = state + 21;
        counterLow = next % 128;
        int parity = next % 2;
        // The 0/1 ternary is a null test; only a non-null argument is converted to a char array.
        if ((encoded != null ? 0 : 1) == 0) {
            state += 73;
            counterLow = state % 128;
            if ((state % 2 != 0 ? 96 : 94) != 94) {
                encoded.toCharArray();
                ((BiometricSupport) null).baseHashCode();
                throw null;
            }
            source = encoded.toCharArray();
        }
        char[] chars = (char[]) source;
        // The first character is the key and is not copied out, so the result is one character
        // shorter than the input.
        char key = chars[0];
        char[] decoded = new char[chars.length - 1];
        int afterState = counterLow + 119;
        counterHigh = afterState % 128;
        int afterParity = afterState % 2;
        for (int index = 1; (index < chars.length ? 1 : 0) != 0; index++) {
            // Each output character is the input character XOR index * key XOR the biometric mask,
            // computed as a long and cut to 16 bits by the char cast; index starts at 1, so
            // decoded fills from 0.
            decoded[index - 1] = (char) (int) (chars[index] ^ index * key ^ biometric);
        }
        return new String(decoded);
    }

    /**
     * Fills the table and seed that decodeName and check() read; called from the static
     * initializer.
     */
    private static void initTables() {
        decodeTable = new byte[]{};
        decodeSeed = 141;
    }

    // Builds a name from the deltas stored in the decode table.
    private static String decodeName(int lengthSeed, short indexSeed, short valueSeed) {
        // Length grows in steps of 7 from 16: lengthSeed 0 gives 16 bytes, 1 gives 23.
        int length = lengthSeed * 7 + 16;
        byte[] table = decodeTable;
        // The first byte is valueSeed * 6 + 97 and reading starts at 26 - indexSeed * 22; in
        // check() the class lookup passes 1, 1, 0, giving 23 bytes, first value 97 and start index
        // 4, and the method lookup passes 0, 0, 1, giving 16 bytes, first value 103 and start
        // index 26.
        int value = valueSeed * 6 + 97;
        int tableIndex = 26 - indexSeed * 22;
        byte[] result = new byte[length];
        int position;
        // A null table only changes the start: the index moves up by one and the first value by
        // length - 8.
        if (table == null) {
            tableIndex++;
            position = 0;
            value = value + length - 8;
        } else {
            position = 0;
        }
        while (true) {
            int nextPosition = position + 1;
            // Each later byte is the previous value plus the next table delta minus 8, stored
            // truncated to a byte.
            result[position] = (byte) value;
            if (nextPosition == length) {
                // String(byte[], int) is the hibyte constructor, so each char is the byte's
                // unsigned value with a zero high byte.
                return new String(result, 0);
            }
            byte delta = table[tableIndex];
            tableIndex++;
            position = nextPosition;
            value = value + delta - 8;
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the throwable leaves unchanged while callers see a
        // RuntimeException return type.
        throw (T) thrown;
    }

    private int baseHashCode() {
        return super.hashCode();
    }
}
