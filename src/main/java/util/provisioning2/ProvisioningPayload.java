/*
 * Holds the three secure byte arrays of a version-1 provisioning payload and checks their layout
 * before storing them. The constructor requires a first part, passes all three to validateParts,
 * then stores them, replacing a missing second or third part with an empty SecureText.
 * validateParts copies each part to plain arrays and requires the first to be 28 bytes starting
 * with 1. When flag byte 20 or 21 is set, it compares the two-byte check at 24 or 26 with one
 * computed over the second or third part, and wipes the copies whether it passes or fails. Most
 * methods also advance the static counters flowCounter and flowIndex modulo 128, and error
 * messages are built by decodeChars and decodeTable from the static alphabet and table.
 */
package util.provisioning2;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;

import com.welrotec.idp.mobile.core.util.SecureByteArray;
import com.welrotec.idp.mobile.otp.provisioning.MobileProvisioningProtocol;

import java.io.UnsupportedEncodingException;

import util.cipher.HexCodec;
import util.sdk.core.padding.BytePadding;
import util.secret.ByteArrays;
import util.secret.SecureText;

/**
 * Wrapper for {@link com.welrotec.idp.mobile.otp.provisioning.MobileProvisioningProtocol} provisioning payload parts.
 *
 */
public class ProvisioningPayload extends BaseProvisioningConfig {


    /**
     * Byte table read by decodeTable and by the reflective calls, which take seed bytes from fixed
     * positions (4, 5, 15, 23, 33) of this same array.
     */
    public static byte[] table = null;
    /**
     * Set to 121 by initStatics; no method of this class reads it.
     */
    public static int tableCode = 0;

    // Control-flow counters, mixed on every call.
    private static int flowCounter = 0;
    /**
     * Second counter. Like flowCounter it stays in 0..127, since every write stores a non-negative
     * sum taken modulo 128. Methods typically read one counter and write the other.
     */
    private static int flowIndex = 1;
    /**
     * Amount decodeChars subtracts from each looked-up alphabet symbol before casting it to char.
     */
    private static int charOffset = 170;
    /**
     * Consulted by decodeChars only when byteMode is false: true decodes the chars of charSource,
     * false decodes the int codes array.
     */
    private static boolean charMode = true;
    /**
     * When true, decodeChars decodes byteSource and ignores codes and charSource.
     */
    private static boolean byteMode = true;
    /**
     * Symbol table that decodeChars indexes with each input value shifted by the offset argument;
     * an index outside its bounds throws ArrayIndexOutOfBoundsException.
     */
    private static char[] alphabet = {};

    static {
        // The static block comes after the field initializers, so its assignments replace the null
        // and 0 given above rather than being overwritten by them.
        initStatics();
    }

    /**
     * Mandatory part: the constructor rejects null, and validateParts requires exactly 28 bytes
     * with 1 in byte 0, flag bytes at 20 and 21, and two-byte check values at 24 and 26.
     */
    private SecureByteArray firstPart;

    /**
     * Never null after construction, because a null argument is replaced by an empty SecureText.
     * When byte 20 of the first part is at least 1, its check value must match bytes 24–25.
     */
    private SecureByteArray secondPart;
    /**
     * Never null after construction; when byte 21 of the first part is at least 1, its check value
     * must match bytes 26–27.
     */
    private SecureByteArray thirdPart;


    /**
     * Throws IllegalArgumentException for a null first part, and whatever validateParts throws for
     * a bad layout or a mismatching check. UnsupportedEncodingException can come from decodeChars
     * while the message is built.
     */
    public ProvisioningPayload(SecureByteArray firstPart, SecureByteArray secondPart, SecureByteArray thirdPart) throws UnsupportedEncodingException {
        // Fixes the base configuration to the V1 protocol version whatever parts are passed in.
        super(MobileProvisioningProtocol.PROVISIONING_PROTOCOL_V1.getVersion());
        if (firstPart == null) {
            int defaultSize = View.getDefaultSize(0, 0);
            // The decodeChars offset reduces to 127 + defaultSize: with X = ~defaultSize, ~-X is X
            // - 1, so 127 - (X - 1) - 2 = 126 - X = 127 + defaultSize.
            throw new IllegalArgumentException(decodeChars(null, null, "", 127 - ~-((defaultSize | 0xffffffff) & ~(defaultSize & ~0)) - 1 - 1).intern());
        } else {
            // Validation runs before any field is assigned, so a rejected payload leaves no partly
            // built object. validateParts reads a null second or third part as an empty array,
            // matching the substitution below.
            validateParts(firstPart, secondPart, thirdPart);
            this.firstPart = firstPart;
            if (secondPart != null) {
                this.secondPart = secondPart;
            } else {
                // The empty placeholder means getSecondPart never returns null for an omitted
                // part; the same holds for the third part below.
                this.secondPart = new SecureText(new byte[0], false);
            }
            if (thirdPart != null) {
                this.thirdPart = thirdPart;
            } else {
                this.thirdPart = new SecureText(new byte[0], false);
            }
        }
    }


    public SecureByteArray getFirstPart() {
        int step = flowCounter + 74 - 1;
        int next = step % 128;
        flowIndex = next;
        int parity = step % 2;
        SecureByteArray part = firstPart;
        // (a & b) + (a | b) equals a + b, and (m & ~0) + (m | -1) equals m - 1, so result is next
        // + 121; for next = 5, flowCounter becomes 126.
        int mixed = (next & 0x7a) + (next | 0x7a);
        int result = (mixed & ~0) + (mixed | 0xffffffff);
        flowCounter = result % 128;
        if ((result % 2 == 0 ? 0 : 1) != 0) {
            int trap = 89 / 0;
        }
        return part;
    }


    public SecureByteArray getSecondPart() {
        try {
            int base = flowIndex;
            // The negations cancel and (a ^ b) + 2(a & b) gives a + b, so mixed is base + 61; for
            // flowIndex 11, flowCounter becomes 72.
            int mixed = (base ^ 0x3d) - ~-(-((base & 0x3d) << 1)) - 1;
            flowCounter = mixed % 128;
            SecureByteArray part;
            if ((mixed % 2 != 0 ? 1 : 0) != 1) {
                part = secondPart;
            } else {
                part = secondPart;
                try {
                    Class<Object> type = Object.class;
                    byte[] keys = table;
                    byte seed = (byte) keys[4];
                    ((Integer) type.getMethod(decodeTable(seed, (byte) seed, (byte) keys[33]), null).invoke(null, null)).intValue();
                } catch (Throwable invokeError) {
                    // Reflection wraps exceptions from the invoked method in
                    // InvocationTargetException, so the cause is rethrown when present to surface
                    // the underlying exception.
                    Throwable cause = invokeError.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw invokeError;
                }
            }
            return part;
        } catch (Throwable thrown) {
            // Writing throw before the call tells the compiler the method ends here, since
            // sneakyThrow itself never returns normally.
            throw sneakyThrow(thrown);
        }
    }


    public SecureByteArray getThirdPart() {
        int base = flowCounter;
        int next = base + 94;
        // (next | -1) << 1 is -2, and subtracting ~next adds next + 1, so mixed is base + 93. The
        // later write then replaces flowIndex with (base + 81) mod 128.
        int mixed = ((next | 0xffffffff) << 1) - ~next;
        flowIndex = mixed % 128;
        int parity = mixed % 2;
        SecureByteArray part = thirdPart;
        int later = base + 82 - 1;
        flowIndex = later % 128;
        int laterParity = later % 2;
        return part;
    }


    /**
     * Clears each non-null part through SecureByteArray.wipe; the fields keep their references, so
     * the getters return the same objects after this call.
     */
    @Override
    public void wipe() {
        // step is flowCounter + 93, using the same add-then-reduce pattern as the getters.
        int step = flowCounter + 94 - 1;
        flowIndex = step % 128;
        if ((step % 2 == 0 ? 0 : 49) != 49) {
            throw null;
        }
        SecureByteArray first = firstPart;
        if ((first != null ? 84 : 21) != 21) {
            first.wipe();
            int base = flowCounter;
            int sum = (base & 0xc) + (base | 0xc);
            // sum is base + 12 by the (a & b) + (a | b) identity, and mixed is one less, base +
            // 11.
            int mixed = (sum & ~0) + (sum | 0xffffffff);
            flowIndex = mixed % 128;
            int parity = mixed % 2;
        }
        SecureByteArray second = secondPart;
        if ((second != null ? 95 : 56) == 95) {
            int base = flowCounter;
            // Same reduction as in getSecondPart with 0x59, giving base + 89.
            int mixed = (base ^ 0x59) - ~-(-((base & 0x59) << 1)) - 1;
            flowIndex = mixed % 128;
            if ((mixed % 2 == 0 ? 0 : 1) == 0) {
                second.wipe();
                throw null;
            }
            second.wipe();
        }
        SecureByteArray third = thirdPart;
        if ((third != null ? 96 : 43) != 43) {
            int base = flowCounter;
            // (a & b) + (a | b) - 1 gives base + 33; flowCounter then moves to flowIndex + 9.
            int mixed = (base & 0x22) + (base | 0x22) - 0 - 1;
            flowIndex = mixed % 128;
            int parity = mixed % 2;
            third.wipe();
            int next = flowIndex + 10 - 1;
            flowCounter = next % 128;
            int nextParity = next % 2;
        }
        int base = flowIndex;
        int low = base & 5;
        // The (base ^ 5) | low term is base | 5, so low plus it is (base & 5) + (base | 5) = base
        // + 5.
        int mixed = low - ~-(-(base ^ 5 | low)) - 1;
        flowCounter = mixed % 128;
        int parity = mixed % 2;
    }

    // Checks the payload layout and the check bytes of the optional parts.
    private void validateParts(SecureByteArray firstPart, SecureByteArray secondPart, SecureByteArray thirdPart) {
        // Everything runs inside one try so sneakyThrow can rethrow the causes of reflective calls
        // as unchecked.
        try {
            int start = flowCounter + 44;
            int enabled = 1;
            int entry = start - 1;
            flowIndex = entry % 128;
            if ((entry % 2 == 0 ? 66 : 63) != 63) {
                firstPart.toByteArray();
                throw null;
            }
            // Plain copy of the first part; it and the other copies are wiped on both the success
            // and the failure path.
            byte[] payload = firstPart.toByteArray();
            byte[] secondBytes;
            // A null second part is checked as an empty array, which is what the constructor
            // stores in its place.
            if ((secondPart == null ? 42 : 22) != 22) {
                int base = flowCounter;
                int mixed = (base ^ 0x51) + ((base & 0x51) << 1);
                flowIndex = mixed % 128;
                if ((mixed % 2 == 0 ? 98 : 70) != 98) {
                    secondBytes = new byte[0];
                } else {
                    secondBytes = new byte[0];
                }
                int low = base & 0x3b;
                // (base | 0x3b) & ~(base & 0x3b) is base ^ 0x3b, and adding 2(base & 0x3b)
                // restores the sum, so base + 59.
                int sum = ((base | 0x3b) & ~low) + (low << 1);
                flowIndex = sum % 128;
                int parity = sum % 2;
            } else {
                secondBytes = secondPart.toByteArray();
                int base = flowIndex;
                // 2(a | b) - (a ^ b) equals a + b, so flowCounter becomes (flowIndex + 31) mod
                // 128; flowIndex 100 gives 3.
                int mixed = ((base | 0x1f) << 1) - (base ^ 0x1f);
                flowCounter = mixed % 128;
                int parity = mixed % 2;
            }
            byte[] thirdBytes;
            if ((thirdPart == null ? 1 : 0) != 1) {
                thirdBytes = thirdPart.toByteArray();
                int base = flowCounter;
                int low = base & 5;
                int shifted = (base ^ 5 | low) << 1;
                int negated = -((base | 5) & ~low);
                // The expression reduces to shifted + negated, which is 2(base | 5) - (base ^ 5) =
                // base + 5.
                int sum = ((shifted | negated) << 1) - (negated ^ shifted);
                flowIndex = sum % 128;
                int parity = sum % 2;
            } else {
                int base = flowCounter;
                int low = base & 0x49;
                int mixed = low - ~-(-(base ^ 0x49 | low)) - 1;
                flowIndex = mixed % 128;
                int parity = mixed % 2;
                thirdBytes = new byte[0];
                int next = base + 72;
                // (next & ~0) + (next | -1) is next - 1, so flowIndex ends at base + 71, replacing
                // the base + 73 written just above.
                int sum = (next & ~0) + (next | 0xffffffff);
                flowIndex = sum % 128;
                int nextParity = sum % 2;
            }
            // Scratch buffers for the stored and computed two-byte check values.
            byte[] storedCheck = new byte[2];
            byte[] computedCheck = new byte[2];
            // Every break out of the checks block sets this first; the code after the block wipes
            // the copies and rethrows it.
            Throwable failure;
            // The block ends by returning or throwing, so the code after it runs only after a
            // break, which marks a failed check.
            checks: {
                int firstFlag;
                try {
                    // The first part must be exactly 28 bytes: version byte 0, flag bytes 20 and
                    // 21, and check values in bytes 24–25 and 26–27.
                    if (payload.length != 28) {
                        int trimmedLength = TextUtils.getTrimmedLength("");
                        // The offset is trimmedLength + 127 by the (a & b) + (a | b) identity.
                        String message = decodeChars(null, null,
                                "",
                                (trimmedLength & 0x7f) + (trimmedLength | 0x7f)).intern();
                        throw new IllegalArgumentException(message);
                    }
                    // Byte 0 must equal 1.
                    if (payload[0] != 1) {
                        int index = -TextUtils.lastIndexOf("", '0', 0);
                        int xored = index ^ 0x7e;
                        int carry = -(-((index & 0x7e) << 1));
                        // xored + carry equals (index ^ 0x7e) + 2(index & 0x7e), which is index +
                        // 126.
                        String message = decodeChars(null, null,
                                "",
                                (xored & carry) + (carry | xored)).intern();
                        throw new IllegalArgumentException(message);
                    }
                    // Byte 20 enables the check on the second part when at least 1. Java bytes are
                    // signed, so 0x80..0xFF read as negative and count as unset.
                    firstFlag = payload[20] >= 1 ? 53 : 91;
                } catch (Throwable caught) {
                    failure = caught;
                    break checks;
                }
                int hasFirst;
                // firstFlag 91 means byte 20 was below 1. Both inner branches set hasFirst to 1,
                // and their parity test only changes which counter values are written.
                if (firstFlag != 91) {
                    int base = flowCounter;
                    int mixed = (base ^ 0x3d) + ((base & 0x3d) << 1);
                    flowIndex = mixed % 128;
                    if ((mixed % 2 == 0 ? 0 : 1) != 1) {
                        hasFirst = 1;
                    } else {
                        hasFirst = 1;
                    }
                    int low = base & 0x57;
                    // (base & 0x57) + (base | 0x57) is base + 87.
                    int sum = low + (base ^ 0x57 | low);
                    flowIndex = sum % 128;
                    int parity = sum % 2;
                } else {
                    int base = flowCounter;
                    int low = base & 1;
                    // (base ^ 1) + 2(base & 1) + 1 - 1 reduces to base + 1.
                    int sum = ((base | 1) & ~low) - ~(low << 1) - 1;
                    flowIndex = sum % 128;
                    int parity = sum % 2;
                    hasFirst = 0;
                }
                int secondFlag;
                try {
                    // Byte 21 enables the check on the third part under the same signed rule.
                    secondFlag = payload[21] >= 1 ? 1 : 0;
                } catch (Throwable caught) {
                    failure = caught;
                    break checks;
                }
                int hasSecond;
                if (secondFlag != 1) {
                    int next = flowCounter + 37 - 1;
                    // The next - 1 step gives flowCounter + 35.
                    int sum = (next & ~0) + (next | 0xffffffff);
                    flowIndex = sum % 128;
                    int parity = sum % 2;
                    hasSecond = 0;
                } else {
                    int base = flowIndex;
                    int mixed = ((base | 0x17) << 1) - (base ^ 0x17);
                    flowCounter = mixed % 128;
                    int parity = mixed % 2;
                    hasSecond = 1;
                }
                boolean firstMatches;
                // firstMatches stays false when the flag is clear. It is read later only when
                // hasFirst is 1, so that false is never taken as a mismatch.
                if ((hasFirst != 0 ? 0 : 1) != 0) {
                    firstMatches = false;
                } else {
                    int base = flowIndex;
                    int mixed = (base & 0x44) + (base | 0x44) - 0 - 1;
                    flowCounter = mixed % 128;
                    int parity = mixed % 2;
                    try {
                        // Takes the stored check for the second part from bytes 24–25 and compares
                        // it with the value BytePadding.checkValue returns for the second part's
                        // bytes and length 2.
                        ByteArrays.copy(payload, 24, storedCheck, 0, 2);
                        computedCheck = BytePadding.checkValue(secondBytes, 2);
                        firstMatches = HexCodec.bytesMatch(storedCheck, computedCheck);
                    } catch (Throwable caught) {
                        failure = caught;
                        break checks;
                    }
                    int after = flowIndex;
                    int low = after & 0x59;
                    int high = -(-(after ^ 0x59 | low));
                    // (after ^ 0x59) | (after & 0x59) is after | 0x59, so low + high is after +
                    // 89.
                    int sum = (low ^ high) + ((low & high) << 1);
                    flowCounter = sum % 128;
                    int afterParity = sum % 2;
                }
                boolean secondMatches;
                if ((hasSecond != 0 ? 0 : 1) != 0) {
                    secondMatches = false;
                } else {
                    int base = flowCounter;
                    int mixed = ((base | 0x23) << 1) - (base ^ 0x23);
                    flowIndex = mixed % 128;
                    int parity = mixed % 2;
                    try {
                        // Bytes 26–27 hold the check for the third part; storedCheck is
                        // overwritten here after firstMatches has already been taken from it.
                        ByteArrays.copy(payload, 26, storedCheck, 0, 2);
                        computedCheck = BytePadding.checkValue(thirdBytes, 2);
                        secondMatches = HexCodec.bytesMatch(storedCheck, computedCheck);
                    } catch (Throwable caught) {
                        failure = caught;
                        break checks;
                    }
                    int after = flowCounter;
                    int low = after & 0x59;
                    int high = after | 0x59;
                    int sum = (low ^ high) + ((low & high) << 1);
                    flowIndex = sum % 128;
                    int afterParity = sum % 2;
                }
                // When both flags are set and both comparisons fail, one IllegalArgumentException
                // is raised here before either part is reported on its own below.
                pairCheck: {
                    if ((hasFirst != 0 ? 1 : 0) != 0) {
                        int base = flowCounter;
                        int next = base + 94 - 1;
                        flowIndex = next % 128;
                        if ((next % 2 == 0 ? 90 : 77) != 90) {
                            if ((hasSecond != 0 ? 1 : 0) != 1) {
                                break pairCheck;
                            }
                        } else {
                            int bothFlag;
                            try {
                                int trap = 14 / 0;
                                bothFlag = hasSecond != 0 ? 1 : 0;
                            } catch (Throwable caught) {
                                failure = caught;
                                break checks;
                            }
                            if (bothFlag == 0) {
                                break pairCheck;
                            }
                        }
                        if ((!firstMatches ? 0 : 1) != 1) {
                            int low = base & 0x13;
                            int shifted = (base ^ 0x13 | low) << 1;
                            int negated = -((base | 0x13) & ~low);
                            int sum = (shifted ^ negated) + ((negated & shifted) << 1);
                            flowIndex = sum % 128;
                            int parity = sum % 2;
                            if (!secondMatches) {
                                try {
                                    long longValue;
                                    try {
                                        byte[] keys = table;
                                        // The class and method names come from decodeTable runs
                                        // over table. The long returned by the static no-argument
                                        // call only feeds the sign used in the message offset.
                                        Class<?> type = Class.forName(decodeTable((byte) -keys[15], (byte) -keys[5], (byte) keys[4]));
                                        byte seed = keys[23];
                                        byte seedValue = (byte) seed;
                                        longValue = (Long) type.getMethod(decodeTable(seedValue, (byte) (seedValue | 0x20), (byte) seed), null)
                                                .invoke(null, null);
                                    } catch (Throwable invokeError) {
                                        Throwable cause = invokeError.getCause();
                                        if (cause != null) {
                                            throw cause;
                                        }
                                        throw invokeError;
                                    }
                                    // sign is the negated signum of longValue, and 2(a | b) - (a ^
                                    // b) makes the offset sign + 128; a positive value gives 127.
                                    int sign = -(longValue < 0L ? -1 : longValue == 0L ? 0 : 1);
                                    String message = decodeChars(null, null,
                                            "",
                                            ((sign | 0x80) << 1) - (sign ^ 0x80)).intern();
                                    throw new IllegalArgumentException(message);
                                } catch (Throwable caught) {
                                    failure = caught;
                                    break checks;
                                }
                            }
                        }
                    }
                }
                // Reached once the pair check passes: rejects a mismatching check on the second
                // part when flag byte 20 is set.
                firstCheck: {
                    if ((hasFirst != 0 ? 8 : 98) != 98) {
                        int base = flowCounter;
                        int mixed = ((base | 0x55) << 1) - (base ^ 0x55);
                        flowIndex = mixed % 128;
                        if ((mixed % 2 == 0 ? 57 : 16) != 16) {
                            try {
                                int trap = 89 / 0;
                                if (firstMatches) {
                                    break firstCheck;
                                }
                            } catch (Throwable caught) {
                                failure = caught;
                                break checks;
                            }
                        } else {
                            try {
                                if (firstMatches) {
                                    break firstCheck;
                                }
                            } catch (Throwable caught) {
                                failure = caught;
                                break checks;
                            }
                        }
                        try {
                            // The offset reduces to 126 minus the signum of the packed position,
                            // so 126 when that position is zero.
                            long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                            String message = decodeChars(null, null,
                                    "",
                                    126 - ~-(packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1)
                                    - 1).intern();
                            throw new IllegalArgumentException(message);
                        } catch (Throwable caught) {
                            failure = caught;
                            break checks;
                        }
                    }
                }
                // Same rule for the third part, using secondMatches and flag byte 21.
                secondCheck: {
                    if ((hasSecond != 0 ? 1 : 0) != 0) {
                        int base = flowCounter;
                        int xored = base ^ 0x4d;
                        // 2(base | 0x4d) - (base ^ 0x4d) is base + 77. An odd result goes straight
                        // to the match test, and an even one first makes a reflective call whose
                        // result is discarded.
                        int mixed = ((base & 0x4d | xored) << 1) - xored;
                        flowIndex = mixed % 128;
                        if ((mixed % 2 == 0 ? 52 : 81) != 52) {
                            if (secondMatches) {
                                break secondCheck;
                            }
                        } else {
                            try {
                                Class<Object> type = Object.class;
                                byte[] keys = table;
                                byte seed = (byte) keys[4];
                                ((Integer) type.getMethod(decodeTable(seed, (byte) seed, (byte) keys[33]), null).invoke(null, null))
                                        .intValue();
                            } catch (Throwable caught) {
                                try {
                                    Throwable cause = caught.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw caught;
                                } catch (Throwable rethrown) {
                                    failure = rethrown;
                                    break checks;
                                }
                            }
                            if (secondMatches) {
                                break secondCheck;
                            }
                        }
                        try {
                            // high is blue ^ 0x7f and doubled is 2(blue & 0x7f), so the offset
                            // becomes blue + 127, that is, 127 minus Color.blue(0).
                            int blue = -Color.blue(0);
                            int low = blue & 0x7f;
                            int high = (blue | 0x7f) & ~low;
                            int doubled = -(-(low << 1));
                            String message = decodeChars(null, null,
                                    "",
                                    ((high | doubled) << 1) - (high ^ doubled)).intern();
                            throw new IllegalArgumentException(message);
                        } catch (Throwable caught) {
                            failure = caught;
                            break checks;
                        }
                    }
                }
                // Success path: all plain copies are cleared before returning.
                ByteArrays.wipe(payload);
                ByteArrays.wipe(secondBytes);
                ByteArrays.wipe(thirdBytes);
                ByteArrays.wipe(storedCheck);
                ByteArrays.wipe(computedCheck);
                int base = flowCounter;
                int low = base & 0x6f;
                int high = (base | 0x6f) & ~low;
                int doubled = -(-(low << 1));
                // sum is base + 111, and mixed below is next + 65. An even mixed returns at once,
                // while an odd one first makes the reflective call.
                int sum = ((high | doubled) << 1) - (high ^ doubled);
                int next = sum % 128;
                flowIndex = next;
                int parity = sum % 2;
                int mixed = (next & 0x41) + (next | 0x41);
                flowCounter = mixed % 128;
                if ((mixed % 2 != 0 ? 0 : enabled) != 0) {
                    return;
                }
                try {
                    Class<Object> type = Object.class;
                    byte[] keys = table;
                    byte seed = (byte) keys[4];
                    ((Integer) type.getMethod(decodeTable(seed, (byte) seed, (byte) keys[33]), null).invoke(null, null)).intValue();
                    return;
                } catch (Throwable caught) {
                    Throwable cause = caught.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw caught;
                }
            }
            // Failure path: the copies are wiped before the stored throwable is rethrown.
            ByteArrays.wipe(payload);
            ByteArrays.wipe(secondBytes);
            ByteArrays.wipe(thirdBytes);
            ByteArrays.wipe(storedCheck);
            ByteArrays.wipe(computedCheck);
            throw failure;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }


    /**
     * Builds a new ProvisioningResponseParser around this payload on every call, so sessions share
     * the same part objects.
     */
    @Override
    public NativeHelper openSession(String id) {
        ProvisioningResponseParser session = new ProvisioningResponseParser(this);
        int base = flowCounter;
        // (a & b) - ~(a | b) - 1 equals (a & b) + (a | b), giving base + 39.
        int mixed = (base & 0x27) - ~(base | 0x27) - 1;
        flowIndex = mixed % 128;
        int parity = mixed % 2;
        return session;
    }

    // Decodes an obfuscated message from codes, chars or bytes through the alphabet.
    private static String decodeChars(int[] codes, String charSource, String byteSource, int offset) throws UnsupportedEncodingException {
        // These start as the raw arguments and are replaced below by a byte[] and a char[] so the
        // branches can index them.
        Object byteInput = byteSource;
        Object charInput = charSource;
        int step = flowCounter + 73;
        flowIndex = step % 128;
        int parity = step % 2;
        int index = 0;
        if ((parity == 0 ? 1 : 0) != 1) {
            if ((byteSource != null ? 96 : 47) == 96) {
                byteInput = byteSource.getBytes("");
            }
        } else {
            int trap = 78 / 0;
            if (byteSource != null) {
                byteInput = byteSource.getBytes("");
            }
        }
        byte[] bytes = (byte[]) byteInput;
        if (charSource != null) {
            int next = flowIndex + 97;
            flowCounter = next % 128;
            if ((next % 2 != 0 ? 7 : 72) != 7) {
                charInput = charSource.toCharArray();
            } else {
                charInput = charSource.toCharArray();
                int trap = 21 / 0;
            }
        }
        char[] chars = (char[]) charInput;
        // Local copies of the static alphabet and charOffset used by every branch.
        char[] symbols = alphabet;
        int delta = charOffset;
        // With byteMode true, control skips to the byte branch at the end; otherwise charMode
        // chooses chars over codes.
        if ((byteMode ? 87 : 77) != 87) {
            if (charMode) {
                int length = chars.length;
                char[] decoded = new char[length];
                while (index < length) {
                    int next = flowCounter + 111;
                    flowIndex = next % 128;
                    if (next % 2 == 0) {
                        decoded[index] = (char) (symbols[chars[(length >> 0) / index] / offset] >> delta);
                        index += 43;
                        continue;
                    }
                    // Reads chars from last to first, so the output order is reversed. Each char c
                    // becomes alphabet[c - offset] - charOffset.
                    decoded[index] = (char) (symbols[chars[length - 1 - index] - offset] - delta);
                    index++;
                }
                return new String(decoded);
            }
            int length = codes.length;
            char[] decoded = new char[length];
            for (; index < length; index++) {
                // Same mapping applied to int codes, also read in reverse.
                decoded[index] = (char) (symbols[codes[length - 1 - index] - offset] - delta);
            }
            return new String(decoded);
        }
        int next = flowCounter + 39;
        flowIndex = next % 128;
        int length;
        char[] decoded;
        int position;
        // An odd next starts at position 0. An even one starts at 1, leaving decoded[0] as the
        // zero char.
        if ((next % 2 == 0 ? 0 : 1) != 0) {
            length = bytes.length;
            decoded = new char[length];
            position = 0;
        } else {
            length = bytes.length;
            decoded = new char[length];
            position = 1;
        }
        for (; (position < length ? 1 : 0) == 1; position++) {
            int loopStep = flowCounter + 71;
            flowIndex = loopStep % 128;
            int loopParity = loopStep % 2;
            // Bytes are signed, so bytes[i] + offset ranges from offset - 128 to offset + 127. For
            // byte 2 and offset 127, the lookup is alphabet[129] minus charOffset.
            decoded[position] = (char) (symbols[bytes[length - 1 - position] + offset] - delta);
        }
        return new String(decoded);
    }

    // Builds a string from a run of the lookup table.
    private static String decodeTable(byte valueSeed, short indexSeed, byte lengthSeed) {
        // The seeds are subtracted from fixed constants to give the start index into table, the
        // first byte value and the output length; lengthSeed 5 yields 13 bytes.
        byte[] source = table;
        int index = 37 - indexSeed;
        int value = 104 - valueSeed;
        int length = 18 - lengthSeed;
        // A length of zero makes the first write throw ArrayIndexOutOfBoundsException, and a
        // negative length throws NegativeArraySizeException here.
        byte[] result = new byte[length];
        int last = length - 1;
        int position;
        // A null table only changes the starting value to last - value - 2 and moves the start
        // index one step.
        if (source == null) {
            value = last + -value - 2;
            index++;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            result[position] = (byte) value;
            if (position == last) {
                // String(byte[], int) puts the hibyte 0 in each char's top eight bits and the
                // byte's unsigned value below, so each byte maps to one char in 0..255.
                return new String(result, 0);
            }
            position++;
            // Each following byte is the previous value minus table[index] minus 2; for value 100
            // and table entry 3, the next byte is 95.
            value = value + -source[index] - 2;
            index++;
        }
    }


    /**
     * The only writer of table and tableCode in this class; decodeTable and the reflective calls
     * read table afterward.
     */
    private static void initStatics() {
        table = new byte[]{};
        tableCode = 121;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T is erased at run time, so the original throwable is thrown
        // unchanged; callers infer T as RuntimeException and need no throws clause.
        throw (T) thrown;
    }
}
