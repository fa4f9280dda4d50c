/*
 * Holds the PIN material for one provisioning session (current, confirmation, new, backup,
 * temporary, saved and pending values as SecureString), plus the PIN complexity policy, retry and
 * lockout counters and a lock flag derived from them. The overridden accessors hand their work to
 * the AbstractSecretStore superclass, and the PIN accessors read or write their own fields. Around
 * each call, two static counters, flowCounter and flowSeed, are advanced by bitwise expressions
 * that reduce to plain additions modulo 128. The parity of the new value picks one of two
 * branches. Because the counters are static, the branch a call takes depends on every earlier call
 * on any instance. Strings are built at run time by decode, which runs char pairs through
 * CharMixer2 with four static keys, and by decodeText, which accumulates deltas from decodeBuffer.
 */
package util.pin;

import android.util.Pair;

import com.welrotec.idp.mobile.core.util.SecureString;
import com.welrotec.idp.mobile.otp.provisioning.DskppPinPolicy;

import java.util.Hashtable;
import java.util.List;

import util.core.natives.codec.CharMixer2;
import util.secret.SecureText;

/**
 * The lock flag is not kept in step with the counters automatically: only updateLockState
 * recomputes it, so callers that change retryCount or lockoutCount must call updateLockState
 * before isPinLocked, getRetryCount or getLockoutCount reflect the change.
 */
public class PinSettings extends AbstractSecretStore implements SecretHolder {

    /**
     * Delta table read by decodeText; initTables assigns it during class initialisation, and any
     * later replacement changes every string decodeText builds afterwards.
     */
    public static byte[] decodeBuffer = null;
    public static int decodeKey = 0;
    // Counters that drive the parity checks spread through every method
    private static int flowCounter;
    /**
     * Both start at the values set in the static block (0 and 1). Every update adds non-negative
     * amounts and then takes the value modulo 128, so both stay within 0 to 127. Only their parity
     * steers the branches.
     */
    private static int flowSeed;
    // Key parts handed to the char mixer when decoding strings
    private static char mixKey1;
    private static char mixKey3;
    private static char mixKey4;
    private static char mixKey2;
    /**
     * Starts as a SecureText built from a decoded constant; getPin and setPin expose it directly,
     * and wipe clears it first.
     */
    private SecureString pin;
    /**
     * Initialised from CipherFactory.createSecret() rather than a decoded constant.
     */
    private SecureString confirmPin;
    /**
     * Initialised from PinDefaults.defaultPin().
     */
    private SecureString newPin;
    private SecureString backupPin;
    /**
     * tempPin and savedPin start as null; wipe checks each field for null before calling wipe on
     * it.
     */
    private SecureString tempPin;
    private SecureString savedPin;
    private DskppPinPolicy.PinComplexity complexity;
    private int retryCount;
    private int lockoutCount;
    /**
     * Written only by updateLockState; isPinLocked returns it as stored.
     */
    private boolean pinLocked;
    private SecureString pendingPin = null;

    static {
        // initTables runs before the counters and mix keys are assigned and touches neither.
        // decode, which reads the mix keys, is first called from the constructor, after this block
        // has completed.
        initTables();
        flowCounter = 0;
        flowSeed = 1;
        mixKey1 = '\u76b1';
        mixKey3 = '\u5edd';
        mixKey4 = '\u38dd';
        mixKey2 = '\u8106';
    }

    public PinSettings() {
        // Each decode call advances the shared counters, so building an instance shifts the parity
        // seen by later accessor calls on all instances.
        this.pin = new SecureText(decode("").intern());
        this.confirmPin = CipherFactory.createSecret();
        this.newPin = PinDefaults.defaultPin();
        this.backupPin = new SecureText(decode("").intern());
        this.tempPin = null;
        this.savedPin = null;
        this.complexity = DskppPinPolicy.PinComplexity.COMPLEX_ALPHANUMERIC;
        this.retryCount = 0;
        this.lockoutCount = 0;
        this.pinLocked = false;
        this.pendingPin = null;
    }

    /**
     * Stores the code through super.setCode. The entry sum uses (a & b) + (a | b) = a + b, so it
     * equals flowSeed + 109. The exit sum equals flowSeed + 7. For example, with flowSeed at its
     * initial 1, the entry sum is 110 (even, marker 63) and the exit sum is 8 (even), so the call
     * simply returns.
     */
    @Override
    public void setCode(String code) {
        try {
            int base = flowSeed;
            int sum = (base & 0x6e) + (base | 0x6e) - 1;
            flowCounter = sum % 128;
            int marker = sum % 2 != 0 ? 29 : 63;
            super.setCode(code);
            if (marker == 29) {
                int trap = 76 / 0;
            }
            int exitBase = flowSeed;
            int flipped = exitBase ^ 7;
            int doubled = (exitBase & 7 | flipped) << 1;
            int negated = -flipped;
            int exitSum = (doubled ^ negated) + ((doubled & negated) << 1);
            flowCounter = exitSum % 128;
            if ((exitSum % 2 != 0 ? 99 : 69) != 69) {
                try {
                    Class<Object> objectClass = Object.class;
                    byte offset = 0;
                    byte length = offset;
                    ((Integer) objectClass.getMethod(decodeText(offset, length, length), (Class<?>[]) null).invoke(null, (Object[]) null)).intValue();
                    return;
                } catch (Throwable e) {
                    // When the invoked method itself failed, the underlying cause is rethrown
                    // instead of the reflection wrapper. A failure with no cause, such as a
                    // missing method, is rethrown as it is.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
        } catch (Throwable thrown) {
            // Checked throwables leave this method unchanged through sneakyThrow, without being
            // declared.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The entry sum reduces to flowSeed + 37, because doubling (a | b) and subtracting (a ^ b)
     * gives a + b. The exit sum reduces to flowSeed + 115. Both branches return super.getName().
     * For example, with flowSeed 1 the sums are 38 and 116, both even, so the plain branch is
     * taken.
     */
    @Override
    public String getName() {
        try {
            int base = flowSeed;
            int one = 1;
            int doubled = (base ^ 0x25 | base & 0x25) << 1;
            int negated = -(~base & 0x25 | base & ~0x25);
            int sum = (doubled & negated) + (negated | doubled);
            flowCounter = sum % 128;
            String name;
            if ((sum % 2 != 0 ? 0 : 1) != 1) {
                name = super.getName();
                try {
                    Class<Object> objectClass = Object.class;
                    byte offset = 0;
                    byte length = offset;
                    ((Integer) objectClass.getMethod(decodeText(offset, length, length), (Class<?>[]) null).invoke(null, (Object[]) null)).intValue();
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            } else {
                name = super.getName();
            }
            int exitBase = flowSeed;
            int common = exitBase & 0x73;
            int merged = -(-(exitBase ^ 0x73 | common));
            int exitSum = (common ^ merged) + ((merged & common) << 1);
            flowCounter = exitSum % 128;
            if ((exitSum % 2 == 0 ? 0 : one) != 0) {
                throw null;
            }
            return name;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public String getUrl() {
        // flowSeed becomes flowCounter + 1 modulo 128. For example, a counter of 127 wraps to 0.
        int sum = flowCounter + 2 - 1;
        flowSeed = sum % 128;
        int parity = sum % 2;
        String url = super.getUrl();
        int exitBase = flowSeed;
        int flipped = exitBase ^ 0xf;
        int doubled = -(-((exitBase & 0xf) << 1));
        // The flipped and doubled parts add back to flowSeed + 15, which becomes the new
        // flowCounter.
        int exitSum = (flipped ^ doubled) + ((doubled & flipped) << 1);
        flowCounter = exitSum % 128;
        int exitParity = exitSum % 2;
        return url;
    }

    @Override
    public String getToken() {
        int base = flowCounter;
        // The two bitwise terms sum to flowCounter + 28, and (x & ~0) + (x | -1) is x - 1, so
        // flowSeed ends as flowCounter + 27 modulo 128. An odd result takes the else branch.
        int sum = (base & 0x1c) + (base | 0x1c);
        int adjusted = (sum & ~0) + (sum | 0xffffffff);
        flowSeed = adjusted % 128;
        String token;
        if ((adjusted % 2 == 0 ? 1 : 0) != 0) {
            token = super.getToken();
            int trap = 71 / 0;
        } else {
            token = super.getToken();
        }
        return token;
    }

    @Override
    public String getCode() {
        try {
            int base = flowSeed;
            // flowCounter becomes flowSeed + 75. The exit sum, twice (a | 0x19) minus (a ^ 0x19),
            // is flowSeed + 25.
            int sum = (base & 0x4b) + (base | 0x4b);
            flowCounter = sum % 128;
            int parity = sum % 2;
            String code = super.getCode();
            int exitBase = flowSeed;
            int flipped = exitBase ^ 0x19;
            int exitSum = ((exitBase & 0x19 | flipped) << 1) - flipped;
            flowCounter = exitSum % 128;
            if ((exitSum % 2 == 0 ? 0 : 1) != 0) {
                try {
                    Class<Object> objectClass = Object.class;
                    byte offset = 0;
                    byte length = offset;
                    ((Integer) objectClass.getMethod(decodeText(offset, length, length), (Class<?>[]) null).invoke(null, (Object[]) null)).intValue();
                    return code;
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            return code;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public String getHint() {
        // flowSeed becomes flowCounter + 99. flowCounter is not changed in between, so the exit
        // value is flowCounter + 105: the ~-(-x) term cancels the trailing - 1 and leaves (a ^ b)
        // + 2(a & b).
        int base = flowCounter;
        int common = base & 0x63;
        int merged = base ^ 0x63 | common;
        int sum = (common ^ merged) + ((merged & common) << 1);
        flowSeed = sum % 128;
        if ((sum % 2 == 0 ? 1 : 0) != 0) {
            super.getHint();
            throw null;
        }
        String hint = super.getHint();
        int exitBase = flowCounter;
        int exitCommon = exitBase & 0x69;
        int exitSum = ((exitBase | 0x69) & ~exitCommon) - ~-(-(exitCommon << 1)) - 1;
        flowSeed = exitSum % 128;
        if ((exitSum % 2 == 0 ? 25 : 85) != 85) {
            int trap = 97 / 0;
        }
        return hint;
    }

    @Override
    public String getPrefix() {
        // The entry sum reduces to flowCounter + 51 and the exit sum to flowCounter + 75, since
        // the + 76 step is followed by an x - 1 step.
        int base = flowCounter;
        int doubled = (base | 0x33) << 1;
        int negated = -(~base & 0x33 | base & ~0x33);
        int sum = (doubled ^ negated) + ((negated & doubled) << 1);
        flowSeed = sum % 128;
        int parity = sum % 2;
        String prefix = super.getPrefix();
        int exitBase = flowCounter;
        int shifted = (exitBase ^ 0x4c) + ((exitBase & 0x4c) << 1);
        int exitSum = (shifted & ~0) + (shifted | 0xffffffff);
        flowSeed = exitSum % 128;
        if ((exitSum % 2 == 0 ? 85 : 23) == 85) {
            throw null;
        }
        return prefix;
    }

    @Override
    public void setEntries(List entries) {
        // For example, a flowCounter of 10 gives 129, so flowSeed becomes 1 (odd, marker 52).
        int sum = flowCounter + 119;
        flowSeed = sum % 128;
        int marker = sum % 2 == 0 ? 34 : 52;
        super.setEntries(entries);
        if (marker == 34) {
            int trap = 2 / 0;
        }
    }

    /**
     * flowCounter becomes flowSeed + 11, then flowSeed + 99. Only the second value survives the
     * call.
     */
    @Override
    public String getSuffix() {
        int base = flowSeed;
        int sum = ((base | 0xb) << 1) - (base ^ 0xb);
        flowCounter = sum % 128;
        int parity = sum % 2;
        String suffix = super.getSuffix();
        int exitBase = flowSeed;
        int flipped = exitBase ^ 0x63;
        int exitSum = ((exitBase & 0x63 | flipped) << 1) - flipped;
        flowCounter = exitSum % 128;
        int exitParity = exitSum % 2;
        return suffix;
    }

    @Override
    public String getTitle() {
        // The xor and doubled-and terms add to flowSeed + 13. The exit pair adds to flowSeed +
        // 111, which overwrites it.
        int base = flowSeed;
        int flipped = base & ~0xd | ~base & 0xd;
        int doubled = (base & 0xd) << 1;
        int sum = (flipped & doubled) + (doubled | flipped);
        flowCounter = sum % 128;
        int parity = sum % 2;
        String title = super.getTitle();
        int exitBase = flowSeed;
        int exitDoubled = (exitBase ^ 0x6f | exitBase & 0x6f) << 1;
        int exitNegated = -(~exitBase & 0x6f | exitBase & ~0x6f);
        int exitSum = (exitDoubled & exitNegated) + (exitNegated | exitDoubled);
        flowCounter = exitSum % 128;
        int exitParity = exitSum % 2;
        return title;
    }

    /**
     * flowSeed is first set to flowCounter + 71 and then to flowCounter + 59 (the + 60 step
     * followed by x - 1), so only the second value survives.
     */
    @Override
    public void setToken(String token) {
        int base = flowCounter;
        int common = base & 0x47;
        int merged = -(-(base | 0x47));
        int sum = (common ^ merged) + ((merged & common) << 1);
        flowSeed = sum % 128;
        int parity = sum % 2;
        super.setToken(token);
        int shifted = flowCounter + 60;
        int exitSum = (shifted & ~0) + (shifted | 0xffffffff);
        flowSeed = exitSum % 128;
        int exitParity = exitSum % 2;
    }

    /**
     * flowSeed becomes flowCounter + 93. super.getDescription() is called on both paths.
     */
    @Override
    public String getDescription() {
        int sum = flowCounter + 93;
        flowSeed = sum % 128;
        if ((sum % 2 == 0 ? 0 : 1) == 0) {
            super.getDescription();
            throw null;
        }
        return super.getDescription();
    }

    /**
     * common - ~x - 1 is common + x, so the entry sum is flowSeed + 9 and the exit sum is flowSeed
     * + 53.
     */
    @Override
    public String getLabel5() {
        int base = flowSeed;
        int common = base & 9;
        int sum = common - ~(base ^ 9 | common) - 1;
        flowCounter = sum % 128;
        int parity = sum % 2;
        String label = super.getLabel5();
        int exitBase = flowSeed;
        int flipped = exitBase ^ 0x35;
        int doubled = -(-((exitBase & 0x35) << 1));
        int exitSum = (flipped & doubled) + (doubled | flipped);
        flowCounter = exitSum % 128;
        int exitParity = exitSum % 2;
        return label;
    }

    /**
     * Returns the superclass list as a raw List, typed locally as pairs of a String and a
     * SecureString. The entry sum is flowSeed + 77, where even selects the plain branch. The exit
     * sum is flowSeed + 39.
     */
    @Override
    public List getEntries() {
        try {
            int base = flowSeed;
            int doubled = (base ^ 0x4d | base & 0x4d) << 1;
            int negated = -(~base & 0x4d | base & ~0x4d);
            int sum = (doubled & negated) + (negated | doubled);
            flowCounter = sum % 128;
            List<Pair<String, SecureString>> list;
            if ((sum % 2 != 0 ? 0 : 92) != 0) {
                list = super.getEntries();
            } else {
                list = super.getEntries();
                try {
                    Class<Object> objectClass = Object.class;
                    byte offset = 0;
                    byte length = offset;
                    ((Integer) objectClass.getMethod(decodeText(offset, length, length), (Class<?>[]) null).invoke(null, (Object[]) null)).intValue();
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            int exitBase = flowSeed;
            int common = exitBase & 0x27;
            int merged = exitBase ^ 0x27 | common;
            int exitSum = ((common | merged) << 1) - (merged ^ common);
            flowCounter = exitSum % 128;
            int exitParity = exitSum % 2;
            return list;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The entry sum is flowCounter + 111. The exit step adds (a ^ 0x59) to 2(a & 0x59), which
     * gives flowSeed + 89 for flowCounter.
     */
    @Override
    public void setLabel(String label) {
        int base = flowCounter;
        int flipped = base ^ 0x6f;
        int doubled = (base & 0x6f) << 1;
        int sum = (flipped ^ doubled) + ((doubled & flipped) << 1);
        flowSeed = sum % 128;
        int marker = sum % 2 == 0 ? 62 : 7;
        super.setLabel(label);
        if (marker == 62) {
            int trap = 12 / 0;
        }
        int exitBase = flowSeed;
        int common = exitBase & 0x59;
        int rest = (exitBase | 0x59) & ~common;
        int doubledCommon = common << 1;
        int exitSum = ((rest | doubledCommon) << 1) - (rest ^ doubledCommon);
        flowCounter = exitSum % 128;
        int exitParity = exitSum % 2;
    }

    @Override
    public Hashtable getParams() {
        // flowCounter becomes flowSeed + 15 and then flowSeed + 27. Only the last value is kept.
        int base = flowSeed;
        int common = base & 0xf;
        int merged = base ^ 0xf | common;
        int sum = ((common | merged) << 1) - (merged ^ common);
        flowCounter = sum % 128;
        int parity = sum % 2;
        Hashtable<String, String> params = super.getParams();
        int exitBase = flowSeed;
        int shifted = (exitBase ^ 0x1c) + ((exitBase & 0x1c) << 1);
        int exitSum = (shifted & ~0) + (shifted | 0xffffffff);
        flowCounter = exitSum % 128;
        int exitParity = exitSum % 2;
        return params;
    }

    @Override
    public String transform(String value) {
        try {
            // ~x + 2x is x - 1, so flowSeed becomes flowCounter + 117. The exit sum is flowSeed +
            // 57.
            int shifted = flowCounter + 119 - 1;
            int sum = ~shifted + ((shifted & ~0) << 1);
            flowSeed = sum % 128;
            int parity = sum % 2;
            String result = super.transform(value);
            int exitBase = flowSeed;
            int exitSum = ((exitBase | 0x39) << 1) - (exitBase ^ 0x39);
            flowCounter = exitSum % 128;
            if ((exitSum % 2 != 0 ? 94 : 96) != 96) {
                try {
                    Class<Object> objectClass = Object.class;
                    byte offset = 0;
                    byte length = offset;
                    ((Integer) objectClass.getMethod(decodeText(offset, length, length), (Class<?>[]) null).invoke(null, (Object[]) null)).intValue();
                    return result;
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            return result;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void setPair(String label, String code) {
        int base = flowCounter;
        // The xor term plus twice the common bits gives flowCounter + 25 for flowSeed. The exit
        // step replaces it with flowCounter + 123.
        int sum = (base & ~0x19 | ~base & 0x19) - ~-(-((base & 0x19) << 1)) - 1;
        flowSeed = sum % 128;
        int marker = sum % 2 == 0 ? 14 : 50;
        super.setPair(label, code);
        if (marker == 14) {
            int trap = 8 / 0;
        }
        int exitBase = flowCounter;
        int exitSum = (exitBase ^ 0x7b) + ((exitBase & 0x7b) << 1);
        flowSeed = exitSum % 128;
        int exitParity = exitSum % 2;
    }

    @Override
    public void setParams(Hashtable params) {
        int base = flowCounter;
        // (a ^ 1) plus twice (a & 1) is flowCounter + 1. Parity therefore simply flips relative to
        // flowCounter.
        int sum = (base & ~1 | ~base & 1) - ~((base & 1) << 1) - 1;
        flowSeed = sum % 128;
        int marker = sum % 2 == 0 ? 47 : 2;
        super.setParams(params);
        if (marker == 47) {
            throw null;
        }
    }

    /**
     * Returns a decoded constant and never calls super.getLabel(). The entry sum is flowSeed + 47
     * and the exit sum is flowSeed + 55. An even exit sum returns at once.
     */
    @Override
    public String getLabel() {
        try {
            int base = flowSeed;
            int common = base & 0x2f;
            int sum = common - ~(base ^ 0x2f | common) - 1;
            flowCounter = sum % 128;
            int parity = sum % 2;
            String label = decode("")
                    .intern();
            int exitBase = flowSeed;
            int exitSum = (exitBase ^ 0x37) + ((exitBase & 0x37) << 1);
            flowCounter = exitSum % 128;
            if ((exitSum % 2 != 0 ? 0 : 1) != 0) {
                return label;
            }
            try {
                Class<Object> objectClass = Object.class;
                byte offset = 0;
                byte length = offset;
                ((Integer) objectClass.getMethod(decodeText(offset, length, length), (Class<?>[]) null).invoke(null, (Object[]) null)).intValue();
                return label;
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns the stored reference itself. flowSeed becomes flowCounter + 123, and flowCounter
     * becomes that reduced value + 21. For example, a flowCounter of 10 gives 133, so flowSeed is
     * 5 and flowCounter is 26.
     */
    public SecureString getPin() {
        try {
            int base = flowCounter;
            int sum = (base & 0x7c) + (base | 0x7c);
            int adjusted = ~sum + ((sum & ~0) << 1);
            int seed = flowSeed = adjusted % 128;
            int parity = adjusted % 2;
            SecureString current = pin;
            int shifted = seed + 23 - 1;
            int exitSum = ((shifted | 0xffffffff) << 1) - ~shifted;
            flowCounter = exitSum % 128;
            if ((exitSum % 2 != 0 ? 0 : 1) != 1) {
                try {
                    Class<Object> objectClass = Object.class;
                    byte offset = 0;
                    byte length = offset;
                    ((Integer) objectClass.getMethod(decodeText(offset, length, length), (Class<?>[]) null).invoke(null, (Object[]) null)).intValue();
                    return current;
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            return current;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Keeps the caller's SecureString reference, so a later wipe through either reference affects
     * the other. flowSeed becomes flowCounter + 65, then flowCounter becomes flowSeed + 33.
     */
    public void setPin(SecureString pin) {
        int shifted = flowCounter + 67 - 1;
        int sum = (shifted & ~0) + (shifted | 0xffffffff);
        int seed = sum % 128;
        flowSeed = seed;
        int parity = sum % 2;
        this.pin = pin;
        int doubled = (seed ^ 0x21 | seed & 0x21) << 1;
        int negated = -(~seed & 0x21 | seed & ~0x21);
        int exitSum = ((doubled | negated) << 1) - (doubled ^ negated);
        flowCounter = exitSum % 128;
        if ((exitSum % 2 != 0 ? 79 : 7) != 7) {
            int trap = 25 / 0;
        }
    }

    /**
     * flowSeed becomes flowCounter + 117. The local base is then raised by 115 and lowered by 1
     * twice, so flowSeed ends as the original flowCounter + 113.
     */
    public SecureString getConfirmPin() {
        int base = flowCounter;
        int merged = base | 0x75;
        int doubled = merged << 1;
        int negated = -(merged & ~(base & 0x75));
        int one = 1;
        int sum = (doubled ^ negated) + ((negated & doubled) << 1);
        flowSeed = sum % 128;
        if ((sum % 2 == 0 ? 1 : 0) != 0) {
            throw null;
        }
        SecureString current = confirmPin;
        base += 115;
        int shifted = base - 1;
        int exitSum = ((shifted | 0xffffffff) << 1) - ~shifted;
        flowSeed = exitSum % 128;
        if ((exitSum % 2 != 0 ? 0 : one) != 0) {
            int trap = 72 / 0;
        }
        return current;
    }

    /**
     * flowCounter becomes flowSeed + 121. The exit step, (c ^ 0x47) plus twice (c & 0x47), sets
     * flowSeed to that counter + 71.
     */
    public void setConfirmPin(SecureString confirmPin) {
        int base = flowSeed;
        int flipped = base ^ 0x79;
        int doubled = (base & 0x79) << 1;
        int sum = (flipped ^ doubled) + ((doubled & flipped) << 1);
        int counter = sum % 128;
        flowCounter = counter;
        int parity = sum % 2;
        this.confirmPin = confirmPin;
        int common = counter & 0x47;
        int rest = (counter | 0x47) & ~common;
        int doubledCommon = common << 1;
        int exitSum = (rest ^ doubledCommon) + ((doubledCommon & rest) << 1);
        flowSeed = exitSum % 128;
        if ((exitSum % 2 != 0 ? 0 : 1) != 0) {
            throw null;
        }
    }

    /**
     * flowSeed becomes flowCounter + 121, and flowCounter becomes flowSeed + 95.
     */
    public SecureString getNewPin() {
        int base = flowCounter;
        int sum = (base ^ 0x7a) + ((base & 0x7a) << 1);
        int adjusted = ((sum | 0xffffffff) << 1) - ~sum;
        int seed = adjusted % 128;
        flowSeed = seed;
        int parity = adjusted % 2;
        SecureString current = newPin;
        int common = seed & 0x5f;
        int exitSum = common - ~(seed ^ 0x5f | common) - 1;
        flowCounter = exitSum % 128;
        int exitParity = exitSum % 2;
        return current;
    }

    /**
     * The shifted expression, twice (a | 0xd) minus (a ^ 0xd), gives flowSeed = flowCounter + 13.
     */
    public void setNewPin(SecureString newPin) {
        int base = flowCounter;
        int merged = base | 0xd;
        int sum = (merged << 1) - ~-(~(base & 0xd) & merged) - 1;
        flowSeed = sum % 128;
        int marker = sum % 2 == 0 ? 82 : 22;
        this.newPin = newPin;
        if (marker == 82) {
            int trap = 41 / 0;
        }
    }

    /**
     * flowSeed becomes flowCounter + 61, then flowCounter + 7. An odd second value returns at the
     * first return.
     */
    public SecureString getBackupPin() {
        try {
            int base = flowCounter;
            int sum = ((base | 0x3d) << 1) - (base ^ 0x3d);
            flowSeed = sum % 128;
            SecureString current;
            if ((sum % 2 == 0 ? 1 : 0) != 0) {
                current = backupPin;
                try {
                    Class<Object> objectClass = Object.class;
                    byte offset = 0;
                    byte length = offset;
                    ((Integer) objectClass.getMethod(decodeText(offset, length, length), (Class<?>[]) null).invoke(null, (Object[]) null)).intValue();
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            } else {
                current = backupPin;
            }
            int exitSum = flowCounter + 8 - 1;
            flowSeed = exitSum % 128;
            if ((exitSum % 2 == 0 ? 99 : 53) != 99) {
                return current;
            }
            int trap = 48 / 0;
            return current;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Both updates start from the same flowSeed value: flowCounter becomes base + 113, then base +
     * 103.
     */
    public void setBackupPin(SecureString backupPin) {
        int base = flowSeed;
        int sum = (base & 0x71) + (base | 0x71);
        flowCounter = sum % 128;
        int marker = sum % 2 != 0 ? 56 : 98;
        this.backupPin = backupPin;
        if (marker != 98) {
            throw null;
        }
        int exitSum = (base & 0x67) + (base | 0x67);
        flowCounter = exitSum % 128;
        int exitParity = exitSum % 2;
    }

    /**
     * flowSeed becomes flowCounter + 21. It is then overwritten with flowCounter + 5, because base
     * is reused unchanged.
     */
    public SecureString getTempPin() {
        int base = flowCounter;
        int common = base & 0x15;
        int sum = common - ~-(-(base ^ 0x15 | common)) - 1;
        flowSeed = sum % 128;
        int parity = sum % 2;
        SecureString current = tempPin;
        int exitCommon = base & 5;
        int doubled = (base ^ 5 | exitCommon) << 1;
        int negated = -((base | 5) & ~exitCommon);
        int exitSum = (doubled & negated) + (negated | doubled);
        flowSeed = exitSum % 128;
        int exitParity = exitSum % 2;
        return current;
    }

    public void setTempPin(SecureString tempPin) {
        try {
            // For example, a flowCounter of 3 gives 76, which is even, so marker is 97.
            int sum = flowCounter + 73;
            flowSeed = sum % 128;
            int marker = sum % 2 == 0 ? 97 : 45;
            this.tempPin = tempPin;
            if (marker != 45) {
                try {
                    Class<Object> objectClass = Object.class;
                    byte offset = 0;
                    byte length = offset;
                    ((Integer) objectClass.getMethod(decodeText(offset, length, length), (Class<?>[]) null).invoke(null, (Object[]) null)).intValue();
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * flowSeed becomes flowCounter + 95 (the + 96 step followed by x - 1), and flowCounter becomes
     * flowSeed + 37.
     */
    public SecureString getSavedPin() {
        int shifted = flowCounter + 96;
        int sum = (shifted & ~0) + (shifted | 0xffffffff);
        int seed = sum % 128;
        flowSeed = seed;
        int parity = sum % 2;
        SecureString current = savedPin;
        int common = seed & 0x25;
        int doubled = (seed ^ 0x25 | common) << 1;
        int negated = -((seed | 0x25) & ~common);
        int exitSum = (doubled ^ negated) + ((negated & doubled) << 1);
        flowCounter = exitSum % 128;
        int exitParity = exitSum % 2;
        return current;
    }

    public void setSavedPin(SecureString savedPin) {
        try {
            // flowCounter becomes flowSeed + 43, then flowSeed + 25 from the same base. An even
            // final sum returns straight away.
            int base = flowSeed;
            int sum = (base ^ 0x2c) + ((base & 0x2c) << 1);
            int adjusted = ((sum | 0xffffffff) << 1) - ~sum;
            flowCounter = adjusted % 128;
            int parity = adjusted % 2;
            this.savedPin = savedPin;
            int exitSum = ((base | 0x19) << 1) - (base ^ 0x19);
            flowCounter = exitSum % 128;
            if ((exitSum % 2 != 0 ? 1 : 0) != 1) {
                return;
            }
            try {
                Class<Object> objectClass = Object.class;
                byte offset = 0;
                byte length = offset;
                ((Integer) objectClass.getMethod(decodeText(offset, length, length), (Class<?>[]) null).invoke(null, (Object[]) null)).intValue();
                return;
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Locked while either the retry count or the lockout count is non-zero
    public void updateLockState() {
        // counter becomes flowSeed + 61. On the even path, a non-zero retryCount locks at once;
        // only a zero retryCount reaches the lockout test. Both locked exits set next = counter +
        // 21. The unlocked exit briefly sets flowSeed to counter + 75, sets next = counter + 53,
        // and then overwrites flowSeed at the end. For example, with retryCount 0 and lockoutCount
        // 0, the flag becomes false.
        int shifted = flowSeed + 62;
        int sum = (shifted & ~0) + (shifted | 0xffffffff);
        int counter = sum % 128;
        flowCounter = counter;
        int next;
        decide: {
            if ((sum % 2 != 0 ? 81 : 44) != 44) {
                int retries = retryCount;
                int trap = 64 / 0;
                if ((retries == 0 ? 0 : 1) == 1) {
                    pinLocked = true;
                    next = ((counter | 0x15) << 1) - (~counter & 0x15 | counter & ~0x15);
                    break decide;
                }
            } else if ((retryCount == 0 ? 85 : 68) == 68) {
                pinLocked = true;
                next = ((counter | 0x15) << 1) - (~counter & 0x15 | counter & ~0x15);
                break decide;
            }
            if ((lockoutCount == 0 ? 1 : 0) == 1) {
                int unlockSum = (counter & ~0x4b | ~counter & 0x4b) - ~-(-((counter & 0x4b) << 1)) - 1;
                flowSeed = unlockSum % 128;
                int unlockParity = unlockSum % 2;
                pinLocked = false;
                next = (counter & ~0x35 | ~counter & 0x35) + ((counter & 0x35) << 1);
            } else {
                pinLocked = true;
                next = ((counter | 0x15) << 1) - (~counter & 0x15 | counter & ~0x15);
            }
        }
        flowSeed = next % 128;
        int parity = next % 2;
        // flowCounter is always left at flowSeed + 89, whatever the lock decision.
        int exitSum = flowSeed + 89;
        flowCounter = exitSum % 128;
        int exitParity = exitSum % 2;
    }

    // Decodes a string stored as pairs of mixed chars; the first decoded char holds the length
    private static String decode(String input) {
        // flowSeed becomes flowCounter + 113, and flowCounter becomes that reduced seed + 27. A
        // null input leaves source null, so encoded.length throws NullPointerException.
        Object source = input;
        int sum = flowCounter + 113;
        int seed = sum % 128;
        flowSeed = seed;
        int parity = sum % 2;
        if (input != null) {
            seed += 27;
            flowCounter = seed % 128;
            if ((seed % 2 != 0 ? 76 : 85) != 76) {
                source = input.toCharArray();
            } else {
                source = input.toCharArray();
                int trap = 33 / 0;
            }
        }
        char[] encoded = (char[]) source;
        char[] decoded = new char[encoded.length];
        char[] pair = new char[2];
        // Walks the input two chars at a time. encoded[index + 1] is read unconditionally, so an
        // odd-length input throws ArrayIndexOutOfBoundsException. CharMixer2.mix is expected to
        // transform pair in place, because the result is read back from pair.
        for (int index = 0; (index < encoded.length ? 1 : 0) != 0; index += 2) {
            pair[0] = encoded[index];
            int nextIndex = index + 1;
            pair[1] = encoded[nextIndex];
            CharMixer2.mix(pair, mixKey1, mixKey2, mixKey3, mixKey4);
            decoded[index] = pair[0];
            decoded[nextIndex] = pair[1];
        }
        // The first decoded char is used as a count, so it must not exceed the number of decoded
        // chars after it, or the String constructor throws.
        char length = decoded[0];
        return new String(decoded, 1, length);
    }

    /**
     * Reports the stored flag without recomputing it. flowCounter becomes flowSeed + 71.
     */
    public boolean isPinLocked() {
        int base = flowSeed;
        int sum = (base & 0x48) + (base | 0x48);
        int adjusted = ~sum + ((sum & ~0) << 1);
        flowCounter = adjusted % 128;
        int marker = adjusted % 2 == 0 ? 0 : 1;
        boolean locked = pinLocked;
        if (marker != 0) {
            int trap = 72 / 0;
        }
        return locked;
    }

    /**
     * flowCounter becomes flowSeed + 97. The exit step, twice (a | 0x31) minus (a ^ 0x31), gives
     * flowSeed + 49.
     */
    public DskppPinPolicy.PinComplexity getComplexity() {
        int base = flowSeed;
        int sum = base + 98 - 1;
        flowCounter = sum % 128;
        if ((sum % 2 != 0 ? 1 : 0) == 1) {
            throw null;
        }
        DskppPinPolicy.PinComplexity current = complexity;
        int common = base & 0x31;
        int exitSum = ((base ^ 0x31 | common) << 1) - ((base | 0x31) & ~common);
        flowCounter = exitSum % 128;
        int exitParity = exitSum % 2;
        return current;
    }

    public void setComplexity(DskppPinPolicy.PinComplexity complexity) {
        // flowCounter becomes flowSeed + 23. Then (c & m) + (c | m), with c a subset of m, is c +
        // m, which sets flowSeed to that counter + 79.
        int sum = flowSeed + 23;
        int counter = sum % 128;
        flowCounter = counter;
        int parity = sum % 2;
        this.complexity = complexity;
        int common = counter & 0x4f;
        int merged = -(-(counter | 0x4f));
        int exitSum = (common & merged) + (common | merged);
        flowSeed = exitSum % 128;
        int exitParity = exitSum % 2;
    }

    /**
     * The entry sum reduces to flowSeed + 15. Both arms of the test at the next branch come down
     * to isPinLocked(); parity only chooses the form. When the PIN is locked and retryCount is
     * below 3, the method reports -1 instead of the count. For example, locked with 2 retries
     * gives -1, locked with 5 gives 5, and unlocked with 2 gives 2.
     */
    public int getRetryCount() {
        int base = flowSeed;
        int sum = ((base | 0xf) << 1) - ~-(base ^ 0xf) - 1;
        flowCounter = sum % 128;
        int parity = sum % 2;
        int zero = 0;
        if ((parity != 0 ? 1 : 0) != 0 ? (isPinLocked() ? 1 : 0) == 1 : (isPinLocked() ? 1 : 0) != 0) {
            // isPinLocked has already rewritten flowCounter, so this reads the value it left, not
            // the one set at method entry.
            int counter = flowCounter;
            int lockSum = (counter & 0x58) + (counter | 0x58);
            int adjusted = (lockSum & ~0) + (lockSum | 0xffffffff);
            int seed = adjusted % 128;
            flowSeed = seed;
            int lockParity = adjusted % 2;
            if ((retryCount < 3 ? 14 : 40) != 40) {
                int common = seed & 0x1d;
                int merged = seed ^ 0x1d | common;
                int checkSum = ((common | merged) << 1) - (common ^ merged);
                flowCounter = checkSum % 128;
                if ((checkSum % 2 == 0 ? 1 : zero) == 0) {
                    throw null;
                }
                seed += 96;
                int shifted = seed - 1;
                flowCounter = shifted % 128;
                int shiftedParity = shifted % 2;
                return -1;
            }
        }
        int retries = retryCount;
        int exitBase = flowSeed;
        int exitCommon = exitBase & 0xf;
        int exitMerged = exitBase ^ 0xf | exitCommon;
        int exitSum = (exitCommon ^ exitMerged) + ((exitMerged & exitCommon) << 1);
        flowCounter = exitSum % 128;
        int exitParity = exitSum % 2;
        return retries;
    }

    /**
     * Stores the count without touching pinLocked. flowSeed becomes flowCounter + 1, and
     * flowCounter becomes flowSeed + 1.
     */
    public void setRetryCount(int retryCount) {
        int base = flowCounter;
        int common = base & 1;
        int merged = base ^ 1 | common;
        int sum = ((common | merged) << 1) - (merged ^ common);
        int seed = sum % 128;
        flowSeed = seed;
        int parity = sum % 2;
        int zero = 0;
        int marker = parity == 0 ? 0 : 1;
        this.retryCount = retryCount;
        if (marker == 0) {
            int trap = 88 / 0;
        }
        int exitCommon = seed & 1;
        int rest = (seed | 1) & ~exitCommon;
        int doubled = exitCommon << 1;
        int exitSum = ((rest | doubled) << 1) - (doubled ^ rest);
        flowCounter = exitSum % 128;
        if ((exitSum % 2 == 0 ? 1 : zero) != 1) {
            throw null;
        }
    }

    /**
     * flowSeed becomes flowCounter + 73. Both arms of the test come down to isPinLocked(). While
     * locked, a stored count above 16 is reported as 16. For example, 20 gives 16 when locked and
     * 20 when unlocked, and exactly 16 is returned as stored.
     */
    public int getLockoutCount() {
        int base = flowCounter;
        int zero = 0;
        int sum = (base ^ 0x4a) + ((base & 0x4a) << 1) - 0 - 1;
        flowSeed = sum % 128;
        if ((sum % 2 == 0 ? 0 : 1) != 0 ? (isPinLocked() ? 67 : 61) != 61 : (isPinLocked() ? 12 : 37) != 37) {
            int lockouts = lockoutCount;
            int limit = 16;
            if ((lockouts > 16 ? 1 : zero) != 0) {
                int counter = flowCounter;
                int common = counter & 0x5f;
                int rest = (counter | 0x5f) & ~common;
                int doubled = -(-(common << 1));
                int capSum = (rest ^ doubled) + ((rest & doubled) << 1);
                flowSeed = capSum % 128;
                // Both outcomes of the parity test return limit.
                return (capSum % 2 == 0 ? 91 : 29) == 91 ? limit : limit;
            }
        }
        int current = lockoutCount;
        int exitBase = flowSeed;
        int exitCommon = exitBase & 0x69;
        int exitSum = ((exitBase ^ 0x69 | exitCommon) << 1) - ((exitBase | 0x69) & ~exitCommon);
        flowCounter = exitSum % 128;
        int exitParity = exitSum % 2;
        return current;
    }

    /**
     * flowSeed becomes flowCounter + 27 and is then replaced by flowCounter + 63, since both
     * updates use the same base.
     */
    public void setLockoutCount(int lockoutCount) {
        int base = flowCounter;
        int common = base & 0x1b;
        int rest = ~common & (base | 0x1b);
        int doubled = -(-(common << 1));
        int sum = ((rest | doubled) << 1) - (doubled ^ rest);
        flowSeed = sum % 128;
        int parity = sum % 2;
        this.lockoutCount = lockoutCount;
        int exitSum = (base & 0x3f) + (base | 0x3f);
        flowSeed = exitSum % 128;
        int exitParity = exitSum % 2;
    }

    /**
     * Passes one decoded constant through transform, and so through super.transform, then compares
     * the result with a second decoded constant, ignoring case. A null result from transform
     * yields false. transform also moves the shared counters, so the branch sums below start from
     * its values.
     */
    public boolean isPinBlank() {
        int base = flowCounter;
        int common = base & 0x2b;
        int doubled = (base ^ 0x2b | common) << 1;
        int negated = -((base | 0x2b) & ~common);
        int sum = (doubled & negated) + (negated | doubled);
        flowSeed = sum % 128;
        int parity = sum % 2;
        String value = transform(decode("")
                .intern());
        boolean matches = false;
        int next;
        if ((value == null ? 1 : 0) != 0) {
            int seed = flowSeed;
            int nullDoubled = (seed ^ 0x59 | seed & 0x59) << 1;
            int nullNegated = -(~seed & 0x59 | seed & ~0x59);
            int nullSum = (nullDoubled & nullNegated) + (nullNegated | nullDoubled);
            int counter = flowCounter = nullSum % 128;
            int nullParity = nullSum % 2;
            next = counter + 107;
            flowSeed = next % 128;
        } else {
            matches = value.equalsIgnoreCase(decode("").intern());
            next = flowSeed + 16 - 1;
            flowCounter = next % 128;
        }
        int nextParity = next % 2;
        int exitBase = flowCounter;
        int exitCommon = exitBase & 0x19;
        // The ~-(x) - 1 pair cancels to -x, giving flowSeed = flowCounter + 25.
        int exitSum = ((exitBase ^ 0x19 | exitCommon) << 1) - ~-((exitBase | 0x19) & ~exitCommon) - 1;
        flowSeed = exitSum % 128;
        int exitParity = exitSum % 2;
        return matches;
    }

    /**
     * Compares value with a decoded constant using equals, so a null value throws
     * NullPointerException. The entry sum is flowCounter + 81, and an odd sum takes the first
     * branch.
     */
    @Override
    public boolean isEmpty() {
        int base = flowCounter;
        int common = base & 0x51;
        int merged = base ^ 0x51 | common;
        int sum = ((common | merged) << 1) - (merged ^ common);
        flowSeed = sum % 128;
        boolean equals;
        if ((sum % 2 == 0 ? 27 : 52) != 27) {
            equals = value.equals(decode("").intern());
        } else {
            equals = value.equals(decode("").intern());
            int trap = 60 / 0;
        }
        return equals;
    }

    /**
     * flowSeed becomes flowCounter + 107, then flowCounter + 43 from the same base.
     */
    public SecureString getPendingPin() {
        int base = flowCounter;
        int sum = (base ^ 0x6b) + ((base & 0x6b) << 1);
        flowSeed = sum % 128;
        int parity = sum % 2;
        SecureString current = pendingPin;
        int common = base & 0x2b;
        int merged = base ^ 0x2b | common;
        int exitSum = (common ^ merged) + ((merged & common) << 1);
        flowSeed = exitSum % 128;
        if ((exitSum % 2 == 0 ? 0 : 1) == 0) {
            throw null;
        }
        return current;
    }

    /**
     * flowSeed becomes flowCounter + 23. Like the other setters, it stores the given reference as
     * it is.
     */
    public void setPendingPin(SecureString pendingPin) {
        int base = flowCounter;
        int flipped = base ^ 0x17;
        int doubled = -(-((base & 0x17) << 1));
        int sum = (flipped & doubled) + (doubled | flipped);
        flowSeed = sum % 128;
        int marker = sum % 2 == 0 ? 52 : 86;
        this.pendingPin = pendingPin;
        if (marker == 52) {
            int trap = 22 / 0;
        }
    }

    /**
     * Wipes the six fields from pin through savedPin in declaration order, skipping nulls. The
     * references are left in place after wiping. An exception raised in one step leaves every
     * later field unwiped. The entry sum is flowCounter + 33, and the final check uses flowCounter
     * + 71.
     */
    @Override
    public void wipe() {
        try {
            int base = flowCounter;
            int sum = (base ^ 0x21) + ((base & 0x21) << 1);
            flowSeed = sum % 128;
            if ((sum % 2 == 0 ? 5 : 53) != 53) {
                throw null;
            }
            SecureString currentPin = pin;
            int zero = 0;
            if ((currentPin != null ? 1 : 0) == 1) {
                int flipped = base ^ 0x5d;
                int doubled = -(-((base & 0x5d) << 1));
                // The flipped and doubled parts add to flowCounter + 93, which becomes flowSeed.
                // Both branches wipe pin.
                int pinSum = ((flipped | doubled) << 1) - (doubled ^ flipped);
                flowSeed = pinSum % 128;
                if ((pinSum % 2 == 0 ? 11 : 48) != 11) {
                    currentPin.wipe();
                } else {
                    currentPin.wipe();
                    int trap = 66 / 0;
                }
            }
            SecureString currentConfirmPin = confirmPin;
            if ((currentConfirmPin != null ? 75 : 23) != 23) {
                int seed = flowSeed;
                // flowCounter becomes flowSeed + 33. After the wipe, it becomes flowSeed + 55.
                int confirmSum = (seed & 0x22) + (seed | 0x22) - 1;
                flowCounter = confirmSum % 128;
                int confirmParity = confirmSum % 2;
                currentConfirmPin.wipe();
                int after = flowSeed;
                int afterSum = ((after ^ 0x37 | after & 0x37) << 1) - ~-(~after & 0x37 | after & ~0x37) - 1;
                flowCounter = afterSum % 128;
                int afterParity = afterSum % 2;
            }
            SecureString currentNewPin = newPin;
            int absent = 58;
            if ((currentNewPin != null ? 50 : 58) != 58) {
                int seed = flowSeed;
                // flowCounter becomes flowSeed + 101 before the wipe and flowSeed + 81 after it.
                int newSum = ((seed ^ 0x65 | seed & 0x65) << 1) - (~seed & 0x65 | seed & ~0x65);
                flowCounter = newSum % 128;
                int newParity = newSum % 2;
                currentNewPin.wipe();
                int after = flowSeed;
                int afterSum = (after & 0x51) + (after | 0x51);
                flowCounter = afterSum % 128;
                int afterParity = afterSum % 2;
            }
            SecureString currentBackupPin = backupPin;
            if ((currentBackupPin != null ? 98 : 17) != 17) {
                int counter = flowCounter;
                // flowSeed becomes flowCounter + 77. An odd value takes the plain wipe.
                int backupSum = ((counter ^ 0x4d | counter & 0x4d) << 1) - (~counter & 0x4d | counter & ~0x4d);
                flowSeed = backupSum % 128;
                if ((backupSum % 2 == 0 ? 4 : 26) != 26) {
                    currentBackupPin.wipe();
                    try {
                        Class<Object> objectClass = Object.class;
                        byte offset = 0;
                        byte length = offset;
                        ((Integer) objectClass.getMethod(decodeText(offset, length, length), (Class<?>[]) null).invoke(null, (Object[]) null)).intValue();
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                } else {
                    currentBackupPin.wipe();
                }
            }
            SecureString currentTempPin = tempPin;
            if ((currentTempPin != null ? 0 : 1) == 0) {
                int seed = flowSeed;
                int common = seed & 0x61;
                int merged = -(-(seed ^ 0x61 | common));
                // merged already contains common, so the sum is flowSeed + 97. The field is wiped
                // before the parity is acted on.
                int tempSum = (common & merged) + (merged | common);
                flowCounter = tempSum % 128;
                int marker = tempSum % 2 != 0 ? 1 : 0;
                currentTempPin.wipe();
                if (marker == 1) {
                    throw null;
                }
            }
            SecureString currentSavedPin = savedPin;
            if ((currentSavedPin != null ? 1 : zero) != 0) {
                int counter = flowCounter;
                // flowSeed becomes flowCounter + 27. After the wipe, flowCounter becomes flowSeed
                // + 29.
                int savedSum = (counter & 0x1b) + (counter | 0x1b);
                flowSeed = savedSum % 128;
                int savedParity = savedSum % 2;
                currentSavedPin.wipe();
                int after = flowSeed;
                int merged = after | 0x1d;
                int afterSum = (merged << 1) - ~-(~(after & 0x1d) & merged) - 1;
                flowCounter = afterSum % 128;
                int afterParity = afterSum % 2;
            }
            int exitSum = flowCounter + 71;
            flowSeed = exitSum % 128;
            if ((exitSum % 2 == 0 ? 96 : absent) == 96) {
                throw null;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Builds a string from the byte table, each byte adding to the previous value
    private static String decodeText(short start, short size, int offset) {
        // Builds length = size * 4 + 8 bytes. The first byte comes from start, and each later byte
        // is the previous value plus the next table entry plus 3, read from position offset * 4 +
        // 4 onward. The table must therefore hold length - 1 bytes from that position. With a null
        // table, the first byte is instead derived from the length and position. The bytes become
        // chars through the String(byte[], int) constructor with high byte 0.
        byte[] table = decodeBuffer;
        int value = start * 3 + 104;
        int length = size * 4 + 8;
        int position = offset * 4 + 4;
        byte[] out = new byte[length];
        int last = length - 1;
        int index;
        if (table == null) {
            value = last + position + 3;
            position++;
            index = 0;
        } else {
            index = 0;
        }
        while (true) {
            out[index] = (byte) value;
            int nextIndex = index + 1;
            if (index == last) {
                return new String(out, 0);
            }
            byte delta = table[position];
            position++;
            index = nextIndex;
            value = value + delta + 3;
        }
    }

    /**
     * Runs first in the static block, so decodeBuffer is set before any method can call
     * decodeText.
     */
    private static void initTables() {
        decodeBuffer = new byte[]{};
        decodeKey = 204;
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable propagates as it is, checked or not.
        // The RuntimeException return type only lets callers write throw sneakyThrow(...) so that
        // the compiler treats the path as ended.
        throw (T) thrown;
    }
}
