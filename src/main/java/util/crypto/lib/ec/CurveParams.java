package util.crypto.lib.ec;

import java.math.BigInteger;

/**
 * Coefficients the prime-field curves share.
 */
public final class CurveParams {

    /** The a coefficient of a curve y^2 = x^3 + b. */
    public static final BigInteger PRIME = BigInteger.ZERO;

    private CurveParams() {
    }
}
