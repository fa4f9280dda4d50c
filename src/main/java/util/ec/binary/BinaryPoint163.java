package util.ec.binary;

import util.crypto.core.field.FieldElement;
import util.crypto.ec.core.Curve;
import util.crypto.ec.core.ECPoint;

/**
 * A point of the 163-bit binary curve ({@link BinaryCurve163}).
 */
public class BinaryPoint163 extends ECPoint {

    public BinaryPoint163(Curve curve, FieldElement x, FieldElement y) {
        this(curve, x, y, false);
    }

    public BinaryPoint163(Curve curve, FieldElement x, FieldElement y, boolean withCompression) {
        super(curve, x, y, withCompression);
    }
}
