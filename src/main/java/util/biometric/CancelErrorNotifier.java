/*
 * Reports a cancelled prompt as onAuthenticationError with code 5 and a message rebuilt by
 * decodeString. The listener is reached through CancelSignalListener and its CancelClickListener
 * parent, and the notifier is run through runOnMainThread like the others.
 */
package util.biometric;

import util.core.natives.codec.CharMixer2;

class CancelErrorNotifier implements Runnable
{
    @Override
    public void run() {
        final int stateTick = CancelErrorNotifier.stateTick;
        final int n = stateTick & 0x3f;
        final int n1 = n + (stateTick ^ 0x3f | n);
        CancelErrorNotifier.stateCounter = n1 % 128;
        if (n1 % 2 != 0) {}
        this.owner.parent.callbacks.onAuthenticationError(5, CancelErrorNotifier.decodeString("").intern());
    }
    
    CancelErrorNotifier(final CancelSignalListener owner) {
        this.owner = owner;
    }
    
    private static int stateCounter = 0;
    private static char keyOne = '\u3bc9';
    private static char keyTwo = '\ub3ec';
    private static char keyThree = '\u8d39';
    private static char keyFour = '\u9eb6';
    final CancelSignalListener owner;
    private static int stateTick = 1;
    
    // Decodes a string two characters at a time with the key characters.
    private static String decodeString(final String s) {
        final int stateCounter = CancelErrorNotifier.stateCounter + 115;
        CancelErrorNotifier.stateTick = stateCounter % 128;
        final int n0 = stateCounter % 2;
        final char[] array = (char[])((s == null) ? s : s.toCharArray());
        final char[] array2 = new char[array.length];
        final char[] array3 = new char[2];
        int i = 0;
        // Characters are taken two at a time, so the input length must be even, or array[i + 1]
        // runs past the end.
        while (i < array.length) {
            array3[0] = array[i];
            array3[1] = array[i + 1];
            // CharMixer2.mix rewrites the pair buffer in place with the four key chars, passed as
            // keyFour, keyTwo, keyOne, keyThree; the decoded pair is copied back to the same
            // positions.
            CharMixer2.mix(array3, CancelErrorNotifier.keyFour, CancelErrorNotifier.keyTwo, CancelErrorNotifier.keyOne, CancelErrorNotifier.keyThree);
            array2[i] = array3[0];
            array2[i + 1] = array3[1];
            i += 2;
            final int n1 = CancelErrorNotifier.stateCounter + 95;
            CancelErrorNotifier.stateTick = n1 % 128;
            final int n = n1 % 2;
        }
        // The first decoded char is a count: the result is the next array2[0] chars, so that count
        // must be at most the array length minus one.
        return new String(array2, 1, array2[0]);
    }
}
