package com.welrotec.idp.mobile.authentication.mode.pin;

import util.core.natives.codec.CharMixer2;

public final class PinRuleLength implements PinRule {

    public static final int DEFAULT_MINIMUM = 4;
    public static final int DEFAULT_MAXIMUM = 8;
    private int minimumLength;
    private int maximumLength;

    /**
     * Creates a PinRuleLength with a default minimum length of {@value DEFAULT_MINIMUM} and default maximum length of {@value DEFAULT_MAXIMUM}.
     */
    public PinRuleLength() {
        minimumLength = DEFAULT_MINIMUM;
        maximumLength = DEFAULT_MAXIMUM;
    }

    /**
     * Creates a PinRuleLength with the provided minimum and maximum values.
     *
     * @param minimum minimal Length
     * @param maximum maximum Length
     */
    public PinRuleLength(int minimum, int maximum) {
        if (minimum <= maximum) {
            minimumLength = minimum;
            maximumLength = maximum;
        } else {
            throw new IllegalArgumentException(decodeString("").intern());
        }
    }

    /**
     * Returns the minimum length of the PIN.
     *
     * @return the minimum length of the PIN
     */
    public int getMinimumLength() {
        int minimumLength2 = minimumLength;
        return minimumLength2;
    }

    /**
     * Returns the maximum length of the PIN.
     * @return the maximum length of the PIN
     */
    public int getMaximumLength() {
        int maximumLength2 = maximumLength;
        return maximumLength2;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof PinRuleLength) {
            PinRuleLength rideLength = (PinRuleLength) obj;
            if (rideLength.getMinimumLength() == getMinimumLength()) {
                if (rideLength.getMaximumLength() == getMaximumLength()) {
                    return rideLength.hashCode() == hashCode();
                }
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        return getMinimumLength() + getMaximumLength();
    }

    static {
        mixinit();
    }

    private static void mixinit() {
        keyChar0 = (char) 34927;
        keyChar1 = (char) 50303;
        keyChar2 = (char) 47963;
        keyChar3 = (char) 6937;
    }

    private static char keyChar0;

    private static char keyChar1;

    private static char keyChar2;

    private static char keyChar3;

    /**
     * Decodes an encoded string: characters are unmixed in pairs, the first decoded
     * character holds the length of the resulting text.
     */
    private static String decodeString(String enc) {
        char[] encChars = enc != null ? enc.toCharArray() : null;
        char[] newChars = new char[encChars.length];
        char[] wg = new char[2];

        for (int i = 0; i < encChars.length; i += 2) {
            wg[0] = encChars[i];
            wg[1] = encChars[i + 1];

            CharMixer2.mix(wg, keyChar3, keyChar2, keyChar1, keyChar0);

            newChars[i] = wg[0];
            newChars[i + 1] = wg[1];
        }
        int sl = newChars[0];
        return new String(newChars, 1, sl);
    }


}
