package unnamed;

import java.util.StringTokenizer;

/**
 * Splits on any of the delimiter characters, skipping empty tokens; nextToken gives null at the
 * end.
 */
public class Tokenizer {
    private final StringTokenizer tokens;

    public Tokenizer(String text, String delimiters) {
        tokens = new StringTokenizer(text, delimiters);
    }

    public String nextToken() {
        return tokens.hasMoreTokens() ? tokens.nextToken() : null;
    }
}
