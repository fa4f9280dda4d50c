/*
 * Overwrites each non-null, non-empty buffer given to write in place with random bytes from
 * EntropySource. A ProvisioningException from the random source is turned into a CryptoException
 * that keeps its code and takes a message read from the exception through reflection. The static
 * counters i and j advance on every call, and their parity picks the branch taken. Any throwable,
 * checked or not, leaves write through sneakyThrow.
 */
package util.keystore2;

import util.crypto2.CryptoException;
import util.entropy.EntropySource;
import util.crypto.spi.BytesConsumer;

final class DataCallback implements BytesConsumer {
    // encoded table read by decode(), filled by initData()
    public static byte[] decodedBytes = null;

    /**
     * Set to 69 by initData.
     */
    public static int decodedLength = 0;

    // state for the obfuscated branch checks
    private static int i;
    private static int j;

    static {
        // initData runs before any call to decode, which reads decodedBytes as its table.
        initData();
        i = 0;
        j = 1;
    }

    @Override
    public void write(byte[] data) throws CryptoException {
        try {
            // With i at 0 after class init, branch is 1, which is odd, so the fill path runs.
            int start = i;
            j = (start + 1) % 128;
            if (data != null) {
                int branch = start + 1;
                j = branch % 128;
                ProvisioningException error = null;
                if (branch % 2 != 0) {
                    try {
                        if (data.length != 0) {
                            // Exactly data.length random bytes are requested, so each index lines
                            // up; the caller's own array is changed, not a copy.
                            byte[] random = new EntropySource().randomBytes(data.length);
                            i = (j + 9) % 128;
                            for (int index = 0; index < data.length; index++) {
                                j = (i + 23) % 128;
                                data[index] = random[index];
                                i = (j + 105) % 128;
                            }
                        }
                    } catch (ProvisioningException e) {
                        // Kept rather than rethrown so it can be converted to a CryptoException
                        // below.
                        error = e;
                    }
                } else {
                    int length = data.length;
                    ((DataCallback) null).superHashCode();
                    throw null;
                }
                if (error != null) {
                    // the message getter is looked up by an encoded name
                    String message;
                    try {
                        byte first = (byte) -1;
                        byte second = (byte) (first + 1);
                        message = (String) ProvisioningException.class
                                .getMethod(decode(first, second, second), (Class<?>[]) null)
                                .invoke(error, (Object[]) null);
                    } catch (Throwable e) {
                        // Method.invoke wraps an exception from the getter in its own exception,
                        // so the cause is unwrapped to rethrow the getter's original error.
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // The ProvisioningException's code is carried over, so callers can still tell
                    // failures apart.
                    throw new CryptoException(message, error.getCode());
                }
            }
            int tail = j + 15;
            i = tail % 128;
            int check = i + 75;
            j = check % 128;
            if (check % 2 == 0) {
                throw null;
            }
        } catch (Throwable undeclared) {
            // Lets checked throwables, including a rethrown cause, leave a method that declares
            // only CryptoException.
            throw sneakyThrow(undeclared);
        }
    }

    private static void initData() {
        decodedBytes = new byte[]{};
        decodedLength = 69;
    }

    /**
     * Builds lengthSeed*3+10 bytes: for example, a lengthSeed of 0 gives 10. The first byte is 103
     * - 3*valueSeed, and each later byte is the previous value minus table[index] minus 7, with
     * index starting at offset+5. new String(out, 0) puts a high byte of 0 on each char, so every
     * char equals its byte taken as 0..255.
     */
    private static String decode(int offset, short lengthSeed, short valueSeed) {
        int index = offset + 4;
        byte[] table = decodedBytes;
        int value = 103 - valueSeed * 3;
        int length = lengthSeed * 3 + 10;
        byte[] out = new byte[length];
        int last = length - 1;
        int position;
        if (table == null) {
            value = last + -index - 7;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            index++;
            out[position] = (byte) value;
            if (position == last) {
                return new String(out, 0);
            }
            position++;
            value = value + -table[index] - 7;
        }
    }

    // rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so a checked throwable is thrown unchanged; the
        // RuntimeException return type lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
