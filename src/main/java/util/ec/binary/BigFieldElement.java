package util.ec.binary;

import java.math.BigInteger;

import org.bouncycastle.math.ec.custom.sec.SecT113Field;

import util.crypto.ec.curve.FieldElement;

/**
 * An element of the 113-bit binary field as little-endian 64-bit words (BouncyCastle's
 * {@link SecT113Field} reads it in).
 */
public class BigFieldElement extends FieldElement {

    protected final long[] x;

    public BigFieldElement(BigInteger value) {
        if (value == null || value.signum() < 0 || value.bitLength() > 113) {
            throw new IllegalArgumentException(String.valueOf(value));
        }
        this.x = SecT113Field.fromBigInteger(value);
    }
}
