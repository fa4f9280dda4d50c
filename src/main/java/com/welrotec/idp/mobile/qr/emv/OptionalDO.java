/*
 * Holds at most one non-null value and hands it out on request. ofNullable sends a non-null value
 * through of, which wraps it in a new instance, and sends null to empty, which returns one shared
 * instance built with no value. get, isPresent and orElse read that value. Every method but the
 * constructors also advances two shared static counters, and some results depend on their parity.
 * The static block fills in the key before any method can run.
 */
package com.welrotec.idp.mobile.qr.emv;

import java.util.NoSuchElementException;

import util.config.check.Guards;
import util.sdk.core.cipher.CharCipher;

/**
 * A container which may or may not hold a non-null value.
 */

public final class OptionalDO<T> {
    // call counters; several methods branch on their parity
    private static int pingCounter = 1, pongCounter;
    /**
     * Null only in the shared EMPTY instance, because the value constructor rejects null through
     * Guards.
     */
    private final T value;

    /**
     * Serves three roles in decodeText: cipher key for CharCipher.transform, modulus in the odd
     * branch and multiplier in the even branch.
     */
    private static long key;
    static {
        // Runs before EMPTY is created, because static initializers run in text order and this
        // block comes first.
        initKey();
        int next = pongCounter + 81;
        pingCounter = next % 128;
        if ((next % 2 == 0 ? 95 : 13) == 95) {
            int trap = 81 / 0;
        }
    }

    /**
     * Returns an OptionalDO describing the specified value, if non-null, otherwise returns an empty OptionalDO.
     */
    public static <T> OptionalDO<T> ofNullable(final T value) {
        int step = pingCounter + 103;
        pongCounter = step % 128;
        int prog = step % 2;
        // A null value never creates a new object and always gets the shared EMPTY.
        if (value != null) {
            OptionalDO<T> item = of(value);
            int next = pongCounter + 65;
            pingCounter = next % 128;
            if ((next % 2 == 0 ? 80 : 11) == 80) {
                throw null;
            }
            return item;
        }
        return empty();
    }

    /**
     * Returns an empty OptionalDO instance.
     */
    @SuppressWarnings("unchecked")
    public static <T> OptionalDO<T> empty() {
        int start = pingCounter;
        int step = start + 13;
        pongCounter = step % 128;
        int toStillNotIgnore = step % 2;
        // Every empty result is this same object. The unchecked cast never touches a value, since
        // EMPTY holds none.
        OptionalDO<T> item = (OptionalDO<T>) EMPTY;
        int next = start + 125;
        pongCounter = next % 128;
        if (next % 2 != 0) {
            int trap = 32 / 0;
        }
        return item;
    }

    /**
     * Returns an OptionalDO containing the non-null value.
     */
    public static <T> OptionalDO<T> of(final T value) {
        OptionalDO<T> item = new OptionalDO<T>(value);
        int step = pongCounter + 125;
        pingCounter = step % 128;
        int progress = step % 2;
        return item;
    }

    private OptionalDO() {
        this.value = null;
    }

    /**
     * Built by the no-argument constructor, so its value field is null.
     */
    private static final OptionalDO<?> EMPTY = new OptionalDO<>();

    // unmasks the text with the key; the first four chars are dropped from the result
    private static String decodeText(String text1) {
        char[] array = null;
        if (text1 != null) {
            array = text1.toCharArray();
            int step = pingCounter + 97;
            pongCounter = step % 128;
            int parity = step % 2;
        }
        // When text is null, array stays null and is passed to transform as is.
        char[] res = CharCipher.transform(key, array);

        // Starts at 4 because the first four chars are dropped at the end. In the even branch at
        // index 4, the term (4 - 4) * key is 0, so res[4] becomes res[4] ^ res[0]. The odd branch
        // steps by 114.
        int index = 4;
        while (index < res.length) {
            int step = pingCounter + 67;
            pongCounter = step % 128;
            if (step % 2 != 0) {
                res[index] = (char) (int) ((res[index] | res[index * 4]) / ((index - 2) % key));
                index += 114;
                continue;
            }
            res[index] = (char) (int) (res[index] ^ res[index % 4] ^ (index - 4) * key);
            index++;
        }

        return new String(res, 4, res.length - 4);
    }

    static void initKey() {
        key = -2974644135299528394L;
    }

    private OptionalDO(final T value) {
        // Every instance made here holds a non-null value.
        Guards.checkNoNulls(value);
        this.value = value;
    }

    public T get() {
        int start = pingCounter;
        int step = start + 29;
        pongCounter = step % 128;
        int resetTO = step % 2;
        T current = value;
        // An empty instance throws NoSuchElementException, and its message is the interned result
        // of decodeText.
        if (current == null) {
            throw new NoSuchElementException((((null) != null ? true : false) ? null : decodeText("")).intern());
        }
        int next = start + 27;
        pongCounter = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return current;
    }

    public boolean isPresent() {
        T current = value;
        boolean present = true;
        if (current != null) {
            int step = pongCounter + 59;
            pingCounter = step % 128;
            if ((step % 2 == 0 ? 24 : 75) == 24) {
                present = false;
            }
        } else {
            present = false;
        }
        int next = pongCounter + 101;
        pingCounter = next % 128;
        int xtoggleST = next % 2;
        return present;
    }

    public T orElse(final T etc) {
        int step = pongCounter + 53;
        int reduced = step % 128;
        pingCounter = reduced;
        int toggleRl = step % 2;
        T current = value;
        // Returns the held value when one is present, otherwise etc, which may itself be null.
        T result = (current != null ? true : false) ? current : etc;
        reduced += 3;
        pongCounter = reduced % 128;
        if (reduced % 2 != 0) {
            ((OptionalDO<?>) null).superHashCode();
            throw null;
        }
        return result;
    }

    private int superHashCode() {
        return super.hashCode();
    }

}
