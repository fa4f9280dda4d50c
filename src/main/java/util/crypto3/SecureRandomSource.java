/*
 * Generates DES keys on top of BouncyCastle's CipherKeyGenerator. init settles the key strength at
 * 8 bytes, and generateKey draws 8 random bytes from the inherited random source, sets odd parity
 * and draws again until DESParameters no longer reports a weak key. Error text is deciphered
 * pairwise with four static key chars, and reflected names are built from deltas in table. Static
 * state and seed are rewritten mod 128 by several methods, and their parity picks branches.
 */
package util.crypto3;

import java.security.SecureRandom;

import util.core.natives.codec.CharMixer2;
import org.bouncycastle.crypto.KeyGenerationParameters;
import org.bouncycastle.crypto.CipherKeyGenerator;
import org.bouncycastle.crypto.params.DESParameters;

public class SecureRandomSource extends CipherKeyGenerator {

    public static byte[] table = null;
    public static int tableMarker;
    private static int state;
    private static int seed;
    /**
     * These four chars are the key for every CharMixer2 pair in decode, passed in the order key0,
     * key1, key2, key3.
     */
    private static char key0;
    private static char key2;
    private static char key3;
    private static char key1;

    static {
        initTable();
        state = 0;
        seed = 1;
        key0 = '\u0205';
        key2 = '\u7311';
        key3 = '\u10be';
        key1 = '\u46e4';
    }

    // A strength of 0 or 7 is widened to 8; any other value except 8 is rejected.
    @Override
    public void init(KeyGenerationParameters nVar) {
        int i = seed + 57;
        state = i % 128;
        check: {
            if (i % 2 == 0) {
                // super.init stores the strength in bytes as (bits + 7) / 8, so 56 bits gives 7
                // and 64 gives 8, and both end at 8 here.
                super.init(nVar);
                if (this.strength == 0) {
                    this.strength = 8;
                    break check;
                }
            } else {
                super.init(nVar);
                int i2 = this.strength;
                int i3 = 47 / 0;
                if (i2 == 0) {
                    this.strength = 8;
                    break check;
                }
            }
            int i4 = seed + 99;
            state = i4 % 128;
            int i5 = i4 % 2;
            if (this.strength != 7) {
                if (this.strength != 8) {
                    // Any strength other than 0, 7 or 8 reaches here, so 128-bit parameters (16
                    // bytes) are rejected.
                    throw new IllegalArgumentException(decode("").intern());
                }
            } else {
                this.strength = 8;
            }
        }
        int i6 = seed + 59;
        state = i6 % 128;
        if (i6 % 2 == 0) {
            return;
        }
        int i7 = 31 / 0;
    }

    // Fills an 8-byte key from the random source until the parity-adjusted key passes the weak-key check.
    @Override
    public byte[] generateKey() {
        try {
            // The same 8-byte array is refilled on each pass, overwriting the previous draw.
            byte[] bArr = new byte[8];
            do {
                SecureRandom secureRandom = this.random;
                try {
                    Object[] objArr = {bArr};
                    byte[] bArr2 = table;
                    // The fill call is looked up by reflection and invoked on the random source
                    // with the array as its only argument.
                    Class.forName(decodeName((byte) bArr2[9], (byte) bArr2[14], (byte) bArr2[34]))
                            .getMethod(decodeName((byte) bArr2[20], (byte) bArr2[6], (byte) bArr2[18]), byte[].class)
                            .invoke(secureRandom, objArr);
                } catch (Throwable th) {
                    // Exceptions from the invoked method arrive wrapped, so the cause is rethrown
                    // when present.
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
                // Parity is set before the test, so the weak-key check sees the key exactly as it
                // will be returned.
                DESParameters.setOddParity(bArr);
            } while (DESParameters.isWeakKey(bArr, 0));
            int i = state;
            int i2 = i + 3;
            seed = i2 % 128;
            if (i2 % 2 == 0) {
                throw null;
            }
            i += 41;
            seed = i % 128;
            int i3 = i % 2;
            return bArr;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    // Deciphers the string two chars at a time; the first decoded char holds the length.
    private static String decode(String str) {
        try {
            Object obj = str;
            if (str != null) {
                int i = seed + 53;
                state = i % 128;
                if (i % 2 != 0) {
                    obj = str.toCharArray();
                    try {
                        Class<Object> cls = Object.class;
                        byte[] bArr = table;
                        byte b = (byte) (bArr[37] - 1);
                        byte b2 = (byte) bArr[20];
                        ((Integer) cls.getMethod(decodeName(b, b2, (byte) (b2 | 0x20)), (Class<?>[]) null)
                                .invoke(null, (Object[]) null)).intValue();
                    } catch (Throwable th) {
                        Throwable cause = th.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw th;
                    }
                } else {
                    obj = str.toCharArray();
                }
            }
            char[] cArr = (char[]) obj;
            char[] cArr2 = new char[cArr.length];
            char[] cArr3 = new char[2];
            // Chars are deciphered two at a time, so the input length is expected to be even.
            for (int i2 = 0; i2 < cArr.length; i2 += 2) {
                int i3 = seed + 81;
                state = i3 % 128;
                int i4 = i3 % 2;
                cArr3[0] = cArr[i2];
                int i5 = i2 + 1;
                cArr3[1] = cArr[i5];
                CharMixer2.decipher(cArr3, key0, key1, key2, key3);
                cArr2[i2] = cArr3[0];
                cArr2[i5] = cArr3[1];
            }
            char c = cArr2[0];
            // The first plain char is a count, not text: a value of 5 returns the five chars after
            // it.
            return new String(cArr2, 1, c);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    private static void initTable() {
        table = new byte[]{};
        tableMarker = 220;
    }

    // Builds a name from the deltas stored in the table.
    private static String decodeName(int i, int i2, byte b) {
        byte[] bArr = table;
        // Table reading starts at b + 5, because the index is incremented before each read.
        int i3 = b + 4;
        // The first byte is 110 - 2i and the name has i2 + 8 bytes; each later byte subtracts the
        // next table value and 3.
        int i4 = 110 - i * 2;
        int i5 = i2 + 8;
        byte[] bArr2 = new byte[i5];
        int i6 = -1;
        int i7 = i5 - 1;
        if (bArr == null) {
            i4 = i4 + -i7 - 3;
            i6 = -1;
        }
        while (true) {
            i6++;
            bArr2[i6] = (byte) i4;
            i3++;
            if (i6 == i7) {
                // Each byte becomes one char with a high byte of 0.
                return new String(bArr2, 0);
            }
            i4 = i4 + -bArr[i3] - 3;
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
