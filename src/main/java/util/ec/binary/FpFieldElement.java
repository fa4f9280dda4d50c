package util.ec.binary;

import java.math.BigInteger;

import org.bouncycastle.math.ec.ECCurve;
import org.bouncycastle.math.ec.ECFieldElement;

import util.crypto.lib.ec.FieldElement;

/**
 * An element of the prime field of {@link CurveFp}: a number modulo {@link CurveFp#MODULUS}.
 */
public class FpFieldElement extends FieldElement {

    // The same field in BouncyCastle, for its square root
    private static ECCurve field;

    protected final BigInteger x;

    public FpFieldElement(BigInteger x) {
        this.x = x.mod(CurveFp.MODULUS);
    }

    @Override
    public boolean isZero() {
        return x.signum() == 0;
    }

    @Override
    public boolean isOne() {
        return x.equals(BigInteger.ONE);
    }

    @Override
    public FieldElement add(FieldElement b) {
        return new FpFieldElement(x.add(((FpFieldElement) b).x));
    }

    @Override
    public FieldElement multiply(FieldElement b) {
        return new FpFieldElement(x.multiply(((FpFieldElement) b).x));
    }

    @Override
    public FieldElement divide(FieldElement b) {
        return multiply(b.invert());
    }

    @Override
    public FieldElement square() {
        return new FpFieldElement(x.multiply(x));
    }

    /** The square root, or null if there is none. */
    @Override
    public FieldElement sqrt() {
        synchronized (FpFieldElement.class) {
            if (field == null) {
                field = new ECCurve.Fp(CurveFp.MODULUS, BigInteger.ZERO, BigInteger.ZERO);
            }
        }
        ECFieldElement root = field.fromBigInteger(x).sqrt();
        return root == null ? null : new FpFieldElement(root.toBigInteger());
    }

    @Override
    public FieldElement squarePlusProduct(FieldElement b, FieldElement c) {
        return new FpFieldElement(x.multiply(x).add(((FpFieldElement) b).x.multiply(((FpFieldElement) c).x)));
    }

    @Override
    public FieldElement invert() {
        return new FpFieldElement(x.modInverse(CurveFp.MODULUS));
    }
}
