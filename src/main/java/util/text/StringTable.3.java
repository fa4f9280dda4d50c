package util.text;

/**
 * Holds string constants behind static getters. Every getter, and decodeChars, first steps the
 * counters cursor, counter, seed and offset. Each store is taken % 128, so from their default 0
 * they stay within 0..127. The parity of those sums decides whether a call returns its field or
 * throws, so the result depends on the counter state left by earlier calls. The counters are not
 * synchronized, so calls from several threads can interleave their updates.
 */
public final class StringTable {

    /** XOR key used by {@link #decodeChars}. */
    private static long cipherKey;

    /** Encoded characters read by {@link #decodeChars}. */
    private static char[] cipherBuffer;

    // Counters stepped by the accessors' branch checks.
    private static int cursor;

    private static int seed;

    private static int offset;

    private static String label1;
    private static String label5;
    private static String label6;
    private static String label2;
    private static String label3;
    private static String text43;
    private static String text44;
    private static String label26;
    private static String text46;
    private static String text102;
    private static String text112;
    private static String text122;
    private static String text132;
    private static String text142;
    private static String text152;
    private static String text16;
    private static String text17;
    private static String text18;
    private static String text19;
    private static String text20;
    private static String text21;
    private static String text22;
    private static String text23;
    private static String text24;
    private static String text25;

    private static int counter;

    /**
     * With all counters at 0, seed + 123 = 123 is odd and offset becomes 123. Then counter + 83 =
     * 83 is odd, the ternary gives 50, flag stays 0 and text43 is returned. When seed + 123 is
     * even, flag is 1 and throw null raises NullPointerException.
     */
    public static String getText6() {
        int sum = seed + 123;
        offset = sum % 128;
        int flag;
        if (sum % 2 == 0) {
            int step = counter + 11;
            cursor = step % 128;
            int parity = step % 2;
            flag = 1;
        } else {
            int step = counter + 83;
            cursor = step % 128;
            if ((step % 2 == 0 ? 14 : 50) != 14) {
                flag = 0;
            } else {
                flag = 1;
            }
        }
        if (flag == 1) {
            throw null;
        }
        return text43;
    }

    public static String getText7() {
        int base = counter;
        int sum = base + 113;
        cursor = sum % 128;
        int parity = sum % 2;
        int seedSum = seed + 105;
        int offsetValue = seedSum % 128;
        offset = offsetValue;
        if (seedSum % 2 == 0) {
            int step = base + 123;
            cursor = step % 128;
            int stepParity = step % 2;
        }
        String str = text44;
        offsetValue += 35;
        seed = offsetValue % 128;
        int state;
        if (offsetValue % 2 != 0) {
            base += 21;
            cursor = base % 128;
            int stepParity = base % 2;
            state = 56;
        } else {
            int step = cursor + 43;
            counter = step % 128;
            state = (step % 2 != 0 ? 1 : 0) != 0 ? 61 : 22;
        }
        if (state != 56) {
            return str;
        }
        // Reached only when (seed + 105) % 128 + 35 is odd. The integer division by zero then
        // throws ArithmeticException. With seed 0 the sum is 140, so str is returned.
        int fail = 92 / 0;
        return str;
    }

    public static String getText8() {
        int base = counter;
        int sum = base + 119;
        cursor = sum % 128;
        int parity = sum % 2;
        int seedSum = seed + 5;
        offset = seedSum % 128;
        int flag;
        if (seedSum % 2 == 0) {
            flag = 0;
        } else {
            int step = base + 13;
            cursor = step % 128;
            int stepParity = step % 2;
            flag = 1;
        }
        String str;
        if (flag != 1) {
            str = label26;
            // Reached when seed + 5 is even, and the division by zero throws ArithmeticException.
            // label26 is therefore returned only on the odd path.
            int fail = 25 / 0;
        } else {
            str = label26;
            base += 51;
            cursor = base % 128;
            int stepParity = base % 2;
        }
        return str;
    }

    public static String getText9() {
        int base = offset;
        int sum = base + 57;
        seed = sum % 128;
        int state;
        if (sum % 2 != 0) {
            int step = cursor + 83;
            counter = step % 128;
            int parity = step % 2;
            state = 73;
        } else {
            state = 19;
        }
        String str;
        // An odd offset + 57 gives state 73, and the division by zero throws before the counter
        // steps below.
        if (state != 19) {
            str = text46;
            int fail = 65 / 0;
        } else {
            str = text46;
        }
        base += 107;
        seed = base % 128;
        if (base % 2 == 0) {
            int step = cursor + 99;
            counter = step % 128;
            int parity = step % 2;
        }
        return str;
    }

    public static String getText10() {
        int base = cursor;
        int sum = base + 3;
        counter = sum % 128;
        int parity = sum % 2;
        int offsetSum = offset + 81;
        int seedValue = offsetSum % 128;
        seed = seedValue;
        if (offsetSum % 2 != 0) {
            base += 87;
            counter = base % 128;
            int stepParity = base % 2;
        }
        String str = text102;
        seedValue += 65;
        offset = seedValue % 128;
        int flag;
        if (seedValue % 2 == 0) {
            int step = counter + 51;
            cursor = step % 128;
            int stepParity = step % 2;
            flag = 1;
        } else {
            flag = 0;
        }
        // An even seed + 65 sets flag, and the call on a null reference throws
        // NullPointerException.
        if (flag != 0) {
            ((StringTable) null).super$hashCode();
            throw null;
        }
        int step = counter + 97;
        cursor = step % 128;
        int stepParity = step % 2;
        return str;
    }

    public static String getText122() {
        int sum = cursor + 99;
        int counterValue = sum % 128;
        counter = counterValue;
        int parity = sum % 2;
        int step = counterValue + 71;
        cursor = step % 128;
        int stepParity = step % 2;
        int seedSum = seed + 15;
        offset = seedSum % 128;
        int flag;
        // An even seed + 15 leads to the division by zero below, so text122 is returned only when
        // the sum is odd.
        if (seedSum % 2 == 0) {
            flag = 1;
        } else {
            counterValue += 67;
            cursor = counterValue % 128;
            int nextParity = counterValue % 2;
            flag = 0;
        }
        String str;
        if (flag != 1) {
            str = text122;
        } else {
            str = text122;
            int fail = 97 / 0;
        }
        return str;
    }

    public static String getText112() {
        int sum = counter + 103;
        int cursorValue = cursor = sum % 128;
        int parity = sum % 2;
        int step = cursorValue + 81;
        int counterValue = step % 128;
        counter = counterValue;
        int stepParity = step % 2;
        int flag = 0;
        check: {
            if ((stepParity != 0 ? 0 : 1) != 1) {
                // offset holds 0..127, and an int shift distance of 103 is taken as 7, so shifted
                // is 0. 32418 is taken as 2, so seed becomes 0 and the break below is not taken.
                int shifted = offset >> 103;
                seed = shifted << 32418;
                if (shifted << 4 != 0) {
                    break check;
                }
            } else {
                int offsetSum = offset + 103;
                seed = offsetSum % 128;
                if (offsetSum % 2 != 0) {
                    break check;
                }
            }
            counterValue += 77;
            cursor = counterValue % 128;
            int nextParity = counterValue % 2;
            flag = 1;
        }
        if (flag == 0) {
            ((StringTable) null).super$hashCode();
            throw null;
        }
        return text112;
    }

    public static String getText132() {
        int base = cursor;
        int sum = base + 117;
        counter = sum % 128;
        int parity = sum % 2;
        int seedValue = seed;
        int seedSum = seedValue + 25;
        offset = seedSum % 128;
        int seedParity = seedSum % 2;
        int ok = 1;
        int flag;
        if (seedParity == 0) {
            base += 35;
            counter = base % 128;
            int nextParity = base % 2;
            flag = 0;
        } else {
            flag = 1;
        }
        String str;
        if (flag != 0) {
            str = text132;
        } else {
            str = text132;
            int fail = 81 / 0;
        }
        seedValue += 19;
        offset = seedValue % 128;
        if (seedValue % 2 == 0) {
            int step = counter + 107;
            cursor = step % 128;
            int nextParity = step % 2;
            ok = 0;
        }
        if (ok == 0) {
            ((StringTable) null).super$hashCode();
            throw null;
        }
        return str;
    }

    /**
     * No path here throws; the counters change and text142 is returned.
     */
    public static String getText142() {
        int sum = cursor + 81;
        int counterValue = sum % 128;
        counter = counterValue;
        int parity = sum % 2;
        int offsetValue = offset;
        int offsetSum = offsetValue + 123;
        seed = offsetSum % 128;
        if (offsetSum % 2 != 0) {
            int step = counterValue + 39;
            cursor = step % 128;
            int stepParity = step % 2;
            // This store replaces the cursor set just above, so only counterValue + 11 remains.
            counterValue += 11;
            cursor = counterValue % 128;
            int nextParity = counterValue % 2;
        }
        String str = text142;
        offsetValue += 15;
        seed = offsetValue % 128;
        int nextParity = offsetValue % 2;
        return str;
    }

    /**
     * No path here throws; text152 is returned whatever the counters hold.
     */
    public static String getText152() {
        int sum = cursor + 89;
        int counterValue = counter = sum % 128;
        int parity = sum % 2;
        int step = counterValue + 89;
        int cursorValue = step % 128;
        cursor = cursorValue;
        int stepParity = step % 2;
        int seedSum = seed + 31;
        int offsetValue = seedSum % 128;
        offset = offsetValue;
        if (seedSum % 2 != 0) {
            int next = cursorValue + 77;
            counter = next % 128;
            int nextParity = next % 2;
        }
        String str = text152;
        offsetValue += 97;
        seed = offsetValue % 128;
        if (offsetValue % 2 != 0) {
            cursorValue += 69;
            counter = cursorValue % 128;
            int nextParity = cursorValue % 2;
        }
        return str;
    }

    public static String getText162() {
        int base = counter;
        int sum = base + 39;
        int cursorValue = sum % 128;
        cursor = cursorValue;
        int parity = sum % 2;
        int seedSum = seed + 9;
        offset = seedSum % 128;
        int state;
        // An even seed + 9 gives state 15, which leads to the division by zero. text16 is returned
        // only on the odd path.
        if (seedSum % 2 == 0) {
            base += 31;
            cursor = base % 128;
            int nextParity = base % 2;
            state = 15;
        } else {
            cursorValue += 91;
            counter = cursorValue % 128;
            int nextParity = cursorValue % 2;
            state = 59;
        }
        String str;
        if (state != 59) {
            str = text16;
            int fail = 30 / 0;
        } else {
            str = text16;
            int step = counter + 111;
            cursor = step % 128;
            int nextParity = step % 2;
        }
        return str;
    }

    public static String getText17() {
        int base = cursor;
        int sum = base + 21;
        counter = sum % 128;
        int parity = sum % 2;
        int seedValue = seed;
        int seedSum = seedValue + 77;
        offset = seedSum % 128;
        int flag;
        // An even seed + 77 sets flag and the throw raises NullPointerException before text17 is
        // read.
        if (seedSum % 2 == 0) {
            base += 99;
            counter = base % 128;
            int nextParity = base % 2;
            flag = 1;
        } else {
            flag = 0;
        }
        if (flag != 0) {
            throw null;
        }
        String str = text17;
        seedValue += 107;
        offset = seedValue % 128;
        int nextParity = seedValue % 2;
        return str;
    }

    public static String getText18() {
        int sum = cursor + 53;
        int counterValue = sum % 128;
        counter = counterValue;
        int parity = sum % 2;
        int seedSum = seed + 27;
        offset = seedSum % 128;
        String str;
        // An even seed + 27 takes the first branch and throws ArithmeticException, so the counter
        // steps after it never run.
        if ((seedSum % 2 == 0 ? 0 : 1) != 1) {
            str = text18;
            int fail = 3 / 0;
            counterValue += 59;
            cursor = counterValue % 128;
            int nextParity = counterValue % 2;
        } else {
            str = text18;
        }
        return str;
    }

    public static String getText19() {
        int sum = counter + 107;
        int cursorValue = sum % 128;
        cursor = cursorValue;
        int parity = sum % 2;
        int ok = 1;
        if ((parity == 0 ? 0 : 1) != 0) {
            int step = offset + 65;
            seed = step % 128;
            int nextParity = step % 2;
        } else {
            // A shift of 62 is taken as 30, so for offset in 0..127 shifted is 0 and seed becomes
            // 0.
            int shifted = offset >> 62;
            seed = shifted * 18388;
            int scaled = shifted + 5;
        }
        String str = text19;
        int step = cursorValue + 87;
        counter = step % 128;
        check: {
            if (step % 2 != 0) {
                // seed is below 128 and 114 is taken as 18, so shifted is 0. 14887 is taken as 7,
                // which leaves offset at 0 and makes the product below 0.
                int shifted = seed >>> 114;
                offset = shifted >> 14887;
                if (shifted * 5 == 0) {
                    cursorValue += 43;
                    counter = cursorValue % 128;
                    int nextParity = cursorValue % 2;
                    ok = 0;
                    break check;
                }
            } else {
                int seedSum = seed + 77;
                offset = seedSum % 128;
                if (seedSum % 2 == 0) {
                    cursorValue += 43;
                    counter = cursorValue % 128;
                    int nextParity = cursorValue % 2;
                    ok = 0;
                    break check;
                }
            }
            cursorValue += 43;
            counter = cursorValue % 128;
            if (cursorValue % 2 != 0) {
                ok = 0;
            }
        }
        if (ok == 0) {
            ((StringTable) null).super$hashCode();
            throw null;
        }
        return str;
    }

    /**
     * No path here throws. Both offset stores derive from the seed read on entry, so the second
     * one wins.
     */
    public static String getText20() {
        int sum = counter + 125;
        int cursorValue = cursor = sum % 128;
        int parity = sum % 2;
        int seedValue = seed;
        int seedSum = seedValue + 21;
        offset = seedSum % 128;
        int seedParity = seedSum % 2;
        String str = text20;
        int step = cursorValue + 77;
        int counterValue = step % 128;
        counter = counterValue;
        int stepParity = step % 2;
        int next = seedValue + 85;
        offset = next % 128;
        if (next % 2 != 0) {
            counterValue += 73;
            cursor = counterValue % 128;
            int nextParity = counterValue % 2;
        }
        return str;
    }

    public static String getText21() {
        int sum = seed + 77;
        int offsetValue = offset = sum % 128;
        int parity = sum % 2;
        String str = text21;
        int cursorValue = cursor;
        int step = cursorValue + 27;
        counter = step % 128;
        int stepParity = step % 2;
        int next = offsetValue + 19;
        seed = next % 128;
        int nextParity = next % 2;
        int ok = 1;
        if (nextParity != 0) {
            cursorValue += 97;
            counter = cursorValue % 128;
            // An even cursorValue here yields 75, which clears ok and leads to the throw below.
            if ((cursorValue % 2 != 0 ? 74 : 75) == 75) {
                ok = 0;
            }
        } else {
            cursorValue += 73;
            counter = cursorValue % 128;
            int lastParity = cursorValue % 2;
        }
        if (ok == 0) {
            ((StringTable) null).super$hashCode();
            throw null;
        }
        return str;
    }

    public static String getText2() {
        int base = counter;
        int sum = base + 111;
        int cursorValue = sum % 128;
        cursor = cursorValue;
        int parity = sum % 2;
        int seedSum = seed + 97;
        int offsetValue = offset = seedSum % 128;
        int seedParity = seedSum % 2;
        String str = label5;
        int step = offsetValue + 47;
        seed = step % 128;
        int flag;
        // When offset + 47 is odd and base + 19 is also odd, the division by zero below throws.
        if (step % 2 != 0) {
            base += 19;
            cursor = base % 128;
            if (base % 2 != 0) {
                flag = 1;
            } else {
                flag = 0;
            }
        } else {
            cursorValue += 23;
            counter = cursorValue % 128;
            int nextParity = cursorValue % 2;
            flag = 0;
        }
        if (flag != 0) {
            int fail = 1 / 0;
        }
        return str;
    }

    public static String getText3() {
        int seedValue = seed;
        int sum = seedValue + 23;
        offset = sum % 128;
        if (sum % 2 == 0) {
            int step = cursor + 103;
            counter = step % 128;
            int nextParity = step % 2;
        }
        String str = label6;
        seedValue += 41;
        offset = seedValue % 128;
        int state = seedValue % 2 == 0 ? 60 : 37;
        int one = 1;
        int zero = 0;
        // label6 is returned only when seed + 41 is odd and cursor + 103 is even. Every other path
        // ends in a division by zero or a NullPointerException.
        if (state != 37) {
            int fail = 30 / 0;
            int step = cursor + 71;
            counter = step % 128;
            if ((step % 2 != 0 ? 1 : zero) == 1) {
                throw null;
            }
            return str;
        }
        int step = cursor + 103;
        counter = step % 128;
        if ((step % 2 != 0 ? 0 : one) == 0) {
            throw null;
        }
        return str;
    }

    public static String getText22() {
        int sum = offset + 31;
        int seedValue = sum % 128;
        seed = seedValue;
        int parity = sum % 2;
        int fallback = 88;
        int state;
        if (parity != 0) {
            int step = counter + 11;
            cursor = step % 128;
            state = (step % 2 == 0 ? 21 : fallback) != 21 ? 76 : 65;
        } else {
            int step = cursor + 89;
            counter = step % 128;
            state = (step % 2 != 0 ? 0 : 1) == 1 ? 80 : fallback;
        }
        // Only state 80 passes. That needs an odd offset + 31 and an even cursor + 89, since the
        // other branch yields 76 or 65.
        if (state != 80) {
            ((StringTable) null).super$hashCode();
            throw null;
        }
        String str = text22;
        seedValue += 77;
        offset = seedValue % 128;
        int next;
        if (seedValue % 2 == 0) {
            next = 30;
        } else {
            int step = counter + 91;
            cursor = step % 128;
            int nextParity = step % 2;
            next = 46;
        }
        // An even seedValue + 77 sets next to 30 and throws, so text22 needs that sum to be odd as
        // well.
        if (next == 30) {
            ((StringTable) null).super$hashCode();
            throw null;
        }
        return str;
    }

    public static String getText23() {
        int base = counter;
        int sum = base + 75;
        cursor = sum % 128;
        int parity = sum % 2;
        // This overwrites the cursor stored from base + 75, so only base + 81 counts.
        int step = base + 81;
        int cursorValue = step % 128;
        cursor = cursorValue;
        int stepParity = step % 2;
        int offsetValue = offset;
        int offsetSum = offsetValue + 103;
        seed = offsetSum % 128;
        int flag;
        // An odd offset + 103 sets flag and throws before text23 is read.
        if (offsetSum % 2 != 0) {
            int next = cursorValue + 85;
            counter = next % 128;
            int nextParity = next % 2;
            cursorValue += 21;
            counter = cursorValue % 128;
            int lastParity = cursorValue % 2;
            flag = 1;
        } else {
            flag = 0;
        }
        if (flag != 0) {
            throw null;
        }
        String str = text23;
        offsetValue += 103;
        seed = offsetValue % 128;
        int nextParity = offsetValue % 2;
        return str;
    }

    public static String getText24() {
        int base = counter;
        int sum = base + 21;
        cursor = sum % 128;
        int parity = sum % 2;
        int seedSum = seed + 111;
        int offsetValue = offset = seedSum % 128;
        int seedParity = seedSum % 2;
        String str = text24;
        int step = offsetValue + 15;
        seed = step % 128;
        int flag;
        // An odd offset + 15 sets flag and leads to the NullPointerException. text24 is returned
        // only when that sum is even.
        if (step % 2 != 0) {
            base += 21;
            cursor = base % 128;
            int nextParity = base % 2;
            flag = 1;
        } else {
            base += 67;
            cursor = base % 128;
            int nextParity = base % 2;
            flag = 0;
        }
        if (flag == 1) {
            ((StringTable) null).super$hashCode();
            throw null;
        }
        return str;
    }

    /**
     * No path here throws. The offset set in either branch is overwritten from seed + 23.
     */
    public static String getText25() {
        int base = counter;
        int sum = base + 1;
        cursor = sum % 128;
        int parity = sum % 2;
        int step = base + 41;
        cursor = step % 128;
        if ((step % 2 == 0 ? 82 : 94) != 94) {
            // A shift of 71 is taken as 7, so shifted is 0 for seed in 0..127 and offset becomes
            // 0.
            int shifted = seed >>> 71;
            offset = shifted / 24614;
            int scaled = shifted << 3;
        } else {
            int seedSum = seed + 31;
            offset = seedSum % 128;
            int nextParity = seedSum % 2;
        }
        String str = text25;
        int seedSum = seed + 23;
        offset = seedSum % 128;
        int nextParity = seedSum % 2;
        return str;
    }

    /**
     * Decodes characters from an encoded string buffer with a length of {@code size} at the
     * given {@code index} using a key of {@code key}.
     */
    private static String decodeChars(int index, int size, char key) {
        // A negative size makes this allocation throw NegativeArraySizeException before any
        // counter is touched.
        char decoded[] = new char[size];
        int cursorValue = cursor;
        int marker = 65;
        int sum = cursorValue + 65;
        counter = sum % 128;
        int parity = sum % 2;
        // The ternary equals 89 exactly when i < size, so the body runs size times. A size of 0
        // yields an empty string.
        for (int i = 0; (i < size ? 89 : 85) == 89; i++) {
            int seedSum = seed + 61;
            offset = seedSum % 128;
            if (seedSum % 2 == 0) {
                int step = counter + 5;
                cursor = step % 128;
                int stepParity = step % 2;
            }
            // Each output char is the buffer char XOR (i * cipherKey) XOR key. The product is a
            // long, and the cast keeps only its low 16 bits. At i = 0 the product is 0, so the
            // first char is just cipherBuffer[index] ^ key. XOR undoes itself, so the same formula
            // turns plain text into buffer contents. cipherBuffer needs at least index + size
            // entries.
            decoded[i] = (char) (cipherBuffer[index + i] ^ i * cipherKey ^ key);
        }
        String str = new String(decoded);
        int seedSum = seed + 47;
        offset = seedSum % 128;
        if (seedSum % 2 == 0) {
            int step = counter + 31;
            cursor = step % 128;
            if ((step % 2 == 0 ? 0 : 1) == 1) {
                marker = 66;
            }
        } else {
            marker = 68;
        }
        if (marker != 66) {
            return str;
        }
        // Reached only when seed + 47 is even and counter + 31 is odd. 0 / 0 then throws
        // ArithmeticException after the string has been built.
        int fail = 0 / 0;
        return str;
    }
}
