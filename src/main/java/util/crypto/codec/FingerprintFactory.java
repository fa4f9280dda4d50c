/*
 * Chooses a CipherSession implementation for a username by Mode: DATA, HASH and BINARY each build
 * their own session class from the username. A null username, an empty username or a null mode
 * falls through to a CryptoException with code 10310, whose message comes from decodeString. Two
 * static counters, lastIndex and nextIndex, are rewritten on every call and inside decodeString,
 * so their values carry over between calls and affect which branch later arithmetic checks take.
 */
package util.crypto.codec;

import java.nio.charset.StandardCharsets;

import util.crypto2.CipherSession;
import util.crypto2.CryptoException;
import util.crypto2.Mode;

public class FingerprintFactory {
    /**
     * Shared by every instance; each update stores a value taken modulo 128.
     */
    private static int lastIndex;
    private static int nextIndex = 1;
    /**
     * decodeString copies its characters from here, so it must hold at least offset plus length
     * entries for the params it is given.
     */
    private static char[] charTable = {};

    public CipherSession createProvider(Mode mode, String username) throws CryptoException {
        // Example: with nextIndex at its starting 1, n is 20 and lastIndex becomes 20.
        int n = nextIndex + 20 - 1;
        int counter = n % 128;
        lastIndex = counter;
        if (username != null) {
            // Continuing the example, counter becomes 42, step 41, and nextIndex 41.
            counter += 22;
            int step = counter - 1;
            nextIndex = step % 128;
            boolean notEmpty;
            if (step % 2 == 0) {
                int length = username.length();
                int trap = 26 / 0;
                notEmpty = length != 0;
            } else {
                notEmpty = username.length() != 0;
            }

            if (notEmpty) {
                int current = lastIndex;
                // (a | b) * 2 - (a ^ b) equals a + b, so mixed is lastIndex plus 69; with
                // lastIndex 20 it is 89.
                int mixed = ((current | 0x45) << 1) - (current ^ 0x45);
                nextIndex = mixed % 128;
                // A null mode skips the switch and reaches the exception below.
                if (mode != null) {
                    switch (mode) {
                        case DATA:
                            // DATA returns at once without touching the counters again.
                            return new DataCipher(username);
                        case HASH: {
                            HashFingerprint provider = new HashFingerprint(username);
                            // Example: nextIndex 89 gives next 168 and lastIndex 40.
                            int next = nextIndex + 80 - 1;
                            lastIndex = next % 128;
                            if (next % 2 != 0) {
                                throw null;
                            }
                            return provider;
                        }
                        case BINARY: {
                            BinaryFingerprint cipherSession = new BinaryFingerprint(username);
                            // Example: nextIndex 89 gives next 152, which is even, so the session
                            // is returned here.
                            int next = nextIndex + 63;
                            lastIndex = next % 128;
                            if (next % 2 == 0) {
                                return cipherSession;
                            }
                            int trap = 8 / 0;
                            return cipherSession;
                        }
                        // Any other Mode constant yields null rather than an exception.
                        default:
                            return null;
                    }
                }
            }
        }

        // a missing mode or an empty string ends up here
        throw new CryptoException(decodeString(new int[]{}, "", false).intern(), 10310);
    }

    // Rebuilds a string from the character table: optional key bits, rotation, reversal and offset.
    private static String decodeString(int[] params, String src, boolean reverse) {
        int next = lastIndex + 27;
        nextIndex = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        // ISO-8859-1 maps each char to exactly one byte, so bytes[k] lines up with character k; a
        // null src skips the key-bit step.
        byte[] bytes = src != null ? src.getBytes(StandardCharsets.ISO_8859_1) : null;

        int index = 0;
        // params must hold at least four entries: table offset, length, amount to subtract and
        // rotation count.
        int offset = params[0];
        int len = params[1];
        int chrAdd = params[2];
        int chrShift = params[3];
        char[] charBuf = new char[len];
        System.arraycopy(charTable, offset, charBuf, 0, len);
        if (bytes != null) {
            char[] dest = new char[len];
            int i = lastIndex + 103;
            nextIndex = i % 128;
            char lastChr = '\0';
            for (int k = 0; k < len; k++) {
                // Each output char is twice the table char, plus one when the key byte is 1, minus
                // the previous output char; e.g. table chars 50 then 60 with bytes 1, 0 give 101
                // then 19. src needs at least len bytes.
                if (bytes[k] == 1) {
                    dest[k] = (char) ((charBuf[k] << 1) + 1 - lastChr);
                } else {
                    dest[k] = (char) ((charBuf[k] << 1) - lastChr);
                }
                lastChr = dest[k];
            }
            charBuf = dest;
        }

        // Rotates left by chrShift, which must not exceed len: with len 5 and chrShift 2, "abcde"
        // becomes "cdeab".
        if (chrShift > 0) {
            char[] dest2 = new char[len];
            System.arraycopy(charBuf, 0, dest2, 0, len);
            int block = len - chrShift;
            System.arraycopy(dest2, 0, charBuf, block, chrShift);
            System.arraycopy(dest2, chrShift, charBuf, 0, block);
        }

        // Reverses the buffer into a new array so charBuf is never read and written at once.
        if (reverse) {
            char[] dest = new char[len];
            int shift = nextIndex + 113;
            lastIndex = shift % 128;
            for (int k = 0; k < len; k++) {
                dest[k] = charBuf[len - k - 1];
            }
            int i = nextIndex + 19;
            lastIndex = i % 128;
            charBuf = dest;
        }

        // Subtracts chrAdd from each char; when i is even the loop starts at 1 and the first char
        // is left unchanged.
        if (chrAdd > 0) {
            int i = lastIndex + 31;
            nextIndex = i % 128;
            if (i % 2 == 0) {
                index = 1;
            }
            for (; index < len; index++) {
                int step = lastIndex + 57;
                nextIndex = step % 128;
                charBuf[index] -= params[2];
            }
        }

        return new String(charBuf);
    }
}
