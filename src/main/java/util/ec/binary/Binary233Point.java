/*
 * Implements point arithmetic for the 233-bit binary curve, keeping x as X, y as a lambda value L
 * and zs[0] as Z; getYCoord turns L back into y, and a point with X equal to zero stores y
 * directly. add handles infinity and zero-x operands first, then works either through the affine
 * route when the other point's x is zero or with cross-multiplied coordinates, falling back to
 * twice for equal points and to infinity for opposite ones. twice and negate produce results in
 * the same layout, and any result whose x is zero becomes (0, sqrt(b)). Static counters guardA and
 * guardB are stepped modulo 128 and their parity picks branches. The decoders read static tables
 * set in the static block.
 */
package util.ec.binary;

import android.graphics.ImageFormat;
import android.text.AndroidCharacter;
import android.text.TextUtils;

import util.crypto.lib.ec.Constants;
import util.crypto.lib.ec.Curve;
import util.crypto.lib.ec.ECPoint;
import util.crypto.lib.ec.FieldElement;

public class Binary233Point extends ECPoint.Base
{
    public static int tableMarker;
    /**
     * Table read by decryptText when building names for reflective calls.
     */
    public static byte[] byteTable;
    private static int guardA;
    private static int guardB;
    private static char[] charTable;
    /**
     * Each decrypted character is XORed with its position times this value and with the key, then
     * truncated to 16 bits.
     */
    private static long multiplier;

    static {
        initTables();
        guardA = 0;
        guardB = 1;
        charTable = new char[]{};
        multiplier = -6044503810951189959L;
    }

    public Binary233Point(Curve curve, FieldElement fieldElement, FieldElement fieldElement1)
    {
        // Points built through this constructor are uncompressed.
        this(curve, fieldElement, fieldElement1, false);
    }

    public Binary233Point(Curve curve, FieldElement fieldElement, FieldElement fieldElement1, boolean flag)
    {
        super(curve, fieldElement, fieldElement1);
        // Both coordinates null marks infinity, and both set marks a normal point; a mix is
        // rejected with a message decoded from charTable.
        if ((fieldElement == null ? 1 : 0) != (fieldElement1 == null ? 1 : 0)) {
            throw new IllegalArgumentException(decryptChars((char) (AndroidCharacter.getEastAsianWidth('0') - 4),
                    TextUtils.lastIndexOf("", '0', 0, 0) + 42, ImageFormat.getBitsPerPixel(0) + 1).intern());
        }
        compressed = flag;
    }

    /**
     * Package-private constructor used by add, twice and negate to pass the projective Z
     * coordinate with the result.
     */
    Binary233Point(Curve curve, FieldElement fieldElement, FieldElement fieldElement1, FieldElement[] zCoords, boolean flag)
    {
        super(curve, fieldElement, fieldElement1, zCoords);
        compressed = flag;
    }

    // Converts the stored lambda coordinate to the affine y coordinate.
    @Override
    public FieldElement getYCoord()
    {
        try {
            int state = guardA;
            int fallback = 33;
            int next = state + 33;
            guardB = next % 128;
            int parity = next % 2;
            // x1 is the raw X and l1 is the stored lambda value, not y.
            FieldElement x1 = x;
            FieldElement l1 = y;
            if (!isInfinity()) {
                int branch = guardA + 47;
                guardB = branch % 128;
                if ((branch % 2 == 0 ? 27 : 8) != 27) {
                    // A point with x zero keeps y itself in the second slot, so it is returned
                    // without conversion.
                    if (x1.isZero()) {
                        return l1;
                    }
                } else {
                    boolean zero = x1.isZero();
                    try {
                        Class<Object> objectClass = Object.class;
                        byte first = (byte) 0;
                        byte second = (byte) first;
                        ((Integer) objectClass.getMethod(decryptText(first, second, (byte) second), null).invoke(null, null)).intValue();
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    if (zero) {
                        return l1;
                    }
                }
                // Since lambda = x + y/x, y = (lambda + x)·x. The raw values give (L + X)·X, which
                // is divided once by Z below unless Z is one.
                FieldElement result = l1.add(x1).multiply(x1);
                FieldElement z1 = zs[0];
                if ((!z1.isOne() ? 25 : 83) != 83) {
                    int divideBranch = guardA + 69;
                    guardB = divideBranch % 128;
                    int flag = divideBranch % 2 == 0 ? 1 : fallback;
                    result = result.divide(z1);
                    if (flag == 1) {
                        try {
                            Class<Object> objectClass = Object.class;
                            byte first = (byte) 0;
                            byte second = (byte) first;
                            ((Integer) objectClass.getMethod(decryptText(first, second, (byte) second), null).invoke(null, null)).intValue();
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                    }
                }
                return result;
            }
            return l1;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public ECPoint add(ECPoint ecpoint)
    {
        try {
            ECPoint result = ecpoint;
            int next = guardB + 77;
            guardA = next % 128;
            if ((next % 2 != 0 ? 87 : 85) != 87) {
                // If this point is infinity, the other point is the sum and is returned as given.
                if ((isInfinity() ? 64 : 22) == 64) {
                    return result;
                }
            } else {
                boolean infinite = isInfinity();
                int finite;
                try {
                    Class<Object> objectClass = Object.class;
                    byte first = (byte) 0;
                    byte second = (byte) first;
                    ((Integer) objectClass.getMethod(decryptText(first, second, (byte) second), null).invoke(null, null)).intValue();
                    finite = infinite ? 0 : 1;
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                if (finite == 0) {
                    return result;
                }
            }
            // Adding infinity leaves this point unchanged.
            if (ecpoint.isInfinity()) {
                return this;
            }
            Curve curve = getCurve();
            FieldElement x1 = x;
            FieldElement x2 = ecpoint.getRawX();
            // The main path requires this point's x to be nonzero; the other case is handled at
            // the end by swapping operands or returning infinity.
            if ((x1.isZero() ? 0 : 1) != 0) {
                FieldElement l1 = y;
                FieldElement z1 = zs[0];
                FieldElement l2 = ecpoint.getRawY();
                FieldElement z2 = ecpoint.getZCoord(0);
                boolean z1IsOne = z1.isOne();
                FieldElement u2;
                FieldElement s2;
                // Scaling the other point's X and L by Z1, and this point's by Z2 below, puts both
                // over the common denominator Z1·Z2, so no inversion is needed.
                if (!z1IsOne) {
                    u2 = x2.multiply(z1);
                    s2 = l2.multiply(z1);
                } else {
                    u2 = x2;
                    s2 = l2;
                }
                boolean z2IsOne = z2.isOne();
                FieldElement s1;
                if (!z2IsOne) {
                    int branch = guardA + 87;
                    guardB = branch % 128;
                    int parity = branch % 2;
                    x1 = x1.multiply(z2);
                    s1 = l1.multiply(z2);
                } else {
                    s1 = l1;
                }
                // lambdaSum and xSum are the differences (sums in characteristic 2) of the scaled
                // lambdas and x values.
                FieldElement lambdaSum = s1.add(s2);
                FieldElement xSum = x1.add(u2);
                // Equal x with equal lambda means the same point, so doubling is used. Equal x
                // with different lambda means opposite points, because negate keeps x and changes
                // only lambda, so the sum is infinity.
                if (xSum.isZero()) {
                    if (lambdaSum.isZero()) {
                        return twice();
                    }
                    return curve.getInfinity();
                }
                FieldElement z3;
                FieldElement l3;
                FieldElement x3;
                // When the other point has x zero, its raw y slot holds y itself, so this point is
                // normalized to affine form. The slope is (y1 + y2)/x1 and x3 = slope² + slope +
                // x1 + a.
                if (x2.isZero()) {
                    ECPoint normalized = normalize();
                    FieldElement affineX = normalized.getXCoord();
                    FieldElement affineY = normalized.getYCoord();
                    FieldElement lambda = affineY.add(l2).divide(affineX);
                    x3 = lambda.square().add(lambda).add(affineX).add(curve.getA());
                    // On this curve, x = 0 gives y² = b, so the only point with x zero is (0,
                    // sqrt(b)), built in affine form without Z.
                    if (x3.isZero()) {
                        Binary233Point point = new Binary233Point(curve, x3, curve.getB().sqrt(), compressed);
                        int branch = guardB + 73;
                        guardA = branch % 128;
                        if (branch % 2 != 0) {
                            throw null;
                        }
                        return point;
                    }
                    // Computes y3 = slope·(x1 + x3) + x3 + y1 and then stores lambda3 = y3/x3 +
                    // x3, with Z set to one because this branch is affine.
                    l3 = lambda.multiply(affineX.add(x3)).add(x3).add(affineY).divide(x3).add(x3);
                    z3 = curve.fromBigInteger(Constants.ONE);
                    int branch = guardB + 59;
                    guardA = branch % 128;
                    int parity = branch % 2;
                } else {
                    FieldElement xSumSquared = xSum.square();
                    FieldElement lambdaU1 = lambdaSum.multiply(x1);
                    FieldElement lambdaU2 = lambdaSum.multiply(u2);
                    // X3 is the product lambdaSum·X1·lambdaSum·U2 of the scaled values.
                    x3 = lambdaU1.multiply(lambdaU2);
                    if (x3.isZero()) {
                        return new Binary233Point(curve, x3, curve.getB().sqrt(), compressed);
                    }
                    // The new Z is lambdaSum·xSum², times Z2 when Z2 is not one and times Z1 below
                    // when Z1 is not one, matching the scaling applied to the inputs.
                    FieldElement scaled = lambdaSum.multiply(xSumSquared);
                    if ((!z2IsOne ? 1 : 0) != 0) {
                        int branch = guardA + 109;
                        guardB = branch % 128;
                        int parity = branch % 2;
                        scaled = scaled.multiply(z2);
                    }
                    // The new L is formed via squarePlusProduct from lambdaSum·U2 + xSum², the
                    // scaled value and L1 + Z1.
                    l3 = lambdaU2.add(xSumSquared).squarePlusProduct(scaled, l1.add(z1));
                    z3 = (!z1IsOne ? 0 : 1) != 1 ? scaled.multiply(z1) : scaled;
                }
                return new Binary233Point(curve, x3, l3, new FieldElement[]{z3}, compressed);
            }
            int branch = guardA + 93;
            guardB = branch % 128;
            int parity = branch % 2;
            // Both x values zero means both operands are (0, sqrt(b)); that point is its own
            // negative, so the sum is infinity.
            if (x2.isZero()) {
                int zeroBranch = guardA + 71;
                guardB = zeroBranch % 128;
                int zeroParity = zeroBranch % 2;
                return curve.getInfinity();
            }
            // The other point's x is nonzero here, so swapping operands sends the call through the
            // main path, whose x2-zero branch handles this point.
            result = ecpoint.add(this);
            return result;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Decodes an obfuscated message from the character table.
    private static String decryptChars(char key, int length, int offset)
    {
        // Produces length characters read from charTable starting at offset; a length of zero
        // gives an empty string.
        int next = guardA + 97;
        guardB = next % 128;
        int parity = next % 2;
        int pos = 0;
        char[] chars = new char[length];
        while ((pos < length ? 21 : 3) == 21) {
            chars[pos] = (char) (int) (charTable[offset + pos] ^ pos * multiplier ^ key);
            pos++;
            int step = guardA + 115;
            guardB = step % 128;
            int stepParity = step % 2;
        }
        return new String(chars);
    }

    @Override
    public ECPoint twice()
    {
        int next = guardA + 9;
        guardB = next % 128;
        if (next % 2 == 0) {
            boolean infinite = isInfinity();
            int fault = 10 / 0;
            if ((infinite ? 81 : 31) != 31) {
                return this;
            }
        } else if (isInfinity()) {
            return this;
        }
        Curve curve = getCurve();
        FieldElement x1 = x;
        // A point with x zero is its own negative (see negate), so doubling it gives infinity.
        if ((x1.isZero() ? 1 : 0) != 0) {
            return curve.getInfinity();
        }
        FieldElement l1 = y;
        FieldElement z1 = zs[0];
        boolean z1IsOne = z1.isOne();
        FieldElement l1z1;
        // l1z1 is L1·Z1, or L1 when Z1 is one, and z1Squared is Z1² or Z1; the a term is then
        // a·Z1².
        if ((z1IsOne ? 4 : 6) != 4) {
            l1z1 = l1.multiply(z1);
        } else {
            int branch = guardB + 13;
            guardA = branch % 128;
            if ((branch % 2 != 0 ? 18 : 23) == 18) {
                throw null;
            }
            l1z1 = l1;
        }
        FieldElement z1Squared;
        if ((z1IsOne ? 48 : 51) != 51) {
            int branch = guardB + 25;
            guardA = branch % 128;
            if (branch % 2 != 0) {
                throw null;
            }
            z1Squared = z1;
        } else {
            z1Squared = z1.square();
        }
        FieldElement aTerm = curve.getA();
        if (z1IsOne) {
            int branch = guardA + 17;
            guardB = branch % 128;
            if (branch % 2 == 0) {
                int fault = 21 / 0;
            }
        } else {
            aTerm = aTerm.multiply(z1Squared);
        }
        // T = L1² + L1·Z1 + a·Z1². A zero T makes X3 = T² zero, so the result is the point (0,
        // sqrt(b)).
        FieldElement t = l1.square().add(l1z1).add(aTerm);
        if (t.isZero()) {
            return new Binary233Point(curve, t, curve.getB().sqrt(), compressed);
        }
        // X3 = T² and Z3 = T·Z1², both needing no division.
        FieldElement x3 = t.square();
        FieldElement z3;
        if ((z1IsOne ? 0 : 1) != 0) {
            z3 = t.multiply(z1Squared);
        } else {
            z3 = t;
        }
        if ((z1IsOne ? 72 : 86) != 72) {
            x1 = x1.multiply(z1);
        } else {
            int branch = guardA + 67;
            guardB = branch % 128;
            int parity = branch % 2;
        }
        // The new L is built via squarePlusProduct from X1·Z1, T and L1·Z1, then X3 and Z3 are
        // added.
        FieldElement l3 = x1.squarePlusProduct(t, l1z1).add(x3).add(z3);
        return new Binary233Point(curve, x3, l3, new FieldElement[]{z3}, compressed);
    }

    @Override
    public ECPoint negate()
    {
        try {
            int next = guardA + 29;
            guardB = next % 128;
            if ((next % 2 == 0 ? 99 : 47) != 99) {
                if (isInfinity()) {
                    return this;
                }
            } else {
                boolean infinite = isInfinity();
                int marker;
                try {
                    Class<Object> objectClass = Object.class;
                    byte first = (byte) 0;
                    byte second = (byte) first;
                    ((Integer) objectClass.getMethod(decryptText(first, second, (byte) second), null).invoke(null, null)).intValue();
                    marker = infinite ? 94 : 15;
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                if (marker != 15) {
                    return this;
                }
            }
            FieldElement fieldElement = x;
            // A point with x zero equals its own negative, so it is returned unchanged.
            if (fieldElement.isZero()) {
                int branch = guardB + 25;
                guardA = branch % 128;
                int parity = branch % 2;
                return this;
            }
            FieldElement fieldElement1 = y;
            FieldElement fieldElement2 = zs[0];
            // Negation maps (x, y) to (x, x + y), which turns lambda into lambda + 1; with the Z
            // denominator, this means adding Z to L while keeping X and Z.
            Binary233Point point = new Binary233Point(curve, fieldElement, fieldElement1.add(fieldElement2), new FieldElement[]{fieldElement2}, compressed);
            int branch = guardB + 81;
            guardA = branch % 128;
            int parity = branch % 2;
            return point;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private static void initTables()
    {
        byteTable = new byte[]{};
        tableMarker = 238;
    }

    // Decodes an obfuscated name from the byte table.
    private static String decryptText(int i, short s, short s1)
    {
        // Builds s1·3 + 8 bytes. The first byte is s·3 + 104, and each following byte is the
        // previous one minus bytes[index] plus 3, reading from index i·2 + 4 onward. For example,
        // i = 1 and s1 = 0 give 8 bytes, read from index 6.
        int index = i * 2 + 4;
        byte[] bytes = byteTable;
        int length = s1 * 3 + 8;
        int value = s * 3 + 104;
        byte[] out = new byte[length];
        int last = length - 1;
        int pos;
        if (bytes == null) {
            value = last + -value + 3;
            index++;
            pos = 0;
        } else {
            pos = 0;
        }
        while (true) {
            out[pos] = (byte) value;
            int nextPos = pos + 1;
            if (pos == last) {
                return new String(out, 0);
            }
            value = value + -bytes[index] + 3;
            index++;
            pos = nextPos;
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        // The erased cast lets the original throwable pass through unchanged to the caller.
        throw (T) thrown;
    }
}
