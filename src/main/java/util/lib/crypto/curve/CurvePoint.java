package util.lib.crypto.curve;

import util.lib.crypto.ec.ECCurve;
import util.lib.crypto.ec.ECPoint;
import util.lib.crypto.ec.FieldElement;

/**
 * A point of the prime-field curve {@link Curve}.
 */
public class CurvePoint extends ECPoint {

    public CurvePoint(ECCurve curve, FieldElement x, FieldElement y) {
        this(curve, x, y, false);
    }

    public CurvePoint(ECCurve curve, FieldElement x, FieldElement y, boolean withCompression) {
        super(curve, x, y, withCompression);
    }
}
