package util.text;

/**
 * Holds strings that are decoded once from encoded character tables. The arithmetic on the
 * flow and branch counters only steers control flow; the getters return the decoded strings.
 */
public final class StringTable {
    private static long tableKey;
    private static long charKey;
    private static char[] charTable;
    private static char[] encodedChars;
    /**
     * These counters are plain static fields written by every getter without locking. Concurrent
     * callers interleave their writes, so the branch a getter takes depends on call order across
     * threads.
     */
    private static int flowSeed;
    private static int branchSeed;
    private static int branchState;
    /**
     * Each field is named after the offset it is decoded from in the static block.
     */
    private static String textAt0;
    private static String textAt63;
    private static String textAt132;
    private static String textAt200;
    private static String textAt221;
    private static String textAt361;
    private static String textAt435;
    private static String textAt460;
    private static String textAt483;
    private static String textAt503;
    private static String textAt546;
    private static String textAt584;
    private static String textAt622;
    private static String textAt659;
    private static String textAt716;
    private static String textAt755;
    private static String textAt784;
    private static String textAt827;
    private static String textAt885;
    private static String textAt910;
    private static String textAt949;
    private static String textAt977;
    private static String textAt1008;
    private static String textAt1050;
    private static String textAt1098;
    private static String textAt1146;
    private static String textAt1189;
    private static String textAt1226;
    private static String textAt1270;
    private static String textAt1314;
    private static String textAt1362;
    private static String textAt1414;
    private static String textAt1465;
    private static String textAt1515;
    private static String textAt1565;
    private static String textAt1616;
    private static String textAt1674;
    private static String textAt1756;
    private static String textAt1812;
    private static String textAt1895;
    private static String textAt1961;
    private static String textAt2012;
    private static String textAt2064;
    private static String textAt2112;
    private static String textAt2164;
    private static String textAt2215;
    private static String textAt2262;
    private static String textAt2313;
    private static String textAt2397;
    private static String textAt2465;
    private static String textAt2549;
    private static String textAt2649;
    private static String textAt2694;
    private static String textAt2782;
    private static String textAt2865;
    private static String textAt2932;
    private static String textAt2996;
    private static String textAt3070;
    private static String textAt3132;
    private static String textAt3155;
    private static String textAt3175;
    private static String textAt3197;
    private static int flowState;

    static {
        flowSeed = 1;
        loadTables();
        int step = flowState + 61;
        flowSeed = step % 128;
        int parity = step % 2;
        int zero = 0;
        branchSeed = 0;
        branchState = 1;
        loadEncodedChars();
        // Each offset equals the previous offset plus its length (0+63=63, 63+69=132, …,
        // 3197+16=3213), so the runs tile one range with no gaps or overlaps. intern() returns the
        // canonical instance, so equal strings elsewhere can be compared by reference.
        textAt0 = decode(0, 63, '\uc0ef').intern();
        textAt63 = decode(63, 69, '\0').intern();
        textAt132 = decode(132, 68, '\u57e6').intern();
        textAt200 = decode(200, 21, '\u3b60').intern();
        textAt221 = decode(221, 140, '\ue44f').intern();
        textAt361 = decode(361, 74, '\u2df5').intern();
        textAt435 = decode(435, 25, '\0').intern();
        textAt460 = decode(460, 23, '\u30b8').intern();
        textAt483 = decode(483, 20, '\0').intern();
        textAt503 = decode(503, 43, '\0').intern();
        textAt546 = decode(546, 38, '\0').intern();
        textAt584 = decode(584, 38, '\0').intern();
        textAt622 = decode(622, 37, '\uad8f').intern();
        textAt659 = decode(659, 57, '\udfbc').intern();
        textAt716 = decode(716, 39, '\0').intern();
        textAt755 = decode(755, 29, '\0').intern();
        textAt784 = decode(784, 43, '\0').intern();
        textAt827 = decode(827, 58, '\0').intern();
        textAt885 = decode(885, 25, '\0').intern();
        textAt910 = decode(910, 39, '\uc160').intern();
        textAt949 = decode(949, 28, '\ua351').intern();
        textAt977 = decode(977, 31, '\0').intern();
        textAt1008 = decode(1008, 42, '\0').intern();
        textAt1050 = decode(1050, 48, '\u404f').intern();
        textAt1098 = decode(1098, 48, '\u6652').intern();
        textAt1146 = decode(1146, 43, '\u9c77').intern();
        textAt1189 = decode(1189, 37, '\0').intern();
        textAt1226 = decode(1226, 44, '\u49a8').intern();
        textAt1270 = decode(1270, 44, '\uf5da').intern();
        textAt1314 = decode(1314, 48, '\0').intern();
        textAt1362 = decode(1362, 52, '\ude07').intern();
        textAt1414 = decode(1414, 51, '\0').intern();
        textAt1465 = decode(1465, 50, '\0').intern();
        textAt1515 = decode(1515, 50, '\u02cb').intern();
        textAt1565 = decode(1565, 51, '\0').intern();
        textAt1616 = decode(1616, 58, '\u8dab').intern();
        textAt1674 = decode(1674, 82, '\u82d6').intern();
        textAt1756 = decode(1756, 56, '\u0e13').intern();
        textAt1812 = decode(1812, 83, '\u14a8').intern();
        textAt1895 = decode(1895, 66, '\ue54a').intern();
        textAt1961 = decode(1961, 51, '\ub5d0').intern();
        textAt2012 = decode(2012, 52, '\0').intern();
        textAt2064 = decode(2064, 48, '\u156f').intern();
        textAt2112 = decode(2112, 52, '\ue85d').intern();
        textAt2164 = decode(2164, 51, '\u9dd0').intern();
        textAt2215 = decode(2215, 47, '\0').intern();
        textAt2262 = decode(2262, 51, '\0').intern();
        textAt2313 = decode(2313, 84, '\uc084').intern();
        textAt2397 = decode(2397, 68, '\u4b2a').intern();
        textAt2465 = decode(2465, 84, '\u6286').intern();
        textAt2549 = decode(2549, 100, '\0').intern();
        textAt2649 = decode(2649, 45, '\ue4d5').intern();
        textAt2694 = decode(2694, 88, '\0').intern();
        textAt2782 = decode(2782, 83, '\u1f9b').intern();
        textAt2865 = decode(2865, 67, '\0').intern();
        textAt2932 = decode(2932, 64, '\0').intern();
        textAt2996 = decode(2996, 74, '\uc1b7').intern();
        textAt3070 = decode(3070, 62, '\u4899').intern();
        textAt3132 = decode(3132, 23, '\0').intern();
        textAt3155 = decode(3155, 20, '\0').intern();
        textAt3175 = decode(3175, 22, '\0').intern();
        textAt3197 = decode(3197, 16, '\0').intern();
        int flowStep = flowSeed + 7;
        // flowState and flowNext both receive the same value. For example, flowSeed 125 gives 132
        // % 128 = 4.
        int flowNext = flowState = flowStep % 128;
        int flowParity = flowStep % 2;
        int checkStep = flowNext + 65;
        flowSeed = checkStep % 128;
        // zero is always 0, so the ternary yields 1 exactly for even checkStep. The first branch
        // runs for odd checkStep.
        if ((checkStep % 2 == 0 ? 1 : zero) != 1) {
            int branchStep = branchSeed + 9;
            branchState = branchStep % 128;
            int branchParity = branchStep % 2;
        } else {
            // Java's % keeps the sign of the dividend, so this yields a value in -2785..-2781.
            // Later "x % 128" results then stay negative, and "x % 2" gives -1 rather than 1.
            // Parity tests here are written as "== 0" or "!= 0", so they hold for either sign.
            branchState = branchSeed % 3 - 2783;
        }
    }

    // Decodes a run of characters from the shared character table with the given key.
    private static String decodeFromTable(char key, int length, int offset) {
        int step = flowState + 69;
        flowSeed = step % 128;
        int parity = step % 2;
        // A length of 0 returns an empty string. A negative length throws
        // NegativeArraySizeException here.
        char[] chars = new char[length];
        int index = 0;
        // The ternary gives 0 while index < length, so this is an ordinary "index < length" loop.
        while ((index < length ? 0 : 1) != 1) {
            // flowSeed is not written inside the loop, so loopStep is the same on every pass.
            // Every character of one call takes the same branch.
            int loopStep = flowSeed + 29;
            flowState = loopStep % 128;
            if ((loopStep % 2 != 0 ? 0 : 1) != 1) {
                chars[index] = (char) (int) (charTable[offset - index] - index * charKey + key);
                index += 56;
                continue;
            }
            // charKey is a long, so the whole expression is evaluated as a long. The casts to int
            // and then char keep only its low 16 bits. XOR undoes itself: applying the same index,
            // charKey and key again restores the table char. For example, 0x41 ^ (1 × 2) ^ 0x10 =
            // 0x53. Requires offset + length <= charTable.length, or the read throws
            // ArrayIndexOutOfBoundsException.
            chars[index] = (char) (int) (charTable[offset + index] ^ index * charKey ^ key);
            index++;
        }
        String result = new String(chars);
        int endStep = flowSeed + 123;
        flowState = endStep % 128;
        int endParity = endStep % 2;
        return result;
    }

    public static String getTextAt0() {
        // Both steps are derived from the entry value of flowSeed. flowState ends as (seed + 61) %
        // 128; for example, seed 70 first writes 41 and then 3.
        int seed = flowSeed;
        int step = seed + 99;
        flowState = step % 128;
        int parity = step % 2;
        int secondStep = seed + 61;
        int next = secondStep % 128;
        flowState = next;
        int secondParity = secondStep % 2;
        // branch holds branchState as read on entry. The later "+ 9" applies to that entry value,
        // not to the branchSeed written just below.
        int branch = branchState;
        int branchStep = branch + 107;
        branchSeed = branchStep % 128;
        int marker;
        if (branchStep % 2 != 0) {
            next += 67;
            flowSeed = next % 128;
            int innerParity = next % 2;
            marker = 36;
        } else {
            marker = 76;
        }
        int zero = 0;
        String result;
        if (marker != 76) {
            result = textAt0;
            int trap = 29 / 0;
        } else {
            result = textAt0;
        }
        branch += 9;
        branchSeed = branch % 128;
        // zero is always 0, so this condition is true exactly when branch is odd.
        if ((branch % 2 == 0 ? 1 : zero) != 1) {
            ((StringTable) null).super$hashCode();
            throw null;
        }
        return result;
    }

    public static String getTextAt132() {
        int state = flowState;
        int step = state + 105;
        flowSeed = step % 128;
        int parity = step % 2;
        int branchStep = branchSeed + 43;
        int branchNext = branchState = branchStep % 128;
        int branchParity = branchStep % 2;
        String result = textAt132;
        int checkStep = branchNext + 103;
        branchSeed = checkStep % 128;
        int marker;
        if (checkStep % 2 != 0) {
            marker = 65;
        } else {
            state += 85;
            flowSeed = state % 128;
            int innerParity = state % 2;
            marker = 98;
        }
        if (marker == 65) {
            throw null;
        }
        return result;
    }

    public static String getTextAt63() {
        int step = flowState + 61;
        int next = step % 128;
        flowSeed = next;
        int parity = step % 2;
        int branchStep = branchSeed + 91;
        branchState = branchStep % 128;
        int marker;
        if (branchStep % 2 == 0) {
            next += 85;
            flowState = next % 128;
            int innerParity = next % 2;
            marker = 74;
        } else {
            next += 55;
            flowState = next % 128;
            int innerParity = next % 2;
            marker = 16;
        }
        String result;
        if (marker != 16) {
            result = textAt63;
            int trap = 26 / 0;
        } else {
            result = textAt63;
        }
        return result;
    }

    public static String getTextAt200() {
        int state = flowState;
        int step = state + 69;
        flowSeed = step % 128;
        int parity = step % 2;
        int secondStep = state + 113;
        int secondNext = flowSeed = secondStep % 128;
        int secondParity = secondStep % 2;
        int thirdStep = secondNext + 67;
        int next = thirdStep % 128;
        flowState = next;
        int marker;
        if (thirdStep % 2 != 0) {
            int branchStep = branchSeed * 64;
            // Java masks an int shift count to its low 5 bits, so 1033 shifts by 1033 & 31 = 9.
            // Together with the multiply by 64 above, the result is branchSeed × 2^15, wrapping on
            // overflow. For example, branchSeed 3 gives 98304.
            branchState = branchStep << 1033;
            // 3 is odd, so multiplying by it can never wrap a nonzero int to zero. This test is
            // true exactly when branchStep is nonzero.
            if (branchStep * 3 != 0) {
                next += 87;
                flowSeed = next % 128;
                // An even next gives 39 and an odd next gives 63.
                marker = (next % 2 == 0 ? 43 : 69) != 43 ? 63 : 39;
            } else {
                next += 31;
                flowSeed = next % 128;
                // An even next gives 62 and an odd next gives 9.
                marker = (next % 2 == 0 ? 79 : 20) != 79 ? 9 : 62;
            }
        } else {
            int branchStep = branchSeed + 89;
            branchState = branchStep % 128;
            if (branchStep % 2 != 0) {
                next += 87;
                flowSeed = next % 128;
                marker = (next % 2 == 0 ? 43 : 69) != 43 ? 63 : 39;
            } else {
                next += 31;
                flowSeed = next % 128;
                marker = (next % 2 == 0 ? 79 : 20) != 79 ? 9 : 62;
            }
        }
        if (marker == 9) {
            ((StringTable) null).super$hashCode();
            throw null;
        }
        String result = textAt200;
        int endStep = branchSeed + 31;
        branchState = endStep % 128;
        int endParity = endStep % 2;
        return result;
    }

    public static String getTextAt221() {
        int seed = flowSeed;
        int step = seed + 65;
        flowState = step % 128;
        int parity = step % 2;
        int secondStep = seed + 107;
        int next = secondStep % 128;
        flowState = next;
        int branchStep;
        int branchNext;
        // The ternary gives 0 for odd secondStep, so odd values take this branch. Here the result
        // is not reduced mod 128; for example, branchSeed 10 gives 1265. Both writes to
        // branchState are replaced at 353 before the method returns.
        if ((secondStep % 2 != 0 ? 0 : 1) != 1) {
            branchStep = branchSeed - 8;
            branchNext = branchStep + 1263;
        } else {
            branchStep = branchSeed + 63;
            branchNext = branchStep % 128;
        }
        branchState = branchNext;
        int branchParity = branchStep % 2;
        String result = textAt221;
        int endStep = branchSeed + 109;
        branchState = endStep % 128;
        if (endStep % 2 == 0) {
            next += 89;
            flowSeed = next % 128;
            int innerParity = next % 2;
        }
        return result;
    }

    public static String getTextAt361() {
        int step = flowState + 115;
        int next = flowSeed = step % 128;
        int parity = step % 2;
        int secondStep = next + 27;
        int secondNext = secondStep % 128;
        flowState = secondNext;
        int secondParity = secondStep % 2;
        int branchStep = branchState + 37;
        branchSeed = branchStep % 128;
        int marker;
        if (branchStep % 2 != 0) {
            secondNext += 35;
            flowSeed = secondNext % 128;
            int innerParity = secondNext % 2;
            marker = 1;
        } else {
            marker = 0;
        }
        if (marker != 0) {
            throw null;
        }
        return textAt361;
    }

    public static String getTextAt435() {
        int state = flowState;
        int step = state + 121;
        flowSeed = step % 128;
        int parity = step % 2;
        int branch = branchSeed;
        int branchStep = branch + 79;
        branchState = branchStep % 128;
        int branchParity = branchStep % 2;
        String result = textAt435;
        int secondStep = state + 95;
        int next = secondStep % 128;
        flowSeed = next;
        int secondParity = secondStep % 2;
        int endStep = branch + 121;
        branchState = endStep % 128;
        if (endStep % 2 == 0) {
            next += 15;
            flowState = next % 128;
            int innerParity = next % 2;
        }
        return result;
    }

    public static String getTextAt460() {
        int state = flowState;
        int step = state + 71;
        flowSeed = step % 128;
        int parity = step % 2;
        int secondStep = state + 33;
        flowSeed = secondStep % 128;
        int marker;
        // The ternary gives 8 only for even secondStep, so even values take this branch.
        if ((secondStep % 2 == 0 ? 8 : 0) != 0) {
            // For non-negative branchSeed this is 0..47; the sign rule allows -47..47. The inner
            // test is false only when the remainder is exactly 3.
            int branchStep = branchSeed % 48;
            branchState = branchStep + 24503;
            if (branchStep - 3 != 0) {
                marker = 12;
            } else {
                marker = 59;
            }
        } else {
            int branchStep = branchSeed + 65;
            branchState = branchStep % 128;
            if (branchStep % 2 != 0) {
                marker = 12;
            } else {
                marker = 59;
            }
        }
        if (marker != 12) {
            throw null;
        }
        return textAt460;
    }

    public static String getTextAt483() {
        int step = branchState + 87;
        int next = step % 128;
        branchSeed = next;
        int marker;
        if (step % 2 != 0) {
            int flowStep = flowSeed + 83;
            flowState = flowStep % 128;
            int flowParity = flowStep % 2;
            marker = 81;
        } else {
            int flowStep = flowSeed + 93;
            flowState = flowStep % 128;
            // An odd flowStep gives 33 and an even one gives 92.
            marker = (flowStep % 2 != 0 ? 0 : 1) != 1 ? 33 : 92;
        }
        if (marker != 92) {
            ((StringTable) null).super$hashCode();
            throw null;
        }
        String result = textAt483;
        next += 85;
        branchState = next % 128;
        if (next % 2 == 0) {
            int flowStep = flowState + 83;
            flowSeed = flowStep % 128;
            int flowParity = flowStep % 2;
        }
        return result;
    }

    public static String getTextAt503() {
        int step = flowState + 69;
        int next = step % 128;
        flowSeed = next;
        int parity = step % 2;
        int secondStep = next + 115;
        flowState = secondStep % 128;
        int secondParity = secondStep % 2;
        int branch = branchState;
        int branchStep = branch + 15;
        branchSeed = branchStep % 128;
        int branchParity = branchStep % 2;
        String result = textAt503;
        int thirdStep = next + 69;
        flowState = thirdStep % 128;
        // The ternary gives 5 only for even thirdStep, so even values take this branch.
        if ((thirdStep % 2 != 0 ? 82 : 5) != 82) {
            branch += 105;
            branchSeed = branch % 128;
            int innerParity = branch % 2;
        } else {
            // The shift count 49 & 31 = 17. Any branch from 0 to 131071 therefore gives 0, and
            // branchSeed becomes 0.
            int shifted = branch >>> 49;
            branchSeed = shifted * 4180;
            int quotient = shifted / 5;
        }
        return result;
    }

    public static String getTextAt546() {
        int step = flowState + 57;
        int next = step % 128;
        flowSeed = next;
        int parity = step % 2;
        int secondStep = next + 79;
        flowState = secondStep % 128;
        int secondParity = secondStep % 2;
        int branch = branchSeed;
        int branchStep = branch + 47;
        branchState = branchStep % 128;
        int branchParity = branchStep % 2;
        String result = textAt546;
        int endStep = branch + 91;
        branchState = endStep % 128;
        if (endStep % 2 == 0) {
            next += 119;
            flowState = next % 128;
            int innerParity = next % 2;
        }
        return result;
    }

    public static String getTextAt584() {
        int step = branchState + 21;
        branchSeed = step % 128;
        int marker;
        if (step % 2 != 0) {
            int flowStep = flowSeed + 25;
            flowState = flowStep % 128;
            int flowParity = flowStep % 2;
            marker = 28;
        } else {
            int flowStep = flowSeed + 51;
            flowState = flowStep % 128;
            int flowParity = flowStep % 2;
            marker = 59;
        }
        String result;
        if (marker != 59) {
            result = textAt584;
            int trap = 43 / 0;
        } else {
            result = textAt584;
        }
        return result;
    }

    public static String getTextAt622() {
        int state = flowState;
        int step = state + 85;
        flowSeed = step % 128;
        int parity = step % 2;
        int secondStep = state + 57;
        int next = secondStep % 128;
        flowSeed = next;
        int secondParity = secondStep % 2;
        int branchStep = branchState + 99;
        branchSeed = branchStep % 128;
        int marker;
        if (branchStep % 2 != 0) {
            marker = 0;
        } else {
            next += 87;
            flowState = next % 128;
            int innerParity = next % 2;
            marker = 1;
        }
        if (marker != 1) {
            throw null;
        }
        return textAt622;
    }

    public static String getTextAt659() {
        int step = flowSeed + 123;
        int next = step % 128;
        flowState = next;
        int parity = step % 2;
        int secondStep = next + 25;
        flowSeed = secondStep % 128;
        int secondParity = secondStep % 2;
        int endMarker = 1;
        int thirdStep;
        int marker;
        if (secondParity == 0) {
            int branchStep = branchState + 108;
            // The shift count 28253 & 31 = 29, so only the low 3 bits of branchStep survive. Any
            // odd branchStep sets the sign bit, so branchSeed can come out negative here.
            branchSeed = branchStep << 28253;
            // The arithmetic shift keeps the sign. The test is true only for branchStep in 0..15,
            // and any negative value fails it.
            if (branchStep >> 4 == 0) {
                marker = 35;
            } else {
                thirdStep = next + 51;
                flowSeed = thirdStep % 128;
                // An even thirdStep gives 79 and an odd one gives 48.
                marker = (thirdStep % 2 == 0 ? 1 : 0) != 1 ? 48 : 79;
            }
        } else {
            int branchStep = branchState + 65;
            branchSeed = branchStep % 128;
            if (branchStep % 2 == 0) {
                marker = 35;
            } else {
                thirdStep = next + 51;
                flowSeed = thirdStep % 128;
                marker = (thirdStep % 2 == 0 ? 1 : 0) != 1 ? 48 : 79;
            }
        }
        if (marker != 35) {
            throw null;
        }
        String result = textAt659;
        int endStep = branchState + 87;
        branchSeed = endStep % 128;
        if (endStep % 2 != 0) {
            next += 93;
            flowSeed = next % 128;
            int innerParity = next % 2;
        } else {
            next += 43;
            flowSeed = next % 128;
            // An even next gives 76 and an odd next gives 79.
            endMarker = (next % 2 == 0 ? 73 : 86) != 73 ? 79 : 76;
        }
        if (endMarker != 79) {
            ((StringTable) null).super$hashCode();
            throw null;
        }
        return result;
    }

    public static String getTextAt716() {
        int seed = flowSeed;
        int step = seed + 45;
        flowState = step % 128;
        int parity = step % 2;
        int branch = branchState;
        int branchStep = branch + 77;
        branchSeed = branchStep % 128;
        int branchParity = branchStep % 2;
        String result = textAt716;
        int secondStep = seed + 9;
        flowState = secondStep % 128;
        // The ternary gives 86 only for even secondStep, so even values take this branch.
        if ((secondStep % 2 != 0 ? 52 : 86) != 52) {
            branch += 17;
            branchSeed = branch % 128;
            int innerParity = branch % 2;
        } else {
            // Division binds tighter than >>>, so this is (branch / 39) >>> 20, since 24468 & 31 =
            // 20. Non-negative counters below 128 always give 0.
            branchSeed = branch / 39 >>> 24468;
        }
        return result;
    }

    public static String getTextAt755() {
        int seed = flowSeed;
        int step = seed + 97;
        flowState = step % 128;
        int parity = step % 2;
        int secondStep = seed + 45;
        int next = secondStep % 128;
        flowState = next;
        int secondParity = secondStep % 2;
        int branchStep = branchSeed + 35;
        branchState = branchStep % 128;
        int marker;
        if (branchStep % 2 == 0) {
            next += 125;
            flowSeed = next % 128;
            int innerParity = next % 2;
            marker = 0;
        } else {
            next += 49;
            flowSeed = next % 128;
            int innerParity = next % 2;
            marker = 1;
        }
        if (marker != 1) {
            throw null;
        }
        return textAt755;
    }
}
