/*
 * Runs as a PrivilegedAction that returns the value of a system property, or null if it is unset,
 * whose name is decoded from encoded char strings on each call. decode builds a four-char running
 * key from two key strings, mixes it at each position with CharMixer, and XORs each input char
 * with it and with three static keys.
 */
package util.sysprops;

import android.os.SystemClock;
import android.view.KeyEvent;

import java.security.PrivilegedAction;

import util.sdk.internal.cipher.CharMixer;

class KeyedPropertyAction implements PrivilegedAction {

    private static long longKey;
    private static char charKey = '\u2871';
    private static int state;
    private static int intKey;
    private static int seed = 1;
    final CipherFactory outer;

    KeyedPropertyAction(CipherFactory cipherFactory) {
        this.outer = cipherFactory;
    }

    // Reads a system property whose name is stored in encoded form.
    @Override
    public Object run() {
        int i = seed + 73;
        state = i % 128;
        int i1 = i % 2;
        int i2 = KeyEvent.getDeadChar(0, 0) - 719219007;
        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
        // The char argument is 50273 minus the sign of the thread time, so it is 50272 for any
        // non-negative time.
        Object property = System.getProperty(decode("", i2,
                "",
                (char) (50273 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1)),
                "\0\0\0\0").intern());
        int i3 = state + 25;
        seed = i3 % 128;
        if (i3 % 2 == 0) {
            throw null;
        }
        return property;
    }

    // Decodes str2 with a rolling four-char key derived from str and str3.
    private static String decode(String str, int i, String str2, char c, String str3) {
        Object obj = str3;
        Object obj2 = str2;
        Object obj3 = str;
        int i2 = state + 123;
        int i3 = i2 % 128;
        seed = i3;
        int i4 = i2 % 2;
        if (str3 != null) {
            i3 += 85;
            state = i3 % 128;
            if (i3 % 2 != 0) {
                str3.toCharArray();
                throw null;
            }
            obj = str3.toCharArray();
        }
        char[] charArray = (char[]) obj;
        char[] cArr = (char[]) (str2 != null ? str2.toCharArray() : obj2);
        // Both key arrays are handled as copies, and only the copies are passed to CharMixer.mix.
        char[] cArr2 = (char[]) ((char[]) (str != null ? str.toCharArray() : obj3)).clone();
        char[] cArr3 = (char[]) charArray.clone();
        // The char argument is XORed into the first key char and i is added to the third, so the
        // same key strings give different output for different values.
        cArr2[0] = (char) (c ^ cArr2[0]);
        cArr3[2] += (char) i;
        int length = cArr.length;
        char[] cArr4 = new char[length];
        for (int i5 = 0; i5 < length; i5++) {
            CharMixer.mix(cArr2, cArr3, i5);
            // Each output char XORs the input with the key char at (i5 + 3) % 4 and then with the
            // three static keys, and the long result is cut to a char.
            cArr4[i5] = (char) (int) (cArr[i5] ^ cArr2[(i5 + 3) % 4] ^ longKey ^ intKey ^ charKey);
        }
        return new String(cArr4);
    }
}
