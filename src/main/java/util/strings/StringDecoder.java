/*
 * Recovers characters and strings from encoded text using a shared key that is set when the class
 * loads. decode shifts each of the first length characters by delta and then down by key, rotates
 * the array left by shift, and can mirror it. decodeChar uses decode to pick one character by
 * index, and also to build the message for an index out of range. The static block runs initKey
 * before any decode can use the key.
 */
package util.strings;

import android.graphics.PixelFormat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

public class StringDecoder {

    // Control-flow state; the parity of these values selects between branches.
    private static int flowCounter;
    /**
     * Subtracted from every decoded character; initKey sets it.
     */
    private static int key;
    public static final int[] CHAR_TABLE;
    private static int flowState;

    static {
        flowState = 1;
        initKey();
        CHAR_TABLE = new int[]{255,255,26,27,28,29,30,31,255,255,255,255,255,255,255,255,255,0,1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18,19,20,21,22,23,24,25,255,255,255,255,255,255,0,1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18,19,20,21,22,23,24,25,255,255,255,255,255};
        // flowCounter is still 0, so seed is 119, which is odd, and the throw is not taken.
        int seed = flowCounter + 119;
        flowState = seed % 128;
        if (seed % 2 == 0) {
            ((StringDecoder) null).hashCode();
            throw null;
        }
    }

    /**
     * length must not exceed the length of encoded, since chars[i] is read for each result index,
     * and shift must not exceed length.
     */
    private static final String decode(int delta, int shift, String encoded, int length, boolean reverse) {
        int entry = flowState + 21;
        flowCounter = entry % 128;
        int start = 0;
        if (entry % 2 != 0) {
            ((StringDecoder) null).hashCode();
            throw null;
        }
        String source = encoded;
        final char[] chars = source != null ? source.toCharArray() : null;
        char[] result = new char[length];
        for (int i = 0; i < result.length; i++) {
            int step = flowCounter + 65;
            flowState = step % 128;
            char c = chars[i];
            result[i] = c;
            // char arithmetic wraps modulo 65536; a delta of 263 with key 191 gives a net shift of
            // +72.
            result[i] = (char) (c + delta);
            result[i] = (char) (result[i] - key);
        }
        // This is a left rotation: with length 5 and shift 2, ABCDE becomes CDEAB.
        if (!(shift <= 0)) {
            char[] oldResult = new char[length];
            System.arraycopy(result, 0, oldResult, 0, oldResult.length);
            System.arraycopy(oldResult, 0, result, result.length - shift, shift);
            System.arraycopy(oldResult, shift, result, 0, result.length - shift);
        }
        final char[] res;
        if (!reverse) {
            res = result;
        } else {
            int step = flowCounter + 123;
            flowState = step % 128;
            res = new char[result.length];
            if (step % 2 == 0) {
                start = 1;
            }
            // Each position i takes result[length-1-i], mirroring the array.
            for (int i = start; i < res.length; i++) {
                res[i] = result[res.length - i - 1];
            }
        }
        return new String(res);
    }

    /**
     * Only n from 0 through 31 returns a character, taken from a decoded string. Any other n
     * throws IllegalArgumentException, whose message is a second decoded string followed by n.
     */
    public static char decodeChar(int n) {
        int entry = flowCounter;
        flowState = (entry + 101) % 128;
        if (n < 32) {
            flowState = (entry + 119) % 128;
            if (n >= 0) {
                // The arguments combine fixed offsets with values from Android framework calls.
                // The decoded string is interned, so repeated calls share one canonical String.
                char result = decode(263 + (ViewConfiguration.getWindowTouchSlop() >> 8),
                        -(ViewConfiguration.getDoubleTapTimeout() >> 16) + 27, "",
                        TextUtils.lastIndexOf("", '0') + 33, PixelFormat.formatHasAlpha(0)).intern().charAt(n);
                flowCounter = (flowState + 15) % 128;
                return result;
            }
        }
        throw new IllegalArgumentException(decode(-TextUtils.lastIndexOf("", '0') + 280,
                View.MeasureSpec.makeMeasureSpec(0, 0) + 35, "",
                -(KeyEvent.getMaxKeyCode() >> 16) + 36, Gravity.isHorizontal(0)).intern() + n);
    }

    /**
     * Calling this again only writes the same value back.
     */
    static void initKey() {
        key = 191;
    }
}
