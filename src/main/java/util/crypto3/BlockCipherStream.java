/*
 * Derives password-based key material in the PBKDF2 style from the inherited password, salt and
 * iteration count, using an HMAC over the given digest (SHA-1 by default). getParameters passes to
 * deriveParameters, which asks deriveKey for whole MAC-sized blocks and trims them to the
 * requested byte count. deriveKey keys the MAC with the password once and then calls deriveBlock
 * for each block with a big-endian four-byte counter. The one MAC instance and its buffer are
 * shared across these calls, so deriveBlock relies on deriveKey having keyed the MAC first. Static
 * state and seed are rewritten mod 128 by several methods, and their parity picks branches.
 */
package util.crypto3;

import android.graphics.Color;
import android.view.View;
import android.view.ViewConfiguration;

import org.bouncycastle.crypto.CipherParameters;
import org.bouncycastle.crypto.Digest;
import org.bouncycastle.crypto.Mac;
import util.lib.crypto.core.PbeParamsGenerator;
import org.bouncycastle.crypto.util.DigestFactory;
import org.bouncycastle.util.Arrays;
import org.bouncycastle.crypto.macs.HMac;
import util.lib.crypto.params.ByteInputStream;

public class BlockCipherStream extends PbeParamsGenerator {
    public static int tableMarker;
    private static short[] shortDeltas;
    /**
     * Byte table that decodeName reads as a chain of deltas; initTable sets it and the marker
     * first in the static block.
     */
    public static byte[] table;
    private static int state;
    private static int seed;
    private static int charBase;
    private static int indexBase;
    private static byte[] deltas;
    private static int lengthBase;
    private Mac mac;
    private byte[] buffer;

    static {
        initTable();
        state = 0;
        seed = 1;
        charBase = 391784662;
        indexBase = 196416497;
        deltas = new byte[]{};
        lengthBase = 113;
    }

    public BlockCipherStream() {
        this(DigestFactory.createSHA1());
    }

    public BlockCipherStream(Digest jVar) {
        // The buffer is sized to the MAC output, which is the size of every block deriveBlock
        // writes: 20 bytes for SHA-1.
        this.mac = new HMac(jVar);
        this.buffer = new byte[this.mac.getMacSize()];
    }

    // Computes one output block: the MAC of salt and counter, XORed with each further iterated MAC.
    private void deriveBlock(byte[] bArr, int i, byte[] bArr2, byte[] bArr3, int i2) {
        int i3 = seed + 35;
        state = i3 % 128;
        int i4 = i3 % 2;
        // Zero iterations is rejected; any other count still writes the first MAC, and the loop
        // below adds count - 1 more.
        if (i == 0) {
            throw new IllegalArgumentException(decodeMessage((ViewConfiguration.getFadingEdgeLength() >> 16) - 78,
                    (byte) Color.green(0), View.resolveSize(0, 0) - 196416497, (short) View.MeasureSpec.getMode(0),
                    Color.green(0) - 391784557).intern());
        }
        // A null salt is skipped, so the first MAC then covers the counter alone.
        if (bArr != null) {
            this.mac.update(bArr, 0, bArr.length);
        }
        this.mac.update(bArr2, 0, bArr2.length);
        // In BouncyCastle, HMac's doFinal both writes the MAC and resets it to its keyed state, so
        // the next update starts a fresh MAC under the same password.
        this.mac.doFinal(this.buffer, 0);
        // The first MAC is copied, not XORed, so whatever the output array held at this offset is
        // overwritten.
        System.arraycopy(this.buffer, 0, bArr3, i2, this.buffer.length);
        int i5 = state + 9;
        seed = i5 % 128;
        int i6 = i5 % 2;
        // Each further round MACs the previous round's output and XORs it into the block; with
        // three iterations the block is U1 ^ U2 ^ U3.
        for (int i8 = 1; i8 < i; i8++) {
            this.mac.update(this.buffer, 0, this.buffer.length);
            this.mac.doFinal(this.buffer, 0);
            int i9 = state + 57;
            seed = i9 % 128;
            int i10 = i9 % 2;
            for (int i11 = 0; i11 != this.buffer.length; i11++) {
                bArr3[i2 + i11] = (byte) (bArr3[i2 + i11] ^ this.buffer[i11]);
            }
        }
    }

    private byte[] deriveKey(int i) {
        int macSize = this.mac.getMacSize();
        // Ceiling division gives the block count: for SHA-1 (20 bytes) and 32 wanted bytes, (32 +
        // 19) / 20 = 2 blocks, 40 bytes in all.
        int i2 = ((i + macSize) - 1) / macSize;
        byte[] bArr = new byte[4];
        byte[] bArr2 = new byte[(macSize * i2)];
        // The MAC is keyed with the password once here, and every deriveBlock call below reuses
        // that key.
        ByteInputStream byteInputStream = new ByteInputStream(this.password);
        this.mac.init(byteInputStream);
        int i3 = 0;
        for (int i4 = 1; i4 <= i2; i4++) {
            int i5 = state + 63;
            seed = i5 % 128;
            int i6 = i5 % 2;
            // increments the four-byte block index
            int length = 3;
            // Index 3 is the low end; when a byte wraps to zero and seed + 95 is even, the carry
            // moves to the byte before it, so the first pass gives 0,0,0,1 and the 256th gives
            // 0,0,1,0.
            while (++bArr[length] == 0) {
                int i7 = seed + 95;
                state = i7 % 128;
                if (i7 % 2 != 0) {
                    length += 115;
                    continue;
                }
                length--;
            }
            deriveBlock(this.salt, this.iterationCount, bArr, bArr2, i3);
            // Blocks are laid end to end, each macSize bytes after the last.
            i3 += macSize;
        }
        return bArr2;
    }

    public CipherParameters deriveParameters(int i) {
        try {
            // The size is given in bits: 256 becomes 32 bytes, and any remainder below 8 bits is
            // dropped.
            int i2 = i / 8;
            // The derived array is trimmed to exactly the requested bytes before it is wrapped as
            // parameters.
            byte[] bArr = Arrays.copyOfRange(deriveKey(i2), 0, i2);
            ByteInputStream byteInputStream = new ByteInputStream(bArr, 0, i2);
            int i3 = state + 105;
            seed = i3 % 128;
            // On even parity a reflected parameterless static call is made and its result
            // discarded; the same parameters are returned either way.
            if (i3 % 2 == 0) {
                try {
                    Class<Object> cls = Object.class;
                    byte b = (byte) (table[16] - 1);
                    byte b2 = (byte) (b - 1);
                    ((Integer) cls.getMethod(decodeName(b, b2, (byte) (b2 + 1)), (Class<?>[]) null)
                            .invoke(null, (Object[]) null)).intValue();
                    return byteInputStream;
                } catch (Throwable th) {
                    // Reflection wraps exceptions thrown by the target, so the cause is rethrown
                    // to surface the original exception.
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
            }
            return byteInputStream;
        } catch (Throwable th) {
            // rethrow lets checked throwables pass out of a method that declares none.
            throw rethrow(th);
        }
    }

    public CipherParameters getParameters(int i) {
        int i2 = seed + 3;
        state = i2 % 128;
        int i3 = i2 % 2 != 0 ? 0 : 1;
        // The requested size is passed on in bits, as deriveParameters expects.
        CipherParameters cipherParams = deriveParameters(i);
        if (i3 != 1) {
            int i4 = 65 / 0;
        }
        int i5 = seed + 87;
        state = i5 % 128;
        int i6 = i5 % 2;
        return cipherParams;
    }

    // Rebuilds a string from a start char and a run of stored deltas.
    private static String decodeMessage(int i, byte b, int i2, short s, int i3) {
        try {
            StringBuilder builder = new StringBuilder();
            // The char count is the first argument plus lengthBase; a sum of -1 means the count is
            // read from the delta table instead.
            int i4 = lengthBase;
            int i5 = i + i4;
            int i6;
            if (i5 == -1) {
                int i7 = seed + 13;
                state = i7 % 128;
                int i8 = i7 % 2;
                i6 = 1;
            } else {
                i6 = 0;
            }
            if (i6 != 0) {
                int i7 = seed + 45;
                state = i7 % 128;
                int i8 = i7 % 2;
                byte[] bArr = deltas;
                if (bArr != null) {
                    i5 = (byte) (bArr[indexBase + i2] + i4);
                } else {
                    i5 = (short) (shortDeltas[indexBase + i2] + i4);
                }
            }
            // A count of zero or less leaves the builder empty.
            if (i5 > 0) {
                // Deltas are read backwards from this index, one for each char after the first.
                int i7 = i2 + i5 - 2 + indexBase + (i6 != 0 ? 1 : 0);
                char c = (char) (i3 + charBase);
                builder.append(c);
                for (int i8 = 1; i8 < i5; i8++) {
                    byte[] bArr = deltas;
                    int i9;
                    short s2;
                    if (bArr != null) {
                        int i10 = seed + 95;
                        state = i10 % 128;
                        int i11 = i10 % 2;
                        i9 = i7 - 1;
                        s2 = (byte) (bArr[i7] + s);
                    } else {
                        short[] sArr = shortDeltas;
                        i9 = i7 - 1;
                        s2 = (short) (sArr[i7] + s);
                    }
                    // Each char is the previous one plus (delta + s) XOR b, kept in char range by
                    // the compound assignment.
                    c += s2 ^ b;
                    i7 = i9;
                    builder.append(c);
                }
            }
            try {
                Class<Object> cls = Object.class;
                byte b2 = (byte) 0;
                byte b3 = (byte) b2;
                // The string is taken from the builder through a reflected parameterless call.
                return (String) cls.getMethod(decodeName(b2, b3, (byte) b3), (Class<?>[]) null)
                        .invoke(builder, (Object[]) null);
            } catch (Throwable th) {
                Throwable cause = th.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw th;
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    private static void initTable() {
        table = new byte[]{};
        tableMarker = 126;
    }

    // Builds a name from the deltas stored in the table.
    private static String decodeName(int i, byte b, int i2) {
        byte[] bArr = table;
        // The start value, the length and the table start position all come from the arguments,
        // and the first byte is the start value itself.
        int i3 = 116 - i * 12;
        int i4 = 11 - i2 * 7;
        int i5 = 8 - b * 4;
        byte[] bArr2 = new byte[i5];
        build: {
            int i6;
            int i7;
            if (bArr == null) {
                i6 = i4;
                i7 = 0;
            } else {
                int i8 = 0;
                i7 = i8 + 1;
                bArr2[i8] = (byte) i3;
                if (i7 == i5) {
                    break build;
                }
                i6 = bArr[i4];
            }
            while (true) {
                i4++;
                // Each next byte is the previous one plus the next table delta plus 3.
                i3 = i3 + i6 + 3;
                int i8 = i7;
                i7 = i8 + 1;
                bArr2[i8] = (byte) i3;
                if (i7 == i5) {
                    break;
                }
                i6 = bArr[i4];
            }
        }
        // This String constructor puts each byte, as an unsigned value, into a char whose high
        // byte is 0.
        return new String(bArr2, 0);
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast is erased, so any Throwable, checked or not, is thrown unchanged; the
        // RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
