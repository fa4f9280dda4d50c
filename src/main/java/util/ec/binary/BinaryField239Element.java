package util.ec.binary;

import android.webkit.URLUtil;

import java.math.BigInteger;

import org.bouncycastle.util.Arrays;

import util.crypto.ec.field.FieldElement;
import util.crypto.ec.raw.BinaryNatOps;

public class BinaryField239Element extends FieldElement {

    public static int reservedValue = 0x00;
    
    // Counters stepped on every call; their parity picks the branch taken.
    private static int opCursorA, opCursorB;  


static {
	initStatics();
	opCursorA = 0;
	opCursorB = 1;
	emptyChars = new char[]{};
	}
protected long[] limbs;


    public BinaryField239Element(BigInteger x) {
        if ((x == null) || (x.signum() < 0) || (x.bitLength() > 239)) {
            throw new IllegalArgumentException(decryptString("", !URLUtil.isAboutUrl("about:"), new int[]{}).intern());
        }

        this.limbs = Field239Math.fromBigInteger(x);
    }

    public BinaryField239Element() {
        this.limbs = BinaryNatOps.create();
    }

    protected BinaryField239Element(long[] limbs) {
        this.limbs = limbs;
    }

    @Override
    public boolean isZero() {
	opCursorA = (opCursorB + 71) % 128;
	boolean bool = (opCursorA % 2 != 0 ? false : true);
	if (!bool) {
        BinaryNatOps.isZero(limbs);
        throw null;
	} else {
		boolean bool1 = BinaryNatOps.isZero(limbs);
        opCursorB = (opCursorA + 87) % 128;
        return bool1;
	}
    }

    @Override
    public boolean isOne() {
	opCursorB = (opCursorA + 5) % 128;
	boolean bool = (opCursorB % 2 != 0 ? true : false);
	if (!bool) {
        BinaryNatOps.isOne(limbs);
        throw null;
	} else {
        return BinaryNatOps.isOne(limbs);
	}
    }

    @Override
    public boolean testBitZero() {
	int cursor = opCursorA;
	opCursorB = (cursor + 21) % 128;
	boolean bool = (opCursorB % 2 == 0 ? true : false);
	if (bool) {
        return ((limbs[1] % 0L) == 0L);
	} else {
		boolean bool1 = ((limbs[0] & 1L) != 0L);
        if (!bool1) {
            opCursorB = (cursor + 113) % 128;
        }
        return bool1;
	}
    }

    @Override
    public BigInteger toBigInteger() {
	opCursorB = (opCursorA +49) % 128;
	BigInteger toBigInteger = BinaryNatOps.toBigInteger(limbs);
        opCursorA = (opCursorB + 27) % 128;
        return toBigInteger;
    }

    @Override
    public int getFieldSize() {
	int cursor = opCursorA;
	opCursorB = (cursor + 41) % 128;
	int size = (opCursorB % 2 == 0 ? 32152 : 239);
	opCursorB = (cursor + 115) % 128;
	if (opCursorB % 2 == 0) {
		throw null;
	}
	return size;
    }

    @Override
    public FieldElement add(FieldElement b) {
        long[] z = BinaryNatOps.create();
        Field239Math.add(limbs, ((BinaryField239Element) b).limbs, z);
        opCursorA = (opCursorB + 37) % 128;
        return new BinaryField239Element(z);
    }

    @Override
    public FieldElement addOne() {
        long[] z = BinaryNatOps.create();
        Field239Math.addOne(limbs, z);
        opCursorB = (opCursorA + 91) % 128;
        if (opCursorB % 2 == 0) {
            int trap = 67 / 0;
        }
        return new BinaryField239Element(z);
    }

    @Override
    public FieldElement subtract(FieldElement b) {
	try {
	opCursorA = (opCursorB + 39) % 128;
	boolean bool = (opCursorA % 2 == 0 ? true : false);
	if (!bool) {
        add(b);
        throw null;
	}
		FieldElement add = add(b);
        opCursorB = (opCursorA + 121) % 128;
        if (opCursorB % 2 != 0) {
            return add;
        }
        try {
            Class<Object> type = Object.class;
            byte start = (byte) 0;
            byte offset = (byte) (start - 1);
            ((Integer) type.getMethod(decryptName(start, offset, (byte) (offset + 1)), null).invoke(null, null)).intValue();
            return add;
        } catch (Throwable e) {
            Throwable cause = e.getCause();
            if (cause != null) {
                throw cause;
            }
            throw e;
        }
	} catch (Throwable thrown) {
		throw rethrow(thrown);
	}
    }

    @Override
    public FieldElement multiply(FieldElement b) {
        long[] z = BinaryNatOps.create();
        Field239Math.multiply(limbs, ((BinaryField239Element) b).limbs, z);
        opCursorB = (opCursorA + 11) % 128;
        boolean bool = (opCursorB % 2 != 0 ? true : false);
        if (!bool) {
            throw null;
        }
        return new BinaryField239Element(z);
    }

    @Override
    public FieldElement multiplyMinusProduct(FieldElement b, FieldElement x, FieldElement y) {
        opCursorA = (opCursorB + 85) % 128;
	FieldElement multiplyPlusProduct = multiplyPlusProduct(b, x, y);
        opCursorB = (opCursorA + 43) % 128;
        if (opCursorB % 2 == 0) {
            int trap = 42 / 0;
        }
        return multiplyPlusProduct;
    }

    @Override
    public FieldElement multiplyPlusProduct(FieldElement b, FieldElement x, FieldElement y) {
        long[] ae = limbs;
        long[] be = ((BinaryField239Element) b).limbs;
        long[] xe = ((BinaryField239Element) x).limbs;
        long[] ye = ((BinaryField239Element) y).limbs;
        long[] uv = BinaryNatOps.createExt();
        Field239Math.multiplyAddToExt(ae, be, uv);
        Field239Math.multiplyAddToExt(xe, ye, uv);
        long[] z = BinaryNatOps.create();
        Field239Math.reduce(uv, z);
        opCursorB = (opCursorA + 65) % 128;
        return new BinaryField239Element(z);
    }

    @Override
    public FieldElement divide(FieldElement b) {
        opCursorA = (opCursorB + 5) % 128;
	boolean bool = (opCursorA % 2 != 0 ? true : false);
	FieldElement multiply = multiply(b.invert());
        if (bool) {
            int trap = 70 / 0;
        }
        return multiply;
    }

    @Override
    public FieldElement negate() {
        opCursorA = (opCursorB + 33) % 128;
        if (opCursorA % 2 != 0) {
            throw null;
        }
        return this;
    }

    @Override
    public FieldElement square() {
        long[] z = BinaryNatOps.create();
        Field239Math.square(limbs, z);
        opCursorB = (opCursorA + 95) % 128;
        if (opCursorB % 2 == 0) {
            throw null;
        }
        return new BinaryField239Element(z);
    }

    @Override
    public FieldElement squarePlusProduct(FieldElement b, FieldElement x) {
	try {
        long[] ae = limbs;
        long[] be = ((BinaryField239Element) b).limbs;
        long[] xe = ((BinaryField239Element) x).limbs;
        long[] uv = BinaryNatOps.createExt();
        Field239Math.squareAddToExt(ae, uv);
        Field239Math.multiplyAddToExt(be, xe, uv);
        long[] z = BinaryNatOps.create();
        Field239Math.reduce(uv, z);
        opCursorB = (opCursorA +119) % 128;
	boolean bool = (opCursorB % 2 == 0 ? true : false);
	BinaryField239Element binaryField239Element = new BinaryField239Element(z);
	if (!bool) {return binaryField239Element;}
        try {
            Class<Object> type = Object.class;
            byte start = (byte) 0;
            byte offset = (byte) (start - 1);
            ((Integer) type.getMethod(decryptName(start, offset, (byte) (offset + 1)), null).invoke(null, null)).intValue();
            return binaryField239Element;
        } catch (Throwable e) {
            Throwable cause = e.getCause();
            if (cause != null) {
                throw cause;
            }
            throw e;
        }
	} catch (Throwable thrown) {
		throw rethrow(thrown);
	}
    }

    @Override
    public FieldElement squarePow(int squarings)
    {
        opCursorA = (opCursorB + 99) % 128;
	boolean bool = (squarings < 1 ? true : false);
	if (!bool) {
        long[] z = BinaryNatOps.create();
        Field239Math.squareN(limbs, squarings, z);
        return new BinaryField239Element(z);
	} else {
		opCursorB = (opCursorA + 11) % 128;
		opCursorB = (opCursorA + 77) % 128;
		return this;
	}
        
    }

    @Override
    public FieldElement invert()
    {
        long[] z = BinaryNatOps.create();
        Field239Math.invert(limbs, z);
        opCursorA = (opCursorB + 29) % 128;
	boolean bool = (opCursorA % 2 != 0 ? true : false);
	BinaryField239Element binaryField239Element = new BinaryField239Element(z);
        if (bool) {
            throw null;
        }
	return binaryField239Element;
    }

    @Override
    public FieldElement sqrt()
    {
        long[] z = BinaryNatOps.create();
        Field239Math.sqrt(limbs, z);
        opCursorA = (opCursorB + 5) % 128;
        return new BinaryField239Element(z);
    }
    
    
    // Decodes a string from emptyChars: params are offset, length, shift and rotation.
    private static String decryptString(String string, boolean reverse, int[] params) {
	try {
	opCursorB = (opCursorA + 79) % 128;
	byte[] bytes = string != null ? string.getBytes("ISO-8859-1") : null;
        int offset = params[0];
        int length = params[1];
        int shift = params[2];
        int rotation = params[3];
        char[] chars = new char[length];
        System.arraycopy(emptyChars, offset, chars, 0, length);
        if (bytes != null) {
            char[] decoded = new char[length];
            char previous = '\u0000';
            for (int index = 0; index < length; index++) {
		int cursor = (opCursorA + 13) % 128;
		opCursorB = cursor;
		if (bytes[index] == 1) {
                decoded[index] = (char) ((chars[index] << 1) + 1 - previous);
		} else {
                decoded[index] = (char) ((chars[index] << 1) - previous);
                opCursorA = (cursor + 49) % 128;
		}
                previous = decoded[index];
            }
            chars = decoded;
        }
        if (rotation > 0) {
            char[] copy = new char[length];
            System.arraycopy(chars, 0, copy, 0, length);
            int split = length - rotation;
            System.arraycopy(copy, 0, chars, split, rotation);
            System.arraycopy(copy, rotation, chars, 0, split);
        }
        if (reverse) {
		opCursorB = (opCursorA + 93) % 128;
            char[] reversed = new char[length];
            for (int index = 0; index < length; index++) {
                reversed[index] = chars[length - index - 1];
            }
            chars = reversed;
        }
	if (shift > 0) {
		opCursorA = (opCursorB + 91) % 128;
            for (int index = 0; index < length; index++) {
                chars[index] -= params[2];
		opCursorB = (opCursorA + 51) % 128;
            }
        }
        return new String(chars);
	} catch (Throwable thrown) {
		throw rethrow(thrown);
	}
    }
    
    @Override
    public boolean equals(Object object) {
	opCursorA = (opCursorB + 103) % 128;
	boolean same = object == this;
	boolean bool2 = true;
	if (same)
		return bool2;
	else {
		boolean sameType = object instanceof BinaryField239Element;
		if (!sameType)
			return false;
		else {
			BinaryField239Element left = (BinaryField239Element) object;
			boolean equal = BinaryNatOps.areEqual(limbs, left.limbs);
			opCursorB = (opCursorA + 115) % 128;
			if (opCursorB % 2 == 0) {
				int trap = 80 / 0;
			}
			return equal;
		}
	}
    }
    
    
    @Override
    public int hashCode() {
	opCursorB = (opCursorA + 53) % 128;
	boolean bool2 = (opCursorB % 2 != 0 ? true : false);
        return (!bool2 ? (Arrays.hashCode(limbs, 0, 4) & 0x16caffe) : (Arrays.hashCode(limbs, 0, 4) ^ 0x16caffe));
    }
    
    // Builds a name byte by byte from emptyBytes, starting from the given seeds.
    private static String decryptName(short lengthSeed, byte indexSeed, byte valueSeed) {
        byte[] table = emptyBytes;
        int index = indexSeed + 4;
        int value = valueSeed * 2 + 104;
        int length = lengthSeed * 3 + 8;
        byte[] result = new byte[length];
        int position;
        if (table == null) {
            position = 0;
            value = value + index + 3;
        } else {
            position = 0;
        }
        while (true) {
            index++;
            int next = position + 1;
            result[position] = (byte) value;
            if (next == length) {
                return new String(result, 0);
            }
            byte step = table[index];
            position = next;
            value = value + step + 3;
        }
    }
    
    private static void initStatics() {
	  emptyBytes = new byte[]{};
	  reservedValue = 161;
	}
    
    private static <T extends Throwable> RuntimeException rethrow(Throwable x) throws T
	{
	  throw (T)x;
	}
    
    public static byte[] emptyBytes;
    
    
    private static char[] emptyChars;
    
    
}
