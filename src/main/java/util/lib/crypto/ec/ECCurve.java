package util.lib.crypto.ec;

import java.math.BigInteger;

/**
 * An elliptic curve: its coefficients, the order of its base point's group and the point
 * coordinates it works in; it makes its own field elements and points.
 */
public abstract class ECCurve {

    protected FieldElement a;
    protected FieldElement b;
    protected BigInteger subgroupOrder;
    protected BigInteger cofactor;
    protected int coordinateSystem;

    public abstract ECCurve duplicate();

    public abstract boolean isSupportedCoordinate(int coord);

    public abstract int getFieldSize();

    public abstract FieldElement fromBigInteger(BigInteger value);

    public abstract ECPoint createPoint(FieldElement x, FieldElement y, boolean withCompression);

    public abstract ECPoint getInfinity();

    /**
     * A curve over a prime field of modulus q.
     */
    public abstract static class AbstractCurve extends ECCurve {

        protected final BigInteger q;

        protected AbstractCurve(BigInteger q) {
            this.q = q;
        }
    }
}
