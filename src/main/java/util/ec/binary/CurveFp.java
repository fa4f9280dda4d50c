package util.ec.binary;

import android.graphics.Color;
import android.view.ViewConfiguration;

import java.math.BigInteger;

import util.crypto.lib.ec.Curve;
import util.crypto.lib.ec.CurveParams;
import util.crypto.lib.ec.ECPoint;
import util.crypto.lib.ec.FieldElement;
import util.codec.StringCodec;
import util.sdk.core.cipher.CharCipher2;

public class CurveFp extends Curve.AbstractCurve {
    public static byte[] decodeTable = null;
    private static char cipherKey;
    public static int tableState = 0;
    private static char[] cipherAlphabet;
    // Counters stepped on each call; their parity picks the branches below.
    private static int stateA;
    private static int stateB;
    public static final BigInteger MODULUS;
    protected FpPoint infinity = new FpPoint(this, null, null);

    static {
        initDecodeTable();
        stateA = 0;
        stateB = 1;
        initCipher();
        MODULUS = new BigInteger(1,
                StringCodec.toBytes(decodeString(Color.blue(0) + 48, (byte) (82 - (ViewConfiguration.getTouchSlop() >> 8)),
                "")
                .intern()));
        int step = stateA + 29;
        stateB = step % 128;
        int parity = step % 2;
    }

    public CurveFp() {
        super(MODULUS);
        this.a = this.fromBigInteger(CurveParams.PRIME);
        this.b = this.fromBigInteger(BigInteger.valueOf(3L));
        this.order = new BigInteger(1,
                StringCodec.toBytes(decodeString((ViewConfiguration.getWindowTouchSlop() >> 8) + 48,
                (byte) ((ViewConfiguration.getScrollBarFadeDuration() >> 16) + 82),
                "")
                .intern()));
        this.cofactor = BigInteger.valueOf(1L);
        this.coordinateSystem = 2;
    }

    @Override
    public Curve cloneCurve() {
        CurveFp curve = new CurveFp();
        int step = stateB + 45;
        stateA = step % 128;
        int parity = step % 2;
        return curve;
    }

    @Override
    public boolean supportsCoordinateSystem(int coordinateSystem) {
        try {
            int fallback = 0;
            if (coordinateSystem != 2) {
                int step = stateA + 9;
                stateB = step % 128;
                int parity = step % 2;
                return false;
            }
            int step = stateB + 3;
            stateA = step % 128;
            if ((step % 2 == 0 ? 1 : fallback) != 1) {
                // Reflective call on a decoded method name.
                try {
                    Class<Object> objectClass = Object.class;
                    byte seed = (byte) -1;
                    byte lengthSeed = (byte) (seed + 1);
                    ((Integer) objectClass.getMethod(decodeName(seed, lengthSeed, (byte) lengthSeed), null).invoke(null, null)).intValue();
                    return true;
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            return true;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @Override
    public int getFieldSize() {
        int step = stateA + 43;
        stateB = step % 128;
        int parity = step % 2;
        int bitLength = MODULUS.bitLength();
        int exitStep = stateA + 117;
        stateB = exitStep % 128;
        int exitParity = exitStep % 2;
        return bitLength;
    }

    @Override
    public FieldElement fromBigInteger(BigInteger bigInteger) {
        try {
            FpFieldElement fpFieldElement = new FpFieldElement(bigInteger);
            int step = stateA + 47;
            stateB = step % 128;
            if ((step % 2 == 0 ? 1 : 0) != 0) {
                try {
                    Class<Object> objectClass = Object.class;
                    byte seed = (byte) -1;
                    byte lengthSeed = (byte) (seed + 1);
                    ((Integer) objectClass.getMethod(decodeName(seed, lengthSeed, (byte) lengthSeed), null).invoke(null, null)).intValue();
                    return fpFieldElement;
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            return fpFieldElement;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @Override
    public ECPoint createRawPoint(FieldElement x, FieldElement y, boolean withCompression) {
        try {
            FpPoint point = new FpPoint(this, x, y, withCompression);
            int step = stateB + 63;
            stateA = step % 128;
            if ((step % 2 != 0 ? 1 : 3) != 3) {
                try {
                    Class<Object> objectClass = Object.class;
                    byte seed = (byte) -1;
                    byte lengthSeed = (byte) (seed + 1);
                    ((Integer) objectClass.getMethod(decodeName(seed, lengthSeed, (byte) lengthSeed), null).invoke(null, null)).intValue();
                    return point;
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            return point;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @Override
    public ECPoint getInfinity() {
        try {
            int counter = stateA;
            int step = counter + 65;
            stateB = step % 128;
            int parity = step % 2;
            FpPoint point = this.infinity;
            int nextStep = counter + 11;
            stateB = nextStep % 128;
            if ((nextStep % 2 == 0 ? 72 : 49) != 72) {
                return point;
            }
            try {
                Class<Object> objectClass = Object.class;
                byte seed = (byte) -1;
                byte lengthSeed = (byte) (seed + 1);
                ((Integer) objectClass.getMethod(decodeName(seed, lengthSeed, (byte) lengthSeed), null).invoke(null, null)).intValue();
                return point;
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    // Decodes an obfuscated string pairwise through a character grid cipher.
    private static String decodeString(int length, byte offset, String encoded) {
        Object source = encoded;
        int counter = stateA;
        int entryStep = counter + 49;
        stateB = entryStep % 128;
        int entryParity = entryStep % 2;
        if (encoded != null) {
            counter += 19;
            stateB = counter % 128;
            if (counter % 2 == 0) {
                source = encoded.toCharArray();
                int trap = 73 / 0;
            } else {
                source = encoded.toCharArray();
            }
        }
        char[] chars = (char[]) source;
        char[] alphabet = CurveFp.cipherAlphabet;
        char key = cipherKey;
        char[] result = new char[length];
        if ((length % 2 != 0 ? 43 : 16) == 43) {
            length--;
            result[length] = (char) (chars[length] - offset);
        }
        if ((length > 1 ? 69 : 66) == 69) {
            int loopCounter = stateB;
            int loopStep = loopCounter + 91;
            stateA = loopStep % 128;
            int loopParity = loopStep % 2;
            int secondStep = loopCounter + 3;
            stateA = secondStep % 128;
            int secondParity = secondStep % 2;
            for (int i = 0; i < length; i += 2) {
                char first = chars[i];
                int next = i + 1;
                char second = chars[next];
                if ((first == second ? 1 : 0) != 0) {
                    int pairStep = stateA + 25;
                    stateB = pairStep % 128;
                    int pairParity = pairStep % 2;
                    result[i] = (char) (first - offset);
                    result[next] = (char) (second - offset);
                } else {
                    int firstRow = CharCipher2.rowOf(first, key);
                    int firstColumn = CharCipher2.columnOf(first, key);
                    int secondRow = CharCipher2.rowOf(second, key);
                    int secondColumn = CharCipher2.columnOf(second, key);
                    if (firstColumn == secondColumn) {
                        int shiftedFirst = CharCipher2.shift(firstRow, key);
                        int shiftedSecond = CharCipher2.shift(secondRow, key);
                        int firstIndex = CharCipher2.indexAt(shiftedFirst, firstColumn, key);
                        int secondIndex = CharCipher2.indexAt(shiftedSecond, secondColumn, key);
                        result[i] = alphabet[firstIndex];
                        result[next] = alphabet[secondIndex];
                    } else if ((firstRow == secondRow ? 82 : 67) != 82) {
                        int firstIndex = CharCipher2.indexAt(firstRow, secondColumn, key);
                        int secondIndex = CharCipher2.indexAt(secondRow, firstColumn, key);
                        result[i] = alphabet[firstIndex];
                        result[next] = alphabet[secondIndex];
                    } else {
                        int shiftedFirst = CharCipher2.shift(firstColumn, key);
                        int shiftedSecond = CharCipher2.shift(secondColumn, key);
                        int firstIndex = CharCipher2.indexAt(firstRow, shiftedFirst, key);
                        int secondIndex = CharCipher2.indexAt(secondRow, shiftedSecond, key);
                        result[i] = alphabet[firstIndex];
                        result[next] = alphabet[secondIndex];
                    }
                }
            }
        }
        String decoded = new String(result);
        int exitStep = stateB + 5;
        stateA = exitStep % 128;
        int exitParity = exitStep % 2;
        return decoded;
    }

    // Rebuilds a method name from the running differences stored in decodeTable.
    private static String decodeName(int start, byte seed, byte lengthSeed) {
        int value = seed * 2 + 104;
        int length = lengthSeed * 4 + 8;
        int index = start + 4;
        byte[] table = decodeTable;
        byte[] out = new byte[length];
        int position;
        if (table == null) {
            position = 0;
            value = index + -value + 3;
        } else {
            position = 0;
        }
        while (true) {
            int nextPosition = position + 1;
            index++;
            out[position] = (byte) value;
            if (nextPosition == length) {
                return new String(out, 0);
            }
            byte delta = table[index];
            position = nextPosition;
            value = value + -delta + 3;
        }
    }

    private static void initDecodeTable() {
        decodeTable = new byte[]{};
        tableState = 124;
    }

    static void initCipher() {
        cipherKey = '\u0004';
        cipherAlphabet = new char[]{};
    }

    // Throws a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
