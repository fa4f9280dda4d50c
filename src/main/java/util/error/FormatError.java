/*
 * Error code 6 exception whose message formats either one value or a min/max pair. decodeChars
 * produces the pattern by unmixing the input two chars at a time with CharMixer2 under four fixed
 * keys. It then reads the first result char as the length of the text that follows it.
 */
package util.error;

import java.util.Locale;

import util.core.natives.codec.CharMixer2;
import util.keys.ErrorCodeException;

public class FormatError extends ErrorCodeException {

    public FormatError(int value) {
        super(6, String.format(Locale.getDefault(), decodeChars("").intern(), value));
    }

    public FormatError(int min, int max) {
        super(6, String.format(Locale.getDefault(), decodeChars("").intern(), min, max));
    }

    private static char fourthKey = '\u363c', secondKey = '\ue68a', firstKey = '\ue582', thirdKey = '\ud3aa';
    private static int roundCounter, stepCounter = 1;
    private static String decodeChars(String input) {
        String result;
        int round = roundCounter + 81;
        stepCounter = round % 128;
        if (round % 2 == 0) {
            // An even round throws here; with roundCounter 0 the round is 81, which is odd, so
            // decoding proceeds.
            throw new NullPointerException();
        }
        char[] in = input != null ? input.toCharArray() : null;
        char[] chars = new char[in.length];
        char[] pair = new char[2];
        // Chars are read in pairs, so the input length must be even or in[i + 1] goes out of
        // range.
        for (int i = 0; i < in.length; i += 2) {
            roundCounter = (stepCounter + 27) % 128;
            pair[0] = in[i];
            pair[1] = in[i + 1];
            CharMixer2.mix(pair, firstKey, secondKey, thirdKey, fourthKey);
            chars[i] = pair[0];
            chars[i + 1] = pair[1];
        }
        // the first decoded character holds the message length
        int retLength = chars[0];
        // E.g. a first char of 5 returns chars 1 through 5.
        result = new String(chars, 1, retLength);
        return result;
    }
}
