/*
 * Checks a key string and then runs components supplied by an EmvComponents provider. validate
 * applies three checks in a fixed order (prefix, format, checksum), each throwing
 * ErrorCodeException with code 1, 2 or 3. It then loads the handler list and a parser from the
 * provider and hands the value to the parser. apply runs a three-task PageTask pipeline over a
 * node map and then passes each node to a CommandEntry. getRules reads from the parser, which only
 * validate creates, so validate must run first.
 */
package util.keys;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.NavigableMap;
import java.util.SortedMap;
import java.util.regex.Pattern;

import util.cache.PageFactory;
import util.cache.PageTask;
import util.config.check.Guards;
import util.sdk.core.cipher.CharCipher;
import util.config.EmvComponents;
import util.error.FormatError;
import util.registry.CommandEntry;
import util.config.tree.TreeNode;

public class KeyValidator {
    /**
     * Created on the first validate call and reused afterwards; getRules dereferences it without a
     * check.
     */
    private RangeRegistry parser;
    /**
     * Filled by validate or dispatch, whichever runs first, and shared by both.
     */
    private List<CommandEntry> handlers = null;
    /**
     * Built once on the first process call; the same three task instances serve every later apply.
     */
    private List<PageTask> stages = null;

    // Control-flow counters; some of their states lead into deliberate faults.
    private static int flowState;
    private static int flowCheck = 1;
    private static long cipherKey = 5622721103582366976L;

    private final EmvComponents provider;

    /**
     * Only stores the provider; handlers, parser and stages are fetched later, on first use.
     */
    public KeyValidator(EmvComponents provider) {
        this.provider = provider;
    }

    // Decodes an obfuscated string constant.
    private static String decryptString(String val) {
        int step = flowState + 59;
        flowCheck = step % 128;
        if (step % 2 == 0) {
            int fault = 49 / 0;
        }
        char[] source = val != null ? val.toCharArray() : null;
        char[] raw = CharCipher.decipher(cipherKey, source);

        int z = 4;
        while (z < raw.length) {
            int next = flowCheck + 59;
            flowState = next % 128;
            if (next % 2 == 0) {
                raw[z] = (char) (raw[z] ^ raw[z % 4] ^ (z - 4) * cipherKey);
                z++;
            } else {
                raw[z] = (char) ((raw[z] ^ raw[z - 5]) - ((z << 3) ^ cipherKey));
                z += 32;
            }
        }

        // The first four deciphered characters are dropped; the returned string starts at index 4.
        return new String(raw, 4, raw.length - 4);
    }

    public void validate(String value) throws ErrorCodeException {
        flowCheck = (flowState + 103) % 128;

        Guards.checkNoNulls(new Object[]{value});

        // The order matters: checkFormat only returns for values of at least 14 characters, so the
        // substring arithmetic in checkChecksum cannot go out of bounds.
        checkPrefix(value);
        checkFormat(value);
        checkChecksum(value);

        if (handlers == null) {
            flowCheck = (flowState + 5) % 128;

            // Fetched only when still null; later calls reuse the same list.
            this.handlers = provider.getEntries();

            flowState = (flowCheck + 23) % 128;
        }

        if (parser == null) {
            flowState = (flowCheck + 99) % 128;

            parser = provider.createDecodeState();

            flowState = (flowCheck + 67) % 128;
        }

        // The value reaches the parser only after all three checks have passed.
        parser.parseEntry(value);

        flowState = (flowCheck + 13) % 128;
    }

    private void checkPrefix(String value) throws ErrorCodeException {
        int step = flowCheck + 17;
        flowState = step % 128;
        int end = 6;
        boolean tooShort = step % 2 != 0 ? value.length() < 121 : value.length() < 6;
        if (tooShort || !value.startsWith(decryptString("").intern())) {
            // end defaults to 6 and shrinks to the value's length for shorter input, so
            // substring(0, end) stays in bounds; for "abc" the message shows "abc".
            if (value.length() < 6) {
                int next = flowCheck + 109;
                flowState = next % 128;
                end = value.length();
                if (next % 2 != 0) {
                    int fault = 27 / 0;
                }
            } else {
                flowCheck = (flowState + 17) % 128;
            }
            // Error code 1 reports at most the first six characters of the rejected value.
            throw new ErrorCodeException(1, String.format(Locale.getDefault(),
                    decryptString("").intern(),
                    decryptString("").intern(), value.substring(0, end)));
        }

        flowCheck = (flowState + 23) % 128;
    }

    private void checkFormat(String value) throws ErrorCodeException {
        flowState = (flowCheck + 75) % 128;

        // Values shorter than 14 characters skip the pattern test and always fail.
        if (value.length() >= 14) {
            flowState = (flowCheck + 19) % 128;

            if (matchesPattern(value)) {
                flowCheck = (flowState + 39) % 128;
                return;
            }
        }

        int start;
        // The message shows the last eight characters, or the whole value if it is shorter; a
        // 20-character value reports substring(12, 20).
        if (value.length() >= 8) {
            start = value.length() - 8;
            flowCheck = (flowState + 113) % 128;
        } else {
            flowState = (flowCheck + 7) % 128;
            flowCheck = (flowState + 51) % 128;
            start = 0;
        }

        throw new ErrorCodeException(2, String.format(Locale.getDefault(),
                decryptString("").intern(),
                decryptString("").intern(), value.substring(start, value.length())));
    }

    private void checkChecksum(String value) throws ErrorCodeException {
        flowCheck = (flowState + 91) % 128;

        // The last four characters hold the expected checksum, computed over everything before
        // them; for a 20-character value, characters 0 to 15 are checked against 16 to 19.
        String expected = value.substring(value.length() - 4, value.length());
        String actual = StringDecoder.checksum(value.substring(0, value.length() - 4));

        if (!actual.equals(expected)) {
            // Error code 3 carries both the computed and the expected checksum.
            throw new ErrorCodeException(3, String.format(Locale.getDefault(),
                    decryptString("").intern(),
                    actual, expected));
        }

        int step = flowCheck + 11;
        flowState = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
    }

    public void apply(SortedMap<Integer, TreeNode> nodes) throws ErrorCodeException {
        int step = flowCheck + 25;
        flowState = step % 128;

        // Every pipeline task sees the whole map before any node reaches its handler.
        process(nodes);
        dispatch(nodes);

        if (step % 2 != 0) {
            throw null;
        }

        int next = flowCheck + 87;
        flowState = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
    }

    public NavigableMap<Integer, String> getRules() {
        int step = flowCheck + 53;
        flowState = step % 128;

        if (step % 2 != 0) {
            parser.getRanges();
            throw null;
        }
        // Returns the parser's ranges; this fails if validate has never created the parser.
        return parser.getRanges();
    }

    private void process(SortedMap<Integer, TreeNode> nodes) throws ErrorCodeException {
        int step = flowState + 7;
        flowCheck = step % 128;

        if (step % 2 == 0) {
            int fault = 83 / 0;
        }

        if (stages == null) {
            this.stages = new ArrayList<>();
            // The tasks run in this order: checker, loader, then sync.
            PageFactory factory = provider.createParser();

            stages.add(factory.newChecker());
            stages.add(factory.newLoader());
            stages.add(factory.newSync());

            flowState = (flowCheck + 15) % 128;
        }

        Iterator<PageTask> it = stages.iterator();
        flowState = (flowCheck + 3) % 128;

        while (it.hasNext()) {
            int next = flowCheck + 49;
            flowState = next % 128;

            PageTask runner = it.next();
            // Each task receives the entire map, not a single node.
            runner.process(nodes);

            if (next % 2 != 0) {
                throw null;
            }

            flowCheck = (flowState + 115) % 128;
        }

        int end = flowState + 31;
        flowCheck = end % 128;
        if (end % 2 == 0) {
            throw null;
        }
    }

    private void dispatch(SortedMap<Integer, TreeNode> nodes) throws ErrorCodeException {
        int step = flowState + 15;
        flowCheck = step % 128;

        if (step % 2 == 0) {
            int fault = 72 / 0;
        }

        if (handlers == null) {
            flowState = (flowCheck + 95) % 128;

            // Loaded here as well, so apply also works when validate has not fetched the list yet.
            this.handlers = provider.getEntries();

            flowCheck = (flowState + 103) % 128;
        }

        // A SortedMap yields its values in ascending key order, so handlers run in key order.
        Iterator<TreeNode> it = nodes.values().iterator();
        flowCheck = (flowState + 99) % 128;

        while (it.hasNext()) {
            flowCheck = (flowState + 107) % 128;

            TreeNode node = it.next();
            // The node's key is used as the index into the handler list.
            CommandEntry entry = handlers.get(node.getKey());

            if (entry == null) {
                // A node whose position holds no handler stops dispatch with a FormatError naming
                // the key; handlers already called for earlier nodes are not undone.
                throw new FormatError(node.getKey());
            }

            entry.accept(node);

            flowCheck = (flowState + 65) % 128;
        }

        int end = flowState + 111;
        flowCheck = end % 128;
        if (end % 2 == 0) {
            int fault = 20 / 0;
        }
    }

    private Boolean matchesPattern(String value) {
        flowState = (flowCheck + 83) % 128;

        // The pattern is compiled again on every call.
        final Pattern pattern = Pattern.compile(decryptString("").intern());
        // find() accepts a match anywhere in the value, not only a match of the whole string.
        Boolean found = Boolean.valueOf(pattern.matcher(value).find());

        flowState = (flowCheck + 95) % 128;
        return found;
    }
}
