/*
 * Decodes a fixed set of strings during class setup and hands them out through static getters.
 * Setup runs in a fixed order: loadTables fills charTable, loadEncodedChars decodes its own input
 * from charTable with decodeFromTable to fill encodedChars, and decode then turns slices of
 * encodedChars into the interned string fields. Three groups of static int counters are shared
 * across calls: the flow and branch fields, the primary and secondary fields, and cursor, seed,
 * offset and counter, which decode also steps. Each getter in a group steps its counters by fixed
 * constants and uses the parities of the results to pick a branch, so the branch a call takes
 * depends on every earlier call in its group; some branches return the field and others throw. The
 * getters at the end return the remaining fields with no counter arithmetic.
 */
package util.text;

import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.nio.ByteBuffer;

/**
 * Holds strings that are decoded once from encoded character tables. The arithmetic on the
 * flow and branch counters only steers control flow; the getters return the decoded strings.
 */
public final class StringTable {
    /**
     * Multiplier in decode's per-position XOR term; loadEncodedChars sets it, and the static block
     * calls loadEncodedChars before the first decode call that reads it.
     */
    private static long tableKey;
    /**
     * Multiplier in decodeFromTable's position term; loadTables assigns it only after charTable
     * has been filled.
     */
    private static long charKey;
    /**
     * Source for decodeFromTable, 6436 chars once loadTables succeeds; every index read, offset +
     * index or offset - index, has to fall inside it.
     */
    private static char[] charTable;
    /**
     * Read by decode; loadEncodedChars fills 3213 chars, and the last slice decoded in the static
     * block, 16 chars from 3197, ends exactly at 3213.
     */
    private static char[] encodedChars;
    /**
     * flowSeed and flowState step the decoding loops and the first group of getters. Apart from
     * the literal 1 in the static block, every assignment to them takes a sum % 128, so they stay
     * in 0..127 and each remainder keeps the parity of the sum it came from.
     */
    private static int flowSeed;
    /**
     * branchSeed and branchState are sometimes given unreduced values, such as branchSeed % 3 -
     * 2783 or a shifted product, so they can leave 0..127 or go negative. Java's % keeps the sign
     * of the dividend, so an odd negative value gives x % 2 == -1, and tests that compare x % 2
     * with 0 still treat it as odd.
     */
    private static int branchSeed;
    private static int branchState;
    /**
     * Each textAtN holds the interned string decode produces from encodedChars starting at N. The
     * static block's calls tile encodedChars with no gap or overlap, each start being the previous
     * start plus its length (0 + 63 = 63, 63 + 69 = 132, up to 3197 + 16 = 3213), so changing one
     * length shifts every later start.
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
    /**
     * Starts at the default 0, and that 0 is what the first decodeFromTable call in the static
     * block reads.
     */
    private static int flowState;

    static {
        flowSeed = 1;
        // Order matters: loadEncodedChars decodes its input from charTable and charKey, which
        // loadTables sets, and every decode call below reads encodedChars and tableKey, which
        // loadEncodedChars sets.
        loadTables();
        // flowState is still 0 here, so flowSeed becomes 61; decodeFromTable recomputes flowSeed
        // from flowState on entry anyway.
        int step = flowState + 61;
        flowSeed = step % 128;
        int parity = step % 2;
        int zero = 0;
        // Resets the branch pair, so the tail of this block starts from branchSeed 0 and
        // branchState 1.
        branchSeed = 0;
        branchState = 1;
        loadEncodedChars();
        // Each call decodes one slice and interns it, so equal strings share one instance. seed is
        // never written in this block, so decode's closing check sees seed + 47 = 47, an odd sum,
        // and every call here returns normally.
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
        // decodeFromTable left flowSeed at 5, so flowStep = 12 sets flowState to 12, and checkStep
        // = 12 + 65 = 77 sets flowSeed to 77.
        int flowStep = flowSeed + 7;
        int flowNext = flowState = flowStep % 128;
        int flowParity = flowStep % 2;
        int checkStep = flowNext + 65;
        flowSeed = checkStep % 128;
        // 77 is odd, so the ternary yields zero and the first branch runs: branchStep = 0 + 9,
        // leaving branchState 9, the state the first getter call after setup starts from.
        if ((checkStep % 2 == 0 ? 1 : zero) != 1) {
            int branchStep = branchSeed + 9;
            branchState = branchStep % 128;
            int branchParity = branchStep % 2;
        } else {
            // For an even checkStep this would store -2783 in branchState, since branchSeed is 0
            // at this point.
            branchState = branchSeed % 3 - 2783;
        }
    }

    // Decodes a run of characters from the shared character table with the given key.
    private static String decodeFromTable(char key, int length, int offset) {
        // flowSeed becomes (flowState + 69) % 128 and is not written again inside the loop, so
        // loopStep has the same parity on every pass and one formula builds the whole string.
        int step = flowState + 69;
        flowSeed = step % 128;
        int parity = step % 2;
        char[] chars = new char[length];
        int index = 0;
        // Loops while index < length; a zero length gives an empty string.
        while ((index < length ? 0 : 1) != 1) {
            int loopStep = flowSeed + 29;
            flowState = loopStep % 128;
            // An odd loopStep takes the subtract-and-skip path, an even one the XOR path. loopStep
            // has the parity of flowState at entry, since 69 + 29 = 98 is even. In the static
            // block the first call enters with flowState 0 (loopStep 98) and the second with 64
            // (loopStep 34), so both use XOR.
            if ((loopStep % 2 != 0 ? 0 : 1) != 1) {
                // This path reads charTable backwards from offset and advances index by 56, so
                // only every 56th slot is filled and the others keep the array's default zero
                // char.
                chars[index] = (char) (int) (charTable[offset - index] - index * charKey + key);
                index += 56;
                continue;
            }
            // The long product index * charKey is XORed with the char and key, and the casts keep
            // the low 16 bits; at index 0 the product is 0, so the first char is charTable[offset]
            // ^ key. charTable needs at least offset + length entries.
            chars[index] = (char) (int) (charTable[offset + index] ^ index * charKey ^ key);
            index++;
        }
        String result = new String(chars);
        // Sets the flowState the next call starts from; for example flowSeed 69 gives 192 % 128 =
        // 64.
        int endStep = flowSeed + 123;
        flowState = endStep % 128;
        int endParity = endStep % 2;
        return result;
    }

    /**
     * Both checks use the branchState read at entry: branch + 107 and branch + 9 differ by 98, so
     * they share parity, and the call returns textAt0 exactly when branchState is odd. From the
     * setup state, branchState 9, branchStep = 116 picks marker 76 and branch + 9 = 18 passes the
     * final test.
     */
    public static String getTextAt0() {
        int seed = flowSeed;
        int step = seed + 99;
        flowState = step % 128;
        int parity = step % 2;
        int secondStep = seed + 61;
        int next = secondStep % 128;
        flowState = next;
        int secondParity = secondStep % 2;
        int branch = branchState;
        int branchStep = branch + 107;
        branchSeed = branchStep % 128;
        int marker;
        // An odd branchStep also advances flowSeed from next and sets marker 36, which sends the
        // next test to the division by zero.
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
        if ((branch % 2 == 0 ? 1 : zero) != 1) {
            ((StringTable) null).super$hashCode();
            throw null;
        }
        return result;
    }

    /**
     * checkStep = (branchSeed + 43) % 128 + 103, and 43 + 103 = 146 is even, so the call returns
     * exactly when branchSeed is even. From branchSeed 0 the steps are 43 and 146, giving marker
     * 98; branchState is left at the reduced value branchNext.
     */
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

    /**
     * branchStep = branchSeed + 91 is odd exactly when branchSeed is even, and only then is marker
     * 16 set and textAt63 returned; an even branchStep sets marker 74, which leads to the division
     * by zero. Both branches advance flowState from next, by 85 or 55.
     */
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

    /**
     * thirdStep = (flowState + 113) % 128 + 67 has the parity of flowState, since 113 + 67 = 180.
     * An odd flowState takes the multiply-by-64 branch, whose markers are 63, 39 or 62, so the
     * call returns. An even flowState uses branchSeed + 89: odd gives 63 or 39, even leaves next
     * odd and sets marker 9, which throws. So it throws exactly when flowState is even and
     * branchSeed odd.
     */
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
            // Java masks an int shift count to its low five bits, so << 1033 shifts by 9, and
            // branchState gets a large unreduced value.
            branchState = branchStep << 1033;
            // branchStep * 3 is 0 when branchSeed is 0; then next is even and the marker becomes
            // 62 instead of 63 or 39.
            if (branchStep * 3 != 0) {
                next += 87;
                flowSeed = next % 128;
                marker = (next % 2 == 0 ? 43 : 69) != 43 ? 63 : 39;
            } else {
                next += 31;
                flowSeed = next % 128;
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
        // branchSeed is not changed by this method, so the end step reads the entry value and only
        // updates branchState.
        int endStep = branchSeed + 31;
        branchState = endStep % 128;
        int endParity = endStep % 2;
        return result;
    }

    /**
     * Has no throwing path: it steps the counters and returns textAt221.
     */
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
        // An odd secondStep takes the first branch, storing branchSeed - 8 + 1263 = branchSeed +
        // 1255 unreduced; the end step replaces branchState with (branchSeed + 109) % 128 before
        // returning.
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
        // An even endStep, which needs an odd branchSeed, also advances flowSeed from next by 89.
        if (endStep % 2 == 0) {
            next += 89;
            flowSeed = next % 128;
            int innerParity = next % 2;
        }
        return result;
    }

    /**
     * Throws when branchStep = branchState + 37 is odd, so it returns exactly when branchState is
     * odd; from branchState 9 the step is 46 and marker stays 0. The flow pair moves by 115 and
     * then 27, and by 35 more only on the throwing branch.
     */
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

    /**
     * No branch throws. The step sums use the entry values state and branch, so the later writes
     * replace flowSeed and branchState rather than building on them; an even endStep, which needs
     * an odd branchSeed, also moves flowState by 15.
     */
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

    /**
     * secondStep = flowState + 33 is even for an odd flowState; then branchSeed % 48 decides, and
     * only a remainder of exactly 3 sets marker 59 and throws. For an even flowState, branchSeed +
     * 65 must be odd, so an odd branchSeed throws. branchState ends as branchSeed % 48 + 24503 or
     * (branchSeed + 65) % 128.
     */
    public static String getTextAt460() {
        int state = flowState;
        int step = state + 71;
        flowSeed = step % 128;
        int parity = step % 2;
        int secondStep = state + 33;
        flowSeed = secondStep % 128;
        int marker;
        if ((secondStep % 2 == 0 ? 8 : 0) != 0) {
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

    /**
     * Returns only when both checks pass: step = branchState + 87 must be even (branchState odd),
     * and flowStep = flowSeed + 93 must be even (flowSeed odd) to reach marker 92. From the setup
     * state, 9 + 87 = 96 and 77 + 93 = 170 are both even, so the call returns; every other
     * combination ends at the null dereference.
     */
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
            marker = (flowStep % 2 != 0 ? 0 : 1) != 1 ? 33 : 92;
        }
        if (marker != 92) {
            ((StringTable) null).super$hashCode();
            throw null;
        }
        String result = textAt483;
        // next is the reduced first step, so branchState becomes ((branchState + 87) % 128 + 85) %
        // 128.
        next += 85;
        branchState = next % 128;
        if (next % 2 == 0) {
            int flowStep = flowState + 83;
            flowSeed = flowStep % 128;
            int flowParity = flowStep % 2;
        }
        return result;
    }

    /**
     * Never throws. thirdStep = (flowState + 69) % 128 + 69 has the parity of flowState: an even
     * one steps branchSeed by 105, an odd one stores (branchState >>> 17) * 4180, since >>> 49 is
     * masked to 17.
     */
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
        if ((thirdStep % 2 != 0 ? 82 : 5) != 82) {
            branch += 105;
            branchSeed = branch % 128;
            int innerParity = branch % 2;
        } else {
            int shifted = branch >>> 49;
            branchSeed = shifted * 4180;
            int quotient = shifted / 5;
        }
        return result;
    }

    /**
     * Never throws. branchState is written twice from the entry branchSeed, so only (branchSeed +
     * 91) % 128 remains, and an even value of that sum also moves flowState by 119 from next.
     */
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

    /**
     * step = branchState + 21 picks the marker: odd gives 28 and the division by zero, even gives
     * 59 and a normal return, so it returns exactly when branchState is odd. Both branches set
     * flowState from flowSeed, by 25 or 51.
     */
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

    /**
     * Returns exactly when branchStep = branchState + 99 is even, i.e. branchState odd; that
     * branch also advances flowState by 87 from next. flowSeed is written twice from the entry
     * flowState and ends at (flowState + 57) % 128.
     */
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

    /**
     * Returns only if both checks pass. secondParity has the parity of flowSeed, since 123 + 25 is
     * even; marker 35 then needs branchState + 65 even for an odd flowSeed, or branchState + 108
     * in 0..15 for an even one. The second check needs endStep = branchState + 87 even and next +
     * 43 odd, so next even, which again means flowSeed odd. So it returns exactly when flowSeed
     * and branchState are both odd, as with 77 and 9 after setup.
     */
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
            // << 28253 is masked to a shift of 29, leaving branchSeed unreduced.
            branchSeed = branchStep << 28253;
            if (branchStep >> 4 == 0) {
                marker = 35;
            } else {
                thirdStep = next + 51;
                flowSeed = thirdStep % 128;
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
        // branchState has not been changed by this method, so both checks test the same entry
        // value.
        int endStep = branchState + 87;
        branchSeed = endStep % 128;
        if (endStep % 2 != 0) {
            next += 93;
            flowSeed = next % 128;
            int innerParity = next % 2;
        } else {
            next += 43;
            flowSeed = next % 128;
            endMarker = (next % 2 == 0 ? 73 : 86) != 73 ? 79 : 76;
        }
        if (endMarker != 79) {
            ((StringTable) null).super$hashCode();
            throw null;
        }
        return result;
    }

    /**
     * Never throws. secondStep = flowSeed + 9 decides how branchSeed ends: even adds 17 to the
     * entry branchState and reduces it, odd stores branchState / 39 >>> 20, the count 24468 being
     * masked to 20.
     */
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
        if ((secondStep % 2 != 0 ? 52 : 86) != 52) {
            branch += 17;
            branchSeed = branch % 128;
            int innerParity = branch % 2;
        } else {
            branchSeed = branch / 39 >>> 24468;
        }
        return result;
    }

    /**
     * Returns exactly when branchStep = branchSeed + 35 is odd, i.e. branchSeed even; the even
     * case sets marker 0 and throws. Both branches finish the flow step from next, by 125 or 49.
     */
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

    /**
     * primaryCounter, primaryMirror, secondaryCounter and secondaryMirror are the state the
     * getLabel methods step, each call starting where the previous one left off. Every assignment
     * to the primary pair takes a sum % 128, so it stays in 0..127; the secondary pair also gets
     * unreduced values such as secondarySum + 7702 or shifted products, so its parity tests can
     * see large or negative numbers.
     */
    private static int primaryCounter;
    private static int secondaryCounter;
    private static int secondaryMirror;
    /**
     * Each getLabelN returns labelN; getText2, getText3 and getText8 also return label5, label6
     * and label26.
     */
    private static String label0;
    private static String label1;
    private static String label2;
    private static String label3;
    private static String label4;
    private static String label5;
    private static String label6;
    private static String label7;
    private static String label8;
    private static String label9;
    private static String label10;
    private static String label11;
    private static String label12;
    private static String label13;
    private static String label14;
    private static String label15;
    private static String label16;
    private static String label17;
    private static String label18;
    private static String label19;
    private static String label20;
    private static String label21;
    private static String label22;
    private static String label23;
    private static String label24;
    private static String label25;
    private static String label26;
    private static int primaryMirror;

    /**
     * Never throws. Each counter's second write uses values read at entry, so it wins: from all
     * zeros, primaryMirror ends at 5, primaryCounter at 5 + 109 = 114 and secondaryMirror at 57.
     */
    public static String getLabel1() {
        int sum = primaryCounter + 5;
        int mirror = primaryMirror = sum % 128;
        int parity = sum % 2;
        int secondary = secondaryCounter;
        int secondarySum = secondary + 17;
        secondaryMirror = secondarySum % 128;
        int secondaryParity = secondarySum % 2;
        String label = StringTable.label1;
        int mirrorSum = mirror + 109;
        primaryCounter = mirrorSum % 128;
        int mirrorParity = mirrorSum % 2;
        int secondaryNext = secondary + 57;
        secondaryMirror = secondaryNext % 128;
        int secondaryNextParity = secondaryNext % 2;
        return label;
    }

    /**
     * Returns exactly when secondarySum = secondaryMirror + 15 is even, i.e. secondaryMirror odd;
     * an odd sum takes the branch that divides by zero before its primaryCounter step.
     */
    public static String getLabel2() {
        int mirror = primaryMirror;
        int sum = mirror + 27;
        primaryCounter = sum % 128;
        int parity = sum % 2;
        int secondarySum = secondaryMirror + 15;
        secondaryCounter = secondarySum % 128;
        String label;
        if ((secondarySum % 2 != 0 ? 82 : 36) != 82) {
            label = label2;
        } else {
            label = label2;
            int trap = 3 / 0;
            mirror += 55;
            primaryCounter = mirror % 128;
            int mirrorParity = mirror % 2;
        }
        return label;
    }

    /**
     * Never throws. sum = primaryCounter + 77 is odd for an even primaryCounter, and that branch
     * stores secondaryCounter + 48 + 7702 in secondaryMirror unreduced; the later
     * (secondaryCounter + 45) % 128 replaces it, and an even value of that sum rewrites
     * primaryMirror from counter + 1.
     */
    public static String getLabel3() {
        int counter = primaryCounter;
        int sum = counter + 77;
        primaryMirror = sum % 128;
        if ((sum % 2 != 0 ? 0 : 1) != 0) {
            int secondarySum = secondaryCounter + 35;
            secondaryMirror = secondarySum % 128;
            int secondaryParity = secondarySum % 2;
        } else {
            int secondarySum = secondaryCounter + 48;
            secondaryMirror = secondarySum + 7702;
            int secondaryHalf = secondarySum / 2;
        }
        String label = label3;
        int secondarySum = secondaryCounter + 45;
        secondaryMirror = secondarySum % 128;
        if (secondarySum % 2 == 0) {
            int counterSum = counter + 1;
            primaryMirror = counterSum % 128;
            int counterParity = counterSum % 2;
        }
        return label;
    }

    /**
     * Never throws. The entry secondaryMirror is used twice: + 89 decides whether primaryCounter
     * is stepped from primaryMirror, then + 51 sets secondaryCounter and decides whether
     * primaryMirror is stepped from primaryCounter. The sums differ by 38, so both steps run or
     * neither does.
     */
    public static String getLabel4() {
        int secondary = secondaryMirror;
        int sum = secondary + 89;
        secondaryCounter = sum % 128;
        if (sum % 2 == 0) {
            int mirrorSum = primaryMirror + 7;
            primaryCounter = mirrorSum % 128;
            int mirrorParity = mirrorSum % 2;
        }
        String label = label4;
        secondary += 51;
        secondaryCounter = secondary % 128;
        if (secondary % 2 == 0) {
            int counterSum = primaryCounter + 3;
            primaryMirror = counterSum % 128;
            int counterParity = counterSum % 2;
        }
        return label;
    }

    /**
     * Returns exactly when secondary + 69 is even, i.e. the entry secondaryMirror is odd;
     * otherwise flag 1 leads to the null dereference. The + 107 step on primaryCounter runs only
     * for an even secondaryMirror, so only on calls that throw; returning calls step primaryMirror
     * by 51 instead.
     */
    public static String getLabel7() {
        int mirror = primaryMirror;
        int sum = mirror + 81;
        primaryCounter = sum % 128;
        int parity = sum % 2;
        int secondary = secondaryMirror;
        int secondarySum = secondary + 35;
        secondaryCounter = secondarySum % 128;
        if (secondarySum % 2 != 0) {
            mirror += 107;
            primaryCounter = mirror % 128;
            int mirrorParity = mirror % 2;
        }
        String label = label7;
        secondary += 69;
        secondaryCounter = secondary % 128;
        int flag;
        if (secondary % 2 != 0) {
            flag = 1;
        } else {
            int counterSum = primaryCounter + 51;
            primaryMirror = counterSum % 128;
            int counterParity = counterSum % 2;
            flag = 0;
        }
        if (flag == 1) {
            ((StringTable) null).super$hashCode();
            throw null;
        }
        return label;
    }

    /**
     * Throws only when the entry secondaryMirror and primaryMirror are both even: then
     * secondaryMirror + 95 is odd, counter = (primaryMirror + 19) % 128 is odd, and counter + 81
     * is even, setting flag 1. Otherwise it returns label9 after setting secondaryCounter to
     * (secondaryMirror + 55) % 128.
     */
    public static String getLabel9() {
        int sum = primaryMirror + 19;
        int counter = sum % 128;
        primaryCounter = counter;
        int parity = sum % 2;
        int counterSum = counter + 95;
        primaryMirror = counterSum % 128;
        int counterParity = counterSum % 2;
        int secondary = secondaryMirror;
        int secondarySum = secondary + 95;
        secondaryCounter = secondarySum % 128;
        int secondaryParity = secondarySum % 2;
        int flag = 0;
        if (secondaryParity != 0) {
            counter += 81;
            primaryMirror = counter % 128;
            if ((counter % 2 != 0 ? 0 : 1) != 0) {
                flag = 1;
            }
        }
        if (flag == 1) {
            ((StringTable) null).super$hashCode();
            throw null;
        }
        String label = label9;
        secondary += 55;
        secondaryCounter = secondary % 128;
        int secondaryNextParity = secondary % 2;
        return label;
    }

    /**
     * Never throws. primaryMirror and primaryCounter chain through three reduced steps, e.g.
     * primaryCounter 0 gives 77, 86 and then primaryMirror 103; when secondaryMirror + 115 is odd,
     * primaryCounter is written twice from next and only next + 61 remains.
     */
    public static String getLabel8() {
        int sum = primaryCounter + 77;
        int mirror = primaryMirror = sum % 128;
        int parity = sum % 2;
        int mirrorSum = mirror + 9;
        int counter = primaryCounter = mirrorSum % 128;
        int mirrorParity = mirrorSum % 2;
        int counterSum = counter + 17;
        int next = counterSum % 128;
        primaryMirror = next;
        int counterParity = counterSum % 2;
        int secondary = secondaryMirror;
        int secondarySum = secondary + 115;
        secondaryCounter = secondarySum % 128;
        if (secondarySum % 2 != 0) {
            int nextSum = next + 107;
            primaryCounter = nextSum % 128;
            int nextParity = nextSum % 2;
            next += 61;
            primaryCounter = next % 128;
            int nextAgainParity = next % 2;
        }
        String label = label8;
        secondary += 37;
        secondaryCounter = secondary % 128;
        int secondaryParity = secondary % 2;
        return label;
    }

    /**
     * Never throws. counterSum reads primaryCounter after the optional + 69 step. An even
     * counterSum steps secondaryCounter by 27; an odd one stores (secondaryMirror << 16) - 29291,
     * the shift of 112 being masked to 16.
     */
    public static String getLabel10() {
        int sum = primaryCounter + 89;
        int mirror = sum % 128;
        primaryMirror = mirror;
        int parity = sum % 2;
        int secondary = secondaryMirror;
        int secondarySum = secondary + 123;
        secondaryCounter = secondarySum % 128;
        if (secondarySum % 2 != 0) {
            mirror += 69;
            primaryCounter = mirror % 128;
            int mirrorParity = mirror % 2;
        }
        String label = label10;
        int counterSum = primaryCounter + 81;
        primaryMirror = counterSum % 128;
        if ((counterSum % 2 != 0 ? 95 : 29) != 95) {
            secondary += 27;
            secondaryCounter = secondary % 128;
            int secondaryParity = secondary % 2;
        } else {
            int shifted = secondary << 112;
            secondaryCounter = shifted - 29291;
            int shiftedRemainder = shifted % 4;
        }
        return label;
    }

    /**
     * Returns exactly when secondaryNext = secondaryMirror + 81 is even, i.e. secondaryMirror odd;
     * then flag is 41 and primaryMirror advances from counter by 95. An odd secondaryNext rewrites
     * primaryCounter twice from mirror and sets flag 85, which throws.
     */
    public static String getLabel11() {
        int sum = primaryCounter + 87;
        int mirror = sum % 128;
        primaryMirror = mirror;
        int parity = sum % 2;
        int secondary = secondaryMirror;
        int secondarySum = secondary + 85;
        secondaryCounter = secondarySum % 128;
        int secondaryParity = secondarySum % 2;
        String label = label11;
        int mirrorSum = mirror + 23;
        int counter = mirrorSum % 128;
        primaryCounter = counter;
        int mirrorParity = mirrorSum % 2;
        int secondaryNext = secondary + 81;
        secondaryCounter = secondaryNext % 128;
        int flag;
        if (secondaryNext % 2 != 0) {
            int mirrorNext = mirror + 11;
            primaryCounter = mirrorNext % 128;
            int mirrorNextParity = mirrorNext % 2;
            mirror += 19;
            primaryCounter = mirror % 128;
            int mirrorAgainParity = mirror % 2;
            flag = 85;
        } else {
            counter += 95;
            primaryMirror = counter % 128;
            int counterParity = counter % 2;
            flag = 41;
        }
        if (flag != 41) {
            throw null;
        }
        return label;
    }

    /**
     * Returns exactly when sum = secondaryCounter + 117 is odd, i.e. secondaryCounter even, which
     * sets flag 24. The even branch sets flag to 29 or 45, both unequal to 24, so it always
     * reaches the division by zero; mirrorNext's parity only picks which of the two.
     */
    public static String getLabel12() {
        int sum = secondaryCounter + 117;
        secondaryMirror = sum % 128;
        int flag;
        if (sum % 2 == 0) {
            int mirror = primaryMirror;
            int mirrorSum = mirror + 43;
            primaryCounter = mirrorSum % 128;
            int mirrorParity = mirrorSum % 2;
            int mirrorNext = mirror + 53;
            primaryCounter = mirrorNext % 128;
            flag = (mirrorNext % 2 == 0 ? 1 : 0) != 1 ? 29 : 45;
        } else {
            int counterSum = primaryCounter + 83;
            primaryMirror = counterSum % 128;
            int counterParity = counterSum % 2;
            flag = 24;
        }
        String label;
        if (flag != 24) {
            label = label12;
            int trap = 69 / 0;
        } else {
            label = label12;
        }
        return label;
    }

    /**
     * Returns exactly when the entry secondaryMirror is odd and primaryMirror even. An even
     * secondaryMirror makes secondaryMirror + 61 odd and sets flag 39; otherwise counterSum =
     * (primaryMirror + 65) % 128 + 29 must be even to give flag 33. The last check sees
     * (secondaryMirror + 61) % 128 + 17, odd whenever secondaryMirror is odd, so it passes on
     * every call that gets that far.
     */
    public static String getLabel13() {
        int sum = primaryMirror + 65;
        int counter = sum % 128;
        primaryCounter = counter;
        int parity = sum % 2;
        int secondarySum = secondaryMirror + 61;
        int secondary = secondarySum % 128;
        secondaryCounter = secondary;
        int secondaryParity = secondarySum % 2;
        int zero = 0;
        int flag;
        if (secondaryParity != 0) {
            flag = 39;
        } else {
            int counterSum = counter + 29;
            primaryMirror = counterSum % 128;
            flag = (counterSum % 2 != 0 ? 1 : 0) != 1 ? 33 : 29;
        }
        String label;
        if (flag != 33) {
            label = label13;
            int trap = 21 / 0;
            counter += 51;
            primaryMirror = counter % 128;
            int counterParity = counter % 2;
        } else {
            label = label13;
        }
        secondary += 17;
        secondaryMirror = secondary % 128;
        if ((secondary % 2 != 0 ? 1 : zero) != 1) {
            throw null;
        }
        return label;
    }

    /**
     * Never throws. Every primaryMirror write comes from the entry primaryCounter, so the last,
     * (primaryCounter + 83) % 128, remains; secondaryMirror likewise ends at (secondaryCounter +
     * 53) % 128.
     */
    public static String getLabel14() {
        int counter = primaryCounter;
        int sum = counter + 25;
        primaryMirror = sum % 128;
        int parity = sum % 2;
        int secondary = secondaryCounter;
        int secondarySum = secondary + 111;
        secondaryMirror = secondarySum % 128;
        if (secondarySum % 2 == 0) {
            int counterSum = counter + 7;
            primaryMirror = counterSum % 128;
            int counterParity = counterSum % 2;
        }
        String label = label14;
        counter += 83;
        primaryMirror = counter % 128;
        int counterParity = counter % 2;
        secondary += 53;
        secondaryMirror = secondary % 128;
        int secondaryParity = secondary % 2;
        return label;
    }

    /**
     * Returns exactly when the entry secondaryMirror and primaryCounter are both odd. For an even
     * secondaryMirror, next + 115 is either even (flag 98, throw) or odd, leaving primaryMirror
     * odd so that mirrorLater is even and the second check divides by zero. For an odd one,
     * primaryMirror = (primaryCounter + 29) % 128, and mirrorLater is odd only for an odd
     * primaryCounter, e.g. 1 gives 30 + 91 = 121.
     */
    public static String getLabel15() {
        int counter = primaryCounter;
        int step = 29;
        int sum = counter + 29;
        int mirror = primaryMirror = sum % 128;
        int parity = sum % 2;
        int flag = 73;
        int mirrorSum = mirror + 73;
        int next = mirrorSum % 128;
        primaryCounter = next;
        int mirrorParity = mirrorSum % 2;
        int secondarySum = secondaryMirror + 123;
        secondaryCounter = secondarySum % 128;
        if (secondarySum % 2 != 0) {
            next += 115;
            primaryMirror = next % 128;
            flag = (next % 2 == 0 ? 13 : step) != 13 ? 79 : 98;
        }
        if (flag == 98) {
            ((StringTable) null).super$hashCode();
            throw null;
        }
        String label = label15;
        int mirrorNow = primaryMirror;
        int mirrorNowSum = mirrorNow + 53;
        primaryCounter = mirrorNowSum % 128;
        int mirrorNowParity = mirrorNowSum % 2;
        int mirrorLater = mirrorNow + 91;
        primaryCounter = mirrorLater % 128;
        if ((mirrorLater % 2 == 0 ? 1 : 0) != 0) {
            int trap = 63 / 0;
        }
        return label;
    }

    /**
     * Returns exactly when secondaryNext = secondaryCounter + 3 is odd, i.e. secondaryCounter
     * even; the even case steps primaryMirror by 105 and sets flag 0, which throws.
     * secondaryMirror ends at (secondaryCounter + 3) % 128.
     */
    public static String getLabel16() {
        int sum = primaryCounter + 69;
        int mirror = primaryMirror = sum % 128;
        int parity = sum % 2;
        int mirrorSum = mirror + 29;
        int counter = mirrorSum % 128;
        primaryCounter = counter;
        int mirrorParity = mirrorSum % 2;
        int secondary = secondaryCounter;
        int secondarySum = secondary + 103;
        secondaryMirror = secondarySum % 128;
        int secondaryParity = secondarySum % 2;
        String label = label16;
        int counterSum = counter + 109;
        primaryMirror = counterSum % 128;
        int counterParity = counterSum % 2;
        int secondaryNext = secondary + 3;
        secondaryMirror = secondaryNext % 128;
        int flag;
        if (secondaryNext % 2 == 0) {
            counter += 105;
            primaryMirror = counter % 128;
            int counterAgainParity = counter % 2;
            flag = 0;
        } else {
            flag = 1;
        }
        if (flag == 0) {
            ((StringTable) null).super$hashCode();
            throw null;
        }
        return label;
    }

    /**
     * Never throws. primaryMirror ends at (counter + 57) % 128, overwriting the optional + 55
     * step; e.g. primaryMirror 0 gives counter 117 and a final primaryMirror of 46.
     */
    public static String getLabel17() {
        int sum = primaryMirror + 117;
        int counter = sum % 128;
        primaryCounter = counter;
        int parity = sum % 2;
        int secondarySum = secondaryMirror + 13;
        int secondary = secondarySum % 128;
        secondaryCounter = secondary;
        if (secondarySum % 2 != 0) {
            int counterSum = counter + 55;
            primaryMirror = counterSum % 128;
            int counterParity = counterSum % 2;
        }
        String label = label17;
        counter += 57;
        primaryMirror = counter % 128;
        int counterParity = counter % 2;
        secondary += 45;
        secondaryMirror = secondary % 128;
        int secondaryParity = secondary % 2;
        return label;
    }

    /**
     * Never throws. primaryMirror is written twice from the entry primaryCounter and ends at
     * (primaryCounter + 7) % 128; when secondaryCounter + 91 is even, primaryCounter becomes that
     * value plus 89, reduced.
     */
    public static String getLabel18() {
        int counter = primaryCounter;
        int sum = counter + 99;
        primaryMirror = sum % 128;
        int parity = sum % 2;
        int counterSum = counter + 7;
        int mirror = counterSum % 128;
        primaryMirror = mirror;
        int counterParity = counterSum % 2;
        int secondary = secondaryCounter;
        int secondarySum = secondary + 51;
        secondaryMirror = secondarySum % 128;
        int secondaryParity = secondarySum % 2;
        String label = label18;
        int secondaryNext = secondary + 91;
        secondaryMirror = secondaryNext % 128;
        if (secondaryNext % 2 == 0) {
            mirror += 89;
            primaryCounter = mirror % 128;
            int mirrorParity = mirror % 2;
        }
        return label;
    }

    /**
     * counterSum = (primaryMirror + 45) % 128 + 73 has the parity of primaryMirror. For an odd
     * one, secondaryMirror gets (secondaryCounter << 9) * 29672 (73 masks to 9), and the call
     * returns unless that shifted value is 0, as for secondaryCounter 0. For an even one it
     * returns when secondaryCounter + 85 is odd, i.e. secondaryCounter even. Leaving by break skip
     * sets flag 1 and returns; falling through sets flag 0 and throws.
     */
    public static String getLabel19() {
        int sum = primaryMirror + 45;
        int counter = primaryCounter = sum % 128;
        int parity = sum % 2;
        int counterSum = counter + 73;
        int mirror = counterSum % 128;
        primaryMirror = mirror;
        int flag;
        outer: {
            skip: {
                if (counterSum % 2 != 0) {
                    int shifted = secondaryCounter << 73;
                    secondaryMirror = shifted * 29672;
                    if (shifted >>> 5 != 0) {
                        break skip;
                    }
                } else {
                    int secondarySum = secondaryCounter + 85;
                    secondaryMirror = secondarySum % 128;
                    if (secondarySum % 2 != 0) {
                        break skip;
                    }
                }
                mirror += 31;
                int next = primaryCounter = mirror % 128;
                int mirrorParity = mirror % 2;
                int nextSum = next + 5;
                primaryMirror = nextSum % 128;
                int nextParity = nextSum % 2;
                flag = 0;
                break outer;
            }
            mirror += 23;
            primaryCounter = mirror % 128;
            int mirrorParity = mirror % 2;
            flag = 1;
        }
        if (flag != 1) {
            throw null;
        }
        return label19;
    }

    /**
     * Returns exactly when secondaryMirror + 125 is even, i.e. secondaryMirror odd; on that path
     * primaryMirror is written from the entry primaryCounter several times and ends at
     * (primaryCounter + 1) % 128.
     */
    public static String getLabel24() {
        int counter = primaryCounter;
        int sum = counter + 7;
        primaryMirror = sum % 128;
        int parity = sum % 2;
        int secondarySum = secondaryMirror + 125;
        secondaryCounter = secondarySum % 128;
        int flag;
        if (secondarySum % 2 != 0) {
            flag = 1;
        } else {
            int counterSum = counter + 41;
            primaryMirror = counterSum % 128;
            int counterParity = counterSum % 2;
            int counterNext = counter + 27;
            primaryMirror = counterNext % 128;
            int counterNextParity = counterNext % 2;
            flag = 0;
        }
        if (flag == 1) {
            throw null;
        }
        String label = label24;
        int counterLast = counter + 1;
        primaryMirror = counterLast % 128;
        int counterLastParity = counterLast % 2;
        return label;
    }

    /**
     * mirrorSum has the parity of primaryCounter, since 115 + 91 = 206. For an even
     * primaryCounter, secondaryMirror gets (secondaryCounter + 103) % 31324, and the call returns
     * unless (secondaryCounter + 103) << 2 is 0. For an odd one it returns when secondaryCounter +
     * 35 is odd, i.e. secondaryCounter even. A nonzero flag leads to the division by zero.
     */
    public static String getLabel21() {
        int sum = primaryCounter + 115;
        int mirror = primaryMirror = sum % 128;
        int parity = sum % 2;
        int mirrorSum = mirror + 91;
        int counter = mirrorSum % 128;
        primaryCounter = counter;
        int flag;
        if (mirrorSum % 2 == 0) {
            int secondarySum = secondaryCounter + 103;
            secondaryMirror = secondarySum % 31324;
            if (secondarySum << 2 != 0) {
                flag = 0;
            } else {
                flag = 1;
            }
        } else {
            int secondarySum = secondaryCounter + 35;
            secondaryMirror = secondarySum % 128;
            if (secondarySum % 2 != 0) {
                flag = 0;
            } else {
                flag = 1;
            }
        }
        String label;
        if (flag != 0) {
            label = label21;
            int trap = 50 / 0;
        } else {
            label = label21;
        }
        // secondaryCounter has not been written here, so this step reuses the entry value.
        int secondaryNext = secondaryCounter + 27;
        secondaryMirror = secondaryNext % 128;
        if (secondaryNext % 2 != 0) {
            counter += 97;
            primaryMirror = counter % 128;
            int counterParity = counter % 2;
        }
        return label;
    }

    /**
     * Returns exactly when secondaryMirror + 51 is even, i.e. secondaryMirror odd; then
     * primaryMirror is stepped by 89 from counter and flag is 1. The first test, secondaryMirror +
     * 9, has the same parity, so primaryCounter is stepped from primaryMirror only on calls that
     * throw.
     */
    public static String getLabel20() {
        int secondary = secondaryMirror;
        int sum = secondary + 9;
        secondaryCounter = sum % 128;
        if (sum % 2 != 0) {
            int mirrorSum = primaryMirror + 69;
            primaryCounter = mirrorSum % 128;
            int mirrorParity = mirrorSum % 2;
        }
        String label = label20;
        int counter = primaryCounter;
        int counterSum = counter + 91;
        int mirror = counterSum % 128;
        primaryMirror = mirror;
        int counterParity = counterSum % 2;
        secondary += 51;
        secondaryCounter = secondary % 128;
        int flag;
        if (secondary % 2 != 0) {
            mirror += 67;
            primaryCounter = mirror % 128;
            int mirrorParity = mirror % 2;
            flag = 0;
        } else {
            counter += 89;
            primaryMirror = counter % 128;
            int counterAgainParity = counter % 2;
            flag = 1;
        }
        if (flag != 1) {
            ((StringTable) null).super$hashCode();
            throw null;
        }
        return label;
    }

    /**
     * Never throws. An odd primaryCounter + 3 stores secondaryCounter * 54 * 15323 in
     * secondaryMirror unreduced, and the next step reads it, so secondaryCounter can come from a
     * large or negative remainder. The closing step reads primaryCounter after the optional + 55
     * change.
     */
    public static String getLabel22() {
        int sum = primaryCounter + 3;
        int mirror = sum % 128;
        primaryMirror = mirror;
        if ((sum % 2 != 0 ? 0 : 1) != 0) {
            int secondarySum = secondaryCounter + 35;
            secondaryMirror = secondarySum % 128;
            int secondaryParity = secondarySum % 2;
        } else {
            int product = secondaryCounter * 54;
            secondaryMirror = product * 15323;
            int half = product / 2;
        }
        String label = label22;
        int secondarySum = secondaryMirror + 11;
        secondaryCounter = secondarySum % 128;
        if (secondarySum % 2 == 0) {
            mirror += 55;
            primaryCounter = mirror % 128;
            int mirrorParity = mirror % 2;
        }
        int counterSum = primaryCounter + 31;
        primaryMirror = counterSum % 128;
        int counterParity = counterSum % 2;
        return label;
    }

    /**
     * Never throws; every path returns label23. An odd counterSum stores secondaryCounter / 118 -
     * 31177 in secondaryMirror, an even one steps it by 123; the second check reads that value and
     * may return early, and only the fallthrough applies the last primaryCounter steps, of which +
     * 95 remains.
     */
    public static String getLabel23() {
        int counter = primaryCounter;
        int sum = counter + 3;
        primaryMirror = sum % 128;
        int parity = sum % 2;
        int counterSum = counter + 125;
        int mirror = counterSum % 128;
        primaryMirror = mirror;
        if ((counterSum % 2 != 0 ? 62 : 90) != 90) {
            int quotient = secondaryCounter / 118;
            secondaryMirror = quotient - 31177;
            int shifted = quotient >> 2;
        } else {
            int secondarySum = secondaryCounter + 123;
            secondaryMirror = secondarySum % 128;
            int secondaryParity = secondarySum % 2;
        }
        String label = label23;
        int mirrorSum = mirror + 115;
        primaryCounter = mirrorSum % 128;
        if (mirrorSum % 2 == 0) {
            // >> 34 is masked to >> 2; secondaryCounter gets shifted + 14009 unreduced, and the
            // early return happens when shifted << 4 is 0, e.g. for secondaryMirror 0 to 3.
            int shifted = secondaryMirror >> 34;
            secondaryCounter = shifted + 14009;
            if (shifted << 4 == 0) {
                return label;
            }
        } else {
            int secondarySum = secondaryMirror + 79;
            secondaryCounter = secondarySum % 128;
            if (secondarySum % 2 == 0) {
                return label;
            }
        }
        int mirrorNext = mirror + 29;
        primaryCounter = mirrorNext % 128;
        int mirrorNextParity = mirrorNext % 2;
        mirror += 95;
        primaryCounter = mirror % 128;
        int mirrorParity = mirror % 2;
        return label;
    }

    /**
     * Returns exactly when secondaryCounter + 123 is odd, i.e. secondaryCounter even; the other
     * branch divides by zero. secondaryMirror ends at (secondaryCounter + 27) % 128, which is odd
     * on the returning path, so the last primaryCounter step is skipped there.
     */
    public static String getLabel25() {
        int secondary = secondaryCounter;
        int sum = secondary + 123;
        secondaryMirror = sum % 128;
        String label;
        if ((sum % 2 == 0 ? 1 : 0) != 0) {
            label = label25;
            int trap = 88 / 0;
            int mirrorSum = primaryMirror + 13;
            primaryCounter = mirrorSum % 128;
            int mirrorParity = mirrorSum % 2;
        } else {
            label = label25;
        }
        secondary += 27;
        secondaryMirror = secondary % 128;
        if (secondary % 2 == 0) {
            int mirrorSum = primaryMirror + 17;
            primaryCounter = mirrorSum % 128;
            int mirrorParity = mirrorSum % 2;
        }
        return label;
    }

    /**
     * sum = primaryMirror + 111 is odd for an even primaryMirror; then secondaryCounter + 49 must
     * be odd, i.e. secondaryCounter even, to fall through to flag 16. For an odd primaryMirror,
     * product = secondaryCounter * 30, and the call returns unless product >> 4 is 0, as for
     * secondaryCounter 0. Flag 48 leads to the division by zero.
     */
    public static String getLabel26() {
        int sum = primaryMirror + 111;
        int counter = sum % 128;
        primaryCounter = counter;
        int flag;
        select: {
            if ((sum % 2 == 0 ? 0 : 1) != 0) {
                int secondarySum = secondaryCounter + 49;
                secondaryMirror = secondarySum % 128;
                if (secondarySum % 2 == 0) {
                    flag = 48;
                    break select;
                }
            } else {
                int product = secondaryCounter * 30;
                // >>> 3104 is masked to a shift of 0, so secondaryMirror gets product itself.
                secondaryMirror = product >>> 3104;
                if (product >> 4 == 0) {
                    flag = 48;
                    break select;
                }
            }
            counter += 91;
            primaryMirror = counter % 128;
            int counterParity = counter % 2;
            flag = 16;
        }
        String label;
        if (flag != 16) {
            label = label26;
            int trap = 30 / 0;
        } else {
            label = label26;
        }
        return label;
    }


    /** XOR key used by {@link #decode}. */

    /** Encoded characters read by {@link #decode}. */

    // Counters stepped by the accessors' branch checks.
    private static int cursor;

    /**
     * cursor, seed, offset and counter are the state for the getText methods and decode. decode
     * writes counter, offset and cursor but never seed, so seed keeps its default 0 through the
     * whole static block and decode's closing check passes there.
     */
    private static int seed;

    /**
     * Mostly assigned sums % 128; getText19 and getText25 store shifted or divided values instead,
     * and getText112 and getText19 do the same to seed.
     */
    private static int offset;

    /**
     * Returned by the getText methods; getText6, getText7 and getText9 return text43, text44 and
     * text46, and getText162 returns text16, so a getter's number need not match its field's.
     */
    private static String text43;
    private static String text44;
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

    /**
     * decode sets it to (cursor + 65) % 128 on each call; cursor stays 0 through the static block,
     * so counter reads 65 after every decode there.
     */
    private static int counter;

    /**
     * Returns only when sum = seed + 123 is odd (seed even) and step = counter + 83 is odd
     * (counter even), the case that sets flag 0; every other combination sets flag 1 and throws.
     * cursor is stepped from counter by 11 or 83.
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

    /**
     * Returns exactly when the entry seed is even: (seed + 105) % 128 + 35 is then even, so the
     * else branch runs and state is 61 or 22. An odd seed sets state 56, which reaches the
     * division by zero. seed becomes (seed + 140) % 128 on both paths, e.g. 0 gives 12.
     */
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
        int fail = 92 / 0;
        return str;
    }

    /**
     * Returns label26 exactly when seedSum = seed + 5 is odd, i.e. seed even; an even seedSum sets
     * flag 0 and divides by zero. The returning path leaves cursor at (counter + 51) % 128, from
     * the entry counter.
     */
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
            int fail = 25 / 0;
        } else {
            str = label26;
            base += 51;
            cursor = base % 128;
            int stepParity = base % 2;
        }
        return str;
    }

    /**
     * Returns exactly when sum = offset + 57 is even, i.e. offset odd; an odd sum steps counter
     * from cursor and sets state 73, which divides by zero. seed ends at (offset + 107) % 128.
     */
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

    /**
     * seedValue = (offset + 81) % 128, and seedValue + 65 is even exactly when offset is even;
     * that case steps cursor and sets flag 1, which throws. An odd offset returns text102 after
     * cursor = (counter + 97) % 128.
     */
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
        if (flag != 0) {
            ((StringTable) null).super$hashCode();
            throw null;
        }
        int step = counter + 97;
        cursor = step % 128;
        int stepParity = step % 2;
        return str;
    }

    /**
     * Returns exactly when seedSum = seed + 15 is odd, i.e. seed even; that branch also moves
     * cursor from counterValue by 67. An even seedSum sets flag 1 and divides by zero.
     */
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

    /**
     * stepParity has the parity of counter, since 103 + 81 = 184. For an odd counter, seed gets
     * (offset >> 7) << 2, the counts 103 and 32418 being masked to 7 and 2, and the call returns
     * only when offset >> 7 is 0, as for offset 0 to 127. For an even counter it returns only when
     * offset + 103 is even, i.e. offset odd; the returning path steps cursor by 77.
     */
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

    /**
     * Returns exactly when the entry seed is even: seed + 25 is then odd (flag 1, no division) and
     * seed + 19 is odd too, so ok stays 1. An odd seed fails both checks, and the first divides by
     * zero before the second runs.
     */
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
     * Never throws. seed ends at (offset + 15) % 128; an odd offset + 123, which needs an even
     * offset, writes cursor twice, leaving (counterValue + 11) % 128.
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
     * Never throws. counter and cursor chain from the entry cursor by 89 twice, e.g. cursor 0
     * gives counter 89 and cursor 50; an odd seed + 31 and an odd offsetValue + 97 each rewrite
     * counter, the second from cursorValue + 69.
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

    /**
     * Returns text16 exactly when seedSum = seed + 9 is odd, i.e. seed even; that branch steps
     * counter by 91 and then cursor by 111 from it. An even seedSum sets state 15 and divides by
     * zero.
     */
    public static String getText162() {
        int base = counter;
        int sum = base + 39;
        int cursorValue = sum % 128;
        cursor = cursorValue;
        int parity = sum % 2;
        int seedSum = seed + 9;
        offset = seedSum % 128;
        int state;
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

    /**
     * Returns exactly when seedSum = seed + 77 is odd, i.e. seed even; an even sum steps counter
     * by 99 from the entry cursor and sets flag 1, which throws. offset ends at (seed + 107) %
     * 128.
     */
    public static String getText17() {
        int base = cursor;
        int sum = base + 21;
        counter = sum % 128;
        int parity = sum % 2;
        int seedValue = seed;
        int seedSum = seedValue + 77;
        offset = seedSum % 128;
        int flag;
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

    /**
     * Returns exactly when seedSum = seed + 27 is odd, i.e. seed even; the ternary maps an even
     * sum to 0, which differs from 1 and selects the division by zero.
     */
    public static String getText18() {
        int sum = cursor + 53;
        int counterValue = sum % 128;
        counter = counterValue;
        int parity = sum % 2;
        int seedSum = seed + 27;
        offset = seedSum % 128;
        String str;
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

    /**
     * Returns only for an even counter and an odd offset. An odd counter makes step odd: then
     * either shifted * 5 is 0 and ok is cleared, or the even cursorValue gets 43 added, ends odd
     * and clears ok too. An even counter sets seed = (offset + 65) % 128, and seed + 77 must be
     * odd, i.e. offset odd; cursorValue is then odd, and + 43 keeps ok at 1.
     */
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
            // >> 62 is masked to >> 30, so for offset below 2^30 seed becomes 0.
            int shifted = offset >> 62;
            seed = shifted * 18388;
            int scaled = shifted + 5;
        }
        String str = text19;
        int step = cursorValue + 87;
        counter = step % 128;
        check: {
            if (step % 2 != 0) {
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
     * Never throws. offset ends at (seed + 85) % 128; when that sum is odd (seed even), cursor
     * moves from the new counter by 73.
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

    /**
     * Throws only when the entry seed and cursor are both odd. next = (seed + 77) % 128 + 19 has
     * the parity of seed; for an odd seed, cursor + 97 must be odd to avoid ok = 0, and for an
     * even seed counter becomes (cursor + 73) % 128 and the call returns.
     */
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

    /**
     * Returns label5. step = (seed + 97) % 128 + 47 has the parity of seed; for an odd seed,
     * cursor gets (counter + 19) % 128, and an odd counter + 19 (counter even) sets flag 1 and
     * divides by zero. An even seed steps counter by 23 and returns.
     */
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

    /**
     * Returns label6 only for an even seed and an odd cursor. seed + 41 is even for an odd seed,
     * giving state 60 and the branch that divides by zero; with state 37, step = cursor + 103 must
     * be even, which needs an odd cursor, or the ternary yields 0 and the call throws.
     */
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

    /**
     * Returns only for an odd offset and an odd cursor. An even offset makes sum odd, and state is
     * then 76 or 65, never 80; for an odd offset, cursor + 89 must be even to give 80. seedValue
     * is even on that path, so seedValue + 77 is odd, next is 46 and the second check passes.
     */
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
        if (next == 30) {
            ((StringTable) null).super$hashCode();
            throw null;
        }
        return str;
    }

    /**
     * Returns exactly when offset + 103 is even, i.e. offset odd; the odd case rewrites counter
     * twice from cursorValue and sets flag 1, which throws. On the returning path seed ends at
     * (offset + 103) % 128.
     */
    public static String getText23() {
        int base = counter;
        int sum = base + 75;
        cursor = sum % 128;
        int parity = sum % 2;
        int step = base + 81;
        int cursorValue = step % 128;
        cursor = cursorValue;
        int stepParity = step % 2;
        int offsetValue = offset;
        int offsetSum = offsetValue + 103;
        seed = offsetSum % 128;
        int flag;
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

    /**
     * step = (seed + 111) % 128 + 15 has the parity of seed, since 111 + 15 = 126; an odd seed
     * sets flag 1 and throws, an even one returns text24 after cursor = (counter + 67) % 128.
     */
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
     * Never throws. cursor ends at (counter + 41) % 128, and offset ends at (seed + 23) % 128
     * whichever branch ran; the even branch's seed >>> 71 is a shift by 7.
     */
    public static String getText25() {
        int base = counter;
        int sum = base + 1;
        cursor = sum % 128;
        int parity = sum % 2;
        int step = base + 41;
        cursor = step % 128;
        if ((step % 2 == 0 ? 82 : 94) != 94) {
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
    private static String decode(int index, int size, char key) {
        char decoded[] = new char[size];
        // counter is set to (cursor + 65) % 128 before the loop and not changed afterwards, so the
        // closing check sees that value.
        int cursorValue = cursor;
        int marker = 65;
        int sum = cursorValue + 65;
        counter = sum % 128;
        int parity = sum % 2;
        // Loops while i < size. seed is only read inside, so seed + 61 has the same parity on
        // every pass, and either every pass or none moves cursor.
        for (int i = 0; (i < size ? 89 : 85) == 89; i++) {
            int seedSum = seed + 61;
            offset = seedSum % 128;
            if (seedSum % 2 == 0) {
                int step = counter + 5;
                cursor = step % 128;
                int stepParity = step % 2;
            }
            // Each output char is the buffer char XOR (i * tableKey) XOR key. The product is a
            // long, and the cast keeps only its low 16 bits. At i = 0 the product is 0, so the
            // first char is just encodedChars[index] ^ key. XOR undoes itself, so the same formula
            // turns plain text into buffer contents. encodedChars needs at least index + size
            // entries.
            decoded[i] = (char) (encodedChars[index + i] ^ i * tableKey ^ key);
        }
        String str = new String(decoded);
        // An odd seed + 47 (seed even) sets marker 68 and returns. An even one (seed odd) returns
        // only if counter + 31 is even, i.e. counter odd; otherwise marker 66 leads to the
        // division by zero.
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
        int fail = 0 / 0;
        return str;
    }

    private static int tableCounter;
    private static String encodedText;
    private static int tableSeed;

    // Fills the first table from an embedded ISO-8859-1 string read as UTF-16 chars.
    static void loadTables() {
        try {
            // 6436 UTF-16 chars need 12872 bytes: ISO-8859-1 gives one byte per char of the
            // literal, and asCharBuffer pairs bytes in the buffer's default big-endian order.
            char[] chars = new char[6436];
            ByteBuffer.wrap(""
                    .getBytes("ISO-8859-1")).asCharBuffer().get(chars, 0, 6436);
            charTable = chars;
            // Assigned after the copy succeeds, so if get throws, neither charTable nor charKey is
            // set.
            charKey = 8873807423362066406L;
        } catch (Throwable thrown) {
            // Any failure, including the checked UnsupportedEncodingException getBytes declares,
            // leaves through rethrow unwrapped and undeclared.
            throw rethrow(thrown);
        }
    }

    // Fills the second table from text decoded out of the first table.
    static void loadEncodedChars() {
        try {
            int i = tableSeed + 125;
            tableCounter = i % 128;
            int i1 = i % 2;
            // Set here so the decode calls in the static block, which run after this method
            // returns, can use it.
            tableKey = 7677741470509293129L;
            // 3213 chars need 6426 bytes from getBytes, read big-endian by asCharBuffer; fewer
            // make get throw BufferUnderflowException, which rethrow passes on.
            char[] chars = new char[3213];
            // The receiver is evaluated before the argument, so the first decodeFromTable call,
            // the text, runs before the second, the charset name for getBytes. That order fixes
            // the flow counters each call sees: flowState 0 for the first and 64 for the second,
            // both of which pick the XOR path. The offsets and lengths come from framework calls
            // on fixed inputs.
            ByteBuffer.wrap(decodeFromTable((char) (-1 - TextUtils.lastIndexOf("", '0', 0)),
                    6425 - TextUtils.indexOf("", '0', 0, 0), ExpandableListView.getPackedPositionChild(0L) + 1).intern()
                    .getBytes(decodeFromTable((char) (4 - AndroidCharacter.getEastAsianWidth('0')),
                    TextUtils.getOffsetAfter("", 0) + 10, (ViewConfiguration.getTapTimeout() >> 16) + 6426).intern()))
                    .asCharBuffer().get(chars, 0, 3213);
            // Assigned only after the copy succeeds.
            encodedChars = chars;
            int i2 = tableSeed + 79;
            tableCounter = i2 % 128;
            int i3 = i2 % 2;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable, checked or not, without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so no ClassCastException arises and the original
        // throwable propagates; the RuntimeException return type is never produced, and callers
        // write throw rethrow(...) so the compiler treats the path as ending there.
        throw (T) thrown;
    }

    /**
     * Returns Object's hashCode for this instance. The getters call it on a null StringTable
     * reference, which throws NullPointerException before the throw null after it is reached.
     */
    private int super$hashCode() {
        return super.hashCode();
    }

    // Messages of the watermark settings checks (WatermarkStyle), in the order it first uses
    // them, read from the table entries that no other getter returns.
    public static String invalidItems() {
        // Returns the 43 chars decoded from 784 to 826; like every getter below, it only reads a
        // field and reaches no throwing branch.
        return textAt784;
    }

    /**
     * Returns the 58 chars decoded from encodedChars 827 to 884.
     */
    public static String offsetExceedsFontSize() {
        return textAt827;
    }

    /**
     * Returns the 25 chars decoded from 885 to 909.
     */
    public static String columnsTooFewForMultiline() {
        return textAt885;
    }

    /**
     * Returns the 39 chars decoded from 910 to 948.
     */
    public static String allCapsWithMultiline() {
        return textAt910;
    }

    /**
     * Returns the 28 chars decoded from 949 to 976.
     */
    public static String maxCountExceedsPadding() {
        return textAt949;
    }

    /**
     * Returns the 31 chars decoded from 977 to 1007.
     */
    public static String emptyItems() {
        return textAt977;
    }

    /**
     * Returns the 42 chars decoded from 1008 to 1049.
     */
    public static String allCapsWithMultipleItems() {
        return textAt1008;
    }

    /**
     * Returns the 48 chars decoded from 1050 to 1097.
     */
    public static String boldRequiresEnabled() {
        return textAt1050;
    }

    /**
     * Returns the 48 chars decoded from 1098 to 1145.
     */
    public static String columnsNotPositive() {
        return textAt1098;
    }

    /**
     * Returns the 43 chars decoded from 1146 to 1188.
     */
    public static String columnsTooMany() {
        return textAt1146;
    }

    /**
     * Returns the 37 chars decoded from 1189 to 1225.
     */
    public static String rowsTooFew() {
        return textAt1189;
    }

    /**
     * Returns the 44 chars decoded from 1226 to 1269.
     */
    public static String rowsTooMany() {
        return textAt1226;
    }

    /**
     * Returns the 44 chars decoded from 1270 to 1313.
     */
    public static String offsetFontSizeMismatch() {
        return textAt1270;
    }

    /**
     * Returns the 48 chars decoded from 1314 to 1361.
     */
    public static String offsetOutOfRange() {
        return textAt1314;
    }

    /**
     * Returns the 52 chars decoded from 1362 to 1413.
     */
    public static String fontSizeOutOfRange() {
        return textAt1362;
    }

    /**
     * Returns the 51 chars decoded from 1414 to 1464.
     */
    public static String timeoutOutOfRange() {
        return textAt1414;
    }

    /**
     * Returns the 50 chars decoded from 1465 to 1514.
     */
    public static String titleTooLong() {
        return textAt1465;
    }

    /**
     * Returns the 50 chars decoded from 1515 to 1564.
     */
    public static String valueTooSmall() {
        return textAt1515;
    }

    /**
     * Returns the 51 chars decoded from 1565 to 1615.
     */
    public static String maxLengthTooLarge() {
        return textAt1565;
    }

    /**
     * Returns the 58 chars decoded from 1616 to 1673.
     */
    public static String inversionNotSupported() {
        return textAt1616;
    }

    /**
     * Returns the 82 chars decoded from 1674 to 1755.
     */
    public static String subtitleTooLong() {
        return textAt1674;
    }

    /**
     * Returns the 56 chars decoded from 1756 to 1811.
     */
    public static String maxLinesTooLarge() {
        return textAt1756;
    }

    /**
     * Returns the 83 chars decoded from 1812 to 1894.
     */
    public static String helpTextTooLong() {
        return textAt1812;
    }

    /**
     * Returns the 66 chars decoded from 1895 to 1960.
     */
    public static String maxWidthTooLarge() {
        return textAt1895;
    }

    /**
     * Returns the 51 chars decoded from 1961 to 2011.
     */
    public static String paddingTooLarge() {
        return textAt1961;
    }

    /**
     * Returns the 52 chars decoded from 2012 to 2063.
     */
    public static String countOutOfRange() {
        return textAt2012;
    }

    /**
     * Returns the 48 chars decoded from 2064 to 2111.
     */
    public static String placementMissing() {
        return textAt2064;
    }

    /**
     * Returns the 52 chars decoded from 2112 to 2163.
     */
    public static String animationTypeMissing() {
        return textAt2112;
    }

    /**
     * Returns the 51 chars decoded from 2164 to 2214.
     */
    public static String animationDurationOutOfRange() {
        return textAt2164;
    }

    /**
     * Returns the 47 chars decoded from 2215 to 2261.
     */
    public static String maxCountTooLarge() {
        return textAt2215;
    }

    /**
     * Returns the 51 chars decoded from 2262 to 2312.
     */
    public static String gravityOutOfRange() {
        return textAt2262;
    }

    /**
     * Returns the 84 chars decoded from 2313 to 2396.
     */
    public static String textMissing() {
        return textAt2313;
    }

    /**
     * Returns the 68 chars decoded from 2397 to 2464.
     */
    public static String pointSizeTooSmall() {
        return textAt2397;
    }

    /**
     * Returns the 84 chars decoded from 2465 to 2548.
     */
    public static String pointSizeTooLarge() {
        return textAt2465;
    }

    /**
     * Returns the 100 chars decoded from 2549 to 2648, the longest slice these getters return.
     */
    public static String dimensionTooLarge() {
        return textAt2549;
    }

    /**
     * Returns the 45 chars decoded from 2649 to 2693.
     */
    public static String letterSpacingNotPositive() {
        return textAt2649;
    }

    /**
     * Returns the 88 chars decoded from 2694 to 2781.
     */
    public static String lineHeightNotPositive() {
        return textAt2694;
    }

    /**
     * Returns the 83 chars decoded from 2782 to 2864.
     */
    public static String strokeScaleOutOfRange() {
        return textAt2782;
    }

    /**
     * Returns the 67 chars decoded from 2865 to 2931.
     */
    public static String fillRatioInvalid() {
        return textAt2865;
    }

    /**
     * Returns the 64 chars decoded from 2932 to 2995.
     */
    public static String minRatioInvalid() {
        return textAt2932;
    }

    /**
     * Returns the 74 chars decoded from 2996 to 3069.
     */
    public static String ratioOutOfRange() {
        return textAt2996;
    }
}
