package util.crypto.lib.ec;

import java.math.BigInteger;

/**
 * An elliptic curve: its coefficients, the order of its base point's group and the point
 * coordinates it works in; it makes its own field elements and points.
 */
public abstract class Curve {

    protected FieldElement a;
    protected FieldElement b;
    protected BigInteger order;
    protected BigInteger cofactor;
    protected int coordinateSystem;

    public abstract Curve cloneCurve();

    public abstract boolean supportsCoordinateSystem(int coord);

    public abstract int getFieldSize();

    public abstract FieldElement fromBigInteger(BigInteger value);

    public abstract ECPoint createRawPoint(FieldElement x, FieldElement y, boolean withCompression);

    public abstract ECPoint getInfinity();

    public FieldElement getA() {
        return a;
    }

    public FieldElement getB() {
        return b;
    }

    public int getCoordinateSystem() {
        return coordinateSystem;
    }

    /**
     * A curve over a prime field of modulus q.
     */
    public abstract static class AbstractCurve extends Curve {

        protected final BigInteger q;

        protected AbstractCurve(BigInteger q) {
            this.q = q;
        }
    }

    /**
     * A curve over the binary field of 2^m elements, reduced by x^m + x^k3 + x^k2 + x^k1 + 1
     * (k2 = k3 = 0 for a trinomial).
     */
    public abstract static class Base extends Curve {

        protected final int m;
        protected final int k1;
        protected final int k2;
        protected final int k3;

        protected Base(int m, int k1, int k2, int k3) {
            this.m = m;
            this.k1 = k1;
            this.k2 = k2;
            this.k3 = k3;
        }
    }
}
