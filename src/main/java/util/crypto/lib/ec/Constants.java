package util.crypto.lib.ec;

import java.math.BigInteger;

/**
 * Numbers the curve arithmetic uses.
 */
public final class Constants {

    public static final BigInteger ONE = BigInteger.ONE;

    private Constants() {
    }
}
