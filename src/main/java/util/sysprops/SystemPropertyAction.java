/*
 * Runs as a PrivilegedAction that returns the value of a system property, or null if it is unset,
 * whose name is decoded on each call by a position-keyed XOR.
 */
package util.sysprops;

import java.security.PrivilegedAction;

class SystemPropertyAction implements PrivilegedAction {

    private static int seed;
    /**
     * Only the low 16 bits of this key affect decoded chars, because decode masks the result with
     * 65535.
     */
    private static long xorKey = -4101554778642717014L;
    private static int state = 1;
    final CipherFactory outer;

    SystemPropertyAction(CipherFactory cipherFactory) {
        this.outer = cipherFactory;
    }

    // Reads a system property whose name is stored in encoded form.
    @Override
    public Object run() {
        int i = seed + 7;
        state = i % 128;
        if (i % 2 == 0) {
            System.getProperty(decode("").intern());
            throw null;
        }
        Object property = System.getProperty(decode("").intern());
        int i3 = seed + 79;
        state = i3 % 128;
        int i4 = i3 % 2;
        return property;
    }

    // The first char is the key; every following char is XORed with its index times the key.
    private static String decode(String str) {
        Object obj = str;
        int i = seed;
        int i2 = i + 1;
        state = i2 % 128;
        if (i2 % 2 == 0) {
            ((SystemPropertyAction) null).superHashCode();
            throw null;
        }
        if (str != null) {
            obj = str.toCharArray();
            int i3 = seed + 33;
            state = i3 % 128;
            int i4 = i3 % 2;
        }
        char[] cArr = (char[]) obj;
        char c = cArr[0];
        // The output is one char shorter than the input, since the key char is not part of the
        // text; the input needs at least that one char.
        char[] cArr2 = new char[(cArr.length - 1)];
        for (int i2b = 1; i2b < cArr.length; i2b++) {
            // For the char at index 3 the mask is 3 * c, so the same plain char is encoded
            // differently at each position; the result is then XORed with xorKey and cut to 16
            // bits.
            cArr2[i2b - 1] = (char) ((int) (((long) (((long) (cArr[i2b] ^ (i2b * c))) ^ xorKey) & 65535)));
            int i3 = seed + 33;
            state = i3 % 128;
            int i4 = i3 % 2;
        }
        return new String(cArr2);
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
