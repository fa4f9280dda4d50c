package util.validation.rules;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import util.core.natives.codec.CharMixer2;
import util.registry.RuleType;

public class RuleFactory {

    // Keys for decoding the string constants of this class, set by initKeys
    private static char keyOne;


    private static char keyTwo;


    private static char keyThree;


    private static char keyFour;


    private static int state;

    private static final Map<RuleType, Rule> rulesByType;


        static {
            state = 1;
            initKeys();
            final Map<RuleType, Rule> aMap = new HashMap<RuleType, Rule>();
            aMap.put(RuleType.NUMERIC, new TextRule(decode("").intern()));
            aMap.put(RuleType.ALPHANUMERIC_SPECIAL, new TextRule(decode("").intern()));
            aMap.put(RuleType.UNRESTRICTED, null);
            aMap.put(RuleType.TEMPLATE, new MapNotEmptyRule());
            rulesByType = Collections.unmodifiableMap(aMap);
            int current = RuleFactory.lastState;
            int mixed = ((current | 0x3b) << 1) - (current ^ 0x3b);
            state = mixed % 128;
            int parity = mixed % 2;
        }

    private static int lastState;



    /**
     * Returns the <code>Rule</code> registered for the given <code>RuleType</code>.
     *
     * @param type a <code>RuleType</code> value
     * @return the <code>Rule</code> registered for the given <code>RuleType</code>
     */
    public Rule forType(RuleType type) {
        int current = lastState;
        int shared = current & 0x7d;
        int mixed = shared + (current ^ 0x7d | shared);
        state = mixed % 128;
        if ((mixed % 2 == 0 ? 13 : 50) != 50) {
            Rule rule = rulesByType.get(type);
            ((RuleFactory) null).superHashCode();
            throw null;
        }
        Rule rule = rulesByType.get(type);
        int after = lastState;
        int sharedAfter = after & 0x5b;
        int mixedAfter = ((after | 0x5b) & ~sharedAfter) + (sharedAfter << 1);
        state = mixedAfter % 128;
        int parity = mixedAfter % 2;
        return rule;
    }

    /**
     * Creates a new <code>TextRule</code>.
     *
     * @param pattern the text the rule is built from
     * @return a new <code>TextRule</code> object
     */
    public Rule createTextRule(String pattern) {
        TextRule rule = new TextRule(pattern);
        int current = state;
        int xor = current ^ 0x2d;
        int mixed = ((current & 0x2d | xor) << 1) - ~-xor - 1;
        lastState = mixed % 128;
        if ((mixed % 2 == 0 ? 0 : 1) != 0) {
            throw null;
        }
        return rule;
    }

    /**
     * Creates a new <code>CountRangeRule</code>.
     *
     * @param min lower limit
     * @param max upper limit
     * @return a new <code>CountRangeRule</code> object
     */
    public Rule createCountRule(int min, int max) {
        CountRangeRule rule = new CountRangeRule(min, max);
        int current = state;
        int shared = current & 0x17;
        int mixed = shared + (current ^ 0x17 | shared);
        lastState = mixed % 128;
        if ((mixed % 2 != 0 ? 0 : 1) != 1) {
            int trap = 44 / 0;
        }
        return rule;
    }

    /**
     * Creates a new <code>LengthRangeRule</code>.
     *
     * @param min lower limit of permitted text lengths
     * @param max upper limit of permitted text lengths
     * @return a new <code>LengthRangeRule</code> object
     */
    public Rule createLengthRule(int min, int max) {
        LengthRangeRule rule = new LengthRangeRule(min, max);
        int current = state;
        int xor = current ^ 0x63;
        int carry = (current & 0x63) << 1;
        int mixed = ((xor | carry) << 1) - (carry ^ xor);
        lastState = mixed % 128;
        if ((mixed % 2 != 0 ? 73 : 24) == 73) {
            throw null;
        }
        return rule;
    }

    // Decodes an obfuscated string constant: the first decoded char holds the length
    private static String decode(final String text) {
        final char[] chars = (text != null ? text.toCharArray() : null);
        char[] pair = new char[chars.length];
        char[] cipher = new char[2];
        for (int i = 0; (i < chars.length ? 64 : 6) != 6; i += 2) {
            cipher[0] = chars[i];
            int nextChar = i + 1;
            cipher[1] = chars[nextChar];
            CharMixer2.mix(cipher, keyOne, keyTwo, keyThree, keyFour);
            pair[i] = cipher[0];
            pair[nextChar] = cipher[1];
            int step = lastState + 1;
            state = step % 128;
            int parity = step % 2;
        }
        final char len = pair[0];
        String result = new String(pair, 1, len);
        int after = lastState + 79;
        state = after % 128;
        int parity = after % 2;
        return result;
    }

        static void initKeys() {
            keyOne = '\u9e74';
            keyThree = '\u2fa7';
            keyFour = '\ucccf';
            keyTwo = '\u3ffc';
        }

    private int superHashCode() {
        return super.hashCode();
    }
}
