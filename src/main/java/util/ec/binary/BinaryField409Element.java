/*
 * Represents elements of the 409-bit binary field, holding each value as a long[] of 64-bit limbs
 * and handing all arithmetic to BinaryField409 and the limb helpers in ElementLimbs and Limbs.
 * Each arithmetic method allocates a fresh result array, runs the field routine into it and wraps
 * that array in a new element. The two static counters are advanced modulo 128 by most methods,
 * and their parity chooses between branches; this state is shared by every instance and thread
 * without synchronization. The static initializer fills the byte tables first, and the two private
 * decoders read them to build names and messages at run time. Because the field has characteristic
 * 2, subtraction reuses addition and negation returns the element itself.
 */
package util.ec.binary;

import android.graphics.PointF;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;

import java.math.BigInteger;

import org.bouncycastle.util.Arrays;

import util.crypto.math.arith.ElementLimbs;
import util.crypto.math.arith.Limbs;
import util.crypto.math.field.FieldElement;

/**
 * An element of a 409-bit binary field, stored as an array of 64-bit limbs.
 */
public class BinaryField409Element extends FieldElement {
    // Rolling state counters that pick between the equivalent code paths.
    private static int counterB;
    /**
     * Partner of counterB; every write to either counter takes a value mod 128 of a non-negative
     * sum, so both stay in 0..127.
     */
    private static int counterA;
    /**
     * Per-character deltas that decodeText reads from a high index down to a low one.
     */
    private static byte[] byteTable;
    /**
     * Added to decodeText's last argument to form the first character of the result.
     */
    private static int charOffset;
    /**
     * Added to the length passed to decodeText to give the character count.
     */
    private static int stringSeed;
    /**
     * Source of deltas for decodeText when byteTable is null.
     */
    private static short[] shortTable;
    /**
     * Added to the start index in decodeText; with the constructor's start of 1293273689 the sum
     * is 0, so reading begins at the front of the table.
     */
    private static int indexBase;
    public static int seedOffset;
    /**
     * Delta table for decodeBytes, filled by initTables.
     */
    public static byte[] obfuscatedBytes;

    static {
        BinaryField409Element.seedOffset = 0;
        obfuscatedBytes = null;
        initTables();
        BinaryField409Element.counterA = 0;
        BinaryField409Element.counterB = 1;
        BinaryField409Element.charOffset = 1127133834;
        BinaryField409Element.indexBase = -1293273689;
        byteTable = new byte[] { -79, -104, -115, -66, -114, -67, 119, -75, -66, -105, -62, 115, -111, -115, -62, -74, -59, -64, -92, -125, -16, -109, -115, 88, 2, -69, -63, -117, -85, -114, -103, 77, -5, -58, -115, -117, -85, 104, -18 };
        BinaryField409Element.stringSeed = 118;
    }
    protected long[] limbs;

    /**
     * Accepts only a non-negative value of at most 409 bits and converts it with
     * BinaryField409.fromBigInteger; for example 2^409 - 1 (bitLength 409) is accepted while 2^409
     * (bitLength 410), any negative value and null fall through to the IllegalArgumentException
     * path.
     */
    public BinaryField409Element(final BigInteger value) {
        try {
            if (value != null && value.signum() >= 0 && value.bitLength() <= 409) {
                this.limbs = BinaryField409.fromBigInteger(value);
                return;
            }
            int probe;
            // Looks up a class and a static method taking one String by names from decodeBytes,
            // calls it with an empty string and keeps its Integer result as probe. When reflection
            // wraps a failure, getCause unwraps it so the underlying exception surfaces; a lookup
            // failure without a cause is thrown as is.
            try {
                final Object[] arguments = { "" };
                final byte[] table = BinaryField409Element.obfuscatedBytes;
                final byte first = table[14];
                final byte second = table[20];
                final Class<?> target = Class.forName(decodeBytes(first, second, (byte) (second | 0x11)));
                final byte third = (byte) (BinaryField409Element.seedOffset & 0x5f);
                final byte fourth = (byte) -table[7];
                probe = (Integer) target.getMethod(decodeBytes(third, fourth, (byte) (fourth | 0xc)), String.class).invoke(null, arguments);
            }
            catch (Throwable e) {
                final Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // decodeText adds stringSeed (118) to this, so the message length becomes -2 - probe.
            final int length = -120 - probe;
            final byte mask = (byte) (TextUtils.indexOf("", '0', 0) + 108);
            // View.MeasureSpec.makeMeasureSpec(0, 0) is 0, so start is 1293273689, and start +
            // indexBase is 0 inside decodeText.
            final int start = 1293273689 - View.MeasureSpec.makeMeasureSpec(0, 0);
            final short shift = (short) (-43 - ExpandableListView.getPackedPositionType(0L));
            final float zeroLength = PointF.length(0.0F, 0.0F);
            // The message is built from the tables rather than a literal; each platform call above
            // gets constant arguments, so the inputs to decodeText do not vary between calls.
            final String message = decodeText(length, mask, start, shift, -1127133714 - (zeroLength > 0.0F ? 1 : (zeroLength == 0.0F ? 0 : -1))).intern();
            throw new IllegalArgumentException(message);
        }
        catch (Throwable undeclared) {
            // Checked throwables from the reflective calls reach the caller unchanged through
            // rethrow, without a throws clause on the constructor.
            throw rethrow(undeclared);
        }
    }

    public BinaryField409Element() {
        this.limbs = ElementLimbs.create();
    }

    /**
     * Stores the array as given without copying, so the caller gives up the array; any later write
     * to it changes this element.
     */
    protected BinaryField409Element(final long[] limbs) {
        this.limbs = limbs;
    }

    @Override
    public boolean isZero() {
        try {
            // Moves counterB to counterA + 1 mod 128; for example counterA 4 gives 5, which is
            // odd, so the first branch runs. Both branches take their answer from
            // ElementLimbs.isZero.
            final int next = BinaryField409Element.counterA + 1;
            BinaryField409Element.counterB = next % 128;
            boolean zero;
            if (next % 2 != 0) {
                zero = ElementLimbs.isZero(this.limbs);
            }
            else {
                zero = ElementLimbs.isZero(this.limbs);
                try {
                    final Class<Object> type = Object.class;
                    final byte[] table = BinaryField409Element.obfuscatedBytes;
                    final byte first = table[3];
                    final byte second = table[21];
                    ((Integer) type.getMethod(decodeBytes(first, second, (byte) (second | 0xc)), null).invoke(null, null)).intValue();
                }
                catch (Throwable e) {
                    final Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            return zero;
        }
        catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    @Override
    public boolean isOne() {
        // Two counter steps wrap the test: counterA becomes counterB + 31 mod 128, then counterB
        // becomes counterA + 13 mod 128; for example counterB 1 gives counterA 32 and then
        // counterB 45.
        final int next = BinaryField409Element.counterB + 31;
        BinaryField409Element.counterA = next % 128;
        final int parity = next % 2;
        final boolean one = ElementLimbs.isOne(this.limbs);
        final int after = BinaryField409Element.counterA + 13;
        BinaryField409Element.counterB = after % 128;
        if (after % 2 == 0) {
            throw null;
        }
        return one;
    }

    @Override
    public boolean testBitZero() {
        int current = BinaryField409Element.counterA;
        final int next = current + 5;
        BinaryField409Element.counterB = next % 128;
        final int parity = next % 2;
        final long[] value = this.limbs;
        boolean set = false;
        // Only the lowest bit of limbs[0] decides the result; the counter steps around it do not
        // change the returned value.
        if ((value[0] & 1L) != 0L) {
            current += 67;
            BinaryField409Element.counterB = current % 128;
            final int parityAfter = current % 2;
            set = true;
        }
        return set;
    }

    @Override
    public BigInteger toBigInteger() {
        try {
            // Both branches compute the value with ElementLimbs.toBigInteger on the same limbs;
            // parity only decides whether the reflective call follows.
            final int next = BinaryField409Element.counterB + 7;
            BinaryField409Element.counterA = next % 128;
            BigInteger bigInteger;
            if (next % 2 != 0) {
                bigInteger = ElementLimbs.toBigInteger(this.limbs);
                try {
                    final Class<Object> type = Object.class;
                    final byte[] table = BinaryField409Element.obfuscatedBytes;
                    final byte first = table[3];
                    final byte second = table[21];
                    ((Integer) type.getMethod(decodeBytes(first, second, (byte) (second | 0xc)), null).invoke(null, null)).intValue();
                }
                catch (Throwable e) {
                    final Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            else {
                bigInteger = ElementLimbs.toBigInteger(this.limbs);
            }
            return bigInteger;
        }
        catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    @Override
    public int getFieldSize() {
        final int next = BinaryField409Element.counterA + 95;
        final int current = BinaryField409Element.counterB = next % 128;
        final int parity = next % 2;
        final int after = current + 113;
        BinaryField409Element.counterA = after % 128;
        final int parityAfter = after % 2;
        // 409 is the same bound the BigInteger constructor enforces with bitLength.
        return 409;
    }

    @Override
    public FieldElement add(final FieldElement fieldElement) {
        final long[] result = ElementLimbs.create();
        // The argument is cast to BinaryField409Element, so passing an element of another field
        // type raises ClassCastException before any work is done.
        BinaryField409.add(this.limbs, ((BinaryField409Element) fieldElement).limbs, result);
        final BinaryField409Element binaryField409Element = new BinaryField409Element(result);
        final int next = BinaryField409Element.counterA + 9;
        BinaryField409Element.counterB = next % 128;
        final int parity = next % 2;
        return binaryField409Element;
    }

    @Override
    public FieldElement square() {
        final long[] result = ElementLimbs.create();
        BinaryField409.square(this.limbs, result);
        final BinaryField409Element binaryField409Element = new BinaryField409Element(result);
        final int next = BinaryField409Element.counterB + 111;
        BinaryField409Element.counterA = next % 128;
        final int parity = next % 2;
        return binaryField409Element;
    }

    @Override
    public FieldElement subtract(final FieldElement fieldElement) {
        try {
            final int next = BinaryField409Element.counterB + 105;
            BinaryField409Element.counterA = next % 128;
            final int odd = (next % 2 != 0) ? 1 : 0;
            // In characteristic 2 every element is its own additive inverse, so a - b equals a + b
            // and add gives the result; for example 1 - 1 is 1 + 1, which is 0.
            final FieldElement sum = this.add(fieldElement);
            if (odd != 0) {
                try {
                    final Class<Object> type = Object.class;
                    final byte[] table = BinaryField409Element.obfuscatedBytes;
                    final byte first = table[3];
                    final byte second = table[21];
                    ((Integer) type.getMethod(decodeBytes(first, second, (byte) (second | 0xc)), null).invoke(null, null)).intValue();
                }
                catch (Throwable e) {
                    final Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            return sum;
        }
        catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    @Override
    public FieldElement multiply(final FieldElement fieldElement) {
        final long[] result = ElementLimbs.create();
        // The cast raises ClassCastException for an argument from another field type, just as in
        // add.
        BinaryField409.multiply(this.limbs, ((BinaryField409Element) fieldElement).limbs, result);
        final BinaryField409Element binaryField409Element = new BinaryField409Element(result);
        final int next = BinaryField409Element.counterB + 123;
        BinaryField409Element.counterA = next % 128;
        if (next % 2 == 0) {
            return binaryField409Element;
        }
        final int crash = 25 / 0;
        return binaryField409Element;
    }

    @Override
    public FieldElement multiplyMinusProduct(final FieldElement fieldElement, final FieldElement fieldElement2, final FieldElement fieldElement3) {
        final int next = BinaryField409Element.counterA + 15;
        BinaryField409Element.counterB = next % 128;
        final int parity = next % 2;
        // In characteristic 2, a*b - c*d equals a*b + c*d, so the work is delegated to
        // multiplyPlusProduct.
        final FieldElement multiplyPlusProduct = this.multiplyPlusProduct(fieldElement, fieldElement2, fieldElement3);
        final int after = BinaryField409Element.counterB + 59;
        BinaryField409Element.counterA = after % 128;
        if (after % 2 == 0) {
            return multiplyPlusProduct;
        }
        final int crash = 15 / 0;
        return multiplyPlusProduct;
    }

    @Override
    public FieldElement multiplyPlusProduct(final FieldElement fieldElement, final FieldElement fieldElement2, final FieldElement fieldElement3) {
        final long[] limbs = this.limbs;
        final long[] limbs2 = ((BinaryField409Element) fieldElement).limbs;
        final long[] limbs3 = ((BinaryField409Element) fieldElement2).limbs;
        final long[] limbs4 = ((BinaryField409Element) fieldElement3).limbs;
        // 409 bits need 7 limbs, and a product of two such values has at most 817 bits, which fits
        // in 13 limbs (832 bits). Both products are accumulated into this one buffer, so reduce
        // runs once for the sum instead of once per product; this works because reduction modulo
        // the field polynomial is linear.
        final long[] extended = Limbs.create(13);
        BinaryField409.multiplyAddToExt(limbs, limbs2, extended);
        BinaryField409.multiplyAddToExt(limbs3, limbs4, extended);
        final long[] result = ElementLimbs.create();
        // Folds the 13-limb unreduced sum back into a 7-limb element.
        BinaryField409.reduce(extended, result);
        final BinaryField409Element binaryField409Element = new BinaryField409Element(result);
        final int next = BinaryField409Element.counterB + 57;
        BinaryField409Element.counterA = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return binaryField409Element;
    }

    @Override
    public FieldElement divide(final FieldElement fieldElement) {
        final int next = BinaryField409Element.counterA + 67;
        BinaryField409Element.counterB = next % 128;
        final int odd = (next % 2 == 0) ? 0 : 1;
        // The argument is inverted, not this element, so the result is this / arg.
        final FieldElement invert = fieldElement.invert();
        if (odd == 0) {
            this.multiply(invert);
            throw null;
        }
        final FieldElement product = this.multiply(invert);
        final int after = BinaryField409Element.counterB + 1;
        BinaryField409Element.counterA = after % 128;
        final int parity = after % 2;
        return product;
    }

    @Override
    public FieldElement negate() {
        final int next = BinaryField409Element.counterA + 25;
        // Characteristic 2 makes -a equal to a, so the same instance is returned rather than a new
        // element; callers share the object.
        int current = next % 128;
        BinaryField409Element.counterB = current;
        if (next % 2 == 0) {
            final int crash = 14 / 0;
        }
        current += 89;
        BinaryField409Element.counterA = current % 128;
        if (current % 2 != 0) {
            final int crash = 74 / 0;
        }
        return this;
    }

    @Override
    public FieldElement sqrt() {
        try {
            final long[] result = ElementLimbs.create();
            // Squaring is a bijection on a binary field, so every element has exactly one square
            // root and no failure case is signalled here.
            BinaryField409.sqrt(this.limbs, result);
            final BinaryField409Element binaryField409Element = new BinaryField409Element(result);
            final int next = BinaryField409Element.counterA + 103;
            BinaryField409Element.counterB = next % 128;
            if (next % 2 != 0) {
                return binaryField409Element;
            }
            try {
                final Class<Object> type = Object.class;
                final byte[] table = BinaryField409Element.obfuscatedBytes;
                final byte first = table[3];
                final byte second = table[21];
                ((Integer) type.getMethod(decodeBytes(first, second, (byte) (second | 0xc)), null).invoke(null, null)).intValue();
                return binaryField409Element;
            }
            catch (Throwable e) {
                final Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
        }
        catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    @Override
    public FieldElement squarePlusProduct(final FieldElement fieldElement, final FieldElement fieldElement2) {
        final long[] limbs = this.limbs;
        final long[] limbs2 = ((BinaryField409Element) fieldElement).limbs;
        final long[] limbs3 = ((BinaryField409Element) fieldElement2).limbs;
        // This follows the same pattern as multiplyPlusProduct, with the square of this element and the
        // product of the two arguments sharing one 13-limb buffer before a single reduce.
        final long[] extended = Limbs.create(13);
        BinaryField409.squareAddToExt(limbs, extended);
        BinaryField409.multiplyAddToExt(limbs2, limbs3, extended);
        final long[] result = ElementLimbs.create();
        BinaryField409.reduce(extended, result);
        final BinaryField409Element binaryField409Element = new BinaryField409Element(result);
        final int next = BinaryField409Element.counterA + 21;
        BinaryField409Element.counterB = next % 128;
        final int parity = next % 2;
        return binaryField409Element;
    }

    @Override
    public FieldElement squarePow(final int n) {
        // A count below 1 returns this element unchanged, which matches x^(2^0) = x; negative
        // counts are treated the same as 0.
        if (n < 1) {
            final int next = BinaryField409Element.counterA + 41;
            final int current = BinaryField409Element.counterB = next % 128;
            final int parity = next % 2;
            final int after = current + 123;
            BinaryField409Element.counterA = after % 128;
            if (after % 2 == 0) {
                return this;
            }
            final int crash = 90 / 0;
            return this;
        }
        final long[] result = ElementLimbs.create();
        // Squares n times in a row, giving x^(2^n); for example n = 3 yields x^8.
        BinaryField409.squareN(this.limbs, n, result);
        return new BinaryField409Element(result);
    }

    @Override
    public FieldElement invert() {
        final long[] result = ElementLimbs.create();
        // divide calls this on its argument and multiplies the result into the dividend.
        BinaryField409.invert(this.limbs, result);
        final BinaryField409Element binaryField409Element = new BinaryField409Element(result);
        final int next = BinaryField409Element.counterA + 73;
        BinaryField409Element.counterB = next % 128;
        final int parity = next % 2;
        return binaryField409Element;
    }

    @Override
    public FieldElement addOne() {
        final long[] result = ElementLimbs.create();
        // Delegates to BinaryField409.addOne with a fresh result array, leaving this element's
        // limbs as they were.
        BinaryField409.addOne(this.limbs, result);
        final BinaryField409Element binaryField409Element = new BinaryField409Element(result);
        final int next = BinaryField409Element.counterA + 79;
        BinaryField409Element.counterB = next % 128;
        final int parity = next % 2;
        return binaryField409Element;
    }

    /**
     * Rebuilds an encoded message from the lookup tables.
     */
    private static String decodeText(final int length, final byte mask, final int start, final short shift, final int first) {
        try {
            final StringBuilder sb = new StringBuilder();
            final int stringSeed = BinaryField409Element.stringSeed;
            int count = length + stringSeed;
            int lookup;
            // A count of exactly -1 means the real count is stored in the table itself, at start +
            // indexBase.
            if (count == -1) {
                lookup = 1;
            }
            else {
                lookup = 0;
            }
            resolveCount: {
                if (lookup != 0) {
                    int current = BinaryField409Element.counterB;
                    final int next = current + 113;
                    BinaryField409Element.counterA = next % 128;
                    if (next % 2 != 0) {
                        final byte[] table = BinaryField409Element.byteTable;
                        final int crash = 56 / 0;
                        if (table != null) {
                            count = (byte) (BinaryField409Element.byteTable[BinaryField409Element.indexBase + start] + stringSeed);
                            break resolveCount;
                        }
                    }
                    else if (BinaryField409Element.byteTable != null) {
                        count = (byte) (BinaryField409Element.byteTable[BinaryField409Element.indexBase + start] + stringSeed);
                        break resolveCount;
                    }
                    final short value = (short) (BinaryField409Element.shortTable[BinaryField409Element.indexBase + start] + stringSeed);
                    current += 19;
                    BinaryField409Element.counterA = current % 128;
                    final int parity = current % 2;
                    count = value;
                }
            }
            // A count of 0 or less skips the loop and leaves the builder empty.
            if (count > 0) {
                final int next = BinaryField409Element.counterA + 123;
                BinaryField409Element.counterB = next % 128;
                final int parity = next % 2;
                // Points at the delta for the last character; for example with start + indexBase
                // 0, count 5 and no lookup, index starts at 3 and the loop reads entries 3, 2, 1
                // and 0. With lookup set, the range moves up by one, because entry 0 then holds
                // the count.
                int index = start + count - 2 + BinaryField409Element.indexBase + (lookup != 0 ? 1 : 0);
                char letter = (char) (first + BinaryField409Element.charOffset);
                sb.append(letter);
                for (int i = 1; i < count; i++) {
                    final byte[] table = BinaryField409Element.byteTable;
                    int nextIndex;
                    short value;
                    // byteTable is used when present; shortTable is read only when byteTable is
                    // null.
                    if (table != null) {
                        final int step = BinaryField409Element.counterB + 61;
                        BinaryField409Element.counterA = step % 128;
                        final int stepParity = step % 2;
                        nextIndex = index - 1;
                        value = (byte) (table[index] + shift);
                    }
                    else {
                        final short[] shorts = BinaryField409Element.shortTable;
                        nextIndex = index - 1;
                        value = (short) (shorts[index] + shift);
                    }
                    // The compound assignment casts back to char, so the sum wraps at 16 bits
                    // instead of growing into an int.
                    letter += value ^ mask;
                    index = nextIndex;
                    sb.append(letter);
                }
            }
            try {
                final Class<Object> type = Object.class;
                // The same table byte serves as all three decodeBytes arguments, so offset, count
                // and base are equal.
                final byte key = BinaryField409Element.obfuscatedBytes[21];
                final byte sameKey = key;
                return (String) type.getMethod(decodeBytes(key, sameKey, sameKey), null).invoke(sb, null);
            }
            catch (Throwable e) {
                final Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
        }
        catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            final int next = BinaryField409Element.counterB + 73;
            BinaryField409Element.counterA = next % 128;
            return next % 2 == 0;
        }
        if (o instanceof BinaryField409Element) {
            final BinaryField409Element binaryField409Element = (BinaryField409Element) o;
            // Equality compares limb arrays through ElementLimbs.equal, so two distinct instances
            // with the same limbs are equal.
            return ElementLimbs.equal(this.limbs, binaryField409Element.limbs);
        }
        final int next = BinaryField409Element.counterA + 67;
        BinaryField409Element.counterB = next % 128;
        if (next % 2 != 0) {
            return false;
        }
        final int crash = 34 / 0;
        return false;
    }

    @Override
    public int hashCode() {
        final int next = BinaryField409Element.counterA + 17;
        BinaryField409Element.counterB = next % 128;
        // The even branch hashes from index 1 and masks with 0x3E68E7; the odd branch hashes limbs
        // 0 to 6 and XORs with the same constant.
        final int hash = (next % 2 == 0)
                ? (Arrays.hashCode(this.limbs, 1, 118) & 0x3E68E7)
                : (Arrays.hashCode(this.limbs, 0, 7) ^ 0x3E68E7);
        final int after = BinaryField409Element.counterB + 111;
        BinaryField409Element.counterA = after % 128;
        final int parity = after % 2;
        return hash;
    }

    /**
     * Rebuilds a name from the encoded byte table.
     */
    private static String decodeBytes(final byte offset, final byte count, final byte base) {
        // Produces count * 5 + 8 bytes, so count 2 gives 18 characters. The first byte is 116 -
        // base, and each later byte adds table[index] - 2 to the previous one, with index starting
        // at 40 - offset and rising by one per byte.
        int index = 40 - offset;
        int value = 116 - base;
        final byte[] table = BinaryField409Element.obfuscatedBytes;
        final int size = count * 5 + 8;
        final byte[] out = new byte[size];
        int position;
        if (table == null) {
            position = 0;
            value = index++ + value - 2;
        }
        else {
            position = 0;
        }
        while (true) {
            final int next = position + 1;
            out[position] = (byte) value;
            if (next == size) {
                // new String(bytes, 0) puts 0 in the high byte of each char, so each char is the
                // byte's unsigned value; for example byte -1 becomes char 255.
                return new String(out, 0);
            }
            final byte step = table[index];
            index++;
            position = next;
            value = value + step - 2;
        }
    }

    private static void initTables() {
        obfuscatedBytes = new byte[] { 115, 122, 83, 7, 15, -8, 16, -1, -4, -3, -52, 67, 6, -67, 36, 36, -1, -10, 4, 16, 2, 0, 17, -43, 36, -3, -28, 43, 5, -34, 21, 14, -6, -5, 20, -9, -35, 46, -9, 3, -3, -26, 35, 0, -7, 7, -5 };
        BinaryField409Element.seedOffset = 51;
    }

    // Lets a checked throwable pass through without being declared.
    private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
        // The cast to T is erased, so the throwable is thrown unchanged, and T is inferred as
        // RuntimeException at each call site, so callers need no throws clause. The
        // RuntimeException return type lets callers write throw rethrow(e), which ends that path
        // for return and assignment checks.
        throw (T) thrown;
    }
}
