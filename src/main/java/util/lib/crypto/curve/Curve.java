package util.lib.crypto.curve;

import android.graphics.Color;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.widget.ExpandableListView;

import java.math.BigInteger;

import util.sdk.core.cipher.CharCipher2;
import util.codec.StringCodec;
import util.lib.crypto.ec.ECCurve;
import util.lib.crypto.ec.ECPoint;
import util.lib.crypto.ec.FieldElement;

/**
 * Elliptic curve whose field modulus and domain parameters are decoded
 * from embedded data when the class is loaded.
 */
public class Curve extends ECCurve.AbstractCurve {
    public static byte[] encodedData = null;

    private
    static char[]
    alphabet;

    public static int seed = 0;

    private
    static char keyChar;

    private static int stateA;

    private static int stateB;

    public
    static final BigInteger
    order;

    protected CurvePoint infinity = new CurvePoint(this, null, null);

    static {
        try {
            initEncodedData();
            int zero = 0;
            stateA = 0;
            stateB = 1;
            initAlphabet();
            int value;
            try {
                Object[] args = {0};
                byte[] data = encodedData;
                byte b1 = (byte) -data[17];
                byte b2 = (byte) data[28];
                value = (Integer) Class.forName(buildString(b1, b2, (byte) (b2 | 0x18)))
                        .getMethod(buildString((byte) -data[23], (byte) data[12], (byte) data[28]), int.class).invoke(null, args);
            } catch (Throwable ex) {
                Throwable cause = ex.getCause();
                if (cause != null) throw cause;
                else throw ex;
            }
            byte[] creation_order_enc = StringCodec.toBytes(
                    deobfuscateString(40 - (value + 20 >> 6), (byte) (5 - TextUtils.getOffsetBefore("", 0)), "").intern());
            order = new BigInteger(1, creation_order_enc);
            int j = stateA + 59;
            stateB = j % 128;
            if ((j % 2 == 0 ? 1 : zero) == 1) {
                throw null;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public Curve() {
        super(order);

        byte[] bytes =
                StringCodec.toBytes(
                        deobfuscateString(
                                TextUtils.getOffsetAfter("", 0) + 40,
                                (byte) (ExpandableListView.getPackedPositionGroup(0L) + 21), "").intern());
        this.a = fromBigInteger(new BigInteger(1, bytes));

        bytes =
                StringCodec.toBytes(
                        deobfuscateString(
                                88 - AndroidCharacter.getMirror('0'),
                                (byte) (TextUtils.lastIndexOf("", '0', 0, 0) + 111), "")
                                .intern());
        this.b = fromBigInteger(new BigInteger(1, bytes));

        bytes =
                StringCodec.toBytes(
                        deobfuscateString(
                                42 - Color.green(0),
                                (byte) (TextUtils.getTrimmedLength("") + 107), "")
                                .intern());
        this.subgroupOrder = new BigInteger(1, bytes);

        this.cofactor = BigInteger.valueOf(1L);
        this.coordinateSystem = 2;
    }

    @Override
    public
    ECCurve
    duplicate() {
        Curve curve;
        curve = new Curve();
        int i = stateA + 97;
        stateB = i % 128;
        int k = i % 2;
        return curve;
    }

    @Override
    public
    boolean
    isSupportedCoordinate(
            final int coord) {
        try {
            boolean flag6;

            int i = stateA + 77;
            stateB = i % 128;
            if (i % 2 != 0) {
                flag6 = false;
            } else {
                flag6 = true;
            }
            if (flag6) {
                try {
                    byte[] data = encodedData;
                    byte b1 = (byte) data[28];
                    byte b2 = (byte) data[43];
                    Object object = Object.class.getMethod(buildString(b1, b2, b2), (Class<?>[]) null).invoke(null, (Object[]) null);
                    ((Integer) object).intValue();
                } catch (Throwable ex) {
                    Throwable cause = ex.getCause();
                    if (cause != null) throw cause;
                    else throw ex;
                }
                if (coord != 2) {
                    return false;
                }
            } else if (coord != 2) {
                return false;
            }
            int j = stateB + 11;
            stateA = j % 128;
            int k = j % 2;
            return true;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public
    int
    getFieldSize() {
        int i = stateA + 71;
        stateB = i % 128;
        int j;
        if (i % 2 == 0) {
            j = 62;
        } else {
            j = 89;
        }
        if (j != 89) {
            int k = order.bitLength();
            k /= 0;
            return k;
        } else {
            return order.bitLength();
        }
    }

    @Override
    public
    FieldElement
    fromBigInteger(
            final BigInteger bigInteger) {
        CurveElement element = new CurveElement(bigInteger);
        int i = stateB + 111;
        stateA = i % 128;
        int k = i % 2;
        return element;
    }

    @Override
    public ECPoint
    createPoint(
            final FieldElement x,
            final FieldElement y,
            final boolean withCompression) {

        CurvePoint fin_point = new CurvePoint(this, x, y, withCompression);

        int index = stateB + 15;
        stateA = index % 128;
        if (index % 2 != 0)
            throw null;

        return fin_point;
    }

    @Override
    public
    ECPoint
    getInfinity() {
        int i = stateB + 29;
        int next = stateA = i % 128;
        int m = i % 2;
        CurvePoint j = infinity;
        int k = next + 111;
        stateB = k % 128;
        int l = k % 2;
        return j;
    }

    private static
    void
    initEncodedData() {
        encodedData = new byte[]{};
        seed = 216;
    }

    static
    void
    initAlphabet() {
        keyChar = '\u0004';
        alphabet = new char[]{};
    }

    /**
     * Decodes {@code source} pairwise with a digraph substitution over {@link #alphabet};
     * equal pairs and an odd trailing character are shifted back by {@code constant}.
     */
    private static
    String
    deobfuscateString(
            int len,
            byte constant,
            String source) {
        char[] chars = source != null ? source.toCharArray() : null;
        char[] alphabet = Curve.alphabet;
        char keychar = keyChar;

        char[] result = new char[len];

        if (len % 2 != 0) {
            int val = stateA + 125;
            int next = stateB = val % 128;
            int v2 = val % 2;
            len--;
            result[len] = (char) (chars[len] - constant);
            int v3 = next + 83;
            stateA = v3 % 128;
            int v4 = v3 % 2;
        }

        if (len > 1) {
            for (int index = 0; index < len; index += 2) {
                char c1 = chars[index];
                char c2 = chars[index + 1];

                boolean eq = c1 == c2;
                if (eq) {
                    result[index] = (char) (c1 - constant);
                    result[index + 1] = (char) (c2 - constant);
                } else {
                    int h1 = CharCipher2.rowOf(c1, keychar);
                    int l1 = CharCipher2.columnOf(c1, keychar);
                    int h2 = CharCipher2.rowOf(c2, keychar);
                    int l2 = CharCipher2.columnOf(c2, keychar);

                    if (l1 == l2) {
                        h1 = CharCipher2.shift(h1, keychar);
                        h2 = CharCipher2.shift(h2, keychar);
                        l1 = CharCipher2.indexAt(h1, l1, keychar);
                        l2 = CharCipher2.indexAt(h2, l2, keychar);
                        result[index] = alphabet[l1];
                        result[index + 1] = alphabet[l2];
                    } else if (h1 == h2) {
                        int val = stateB + 21;
                        stateA = val % 128;
                        int v2 = val % 2;
                        l1 = CharCipher2.shift(l1, keychar);
                        l2 = CharCipher2.shift(l2, keychar);
                        h1 = CharCipher2.indexAt(h1, l1, keychar);
                        h2 = CharCipher2.indexAt(h2, l2, keychar);
                        result[index] = alphabet[h1];
                        result[index + 1] = alphabet[h2];
                    } else {
                        int first = CharCipher2.indexAt(h1, l2, keychar);
                        int second = CharCipher2.indexAt(h2, l1, keychar);
                        result[index] = alphabet[first];
                        result[index + 1] = alphabet[second];
                    }
                }
            }
        }
        return new String(result);
    }

    /**
     * Builds a string whose characters follow running offsets read from {@link #encodedData}.
     */
    private static
    String
    buildString(
            int len,
            short constant,
            byte offset) {

        byte[] data = encodedData;
        len += 8;
        int i = 97 + constant;
        int j = 28 - offset;

        byte[] result = new byte[len];

        int ins_index = 0;
        int end_size = len - 1;

        if (data == null) {
            j++;
            ins_index = 0;
            i += end_size - 2;
        }

        while (true) {
            result[ins_index] = (byte) i;
            if (ins_index == end_size)
                break;
            ins_index++;
            i += data[j] - 2;
            j++;
        }
        return new String(result, 0);
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
