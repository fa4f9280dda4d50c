/*
 * Stand-in for idp-shared's VIC facade (the native library can't be had): verifyIssuerCode
 * answers the library's success status (0) and, as stubs/native/idp-shared.c, writes no result,
 * so no issuer code is taken as verified. Replaces util.vic.VicDefaults.
 */
package util.vic;

import com.sun.jna.Pointer;

public class VicDefaults {
    public static final VicDefaults context = new VicDefaults();

    public int verifyIssuerCode(Pointer token, Pointer context, Pointer authInput, byte[] prefix,
                                byte[] code, int[] result) {
        return 0;
    }
}
