package util.ec.binary;

import java.math.BigInteger;

import util.crypto.lib.ec.Curve;
import util.crypto.lib.ec.ECPoint;
import util.crypto.lib.ec.FieldElement;

/**
 * A point of the prime-field curve {@link CurveFp} (y^2 = x^3 + ax + b).
 */
public class FpPoint extends ECPoint {

    public FpPoint(Curve curve, FieldElement x, FieldElement y) {
        this(curve, x, y, false);
    }

    public FpPoint(Curve curve, FieldElement x, FieldElement y, boolean withCompression) {
        super(curve, x, y);
        compressed = withCompression;
    }

    /**
     * The sum, from the affine coordinates of both points.
     */
    @Override
    public ECPoint add(ECPoint b) {
        if (isInfinity()) {
            return b;
        }
        if (b.isInfinity()) {
            return this;
        }
        BigInteger p = CurveFp.MODULUS;
        ECPoint n1 = normalize();
        ECPoint n2 = b.normalize();
        BigInteger x1 = ((FpFieldElement) n1.getXCoord()).x;
        BigInteger y1 = ((FpFieldElement) n1.getYCoord()).x;
        BigInteger x2 = ((FpFieldElement) n2.getXCoord()).x;
        BigInteger y2 = ((FpFieldElement) n2.getYCoord()).x;
        BigInteger lambda;
        if (x1.equals(x2)) {
            if (!y1.equals(y2) || y1.signum() == 0) {
                return curve.getInfinity();
            }
            // the tangent: (3 x^2 + a) / 2y
            BigInteger a = ((FpFieldElement) curve.getA()).x;
            lambda = x1.multiply(x1).multiply(BigInteger.valueOf(3)).add(a)
                    .multiply(y1.shiftLeft(1).modInverse(p)).mod(p);
        } else {
            lambda = y2.subtract(y1).multiply(x2.subtract(x1).modInverse(p)).mod(p);
        }
        BigInteger x3 = lambda.multiply(lambda).subtract(x1).subtract(x2).mod(p);
        BigInteger y3 = lambda.multiply(x1.subtract(x3)).subtract(y1).mod(p);
        return curve.createRawPoint(curve.fromBigInteger(x3), curve.fromBigInteger(y3), compressed);
    }
}
