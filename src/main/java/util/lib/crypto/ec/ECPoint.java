package util.lib.crypto.ec;

/**
 * A point of a curve (a point without x and y is the point at infinity).
 */
public abstract class ECPoint {

    protected final ECCurve curve;
    protected final FieldElement x;
    protected final FieldElement y;
    protected final boolean compressed;

    protected ECPoint(ECCurve curve, FieldElement x, FieldElement y, boolean withCompression) {
        this.curve = curve;
        this.x = x;
        this.y = y;
        this.compressed = withCompression;
    }
}
