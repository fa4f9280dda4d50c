package util.ec.binary;

import util.crypto.core.field.FieldElement;
import util.crypto.ec.core.Curve;
import util.crypto.ec.core.ECPoint;

/**
 * A point of the 193-bit binary curve ({@link BinaryCurve193}).
 */
public class BinaryPoint193 extends ECPoint {

    public BinaryPoint193(Curve curve, FieldElement x, FieldElement y) {
        this(curve, x, y, false);
    }

    public BinaryPoint193(Curve curve, FieldElement x, FieldElement y, boolean withCompression) {
        super(curve, x, y, withCompression);
    }
}
