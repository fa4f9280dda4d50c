package util.ec.binary;

import util.crypto.ec.curve.Curve;
import util.crypto.ec.curve.FieldElement;
import util.crypto.ec.curve.Point;

/**
 * A point of the 113-bit binary curve ({@link BinaryFieldCurve}).
 */
public class ECPoint extends Point {

    public ECPoint(Curve curve, FieldElement x, FieldElement y) {
        this(curve, x, y, false);
    }

    public ECPoint(Curve curve, FieldElement x, FieldElement y, boolean withCompression) {
        super(curve, x, y, withCompression);
    }
}
