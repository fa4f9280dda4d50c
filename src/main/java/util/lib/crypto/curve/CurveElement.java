package util.lib.crypto.curve;

import java.math.BigInteger;

import util.lib.crypto.ec.FieldElement;

/**
 * An element of the prime field of {@link Curve}: a number below its modulus.
 */
public class CurveElement extends FieldElement {

    protected final BigInteger x;

    public CurveElement(BigInteger x) {
        this.x = x;
    }
}
