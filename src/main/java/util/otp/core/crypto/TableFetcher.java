/*
 * Copies the bytes a native CryptoEngine call writes into an 18-byte scratch buffer into a new
 * array, sized by the width the call reports, then clears the scratch buffer. fetchBytes and
 * fetchBytesWithBuffer differ in the engine function and in also passing caller input with its
 * length. Both advance the static cursor and pendingCursor, which all calls share, and end with a
 * parity check on them. An IdpException becomes an IllegalStateException whose message comes from
 * a method looked up by a name that decodeName builds from tableBytes.
 */
package util.otp.core.crypto;

import com.welrotec.idp.mobile.core.IdpException;

import util.otp.auth.Request2;
import util.device.KeyHandle;
import util.device.NativeHandle;
import util.crypto2.CryptoException;
import util.oath.dcv.CryptoEngine;
import util.secret.ByteArrays;
import util.secret.ErrorCheck;

public final class TableFetcher {

    public static byte[] tableBytes = null;
    public static int tableLength = 0;

    /**
     * Both stay in 0..127 through % 128 on non-negative sums; each mixing expression here reduces
     * to adding a constant, e.g. ((c | 0x45) << 1) - (c ^ 0x45) is c + 0x45.
     */
    private static int cursor = 0;
    private static int pendingCursor = 1;

    static {
        initTables();
    }

    public static byte[] fetchBytes(KeyHandle key, NativeHandle handle, Request2 request, int offset, int length) throws CryptoException, IdpException {
        // From the starting cursor of 0, pendingCursor becomes 79, and after the call cursor
        // becomes (79 + 69) % 128 = 20.
        int counter = cursor + 80 - 1;
        pendingCursor = counter % 128;
        byte[] tmpBuffer = new byte[18];
        byte[] result;
        try {
            // In-out width: 18, the scratch capacity, goes in, and the engine writes back how many
            // bytes it produced, which sizes result.
            int[] widthReference = new int[]{18};
            ErrorCheck.check(CryptoEngine.INSTANCE.fetch(key.getPointer(), handle.getPointer(), request.toPointer(), offset, length, tmpBuffer, widthReference));
            int width = widthReference[0];
            result = new byte[width];
            counter = pendingCursor;
            counter = ((counter | 0x45) << 1) - (counter ^ 0x45);
            cursor = counter % 128;
            // Each byte copied sets pendingCursor to cursor + 79 and cursor to that + 25, mod 128;
            // from cursor 20, one byte gives 99, then 124.
            for (int index = 0; index < width; index++) {
                counter = cursor;
                int low = counter & 0x4F;
                counter = low - ~-(-(counter ^ 0x4F | low)) - 1;
                int current = counter % 128;
                pendingCursor = current;
                result[index] = tmpBuffer[index];
                int masked = current & 0x19;
                int merged = current ^ 0x19 | masked;
                counter = ((masked | merged) << 1) - (merged ^ masked);
                cursor = counter % 128;
            }
        } catch (IdpException e) {
            String message;
            try {
                // resolves an encoded no-arg accessor on the exception reflectively
                byte zero = (byte) 0;
                message = (String) IdpException.class.getMethod(decodeName(zero, zero, zero), new Class[0]).invoke(e, new Object[0]);
            } catch (Throwable reflectionError) {
                // Method.invoke wraps whatever the accessor throws in InvocationTargetException,
                // so its cause is rethrown in preference to the wrapper.
                Throwable cause = reflectionError.getCause();
                if (cause != null) {
                    throw rethrow(cause);
                }
                throw rethrow(reflectionError);
            }
            throw new IllegalStateException(message);
        } finally {
            // Runs on success and on failure, after result already holds its own copy.
            ByteArrays.clear(tmpBuffer);
        }
        // Each step above adds an even amount to cursor (148, then 104 per byte), so counter is
        // odd and the method returns exactly when cursor was even on entry, as its initial 0 is;
        // one byte gives 124 + 99 = 223.
        counter = cursor + 99;
        pendingCursor = counter % 128;
        // the counter parity acts as a tamper trap
        if (counter % 2 == 0) {
            throw null;
        }
        return result;
    }

    public static byte[] fetchBytesWithBuffer(KeyHandle key, NativeHandle handle, Request2 request, int offset, int length, byte[] input) throws CryptoException, IdpException {
        int counter = pendingCursor;
        int low = counter & 0x35;
        int high = -(-(counter ^ 0x35 | low));
        counter = ((low | high) << 1) - (high ^ low);
        cursor = counter % 128;
        byte[] tmpBuffer = new byte[18];
        byte[] result;
        try {
            int[] widthReference = new int[]{18};
            ErrorCheck.check(CryptoEngine.INSTANCE.fetchWithBuffer(key.getPointer(), handle.getPointer(), request.toPointer(), offset, length, input, input.length, tmpBuffer, widthReference));
            int width = widthReference[0];
            result = new byte[width];
            counter = pendingCursor;
            low = counter & 0x49;
            counter = low + (counter ^ 0x49 | low);
            cursor = counter % 128;
            int index = 0;
            while (index < width) {
                // pendingCursor is fixed inside the loop, so counter = pendingCursor + 101 has one
                // parity and picks the same branch on every pass.
                counter = pendingCursor;
                int mixed = counter ^ 0x65;
                int carry = -(-((counter & 0x65) << 1));
                counter = (mixed ^ carry) + ((carry & mixed) << 1);
                cursor = counter % 128;
                // the counter parity selects the step width
                if (counter % 2 == 0) {
                    // Taken while pendingCursor is odd, as it is initially and after every normal
                    // return of either method.
                    result[index] = tmpBuffer[index];
                    // (index & ~0x27) + (index | ~0x27) is index - 40; adding 0x29 gives index +
                    // 1, so 0 becomes 1.
                    int step = (index & ~0x27) + (index | 0xFFFFFFD8);
                    index = (step & 0x29) + (step | 0x29);
                } else {
                    result[index] = tmpBuffer[index];
                    int step = index & 0x43;
                    int spread = -(-(index | 0x43));
                    index = (step & spread) + (spread | step);
                }
            }
        } catch (IdpException e) {
            String message;
            try {
                // resolves an encoded no-arg accessor on the exception reflectively
                byte zero = (byte) 0;
                message = (String) IdpException.class.getMethod(decodeName(zero, zero, zero), new Class[0]).invoke(e, new Object[0]);
            } catch (Throwable reflectionError) {
                Throwable cause = reflectionError.getCause();
                if (cause != null) {
                    throw rethrow(cause);
                }
                throw rethrow(reflectionError);
            }
            throw new IllegalStateException(message);
        } finally {
            ByteArrays.clear(tmpBuffer);
        }
        // With pendingCursor odd on entry, cursor is even here (1 + 73 = 74 with no bytes, else
        // 102), so counter is odd; 102 + 67 = 169 stores pendingCursor 41.
        counter = cursor;
        counter = ((counter | 0x43) << 1) - (counter ^ 0x43);
        pendingCursor = counter % 128;
        // the counter parity acts as a tamper trap
        if (counter % 2 == 0) {
            int trap = 25 / 0;
        }
        return result;
    }

    private static void initTables() {
        tableBytes = new byte[]{};
        tableLength = 227;
    }

    /**
     * Builds lengthSeed * 3 + 10 characters: the first is value, and each next subtracts the
     * following table entry plus 7, reading tableBytes upward from index + 1; String(byte[], int)
     * with high byte 0 turns each byte into one char.
     */
    private static String decodeName(byte indexSeed, short lengthSeed, short valueSeed) {
        byte[] table = tableBytes;
        int value = 103 - valueSeed * 4;
        int index = 3 - indexSeed * 3;
        int length = lengthSeed * 3 + 10;
        byte[] tmp = new byte[length];
        int count;
        if (table == null) {
            count = 0;
            value = index + -length - 7;
        } else {
            count = 0;
        }
        while (true) {
            index++;
            int next = count + 1;
            tmp[count] = (byte) value;
            if (next == length) {
                return new String(tmp, 0);
            }
            byte step = table[index];
            count = next;
            value = value + -step - 7;
        }
    }

    /**
     * T is erased, so the cast checks nothing and a checked Throwable escapes undeclared; the
     * RuntimeException return type lets callers write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
