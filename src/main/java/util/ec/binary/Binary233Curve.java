/*
 * Defines a binary-field elliptic curve with field size 233, coefficients a = 0 and b = 1,
 * cofactor 4 and coordinate system 6, creating field elements as Binary233FieldElement and points
 * as Binary233Point. The constructor builds the group order from bytes that a table-driven string
 * decoder produces, while a, b and the per-curve point at infinity come from the class's own
 * factory methods. Most methods step two static counters modulo 128 and use their parity to choose
 * between branches that return the same value, some of which make a reflective call first. The
 * decoders read static tables, so the static initializer must fill them before any decoding.
 */
package util.ec.binary;

import android.graphics.Color;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.math.BigInteger;

import util.codec.StringCodec;
import util.crypto.lib.ec.Curve;
import util.crypto.lib.ec.ECPoint;
import util.crypto.lib.ec.FieldElement;

public class Binary233Curve extends Curve.Base
{
    /**
     * Byte table read by the three-argument decoder and used to pick indices for the reflective
     * name lookups; initTables assigns it before the rest of the static block runs.
     */
    public static byte[] lookupBytes;
    public static int tableMarker;
    private static short[] shortTable;
    /**
     * guardA and guardB are always stored modulo 128, so they stay in 0..127; each update adds a
     * fixed step to the other counter, and the sum's parity picks a branch.
     */
    private static int guardA;
    private static int guardB;
    private static int charOffset;
    private static int indexOffset;
    private static byte[] byteTable;
    private static int keyValue;

    /**
     * One instance per curve with both coordinates null, so the point constructor accepts it;
     * getInfinity hands back this same object rather than a new one.
     */
    protected Binary233Point infinity = new Binary233Point(this, null, null);

    static {
        // Must run first: lookupBytes is filled here, and nothing in the block decodes before it.
        initTables();
        guardA = 0;
        guardB = 1;
        charOffset = -1584839657;
        indexOffset = -2082117735;
        byteTable = new byte[]{};
        keyValue = 82;
    }

    public Binary233Curve()
    {
        super(233, 74, 0, 0);
        try {
            // Going through fromBigInteger makes a and b Binary233FieldElement instances like
            // every other element of this curve.
            a = fromBigInteger(BigInteger.valueOf(0L));
            b = fromBigInteger(BigInteger.valueOf(1L));
            // Color.blue masks the low 8 bits, so blue(0) is 0 and start is -24; inside the
            // decoder -24 + keyValue 82 gives a length of 58.
            int start = Color.blue(0) - 24;
            long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
            // The sign of the packed position moves 57 by one: negative gives 58, zero gives 57
            // and positive gives 56.
            byte mask = (byte) (57 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1));
            int reflectedValue;
            try {
                Object[] args = {0};
                byte[] table = lookupBytes;
                // Looks up a class and a static method taking one int by names the three-argument
                // decoder builds from lookupBytes, calls it with 0, and casts the result to
                // Integer.
                reflectedValue = (Integer) Class.forName(decryptString((byte) (table[43] + 1), (byte) -table[7], (byte) table[31]))
                        .getMethod(decryptString((byte) -table[49], (byte) table[37], (byte) table[7]), int.class).invoke(null, args);
            } catch (Throwable e) {
                // Reflection wraps an exception thrown by the target, so the cause is rethrown
                // when present; otherwise the lookup or cast failure itself is rethrown.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // The offset and base are arranged so that the decoder's added indexOffset and
            // charOffset cancel the large constants. The start index becomes (reflectedValue + 20)
            // >> 6, which is 0 when the call returns 0, and the first character becomes 56 minus
            // getDeadChar(0, 0).
            byte[] orderBytes = StringCodec.toBytes(decryptString(start, mask, (reflectedValue + 20 >> 6) + 2082117735,
                    (short) (62 - (ViewConfiguration.getMaximumFlingVelocity() >> 16)),
                    1584839713 - KeyEvent.getDeadChar(0, 0)).intern());
            // Signum 1 reads the bytes as an unsigned magnitude, so a leading byte of 0x80 or
            // higher still yields a positive order.
            order = new BigInteger(1, orderBytes);
            cofactor = BigInteger.valueOf(4L);
            coordinateSystem = 6;
        } catch (Throwable thrown) {
            // Any checked exception from reflection leaves the constructor unwrapped, and no
            // throws clause is needed.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public Curve cloneCurve()
    {
        // A fresh curve gets its own infinity point, and the constructor runs again, including the
        // reflective call and the order decoding.
        Binary233Curve curve = new Binary233Curve();
        int next = guardA + 99;
        guardB = next % 128;
        int parity = next % 2;
        return curve;
    }

    @Override
    public boolean supportsCoordinateSystem(int coord)
    {
        // Only system 6 is accepted, the one the constructor assigns.
        if (coord != 6) {
            int next = guardB + 115;
            guardA = next % 128;
            int parity = next % 2;
            return false;
        }
        int next = guardA + 99;
        guardB = next % 128;
        if ((next % 2 == 0 ? 50 : 15) != 15) {
            throw null;
        }
        return true;
    }

    @Override
    public int getFieldSize()
    {
        // The counters are advanced twice, but the result is 233 on every path.
        int next = guardB + 35;
        int state = guardA = next % 128;
        int parity = next % 2;
        int following = state + 43;
        guardB = following % 128;
        int followingParity = following % 2;
        return 233;
    }

    @Override
    public FieldElement fromBigInteger(BigInteger value)
    {
        try {
            // The element is built before the parity test, so both paths return the same object.
            Binary233FieldElement element = new Binary233FieldElement(value);
            int next = guardB + 61;
            guardA = next % 128;
            // An odd sum returns at once. An even sum first makes a no-argument reflective call on
            // Object, whose result is dropped, and exceptions from it are unwrapped the same way
            // as in the constructor.
            if ((next % 2 != 0 ? 3 : 8) != 3) {
                return element;
            }
            try {
                Class<Object> objectClass = Object.class;
                byte[] table = lookupBytes;
                ((Integer) objectClass.getMethod(decryptString((byte) -table[39], (byte) -table[6], (byte) table[17]), null).invoke(null, null))
                        .intValue();
                return element;
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public ECPoint createRawPoint(FieldElement x, FieldElement y, boolean withCompression)
    {
        // The point constructor throws IllegalArgumentException when exactly one of x and y is
        // null.
        Binary233Point point = new Binary233Point(this, x, y, withCompression);
        int next = guardA + 47;
        guardB = next % 128;
        if ((next % 2 == 0 ? 94 : 69) != 69) {
            throw null;
        }
        return point;
    }

    @Override
    public ECPoint getInfinity()
    {
        try {
            int next = guardB + 125;
            guardA = next % 128;
            Binary233Point point;
            // Both branches return the shared infinity instance. The 64 branch additionally makes
            // the reflective call from fromBigInteger.
            if ((next % 2 != 0 ? 64 : 74) != 64) {
                point = infinity;
            } else {
                point = infinity;
                try {
                    Class<Object> objectClass = Object.class;
                    byte[] table = lookupBytes;
                    ((Integer) objectClass.getMethod(decryptString((byte) -table[39], (byte) -table[6], (byte) table[17]), null).invoke(null, null))
                            .intValue();
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            return point;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Decodes an obfuscated string from the static byte or short table.
    private static String decryptString(int start, byte mask, int offset, short shift, int base)
    {
        // Builds length characters. The first character is base + charOffset, and each later one
        // adds (table entry + shift) ^ mask to the previous value, reading the table backwards
        // from the start index. A length of 0 or less yields an empty builder.
        try {
            StringBuilder builder = new StringBuilder();
            int key = keyValue;
            int length = start + key;
            int zero = 0;
            int count = 1;
            int lengthFromTable;
            // Only a computed length of exactly -1 switches to reading the length from the table
            // at indexOffset + offset. That case also moves the start index up by one.
            if (length == -1) {
                lengthFromTable = 1;
            } else {
                lengthFromTable = 0;
            }
            if ((lengthFromTable != 0 ? 1 : 37) != 37) {
                byte[] table = byteTable;
                if (table != null) {
                    length = (byte) (table[indexOffset + offset] + key);
                } else {
                    length = (short) (shortTable[indexOffset + offset] + key);
                }
            }
            if (length > 0) {
                // With the length not from the table, the XOR term is 1 ^ 1 = 0, so the start
                // index is offset + indexOffset + length - 2.
                int index = offset + length - 2 + indexOffset + ((lengthFromTable == 0 ? 1 : zero) ^ 1);
                char current = (char) (base + charOffset);
                builder.append(current);
                while ((count < length ? 71 : 65) != 65) {
                    byte[] table = byteTable;
                    int nextIndex;
                    // byteTable takes precedence, and shortTable is used only when byteTable is
                    // null.
                    if ((table != null ? 4 : 92) != 92) {
                        nextIndex = index - 1;
                        current += (byte) (table[index] + shift) ^ mask;
                        int next = guardA + 123;
                        guardB = next % 128;
                        int parity = next % 2;
                    } else {
                        short[] shorts = shortTable;
                        nextIndex = index - 1;
                        current += (short) (shorts[index] + shift) ^ mask;
                    }
                    index = nextIndex;
                    builder.append(current);
                    count++;
                    int next = guardA + 93;
                    guardB = next % 128;
                    int parity = next % 2;
                }
            }
            try {
                Class<Object> objectClass = Object.class;
                byte[] table = lookupBytes;
                byte first = (byte) table[31];
                // The builder is not returned directly: a no-argument method whose name is decoded
                // from lookupBytes is invoked on it, and that result is cast to String.
                return (String) objectClass.getMethod(decryptString(first, (byte) (first | 0x17), (byte) table[17]), null).invoke(builder, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Decodes an obfuscated name from the lookup table.
    private static String decryptString(int seed, short position, byte count)
    {
        // The first byte is 116 - seed, and each following byte is the previous one minus
        // table[index] minus 2, starting at index position + 5. For example, count 8 and seed 16
        // give 10 bytes, the first being 100.
        int value = 116 - seed;
        byte[] table = lookupBytes;
        int length = 18 - count;
        int index = position + 4;
        byte[] out = new byte[length];
        int last = length - 1;
        int pos;
        if (table == null) {
            value = value + -last - 2;
            pos = 0;
        } else {
            pos = 0;
        }
        while (true) {
            out[pos] = (byte) value;
            index++;
            if (pos == last) {
                // The high-byte String constructor puts 0 in the upper byte, so each byte maps to
                // a char in 0..255.
                return new String(out, 0);
            }
            pos++;
            value = value + -table[index] - 2;
        }
    }

    private static void initTables()
    {
        lookupBytes = new byte[]{};
        tableMarker = 165;
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        // The unchecked cast is erased, so the original throwable propagates unchanged. The
        // declared return type lets callers write throw sneakyThrow(...) to end a path.
        throw (T) thrown;
    }
}
