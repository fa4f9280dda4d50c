/*
 * Callback for NativeResources that enrolls a token with a password. It copies passLen bytes from
 * pass and len bytes from token into Java arrays through reflective getByteArray calls,
 * Base64-encodes the token bytes, and passes that text and a SecureBytes of the password to
 * BioAuthInput.enroll. Failures become integer codes for the native caller: -101 for missing or
 * empty input, -100 for IdpAuthException and -3000 for ProvisioningException. A completed enroll
 * returns 0 or 1, chosen by counter parity. The static phase and cursor counters are stepped along
 * every path and carry over between calls, and any other throwable leaves unchecked through
 * rethrow.
 */
package util.a.y.auth;

import com.welrotec.idp.mobile.authentication.IdpAuthException;
import com.sun.jna.Pointer;

import util.sdk.core.encoding.Base64Encoder;
import util.idplib.NativeResources;
import util.keystore2.ProvisioningException;
import util.secret.SecureBytes;

public class AuthResultCallback implements NativeResources.IntCallbackLibrary.IntCallback {
    /**
     * Step counters are static, so every call on every instance shares them; each assignment
     * stores a value modulo 128, and the parity of the unreduced value picks branches.
     */
    private static int phase = 1;
    private static int cursor;

    @Override
    public int callback(Pointer token, int len, Pointer pass, int passLen) {
        try {
            int counter = cursor;
            // sum works out to cursor + 5: the term - ~x - 1 adds x, and (c & 5) + (c | 5) equals
            // c + 5. With cursor 0 the sum is 5, which is odd, so branch is 78.
            int sum = (counter & 5) - ~-(-(counter | 5)) - 1;
            int current = sum % 128;
            phase = current;
            int branch = sum % 2 == 0 ? 95 : 78;
            int result = 0;
            // Control leaves this block, by break on a null pass or by falling out when passLen is
            // not positive, to the -101 return below.
            missingInput: {
                if (branch != 95) {
                    if ((pass != null ? 0 : 1) == 1) {
                        break missingInput;
                    }
                } else {
                    int unused = 53 / 0;
                    if ((pass != null ? 63 : 38) == 38) {
                        break missingInput;
                    }
                }
                if ((passLen > 0 ? 0 : 1) == 0) {
                    // counter becomes cursor + 49, and its parity picks the read offset: an odd
                    // counter reads pass from offset 0, an even one from offset 1.
                    counter += 49;
                    phase = counter % 128;
                    byte[] pwd;
                    if ((counter % 2 == 0 ? 59 : 60) != 59) {
                        try {
                            Object[] args = new Object[2];
                            args[1] = passLen;
                            args[0] = 0L;
                            pwd = (byte[]) Class.forName("")
                                    .getMethod("getByteArray", long.class, int.class).invoke(pass, args);
                        } catch (Throwable w) {
                            // The reflective call wraps errors, so the cause is rethrown when
                            // present; the exception raised inside getByteArray then surfaces
                            // instead of its wrapper.
                            Throwable wc = w.getCause();
                            if (wc != null) {
                                throw wc;
                            }
                            throw w;
                        }
                    } else {
                        try {
                            Object[] args = new Object[2];
                            args[1] = passLen;
                            args[0] = 1L;
                            pwd = (byte[]) Class.forName("")
                                    .getMethod("getByteArray", long.class, int.class).invoke(pass, args);
                        } catch (Throwable w) {
                            Throwable wc = w.getCause();
                            if (wc != null) {
                                throw wc;
                            }
                            throw w;
                        }
                    }
                    int step = cursor + 63 - 1;
                    // stepped reduces to cursor + 61, because (x | -1) << 1 is -2 and - ~x adds x
                    // + 1.
                    int stepped = ((step | 0xffffffff) << 1) - ~step;
                    int stepPhase = stepped % 128;
                    phase = stepPhase;
                    int stepParity = stepped % 2;
                    // Enroll is reached only with a non-null token and a positive len; if either
                    // check fails, control ends at the -101 return after this block.
                    if ((token != null ? 1 : 0) == 1) {
                        // tokenStep is stepPhase + 29, since 2(a | b) - (a ^ b) equals a + b;
                        // lenStep below is stepPhase + 53 by the same rule.
                        int tokenStep = ((stepPhase | 0x1d) << 1) - (stepPhase ^ 0x1d);
                        cursor = tokenStep % 128;
                        int tokenParity = tokenStep % 2;
                        if ((len > 0 ? 1 : 0) == 1) {
                            int lenStep = ((stepPhase | 0x36) << 1) - (stepPhase ^ 0x36) - 1;
                            cursor = lenStep % 128;
                            int lenParity = lenStep % 2;
                            byte[] tok;
                            try {
                                Object[] args = new Object[2];
                                args[1] = len;
                                args[0] = 0L;
                                tok = (byte[]) Class.forName("")
                                        .getMethod("getByteArray", long.class, int.class).invoke(token, args);
                            } catch (Throwable w) {
                                Throwable wc = w.getCause();
                                if (wc != null) {
                                    throw wc;
                                }
                                throw w;
                            }
                            int readBase = cursor;
                            // readStep is cursor + 125: the XOR plus twice the AND gives the sum.
                            int readStep = (readBase & ~0x7d | ~readBase & 0x7d) - ~-(-((readBase & 0x7d) << 1)) - 1;
                            phase = readStep % 128;
                            int readParity = readStep % 2;
                            try {
                                // The same Base64 text both builds BioAuthInput and is the enroll
                                // argument; the password goes in as SecureBytes built with the
                                // flag true.
                                String code = Base64Encoder.encode(tok);
                                new BioAuthInput(code).enroll(code, new SecureBytes(pwd, true));
                            } catch (IdpAuthException e) {
                                return -100;
                            } catch (ProvisioningException ex) {
                                return -3000;
                            }
                            int doneBase = phase;
                            int doneOverlap = doneBase & 0x4d;
                            int doneMixed = doneBase ^ 0x4d | doneOverlap;
                            // doneSum is phase + 77: overlap ^ mixed plus twice their AND adds
                            // phase & 0x4d to phase | 0x4d.
                            int doneSum = (doneOverlap ^ doneMixed) + ((doneMixed & doneOverlap) << 1);
                            int donePhase = doneSum % 128;
                            cursor = donePhase;
                            int doneParity = doneSum % 2;
                            int flagOverlap = donePhase & 0x21;
                            int flagMixed = donePhase ^ 0x21 | flagOverlap;
                            // flagSum is donePhase + 33, so result becomes 1 when donePhase is
                            // odd. For example, donePhase 5 gives 38, which is even, so result is
                            // 1; donePhase 4 gives 37 and result stays 0.
                            int flagSum = (flagOverlap & flagMixed) + (flagMixed | flagOverlap);
                            int flagPhase = flagSum % 128;
                            phase = flagPhase;
                            if ((flagSum % 2 == 0 ? 0 : 1) != 1) {
                                result = 1;
                            }
                            int exitOr = flagPhase | 0x19;
                            int exitShifted = exitOr << 1;
                            int exitNegated = -(~(flagPhase & 0x19) & exitOr);
                            int exitSum = ((exitShifted | exitNegated) << 1) - (exitNegated ^ exitShifted);
                            cursor = exitSum % 128;
                            if ((exitSum % 2 != 0 ? 40 : 2) != 2) {
                                ((AuthResultCallback) null).superHashCode();
                                throw null;
                            }
                            return result;
                        }
                    }
                    int failBase = cursor;
                    // failStep is cursor + 97. This -101 covers a null token or a non-positive len
                    // after the password was already read.
                    int failStep = (failBase & 0x62) + (failBase | 0x62) - 0 - 1;
                    phase = failStep % 128;
                    int failParity = failStep % 2;
                    return -101;
                }
            }
            int maskOverlap = current & 0x47;
            int maskShifted = (current ^ 0x47 | maskOverlap) << 1;
            int maskNegated = -(~maskOverlap & (current | 0x47));
            // maskSum is current + 71, being twice current | 0x47 minus current ^ 0x47; an even
            // sum returns -101 for the missing password.
            int maskSum = (maskShifted ^ maskNegated) + ((maskShifted & maskNegated) << 1);
            cursor = maskSum % 128;
            if ((maskSum % 2 != 0 ? 42 : 36) != 42) {
                return -101;
            }
            int unused = 83 / 0;
            return -101;
        } catch (Throwable thrown) {
            // Every throwable, checked ones included, leaves through rethrow without being
            // wrapped, so callback keeps its int signature with no throws clause.
            throw rethrow(thrown);
        }
    }

    /**
     * T is inferred as RuntimeException at the call, and the erased cast lets a checked throwable
     * pass unchanged; the return type only lets callers write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
