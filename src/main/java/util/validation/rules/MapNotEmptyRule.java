/*
 * Rejects a tree node whose child map is null or empty by throwing StatusError with a message from
 * decode, so any node with at least one child passes. Static counters state and lastState change
 * on each call, and their parity chooses a branch. decode turns encoded constants into text by
 * running char pairs through CharMixer2 with the four key fields.
 */
package util.validation.rules;

import java.util.Locale;
import java.util.SortedMap;

import util.core.natives.codec.CharMixer2;
import util.error.StatusError;
import util.config.tree.TreeNode;

public class MapNotEmptyRule implements Rule {

    /**
     * Starts at 1; each passing call moves it by 84 modulo 128 (1 becomes 85), so it stays odd.
     */
    private static int state = 1;

    private static int lastState;

    // Keys for decoding the string constants of this class
    private static char keyOne = '\u6ab2';

    private static char keyTwo = '\uda6e';

    private static char keyThree = '\ue037';

    private static char keyFour = '\u7a43';

    @Override
    public void validate(TreeNode node)
            throws StatusError {
        int current = state;
        // The bit steps reduce to state + 125, so state 1 gives 126 for lastState.
        int mixed = ((current | 0x7e) << 1) - (current ^ 0x7e) - 1;
        lastState = mixed % 128;
        int parity = mixed % 2;
        SortedMap<Integer, TreeNode> children = node.getChildren();
        int zero = 0;
        // A null child map skips this block and reaches the throw, so null and empty maps are
        // rejected alike.
        if ((children != null ? 75 : 40) != 40) {
            // state + 71 is even while state is odd (1 gives 72), so the branch below is skipped.
            int next = state + 72 - 0 - 1;
            lastState = next % 128;
            if ((next % 2 != 0 ? 0 : 1) == 0) {
                children.isEmpty();
                throw null;
            }
            // A non-empty map returns; state becomes lastState + 87, e.g. 126 + 87 = 213, kept
            // modulo 128 as 85.
            if (!children.isEmpty()) {
                int after = lastState + 88 - 0 - 1;
                state = after % 128;
                if ((after % 2 != 0 ? 1 : zero) != 1) {
                    ((MapNotEmptyRule) null).superHashCode();
                    throw null;
                }
                return;
            }
        }
        throw new StatusError(node,
                String.format(Locale.getDefault(), decode("").intern()));
    }

        // Decodes an obfuscated string constant: the first decoded char holds the length
        private static String decode(final String text) {
            Object source = text;
            if ((text != null ? 75 : 74) != 74) {
                int next = state + 109;
                lastState = next % 128;
                int parity = next % 2;
                source = text.toCharArray();
            }
            final char[] chars = (char[]) source;
            char[] pair = new char[chars.length];
            char[] cipher = new char[2];
            // Reads two chars per pass, so the input must have even length or chars[i + 1] runs
            // past the end.
            for (int i = 0; (i < chars.length ? 10 : 42) == 10; i += 2) {
                int step = state + 83;
                lastState = step % 128;
                int parity = step % 2;
                cipher[0] = chars[i];
                int nextChar = i + 1;
                cipher[1] = chars[nextChar];
                CharMixer2.mix(cipher, keyOne, keyTwo, keyFour, keyThree);
                pair[i] = cipher[0];
                pair[nextChar] = cipher[1];
            }
            final char pairlen = pair[0];
            // pair[0] must not exceed the array length minus one, or the String constructor throws
            // IndexOutOfBoundsException.
            return new String(pair, 1, pairlen);
        }

    /**
     * Returns Object's hashCode through super, ignoring any override.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
