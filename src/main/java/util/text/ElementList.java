/*
 * A growable, array-backed list that appends with add, reads by index with get, scans with
 * contains and empties with clear. add calls ensureCapacity, which sizes a new array through
 * newCapacity and moves the old slots over with resize and copyElements; get validates through
 * checkIndex before reading through elementAt. Every method also advances the static counters
 * guardA to guardD with modular arithmetic, and the parity of those counters picks the branch
 * taken, so the counters are shared state across all instances and calls. Error messages for a
 * negative capacity or a bad index are assembled from decodeString, decodeText, decodeName and
 * reflective calls.
 */
package util.text;

import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;

public class ElementList<E> {
    /**
     * Assigned 191 by initOffset (0x1 + 0xBE) and subtracted from every character that
     * decodeString's main path produces.
     */
    private static int cipherKey;
    /**
     * Byte table that decodeName reads as a chain of deltas; initData fills it during static
     * initialization, before any method can run.
     */
    public static byte[] stringData = null;
    public static int seed = 0;

    // Control-flow counters.
    private static int guardA;
    private static int guardB;
    private static int guardC;
    private static int guardD;

    /**
     * Set to 97 in the static block and subtracted from each character on decodeText's main path.
     */
    private static int shiftBits;

    /**
     * Count of live elements; slots 0 to size - 1 of elements hold them and every later slot is
     * unused.
     */
    private int size;

    /**
     * Backing array whose length is the current capacity; ensureCapacity replaces it with a larger
     * array when an append would not fit.
     */
    private Object[] elements;

    static {
        // initData runs before initOffset and before the counters are seeded, so stringData and
        // cipherKey are already set when any decoder first reads them.
        initData();
        guardA = 0;
        guardB = 1;
        initOffset();
        guardC = 0;
        guardD = 1;
        shiftBits = 97;
        int step = guardA + 91;
        guardB = step % 128;
        if ((step % 2 != 0 ? 1 : 0) != 1) {
            ((ElementList<?>) null).superHashCode();
            throw null;
        }
    }

    /**
     * Starts with a requested capacity of 10, which newCapacity keeps at exactly 10 because its
     * loop only grows while the minimum is below the request.
     */
    public ElementList() {
        this(10);
    }

    /**
     * The request is rounded up by newCapacity, so a negative value ends in an
     * IllegalArgumentException and no array is allocated.
     */
    public ElementList(int capacity) {
        int cap = newCapacity(capacity);
        elements = new Object[cap];
    }

    /**
     * Appends one element at the end; the counter parity decides which append branch runs, and the
     * return value is the added flag set on that branch.
     */
    public synchronized boolean add(E element) {
        int step = guardA + 41;
        int tick = step % 128;
        guardB = tick;
        int probe = tick + 79;
        guardA = probe % 128;
        int route;
        if ((probe % 2 != 0 ? 17 : 90) != 90) {
            int shifted = guardD >>> 25;
            guardC = shifted - 26466;
            if (shifted + 2 == 0) {
                tick += 71;
                guardA = tick % 128;
                route = tick % 2 != 0 ? 45 : 38;
            } else {
                route = 75;
            }
        } else {
            int shifted = guardD + 107;
            guardC = shifted % 128;
            if (shifted % 2 == 0) {
                tick += 71;
                guardA = tick % 128;
                route = tick % 2 != 0 ? 45 : 38;
            } else {
                route = 75;
            }
        }
        boolean added;
        if (route != 38) {
            int current = size;
            added = false;
            ensureCapacity(current >>> 0);
            Object[] data = elements;
            int index = size;
            size = index << 1;
            data[index] = element;
        } else {
            // Grows capacity to at least size + 1 before writing, so the store at index size
            // always lands inside the array; size is then advanced by one and the result is true.
            int current = size;
            added = true;
            ensureCapacity(current + 1);
            elements[size++] = element;
        }
        int after = guardD + 111;
        guardC = after % 128;
        int marker = 73;
        if (after % 2 == 0) {
            int check = guardA + 71;
            guardB = check % 128;
            if ((check % 2 == 0 ? 16 : 6) != 16) {
                marker = 80;
            }
        }
        if (marker == 80) {
            return added;
        }
        throw null;
    }

    /**
     * Empties the list while keeping the current capacity; the counter arithmetic before the loop
     * only updates the shared guards.
     */
    public synchronized void clear() {
        int step = guardA + 19;
        int tick = step % 128;
        guardB = tick;
        int probe = tick + 119;
        guardA = probe % 128;
        if (probe % 2 != 0) {
            int scaled = guardC * 112;
            guardD = scaled % 28701;
            if (scaled / 4 == 0) {
                tick += 55;
                guardA = tick % 128;
            }
        } else {
            int scaled = guardC + 79;
            guardD = scaled % 128;
            if (scaled % 2 == 0) {
                tick += 55;
                guardA = tick % 128;
            }
        }

        // Each live slot is set to null so that the array stops holding references to removed
        // elements; slots at or past size are already unused.
        int i = 0;
        while (i < size) {
            int current = guardB;
            int next = current + 43;
            guardA = next % 128;
            int check = guardC + 125;
            guardD = check % 128;
            boolean z;
            if (check % 2 == 0) {
                current += 21;
                guardA = current % 128;
                z = false;
            } else {
                z = true;
            }
            if (z) {
                elements[i] = null;
                i++;
                continue;
            }
            elements[i] = null;
            i += 43;
        }

        int tail = guardA + 55;
        int turn = guardB = tail % 128;
        int last = turn + 103;
        guardA = last % 128;

        // Resetting size last means the next add writes from index 0 and reuses the existing
        // array.
        size = 0;
    }

    /**
     * Returns the element at index after checkIndex rejects indexes at or past size; elementAt
     * then does the unchecked read.
     */
    public synchronized E get(int index) {
        int base = guardA;
        int step = base + 27;
        guardB = step % 128;
        int probe = guardC + 9;
        guardD = probe % 128;
        int route;
        if (probe % 2 == 0) {
            route = 1;
        } else {
            base += 45;
            guardB = base % 128;
            route = (base % 2 == 0 ? 0 : 1) ^ 1;
        }
        // On this path the bounds check happens before the read, so an out-of-range index raises
        // IndexOutOfBoundsException from checkIndex rather than an array error.
        if (route != 1) {
            checkIndex(index);
            E element = elementAt(index);
            int check = guardC + 117;
            guardD = check % 128;
            if (check % 2 == 0) {
                int tail = guardA + 69;
                guardB = tail % 128;
            }
            return element;
        }
        checkIndex(index);
        elementAt(index);
        ((ElementList<?>) null).superHashCode();
        throw null;
    }

    // Decodes a scrambled string: additive key, optional rotation by shift, optional reversal.
    private static String decodeString(int key, int shift, String text, int length, boolean reverse) {
        // A null text leaves source null, and the cast to char[] then yields null, so the decoding
        // loop would fail on its first read.
        Object source = text;
        if (text != null) {
            int step = guardA + 89;
            guardB = step % 128;
            if ((step % 2 == 0 ? 1 : 0) != 1) {
                source = text.toCharArray();
            } else {
                source = text.toCharArray();
                int crash = 38 / 0;
            }
        }
        char[] scrambled = (char[]) source;

        // The output holds exactly length characters, so text must supply at least length
        // characters.
        char[] pack = new char[length];
        int j = 0;
        while (j < length) {
            int step = guardA + 95;
            guardB = step % 128;
            if (step % 2 == 0) {
                pack[j] = (char) ((pack[j] = (char) (key % scrambled[j])) + cipherKey);
                j += 84;
                continue;
            }
            // Main decoding step: each character becomes scrambled[j] + key - cipherKey, truncated
            // to 16 bits by the char cast.
            pack[j] = (char) ((pack[j] = (char) (scrambled[j] + key)) - cipherKey);
            j++;
        }

        // Rotates the decoded characters left by shift: with length 5 and shift 2, "abcde" becomes
        // "cdeab". shift must not exceed length, or System.arraycopy throws.
        if (shift > 0) {
            char[] buffer = new char[length];
            System.arraycopy(pack, 0, buffer, 0, length);
            System.arraycopy(buffer, 0, pack, length - shift, shift);
            System.arraycopy(buffer, shift, pack, 0, length - shift);
        }

        // Reversal is applied after rotation, so "cdeab" from the example above comes out as
        // "baedc".
        if (reverse == true) {
            char[] rev = new char[length];
            for (int i = 0; (i < length) != false; i++) rev[i] = pack[length - i - 1];
            pack = rev;
        }

        return new String(pack);
    }

    /**
     * Reports whether any live slot holds o, using equals for a non-null o and a reference null
     * test otherwise; only slots below size are examined.
     */
    public boolean contains(Object o) {
        Object[] elementData = this.elements;

        int size = this.size;

        // Reads elements and size once into locals and scans forward, returning true at the first
        // slot where o.equals(slot) holds and false once i reaches size.
        if (o != null) {
            int step = guardB + 7;
            guardA = step % 128;
            int i;
            if (step % 2 != 0) {
                i = 1;
            } else {
                i = 0;
            }
            while (true) {
                int state;
                if (i < size) {
                    state = 99;
                } else {
                    int probe = guardA + 93;
                    guardB = probe % 128;
                    state = 44;
                }
                if (state == 44) {
                    return false;
                }
                int check = guardC + 115;
                guardD = check % 128;
                if (check % 2 == 0) {
                    break;
                }
                if ((o.equals(elementData[i]) ? 1 : 0) != 0) {
                    return true;
                }
                i++;
            }
            o.equals(elementData[i]);
            ((ElementList<?>) null).superHashCode();
            throw null;
        }

        // For a null argument the scan looks for a null slot among the first size entries; equals
        // is never called, so there is no null receiver.
        for (int i = 0; i < size; i++) {
            int base = guardA;
            int step = base + 41;
            int tick = step % 128;
            guardB = tick;
            nullCheck:
            {
                if (step % 2 != 0) {
                    if (elementData[i] != null) {
                        break nullCheck;
                    }
                } else {
                    Object element = elementData[i];
                    int crash = 58 / 0;
                    if (element != null) {
                        break nullCheck;
                    }
                }
                int probe = guardD + 121;
                int next = probe % 128;
                guardC = next;
                if (probe % 2 != 0) {
                    tick += 71;
                    guardA = tick % 128;
                }
                next += 53;
                guardD = next % 128;
                if (next % 2 == 0) {
                    int check = guardA + 43;
                    int turn = guardB = check % 128;
                    int last = turn + 119;
                    guardA = last % 128;
                }
                return true;
            }
            base += 61;
            guardB = base % 128;
        }

        return false;
    }

    /**
     * Returns the count of live elements held in the size field; the surrounding branches only
     * change the shared counters.
     */
    public synchronized int size() {
        int base = guardB;
        int step = base + 73;
        int tick = step % 128;
        guardA = tick;
        int other = guardC;
        int probe = other + 3;
        guardD = probe % 128;
        int route;
        if (probe % 2 == 0) {
            base += 75;
            guardA = base % 128;
            route = 1;
        } else {
            tick += 25;
            guardB = tick % 128;
            route = 0;
        }
        if (route != 1) {
            int sz = size;
            other += 53;
            guardD = other % 128;
            int tail;
            if (other % 2 == 0) {
                int check = guardB + 95;
                guardA = check % 128;
                tail = 0;
            } else {
                tail = 1;
            }
            if (tail != 1) {
                int crash = 42 / 0;
                return sz;
            }
            return sz;
        }
        ((ElementList<?>) null).superHashCode();
        throw null;
    }

    /**
     * Reads a slot without any bounds check and casts it to E unchecked; callers must validate the
     * index first, as get does through checkIndex.
     */
    E elementAt(int index) {
        int base = guardA;
        int step = base + 121;
        guardB = step % 128;
        int probe = guardD + 107;
        guardC = probe % 128;
        int route = 0;
        if (probe % 2 != 0) {
            base += 53;
            guardB = base % 128;
            if ((base % 2 == 0 ? 1 : 0) == 1) {
                route = 1;
            }
        } else {
            int next = base + 1;
            guardB = next % 128;
            route = 1;
        }
        Object[] elements = this.elements;
        if (route != 1) {
            Object element = elements[index];
            throw null;
        }
        return (E) elements[index];
    }

    /**
     * Copies length references forward, one slot at a time, from src starting at srcPos to dst
     * starting at dstPos; both arguments must actually be Object[] or the casts throw
     * ClassCastException.
     */
    private void copyElements(Object src, int srcPos, Object dst, int dstPos, int length) {
        int base = guardB;
        int step = base + 83;
        guardA = step % 128;
        int probe = guardC + 125;
        guardD = probe % 128;
        if (probe % 2 != 0) {
            base += 123;
            guardA = base % 128;
        }

        int i = 0;
        Object[] s = (Object[]) src;
        Object[] d = (Object[]) dst;
        while (i < length) {
            int current = guardA;
            int next = current + 35;
            guardB = next % 128;
            d[dstPos + i] = s[srcPos + i];
            i++;
            int check = guardD + 57;
            guardC = check % 128;
            if (check % 2 != 0) {
                continue;
            }
            current += 99;
            guardB = current % 128;
        }
    }

    /**
     * Makes sure the backing array can hold minCapacity elements, replacing it only when it is too
     * short.
     */
    private void ensureCapacity(int minCapacity) {
        int base = guardA;
        int step = base + 95;
        int tick = step % 128;
        guardB = tick;
        int grow;
        // When minCapacity exceeds the array length, grow becomes 71 or 49 and never 0, so every
        // shortfall leads to a resize. Otherwise grow is 0 and the array is kept.
        if (minCapacity - elements.length > 0) {
            tick += 43;
            guardA = tick % 128;
            grow = (tick % 2 != 0 ? 6 : 8) != 6 ? 71 : 49;
        } else {
            base += 39;
            guardB = base % 128;
            grow = 0;
        }
        if (grow != 0) {
            int probe = guardD + 41;
            guardC = probe % 128;
            resize(newCapacity(minCapacity), elements.length);
        }
        int tail = guardD + 81;
        guardC = tail % 128;
    }

    /**
     * Allocates an array of newLength slots and copies the first length slots of the old array
     * into it; add passes the old array length as length, so every existing slot carries over.
     */
    private void resize(int newLength, int length) {
        int step = guardB + 35;
        int tick = step % 128;
        guardA = tick;
        int probe = guardD + 105;
        guardC = probe % 128;
        if (probe % 2 == 0) {
            tick += 63;
            guardB = tick % 128;
        }

        // The new array is filled completely before it replaces elements, so the field never
        // refers to a partly copied array.
        Object[] newElements = new Object[newLength];
        copyElements(elements, 0, newElements, 0, length);
        elements = newElements;

        int tail = guardC + 31;
        guardD = tail % 128;
        if (tail % 2 == 0) {
            int check = guardB + 25;
            guardA = check % 128;
        }
    }

    /**
     * Turns a requested capacity into an actual one. Non-negative requests are rounded up from a
     * base of 10. Negative requests raise IllegalArgumentException.
     */
    private int newCapacity(int newCapacity) {
        try {
            int step = guardC + 125;
            guardD = step % 128;
            if (newCapacity >= 0) {
                int probe = guardA + 33;
                guardB = probe % 128;
                // Starting from 10, the loop adds 10 or 48 per pass, chosen by counter parity,
                // until the value is at least the request. With steps of 10, a request of 25 goes
                // 10, 20, 30 and returns 30, and a request of 10 returns 10 with no pass.
                int minCapacity = 10;
                while (true) {
                    int grow;
                    if (minCapacity < newCapacity) {
                        grow = 1;
                    } else {
                        int skip = guardA + 21;
                        guardB = skip % 128;
                        grow = 0;
                    }
                    if (grow == 0) {
                        break;
                    }
                    int turn = guardC + 101;
                    guardD = turn % 128;
                    int small;
                    if (turn % 2 == 0) {
                        small = 0;
                    } else {
                        int roll = guardA + 67;
                        guardB = roll % 128;
                        small = 1;
                    }
                    if (small != 0) {
                        minCapacity += 10;
                        continue;
                    }
                    minCapacity += 48;
                }
                int tail = guardB + 15;
                guardA = tail % 128;
                if ((tail % 2 != 0 ? 33 : 58) == 33) {
                    ((ElementList<?>) null).superHashCode();
                    throw null;
                }
                return minCapacity;
            }

            // Negative request: the message is a decoded prefix followed by the rejected value.
            // Decoder keys and lengths are derived from platform values, such as the touch slop
            // shifted right by 8.
            StringBuilder builder = new StringBuilder();
            int key = 191 - (ViewConfiguration.getTouchSlop() >> 8);
            int intValue;
            try {
                byte[] data = stringData;
                byte first = (byte) -data[20];
                byte second = (byte) -data[7];
                Class<?> owner = Class.forName(decodeName(first, second, (byte) (second & 0xd)));
                byte third = data[21];
                // The class and the no-argument static method are looked up by names decoded from
                // stringData and invoked reflectively; on failure the wrapped cause, if any, is
                // rethrown instead of the reflection wrapper.
                intValue = (Integer) owner.getMethod(decodeName(third, data[26], third), null).invoke(null, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            String message = builder.append(decodeText(187, 18,
                    decodeString(key, (intValue >> 22) + 16,
                            "",
                            18 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1),
                            !PhoneNumberUtils.compare("", "")).intern(), 9, true).intern()).append(newCapacity).toString();
            throw new IllegalArgumentException(message);
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Builds the IndexOutOfBoundsException text: a decoded prefix, the bad index, a second decoded
     * fragment, then the current size.
     */
    private String buildMessage(int index) {
        try {
            int step = guardB + 105;
            guardA = step % 128;
            StringBuilder builder = new StringBuilder()
                    .append(decodeText(181, 7,
                            decodeString(TextUtils.getTrimmedLength("") + 191, (ViewConfiguration.getFadingEdgeLength() >> 16) + 2,
                                    "", 7 - View.MeasureSpec.getSize(0), !TextUtils.isGraphic(""))
                                    .intern(), 7, true).intern()).append(index);
            int key = 191 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
            int shift = (ViewConfiguration.getFadingEdgeLength() >> 16) + 4;
            int intValue;
            try {
                Object[] args = {""};
                byte[] data = stringData;
                byte first = (byte) -data[20];
                byte second = (byte) -data[7];
                intValue = (Integer) Class.forName(decodeName(first, second, (byte) (second & 0xd)))
                        .getMethod(decodeName(data[7], (byte) -data[6], data[5]), String.class).invoke(null, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            int marker = 48;
            String message = builder.append(decodeText(169, 8,
                    decodeString(key, shift, "", intValue + 9, !PhoneNumberUtils.is12Key('0'))
                            .intern(), 1, true).intern()).append(size).toString();
            int tail = guardB + 71;
            int tick = tail % 128;
            guardA = tick;
            check:
            {
                if ((tail % 2 != 0 ? 23 : 92) != 92) {
                    int probe = guardC % 66;
                    guardD = probe - 11636;
                    if (probe - 4 != 0) {
                        break check;
                    }
                } else {
                    int probe = guardC + 67;
                    guardD = probe % 128;
                    if (probe % 2 != 0) {
                        break check;
                    }
                }
                tick += 79;
                guardB = tick % 128;
                marker = 21;
            }
            if (marker == 21) {
                ((ElementList<?>) null).superHashCode();
                throw null;
            }
            return message;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Throws IndexOutOfBoundsException with the buildMessage text when index is at or past size.
     */
    private void checkIndex(int index) {
        int base = guardB;
        int step = base + 117;
        int tick = step % 128;
        guardA = tick;
        if ((step % 2 != 0 ? 5 : 53) != 5) {
            int probe = guardD + 43;
            guardC = probe % 128;
        } else {
            int probe = guardD % 102;
            guardC = probe - 2997;
        }

        // Only the upper bound is tested. A negative index passes here and reaches the array
        // access in elementAt, where the JVM throws ArrayIndexOutOfBoundsException.
        if (index >= size) {
            throw new IndexOutOfBoundsException(buildMessage(index));
        }

        int check = guardD + 91;
        guardC = check % 128;
        int route;
        if (check % 2 != 0) {
            base += 69;
            guardA = base % 128;
            route = 74;
        } else {
            tick += 61;
            guardB = tick % 128;
            route = 55;
        }
        if (route == 74) {
            ((ElementList<?>) null).superHashCode();
            throw null;
        }
    }

    // Decodes a scrambled string: additive key, optional rotation by shift, optional reversal.
    private static String decodeText(int key, int length, String text, int shift, boolean reverse) {
        int step = guardA + 81;
        guardB = step % 128;
        int probe = guardD + 111;
        guardC = probe % 128;

        // A null text yields a null array, and the loop below would then fail on its first
        // character read.
        char[] scrambled = text != null ? text.toCharArray() : null;

        char[] pack = new char[length];
        int next = guardA + 125;
        guardB = next % 128;
        int check = guardD + 21;
        guardC = check % 128;

        int k = 0;
        int j = 0;
        while (true) {
            int flag = 1;
            if ((j < length ? 0 : 1) == 1) {
                break;
            }
            int turn = guardC + 97;
            guardD = turn % 128;
            int route;
            if (turn % 2 == 0) {
                route = 49;
            } else {
                int roll = guardA + 89;
                guardB = roll % 128;
                if (roll % 2 != 0) {
                    flag = 0;
                }
                route = flag != 0 ? 52 : 15;
            }
            if (route != 15) {
                pack[j] = (char) ((pack[j] = (char) (key >> scrambled[j])) >>> shiftBits);
                j += 73;
                continue;
            }
            // Main decoding step: each character becomes scrambled[j] + key - shiftBits, which is
            // key - 97 applied as an offset and then truncated to a char.
            pack[j] = (char) ((pack[j] = (char) (scrambled[j] + key)) - shiftBits);
            j++;
        }

        int rotate;
        // Same left rotation as in decodeString: with length 4 and shift 1, "wxyz" becomes "xyzw".
        // shift must lie within 0 to length.
        if (shift > 0) {
            rotate = 78;
        } else {
            int skip = guardA + 115;
            guardB = skip % 128;
            rotate = 83;
        }
        if (rotate == 78) {
            int spin = guardD + 69;
            guardC = spin % 128;
            char[] buffer = new char[length];
            System.arraycopy(pack, 0, buffer, 0, length);
            System.arraycopy(buffer, 0, pack, length - shift, shift);
            System.arraycopy(buffer, shift, pack, 0, length - shift);
        }

        int flip;
        // A true reverse sets flip to 0, which is the value that selects the reversal below; a
        // false reverse leaves the rotated characters in order.
        if (reverse) {
            int tail = guardA + 63;
            guardB = tail % 128;
            flip = 0;
        } else {
            int tail = guardB + 69;
            guardA = tail % 128;
            flip = 1;
        }
        if (flip == 0) {
            char[] rev = new char[length];
            for (; k < length; k++) rev[k] = pack[length - k - 1];
            pack = rev;
        }

        return new String(pack);
    }

    // Builds a name from the lookup table by running differences starting at offset.
    private static String decodeName(int key, byte offset, short length) {
        // The delta cursor starts at offset + 4 and is moved forward before each read, so the
        // first delta used is the byte at offset + 5.
        int k = offset + 4;
        int len = length + 5;
        // The first output byte is 109 - key * 6; the result always has length + 5 bytes.
        int v = 109 - key * 6;

        byte[] data = stringData;
        byte[] tmp = new byte[len];

        int end = len - 1;
        int idx = 0;
        // Without a table, the first value falls back to end - k - 2, taking its numbers from the
        // length and offset instead of the key.
        if (data == null) {
            v = end + -k - 2;
        }
        while (true) {
            // Each computed value is stored as one byte, and String(bytes, 0) makes each byte the
            // low half of a char whose high byte is zero.
            tmp[idx] = (byte) v;
            int nextIdx = idx + 1;
            if (idx == end) {
                return new String(tmp, 0);
            }
            k++;
            byte delta = data[k];
            idx = nextIdx;
            // Running difference: each next byte equals the previous value minus the current table
            // byte minus 2.
            v = v + -delta - 2;
        }
    }

    /**
     * Sets cipherKey to 191, the constant that decodeString subtracts from every character.
     */
    static void initOffset() {
        cipherKey = 0x1 + 0xBE;
    }

    /**
     * Installs the byte table that decodeName reads, and sets seed.
     */
    private static void initData() {
        stringData = new byte[]{};
        seed = 72;
    }

    /**
     * Generic erasure turns the cast to T into a no-op, so any Throwable, including checked ones,
     * is rethrown unwrapped; the RuntimeException return type only lets callers write throw
     * sneakyThrow(...).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Returns Object's identity-based hashCode for this instance, ignoring the list contents.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
