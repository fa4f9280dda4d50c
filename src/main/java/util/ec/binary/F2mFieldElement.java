/*
 * Represents elements of a 163-bit binary field as a word array (elements) and implements the
 * FieldElement arithmetic by passing those words to RawFieldOps and Nat163Helper; each operation
 * builds its result in a freshly created array and wraps it in a new instance. Subtract reuses add
 * and negate returns the same instance, so every element acts as its own negative. Two static
 * ints, counter and cursor, are shared by all instances and are rewritten by most arithmetic and
 * query methods; their parity picks which branch a method takes. Text is rebuilt at run time by
 * decodeInts, from packed ints through BlockCipher and decodeTable, and by decodeName, from
 * decodeKey. The static initializer must set decodeKey before decodeName runs.
 */
package util.ec.binary;

import android.text.TextUtils;

import java.math.BigInteger;

import util.crypto.core.field.FieldElement;
import util.crypto.core.raw.Nat163Helper;
import util.sdk.core.cipher.BlockCipher;

import org.bouncycastle.util.Arrays;

public class F2mFieldElement extends FieldElement
{
    /**
     * Read by decodeName as a chain of byte differences. It is assigned by initDecodeTables inside
     * the static block, so it is set before any method of this class runs.
     */
    public static byte[] decodeKey = null;
    public static int REVISION = 0;
    /**
     * Shared by every instance, together with cursor. Each update stores a non-negative sum modulo
     * 128, so both stay within 0..127, starting from 0 and 1.
     */
    private static int counter;
    private static int cursor;
    /**
     * Table handed to BlockCipher.processBlock by decodeInts. Only a clone is ever passed, so this
     * array keeps its initial contents.
     */
    private static int[] decodeTable;
    /**
     * Word 0 holds the lowest bits, since testBitZero reads bit 0 from it. hashCode covers the
     * first three words.
     */
    protected long[] elements;
    
    static
    {
        // Runs before counter, cursor and decodeTable are assigned, so decodeKey is already in
        // place for any later decodeName call.
        initDecodeTables();
        counter = 0;
        cursor = 1;
        decodeTable = new int[] { 1623665488, -1681820716, 768115899, 1027584199, -924734345, -1880284632, 457941081, -850014986,
                1756874749, 1942768706, 1931143212, 381339298, -1725199351, -690561483, 1912148981, -2081039833,
                -149205430, -1406940632 };
    }
    
    public F2mFieldElement(final BigInteger bigInteger) {
        // Accepts only values from 0 to 2^163 - 1. Null, a negative value or anything wider than
        // 163 bits is rejected, with a message that decodeInts rebuilds from 20 packed ints: 40
        // chars, of which only the first length chars are kept.
        if (bigInteger == null || bigInteger.signum() < 0 || bigInteger.bitLength() > 163) {
            throw new IllegalArgumentException(decodeInts(new int[] { 1048552409, 2038088397, -2129688552, 1909268884,
                    -2146644593, 1518305825, -1828607124, -1011008378, 1714546071, -1880032574, -966702797, 1561164694,
                    518828685, 1399118783, -402325507, 1262710159, 1438762097, 108477207, -1150754623, 129644277 },
                    TextUtils.getCapsMode("", 0, 0) + 39).intern());
        }
        // RawFieldOps.fromBigInteger turns the checked value into the word array.
        this.elements = RawFieldOps.fromBigInteger(bigInteger);
    }
    
    public F2mFieldElement() {
        // Takes a new array from Nat163Helper.create, the same allocator that every arithmetic
        // method uses for its result.
        this.elements = Nat163Helper.create();
    }
    
    protected F2mFieldElement(final long[] elements) {
        // Keeps the given array without copying it, so the caller must not write to it afterwards.
        // The arithmetic methods always pass an array they have just created.
        this.elements = elements;
    }
    
    @Override
    public boolean isZero() {
        // Worked example: with counter at its initial 0, step is 83 and cursor becomes 83, and the
        // odd step takes the else branch, which only calls Nat163Helper.isZero.
        final int step = F2mFieldElement.counter + 83;
        F2mFieldElement.cursor = step % 128;
        boolean result;
        if ((step % 2 == 0 ? 24 : 57) != 57) {
            result = Nat163Helper.isZero(this.elements);
            final int trap = 40 / 0;
        }
        else {
            result = Nat163Helper.isZero(this.elements);
        }
        return result;
    }
    
    @Override
    public boolean isOne() {
        try {
            final int step = F2mFieldElement.counter + 63;
            F2mFieldElement.cursor = step % 128;
            final int parity = step % 2;
            int zero = 0;
            boolean result;
            if ((parity == 0 ? 1 : 0) != 0) {
                result = Nat163Helper.isOne(this.elements);
                try {
                    // Looks up a public no-argument method on Object by the name decodeName
                    // builds, calls it reflectively with no target and unboxes its Integer result,
                    // which is then discarded.
                    final Class<Object> type = Object.class;
                    final byte first = (byte) 0;
                    final byte second = (byte) first;
                    ((Integer) type.getMethod(decodeName(first, second, (byte) second), null).invoke(null, null)).intValue();
                }
                catch (final Throwable thrown) {
                    // Method.invoke wraps an exception thrown by the called method in
                    // InvocationTargetException, so its cause is rethrown in its place. A failure
                    // of the lookup itself has no cause and is rethrown as it is.
                    final Throwable cause = thrown.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw thrown;
                }
            }
            else {
                result = Nat163Helper.isOne(this.elements);
            }
            // The second half reverses direction, reading cursor and writing counter. Each call
            // therefore leaves both fields changed for the next method.
            final int nextStep = F2mFieldElement.cursor + 53;
            F2mFieldElement.counter = nextStep % 128;
            if ((nextStep % 2 != 0 ? 1 : zero) == 1) {
                throw null;
            }
            return result;
        }
        catch (final Throwable undeclared) {
            // rethrow lets the checked Throwable from the inner catch leave a method whose
            // signature declares no checked exceptions.
            throw rethrow(undeclared);
        }
    }
    
    @Override
    public boolean testBitZero() {
        try {
            final int step = F2mFieldElement.counter + 35;
            int state = step % 128;
            F2mFieldElement.cursor = state;
            final int parity = step % 2;
            // Only bit 0 of the lowest word is examined. Worked example: elements[0] = 6 gives
            // lowBit 0 and a false result, while 7 gives 1 and a true result.
            final long lowBit = this.elements[0] & 1L;
            boolean result = true;
            // The condition holds when lowBit is nonzero. That branch only advances counter and
            // leaves result at its initial true.
            if ((lowBit != 0L ? 0 : 1) != 1) {
                state += 115;
                F2mFieldElement.counter = state % 128;
                final int stateParity = state % 2;
            }
            else {
                result = false;
            }
            final int nextStep = F2mFieldElement.counter + 59;
            F2mFieldElement.cursor = nextStep % 128;
            if ((nextStep % 2 == 0 ? 23 : 40) != 40) {
                try {
                    final Class<Object> type = Object.class;
                    final byte first = (byte) 0;
                    final byte second = (byte) first;
                    ((Integer) type.getMethod(decodeName(first, second, (byte) second), null).invoke(null, null)).intValue();
                    return result;
                }
                catch (final Throwable thrown) {
                    final Throwable cause = thrown.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw thrown;
                }
            }
            return result;
        }
        catch (final Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }
    
    @Override
    public BigInteger toBigInteger() {
        final int step = F2mFieldElement.cursor + 45;
        F2mFieldElement.counter = step % 128;
        if ((step % 2 != 0 ? 0 : 1) != 1) {
            Nat163Helper.toBigInteger(this.elements);
            throw null;
        }
        // Nat163Helper.toBigInteger converts the words back. Unlike isZero, this method reads
        // cursor and writes counter.
        final BigInteger bigInteger = Nat163Helper.toBigInteger(this.elements);
        final int nextStep = F2mFieldElement.cursor + 21;
        F2mFieldElement.counter = nextStep % 128;
        final int parity = nextStep % 2;
        return bigInteger;
    }
    
    @Override
    public int getFieldSize() {
        final int step = F2mFieldElement.cursor + 99;
        final int state = F2mFieldElement.counter = step % 128;
        final int parity = step % 2;
        final int nextStep = state + 87;
        F2mFieldElement.cursor = nextStep % 128;
        if ((nextStep % 2 == 0 ? 39 : 11) != 11) {
            final int trap = 83 / 0;
        }
        // The width matches the 163-bit limit that the BigInteger constructor enforces.
        return 163;
    }
    
    @Override
    public FieldElement add(final FieldElement fieldElement) {
        final long[] result = Nat163Helper.create();
        // The argument is cast to F2mFieldElement, so passing any other FieldElement
        // implementation throws ClassCastException.
        RawFieldOps.add(this.elements, ((F2mFieldElement) fieldElement).elements, result);
        final F2mFieldElement sum = new F2mFieldElement(result);
        final int step = F2mFieldElement.counter + 71;
        F2mFieldElement.cursor = step % 128;
        if ((step % 2 == 0 ? 12 : 63) != 12) {
            return sum;
        }
        final int trap = 87 / 0;
        return sum;
    }
    
    @Override
    public FieldElement addOne() {
        final long[] result = Nat163Helper.create();
        RawFieldOps.addOne(this.elements, result);
        final F2mFieldElement element = new F2mFieldElement(result);
        final int step = F2mFieldElement.cursor + 23;
        F2mFieldElement.counter = step % 128;
        if ((step % 2 != 0 ? 1 : 0) != 0) {
            throw null;
        }
        return element;
    }
    
    @Override
    public FieldElement subtract(final FieldElement fieldElement) {
        final int step = F2mFieldElement.counter + 49;
        F2mFieldElement.cursor = step % 128;
        final int parity = step % 2;
        // Subtraction yields the same result as addition, consistent with negate returning the
        // element unchanged.
        final FieldElement add = this.add(fieldElement);
        final int nextStep = F2mFieldElement.cursor + 9;
        F2mFieldElement.counter = nextStep % 128;
        final int nextParity = nextStep % 2;
        return add;
    }
    
    @Override
    public FieldElement multiply(final FieldElement fieldElement) {
        final long[] result = Nat163Helper.create();
        RawFieldOps.multiply(this.elements, ((F2mFieldElement) fieldElement).elements, result);
        final F2mFieldElement product = new F2mFieldElement(result);
        final int step = F2mFieldElement.counter + 43;
        F2mFieldElement.cursor = step % 128;
        if ((step % 2 == 0 ? 34 : 78) != 78) {
            final int trap = 6 / 0;
        }
        return product;
    }
    
    @Override
    public FieldElement multiplyMinusProduct(final FieldElement fieldElement, final FieldElement fieldElement2, final FieldElement fieldElement3) {
        try {
            final int step = F2mFieldElement.counter + 41;
            F2mFieldElement.cursor = step % 128;
            final int marker = step % 2 == 0 ? 2 : 61;
            // The result is taken straight from multiplyPlusProduct: with every element its own
            // negative, subtracting the second product is the same as adding it.
            final FieldElement multiplyPlusProduct = this.multiplyPlusProduct(fieldElement, fieldElement2, fieldElement3);
            if (marker != 61) {
                try {
                    final Class<Object> type = Object.class;
                    final byte first = (byte) 0;
                    final byte second = (byte) first;
                    ((Integer) type.getMethod(decodeName(first, second, (byte) second), null).invoke(null, null)).intValue();
                }
                catch (final Throwable thrown) {
                    final Throwable cause = thrown.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw thrown;
                }
            }
            final int nextStep = F2mFieldElement.cursor + 7;
            F2mFieldElement.counter = nextStep % 128;
            final int nextParity = nextStep % 2;
            return multiplyPlusProduct;
        }
        catch (final Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }
    
    @Override
    public FieldElement multiplyPlusProduct(final FieldElement fieldElement, final FieldElement fieldElement2, final FieldElement fieldElement3) {
        final long[] elements = this.elements;
        final long[] elements2 = ((F2mFieldElement) fieldElement).elements;
        final long[] elements3 = ((F2mFieldElement) fieldElement2).elements;
        final long[] elements4 = ((F2mFieldElement) fieldElement3).elements;
        // Both products are accumulated into one double-width array and reduced only once. For a*b
        // + x*y, that means two multiplyAddToExt calls followed by a single reduce.
        final long[] extended = Nat163Helper.createExt();
        RawFieldOps.multiplyAddToExt(elements, elements2, extended);
        RawFieldOps.multiplyAddToExt(elements3, elements4, extended);
        final long[] result = Nat163Helper.create();
        RawFieldOps.reduce(extended, result);
        final F2mFieldElement element = new F2mFieldElement(result);
        final int step = F2mFieldElement.counter + 67;
        F2mFieldElement.cursor = step % 128;
        if ((step % 2 == 0 ? 33 : 97) != 97) {
            throw null;
        }
        return element;
    }
    
    @Override
    public FieldElement divide(final FieldElement fieldElement) {
        final int step = F2mFieldElement.counter + 69;
        F2mFieldElement.cursor = step % 128;
        final int parity = step % 2;
        // Division is carried out as multiplication by the inverse of the argument. invert and
        // multiply each move the shared counter state as well.
        final FieldElement multiply = this.multiply(fieldElement.invert());
        final int nextStep = F2mFieldElement.counter + 125;
        F2mFieldElement.cursor = nextStep % 128;
        final int nextParity = nextStep % 2;
        return multiply;
    }
    
    // Decodes an encrypted string packed as pairs of chars per int.
    private static String decodeInts(final int[] array, final int length) {
        final int step = F2mFieldElement.counter + 49;
        F2mFieldElement.cursor = step % 128;
        char[] block;
        char[] output;
        Object tableCopy;
        if ((step % 2 == 0 ? 7 : 80) != 80) {
            block = new char[4];
            output = new char[array.length * 0];
            // Each call works on a clone, so anything processBlock writes into the table never
            // reaches decodeTable.
            tableCopy = F2mFieldElement.decodeTable.clone();
        }
        else {
            block = new char[4];
            // The output holds two chars per input int: a 20-int array gives room for 40 chars.
            output = new char[array.length << 1];
            tableCopy = F2mFieldElement.decodeTable.clone();
        }
        final int[] table = (int[]) tableCopy;
        int i = 0;
        // Each pass consumes two ints and fills four chars, so the input length must be even.
        while ((i < array.length ? 6 : 55) != 55) {
            final int loopStep = F2mFieldElement.cursor + 107;
            F2mFieldElement.counter = loopStep % 128;
            final int loopParity = loopStep % 2;
            final int element = array[i];
            // Each int is split into two chars, its high 16 bits first and then its low 16 bits.
            block[0] = (char) (element >> 16);
            block[1] = (char) element;
            final int element2 = array[i + 1];
            block[2] = (char) (element2 >> 16);
            block[3] = (char) element2;
            // processBlock works on the four chars in place, using the table copy. The transformed
            // chars are then copied to the same positions in output.
            BlockCipher.processBlock(block, table, false);
            final int offset = i << 1;
            output[offset] = block[0];
            output[offset + 1] = block[1];
            output[offset + 2] = block[2];
            output[offset + 3] = block[3];
            i += 2;
            final int nextStep = F2mFieldElement.counter + 111;
            F2mFieldElement.cursor = nextStep % 128;
            final int nextParity = nextStep % 2;
        }
        // Only the first length chars are returned, so length may not exceed twice the array
        // length.
        return new String(output, 0, length);
    }
    
    @Override
    public FieldElement negate() {
        final int step = F2mFieldElement.counter + 51;
        F2mFieldElement.cursor = step % 128;
        if ((step % 2 == 0 ? 1 : 0) != 0) {
            throw null;
        }
        // Returns the same instance, with no copy made, because every element is its own negative
        // here.
        return this;
    }
    
    @Override
    public FieldElement square() {
        final long[] result = Nat163Helper.create();
        RawFieldOps.square(this.elements, result);
        final F2mFieldElement element = new F2mFieldElement(result);
        final int step = F2mFieldElement.counter + 13;
        F2mFieldElement.cursor = step % 128;
        final int parity = step % 2;
        return element;
    }
    
    @Override
    public FieldElement squarePlusProduct(final FieldElement fieldElement, final FieldElement fieldElement2) {
        final long[] elements = this.elements;
        final long[] elements2 = ((F2mFieldElement) fieldElement).elements;
        final long[] elements3 = ((F2mFieldElement) fieldElement2).elements;
        final long[] extended = Nat163Helper.createExt();
        // Computes this squared plus the product of the two arguments: the square and the product
        // are summed in the extended array, then reduced once.
        RawFieldOps.squareAddToExt(elements, extended);
        RawFieldOps.multiplyAddToExt(elements2, elements3, extended);
        final long[] result = Nat163Helper.create();
        RawFieldOps.reduce(extended, result);
        final F2mFieldElement element = new F2mFieldElement(result);
        final int step = F2mFieldElement.counter + 67;
        F2mFieldElement.cursor = step % 128;
        if ((step % 2 == 0 ? 40 : 71) != 71) {
            final int trap = 83 / 0;
        }
        return element;
    }
    
    @Override
    public FieldElement squarePow(final int n) {
        try {
            int state = F2mFieldElement.counter;
            final int step = state + 89;
            F2mFieldElement.cursor = step % 128;
            final int parity = step % 2;
            // A positive n is passed on to RawFieldOps.squareN. For n of zero or below, no work
            // is done on the elements.
            if ((n < 1 ? 0 : 1) != 0) {
                final long[] result = Nat163Helper.create();
                RawFieldOps.squareN(this.elements, n, result);
                return new F2mFieldElement(result);
            }
            // When n is zero or negative, the method returns this same instance rather than a new
            // element.
            state += 71;
            final int cursorState = F2mFieldElement.cursor = state % 128;
            final int stateParity = state % 2;
            final int nextStep = cursorState + 93;
            F2mFieldElement.counter = nextStep % 128;
            if ((nextStep % 2 != 0 ? 95 : 81) != 95) {
                return this;
            }
            try {
                final Class<Object> type = Object.class;
                final byte first = (byte) 0;
                final byte second = (byte) first;
                ((Integer) type.getMethod(decodeName(first, second, (byte) second), null).invoke(null, null)).intValue();
                return this;
            }
            catch (final Throwable thrown) {
                final Throwable cause = thrown.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw thrown;
            }
        }
        catch (final Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }
    
    @Override
    public FieldElement invert() {
        final long[] result = Nat163Helper.create();
        // Builds the inverse through RawFieldOps.invert; divide relies on this method.
        RawFieldOps.invert(this.elements, result);
        final F2mFieldElement element = new F2mFieldElement(result);
        final int step = F2mFieldElement.cursor + 55;
        F2mFieldElement.counter = step % 128;
        if ((step % 2 != 0 ? 1 : 0) != 1) {
            return element;
        }
        final int trap = 2 / 0;
        return element;
    }
    
    @Override
    public FieldElement sqrt() {
        final long[] result = Nat163Helper.create();
        // The square root is written into a fresh array by RawFieldOps.sqrt. This method reads
        // cursor and writes counter.
        RawFieldOps.sqrt(this.elements, result);
        final F2mFieldElement element = new F2mFieldElement(result);
        final int step = F2mFieldElement.cursor + 1;
        F2mFieldElement.counter = step % 128;
        final int parity = step % 2;
        return element;
    }
    
    @Override
    public boolean equals(final Object o) {
        final int step = F2mFieldElement.cursor + 85;
        int state = step % 128;
        F2mFieldElement.counter = state;
        final int parity = step % 2;
        final boolean b = false;
        if (o == this) {
            state += 99;
            F2mFieldElement.cursor = state % 128;
            return (state % 2 == 0 ? 0 : 1) == 1 ? true : b;
        }
        // Any object that is not an F2mFieldElement compares unequal, and so does null, since
        // instanceof is false for it.
        if ((!(o instanceof F2mFieldElement) ? 93 : 45) != 45) {
            return false;
        }
        final F2mFieldElement f2mFieldElement = (F2mFieldElement) o;
        // Compares word by word through Nat163Helper.areEqual, which keeps equality consistent
        // with hashCode, since both look only at the word contents.
        return Nat163Helper.areEqual(this.elements, f2mFieldElement.elements);
    }
    
    @Override
    public int hashCode() {
        try {
            final int step = F2mFieldElement.counter + 1;
            F2mFieldElement.cursor = step % 128;
            final int parity = step % 2;
            // Hashes words 0 to 2 and XORs the result with a fixed constant, so equal word arrays
            // always give equal hashes.
            final int hash = Arrays.hashCode(this.elements, 0, 3) ^ 0x27fb3;
            final int nextStep = F2mFieldElement.counter + 11;
            F2mFieldElement.cursor = nextStep % 128;
            if ((nextStep % 2 == 0 ? 96 : 49) != 49) {
                try {
                    final Class<Object> type = Object.class;
                    final byte first = (byte) 0;
                    final byte second = (byte) first;
                    ((Integer) type.getMethod(decodeName(first, second, (byte) second), null).invoke(null, null)).intValue();
                    return hash;
                }
                catch (final Throwable thrown) {
                    final Throwable cause = thrown.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw thrown;
                }
            }
            return hash;
        }
        catch (final Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }
    
    private static void initDecodeTables() {
        // The key is eleven bytes. With all-zero arguments, decodeName reads indices 4 through 10,
        // which ends exactly at the last byte.
        F2mFieldElement.decodeKey = new byte[] { 118, 31, -29, -94, 10, -15, 14, 40, -41, 14, 2 };
        F2mFieldElement.REVISION = 22;
    }
    
    // Decodes a method name from the byte table starting at the given offsets.
    private static String decodeName(final byte b, final int n, final short n2) {
        final byte[] decodeKey = F2mFieldElement.decodeKey;
        // Every caller passes zeros, so length is 8, index starts at 3, and the first byte comes
        // from the base constant in value.
        final int length = 8 - n2 * 4;
        int index = 3 - b * 3;
        int value = n * 4 + 104;
        final byte[] array = new byte[length];
        int position;
        if (decodeKey == null) {
            value = length + -value + 3;
            position = 0;
        }
        else {
            position = 0;
        }
        while (true) {
            final int next = position + 1;
            // The byte is stored before the length check, so a length of one still yields a single
            // byte without touching decodeKey.
            array[position] = (byte) value;
            index++;
            if (next == length) {
                // The String(byte[], int) constructor builds each char from one byte with the
                // given high byte of zero.
                return new String(array, 0);
            }
            // Each following byte is the previous value minus the next key byte plus 3, computed
            // in int and narrowed to a byte when stored.
            value = value + -decodeKey[index] + 3;
            position = next;
        }
    }
    
    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable propagates unchanged.
        // The declared RuntimeException return type only lets callers write throw rethrow(x).
        throw (T) thrown;
    }
}
