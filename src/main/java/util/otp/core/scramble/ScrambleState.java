/*
 * Fills the ordinal table that switches over OtpTools.ScrambleType use, mapping VAS to case 1, and
 * sets the private counter lastIndex from seed.
 */
package util.otp.core.scramble;

import com.welrotec.idp.mobile.otp.util.OtpTools;

class ScrambleState {

    private static int seed = 1;
    // ordinal table used by switches over OtpTools.ScrambleType
    static final int[] $SwitchMap$com$welrotec$idp$mobile$otp$util$OtpTools$ScrambleType = new int[OtpTools.ScrambleType.values().length];
    private static int lastIndex;

    static {
        mapped: {
            try {
                $SwitchMap$com$welrotec$idp$mobile$otp$util$OtpTools$ScrambleType[OtpTools.ScrambleType.VAS.ordinal()] = 1;
            } catch (NoSuchFieldError e) {
                // Reached if VAS is missing from the enum at run time; this skips only the first
                // lastIndex update.
                break mapped;
            }
            int result = seed;
            result = (result ^ 101) - ~((result & 0x65) << 1) - 1;
            lastIndex = result % 128;
        }
        // Runs on both paths, so it decides lastIndex: seed 1 gives (1 ^ 85) + 2 = 86.
        int result = seed;
        int mixed = result ^ 85;
        int carry = (result & 0x55) << 1;
        result = (mixed & carry) + (carry | mixed);
        lastIndex = result % 128;
    }

}
