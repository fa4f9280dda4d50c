/*
 * Checks that a tree node's name length lies in an inclusive range fixed at construction, and
 * throws StatusError with a message when it is too short or too long. The minimum is tested first
 * and then the maximum, and a negative limit is skipped. Static counters shared by every instance
 * change on each validate call, and their parity picks which branch runs. decode turns the class's
 * encoded constants into message text through CharCipher and seedKey.
 */
package util.validation.rules;

import java.util.Locale;

import util.sdk.core.cipher.CharCipher;
import util.error.StatusError;
import util.keys.ErrorCodeException;
import util.config.tree.TreeNode;

/**
 * A rule for testing the length of a string.
 *
 */
public class LengthRangeRule implements Rule {

    /**
     * Shared by all instances and starts at 1. While it is odd, each sum computed in validate
     * comes out even, so the plain comparisons run.
     */
    private static int state = 1;

    /**
     * Inclusive lower bound on name length; a negative value means no lower bound.
     */
    private final int min;

    /**
     * Inclusive upper bound on name length; a negative value means no upper bound.
     */
    private final int max;

    private static int lastState;

    // Key for decoding the string constants of this class
    private static long seedKey = -555759185478665860L;


    /**
     * Constructor.
     *
     * @param min lower limit of permitted string lengths
     * @param max upper limit of permitted string lengths
     */
    public LengthRangeRule(final int min, final int max) {
        // Equal limits are allowed: (3, 3) accepts only names of exactly three characters, while
        // min 5 with max 2 is rejected here.
        if (min > max) {
            throw new IllegalArgumentException(decode("").intern());
        }
        this.min = min;
        this.max = max;
    }

    /**
     * Tests the length of the name of the given <code>TreeNode</code>.
     * A negative limit is not checked.
     *
     * @param node the <code>TreeNode</code> to test
     * @throws ErrorCodeException if the length is shorter than the preset minimum
     *                            or longer than the preset maximum
     */
    @Override
    public void validate(final TreeNode node)
            throws ErrorCodeException {
        int current = state;
        // The XOR plus shifted AND is ordinary addition, so state 1 plus 0x51 (81) gives 82.
        int mixed = (current ^ 0x51) + ((current & 0x51) << 1);
        lastState = mixed % 128;
        int parity = mixed % 2;
        minCheck:
        {
            // Only a non-negative min is checked; with min -1 a name of any length passes this
            // block.
            if ((min >= 0 ? 34 : 80) == 34) {
                int sum = (current & 0x50) + (current | 0x50);
                // The two steps reduce to state + 80 - 1, so state 1 gives 80, and that even value
                // selects the first branch.
                int next = ~sum + ((sum & ~0) << 1);
                lastState = next % 128;
                if ((next % 2 != 0 ? 79 : 60) != 79) {
                    if (node.getName().length() >= min) {
                        break minCheck;
                    }
                } else {
                    int length = node.getName().length();
                    int limit = min;
                    int trap = 5 / 0;
                    if (length >= limit) {
                        break minCheck;
                    }
                }
                // Reached only when the name is shorter than min; the message is formatted from
                // the name and min with the default Locale.
                throw new StatusError(
                        node,
                        String.format(Locale.getDefault(), decode("").intern(), node.getName(), min));
            }
        }
        maxCheck:
        {
            // Same pattern for max: a negative max disables the upper check, e.g. (2, -1) checks
            // only the minimum.
            if ((max >= 0 ? 96 : 74) == 96) {
                int counter = state;
                int shared = counter & 0x33;
                int diff = (counter | 0x33) & ~shared;
                int carry = shared << 1;
                // The bit steps compute state + 0x33, so state 1 gives 52; being even, it selects
                // the else-if comparison.
                int next = ((diff | carry) << 1) - (diff ^ carry);
                lastState = next % 128;
                if ((next % 2 != 0 ? 1 : 0) != 0) {
                    int length = node.getName().length();
                    int limit = max;
                    int trap = 26 / 0;
                    if (length <= limit) {
                        break maxCheck;
                    }
                } else if (node.getName().length() <= max) {
                    break maxCheck;
                }
                throw new StatusError(
                        node,
                        String.format(Locale.getDefault(), decode("").intern(), node.getName(), max));
            }
        }
        // Derives the next state as lastState + 47, so 52 becomes 99. Odd lands on 80 below, so
        // the method returns normally.
        int last = lastState;
        int shared = last & 0x2f;
        int next = shared - ~(last ^ 0x2f | shared) - 1;
        state = next % 128;
        if ((next % 2 == 0 ? 19 : 80) != 80) {
            ((LengthRangeRule) null).superHashCode();
            throw null;
        }
    }

        // Decodes an obfuscated string constant; the first four decoded chars are skipped
        private static String decode(final String text) {
            Object source = text;
            if ((text != null ? 1 : 0) == 1) {
                int next = lastState + 117;
                state = next % 128;
                int parity = next % 2;
                source = text.toCharArray();
            }
            final char[] chars = (char[]) source;
            final char[] pair = CharCipher.apply(seedKey, chars);
            // Index 4 onward is rewritten in place; the returned String is cut from the same
            // offset.
            int i = 4;
            while ((i < pair.length ? 17 : 71) != 71) {
                int step = lastState + 109;
                state = step % 128;
                if (step % 2 == 0) {
                    pair[i] = (char) (int) ((pair[i] ^ pair[i * 5]) & (i >> 5) / seedKey);
                    i += 59;
                    continue;
                }
                // Mixes each char with one of the first four decoded chars and a multiple of
                // seedKey that grows with the position.
                pair[i] = (char) (int) (pair[i] ^ pair[i % 4] ^ (i - 4) * seedKey);
                i++;
            }
            String result = new String(pair, 4, pair.length - 4);
            int after = state + 73;
            lastState = after % 128;
            if (after % 2 != 0) {
                throw null;
            }
            return result;
        }

    /**
     * Returns Object's hashCode through super, ignoring any override in a subclass.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
