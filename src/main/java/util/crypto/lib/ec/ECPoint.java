package util.crypto.lib.ec;

/**
 * A point of a curve in the curve's coordinates: x, y and, for projective coordinates, z
 * (a point without x and y is the point at infinity).
 */
public abstract class ECPoint {

    protected Curve curve;
    protected FieldElement x;
    protected FieldElement y;
    protected FieldElement[] zs;
    protected boolean compressed;

    protected ECPoint(Curve curve, FieldElement x, FieldElement y) {
        this(curve, x, y, initialZCoords(curve));
    }

    protected ECPoint(Curve curve, FieldElement x, FieldElement y, FieldElement[] zs) {
        this.curve = curve;
        this.x = x;
        this.y = y;
        this.zs = zs;
    }

    // Affine coordinates have no z; the others start at z = 1
    private static FieldElement[] initialZCoords(Curve curve) {
        if (curve == null || curve.getCoordinateSystem() == 0) {
            return new FieldElement[0];
        }
        return new FieldElement[] { curve.fromBigInteger(Constants.ONE) };
    }

    public Curve getCurve() {
        return curve;
    }

    public boolean isInfinity() {
        return x == null || y == null || (zs.length > 0 && zs[0].isZero());
    }

    public FieldElement getRawX() {
        return x;
    }

    public FieldElement getRawY() {
        return y;
    }

    public FieldElement getZCoord(int index) {
        return (index < 0 || index >= zs.length) ? null : zs[index];
    }

    public FieldElement getXCoord() {
        return x;
    }

    public FieldElement getYCoord() {
        return y;
    }

    /**
     * The same point with z = 1: x and y divided by z (by z^2 and z^3 in Jacobian coordinates).
     */
    public ECPoint normalize() {
        if (isInfinity() || zs.length == 0 || zs[0].isOne()) {
            return this;
        }
        FieldElement zInverse = zs[0].invert();
        switch (curve.getCoordinateSystem()) {
            case 2:
            case 3:
            case 4:
                FieldElement zInverse2 = zInverse.square();
                return curve.createRawPoint(x.multiply(zInverse2), y.multiply(zInverse2.multiply(zInverse)),
                        compressed);
            default:
                return curve.createRawPoint(x.multiply(zInverse), y.multiply(zInverse), compressed);
        }
    }

    public abstract ECPoint add(ECPoint b);

    /**
     * A point of a curve over a binary field.
     */
    public abstract static class Base extends ECPoint {

        protected Base(Curve curve, FieldElement x, FieldElement y) {
            super(curve, x, y);
        }

        protected Base(Curve curve, FieldElement x, FieldElement y, FieldElement[] zs) {
            super(curve, x, y, zs);
        }

        public abstract ECPoint twice();

        public abstract ECPoint negate();
    }
}
