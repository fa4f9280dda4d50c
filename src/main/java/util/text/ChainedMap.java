/*
 * Keeps a hash map with separate chaining: a bucket array whose length is a power of two, plus a
 * separate header entry that holds the value for the null key. put, get and containsKey mix the
 * key's hashCode with the same shifts and XORs, mask it with length - 1 to pick a bucket, and walk
 * that bucket's chain comparing stored hashes and keys. New entries go onto the front of their
 * chain. When size passes threshold, resize doubles the table and splits each chain by one hash
 * bit. The map starts with a shared two-slot table and a threshold of -1, so the first put of a
 * non-null key always resizes before anything is stored.
 */
package util.text;

import android.view.ViewConfiguration;

import java.util.Arrays;

import util.sdk.core.cipher.BlockCipher;

public class ChainedMap<K, V> {

    private static char[] charTable;
    // Counters that drive the opaque branch predicates
    private static int branchSeed;
    private static int branchState;
    /**
     * Shared starting table that never receives an entry: on the first non-null put, the old size
     * 0 is greater than the threshold -1, so resize installs a fresh table before createEntry
     * runs.
     */
    private static final Entry[] EMPTY_TABLE = new Entry[2];
    /**
     * Entry for the null key, kept outside the table, with hash 0 and no next.
     */
    transient Entry<K, V> header;
    /**
     * Bucket array whose length starts at 2 and is only ever doubled, so hash & (length - 1)
     * always gives a valid slot.
     */
    transient Entry<K, V>[] table;
    /**
     * Counts every mapping, including the one held in header.
     */
    transient int size;
    /**
     * Raised when an entry is added or the map is cleared, not when an existing key's value is
     * replaced.
     */
    transient int modCount;
    /**
     * Size above which the next new non-null key triggers a resize; it stays -1 until the first
     * table is made.
     */
    private transient int threshold;

    static {
        branchState = 1;
        initCharTable();
        int i = branchSeed + 97;
        branchState = i % 128;
        int i1 = i % 2;
    }

    public ChainedMap() {
        table = EMPTY_TABLE;
        threshold = -1;
    }

    /**
     * Reports true only when size is 0, and size also counts the null-key header.
     */
    public boolean isEmpty() {
        int seed = branchSeed;
        int i = seed + 25;
        branchState = i % 128;
        int i1 = i % 2;
        boolean empty = false;
        if (size == 0) {
            int i2 = seed + 89;
            branchState = i2 % 128;
            int i3 = i2 % 2;
            empty = true;
        }
        seed += 51;
        branchState = seed % 128;
        if (seed % 2 == 0) {
            ((ChainedMap) null).superHashCode();
            throw null;
        }
        return empty;
    }

    /**
     * The null key is answered from header. Any other key lands in the slot put used. Returns null
     * both for a missing key and for a key mapped to null.
     */
    public V get(Object object) {
        Entry<K, V> entry;
        if (object == null) {
            entry = header;
            if (entry == null)
                return null;
            else {
                int i = branchSeed + 83;
                branchState = i % 128;
                int i1 = i % 2;
                return entry.value;
            }
        } else {
            int hashCode = object.hashCode();
            // This mix must stay identical to the first branch of hash, or keys stored by put
            // would be searched for in the wrong slot.
            int spread = hashCode ^ (hashCode >>> 20 ^ hashCode >>> 12);
            int i = spread ^ (spread >>> 7 ^ spread >>> 4);
            Entry<K, V>[] entries = table;
            for (entry = entries[i & entries.length - 1]; entry != null; entry = entry.next) {
                int i3 = branchState + 9;
                branchSeed = i3 % 128;
                int i4 = i3 % 2;
                Object entryKey = entry.key;
                // Reference equality is checked first as a cheap match, and equals is called only
                // when the stored hash also matches.
                if (entryKey == object)
                    return entry.value;
                if (entry.hash == i) {
                    int i5 = branchSeed + 87;
                    branchState = i5 % 128;
                    int i6 = i5 % 2;
                    if (object.equals(entryKey))
                        return entry.value;
                }
            }
        }
        return null;
    }

    /**
     * For an existing equal key, swaps in the new value and returns the old one without changing
     * size or modCount. Otherwise it adds a new entry at the head of the chain and returns null.
     */
    public V put(K key, V value) {
        if (key == null)
            return putNullKey(value);
        int keyHash = hash(key.hashCode());
        Entry<K, V>[] entries = table;
        int slot = keyHash & entries.length - 1;
        for (Entry<K, V> entry = entries[slot]; entry != null; entry = entry.next) {
            int i = branchState + 87;
            branchSeed = i % 128;
            int i1 = i % 2;
            if (entry.hash == keyHash) {
                int i2 = branchSeed + 121;
                branchState = i2 % 128;
                int i3 = i2 % 2;
                if (key.equals(entry.key)) {
                    V previous = entry.value;
                    entry.value = value;
                    return previous;
                }
            }
        }
        modCount++;
        // Grow the table once the threshold is passed, then recompute the slot
        createEntry(key, value, keyHash, size++ > threshold ? keyHash & resize().length - 1 : slot);
        return null;
    }

    /**
     * Keeps the null key's value in header instead of the table, so no hash is needed; if header
     * already exists, only its value is replaced.
     */
    private V putNullKey(V value) {
        int i = branchState + 115;
        int i1 = i % 128;
        branchSeed = i1;
        if (i % 2 != 0) {
            throw null;
        }
        Entry<K, V> entry = header;
        if (entry != null) {
            V previous = entry.value;
            entry.value = value;
            return previous;
        }
        i1 += 41;
        branchState = i1 % 128;
        int i2 = i1 % 2;
        initNullEntry(value);
        size++;
        modCount++;
        int i3 = branchState + 17;
        branchSeed = i3 % 128;
        if (i3 % 2 != 0) {
            throw null;
        }
        return null;
    }

    /**
     * Pushes the new entry onto the front of the chain at slot, so the caller must already have
     * resized if needed, leaving slot inside the current table.
     */
    void createEntry(K key, V value, int hash, int slot) {
        table[slot] = new Entry<K, V>(key, value, hash, table[slot]);
        int i = branchSeed + 7;
        branchState = i % 128;
        int i1 = i % 2;
    }

    void initNullEntry(V value) {
        header = new Entry<K, V>(null, value, 0, null);
        int i = branchSeed + 25;
        branchState = i % 128;
        int i1 = i % 2;
    }

    /**
     * Installs a new empty table as the map's table and recomputes threshold. In the first branch
     * the threshold is three quarters of the length: for example, length 16 gives (16 >> 1) + (16
     * >> 2) = 12.
     */
    private Entry<K, V>[] createTable(int length) {
        int i = branchState + 65;
        branchSeed = i % 128;
        Entry<K, V>[] entries;
        if (i % 2 == 0) {
            entries = (Entry<K, V>[]) new Entry[length];
            table = entries;
            threshold = (length >> 1) + (length >> 2);
        } else {
            entries = (Entry<K, V>[]) new Entry[length];
            table = entries;
            threshold = length >>> 0 >> (length >> 2);
        }
        return entries;
    }

    /**
     * Doubles the table by relinking the existing entries without calling hashCode again. Since
     * the length is a power of two, an entry from slot index goes either to index or to index +
     * length, depending on the bit hash & length. At 1 << 30 the table is kept as it is.
     */
    private Entry<K, V>[] resize() {
        Entry<K, V>[] entries = table;
        int length = entries.length;
        if (length == 1 << 30)
            return entries;
        Entry<K, V>[] newEntries = createTable(length * 2);
        // With nothing to move, the fresh table installed by createTable is already complete.
        if (size == 0)
            return newEntries;
        for (int index = 0; index < length; index++) {
            Entry<K, V> entry = entries[index];
            if (entry != null) {
                // Split each chain into the low and high halves of the doubled table
                int highBit = entry.hash & length;
                // For example, with old length 4, hash 6 sits at index 2; since 6 & 4 = 4, it
                // moves to 2 | 4 = 6, which equals 6 & 7 in the new table.
                newEntries[index | highBit] = entry;
                Entry<K, V> next = entry.next;
                int i = branchSeed + 63;
                branchState = i % 128;
                int i1 = i % 2;
                Entry<K, V> broken = null;
                Entry<K, V> following;
                // The chain is walked as runs of consecutive entries that go to the same half.
                // Links inside a run stay as they are, and links are changed only where the half
                // changes.
                for (; next != null; next = following) {
                    int nextHighBit = next.hash & length;
                    // When the half changes, the new run either heads the other bucket (on the
                    // first change) or is appended to broken, the tail of the previous run in that
                    // same half. broken then becomes the tail of the run just ended.
                    if (nextHighBit != highBit) {
                        if (broken == null)
                            newEntries[index | nextHighBit] = next;
                        else
                            broken.next = next;
                        broken = entry;
                        highBit = nextHighBit;
                    }
                    following = next.next;
                    int i2 = branchState + 3;
                    branchSeed = i2 % 128;
                    int i3 = i2 % 2;
                    entry = next;
                }
                if (broken != null) {
                    int i2 = branchState + 75;
                    branchSeed = i2 % 128;
                    int i3 = i2 % 2;
                    // The last tail recorded in broken still links to a run in the other half, so
                    // its link is cut to end its own chain.
                    broken.next = null;
                    int i4 = branchState + 25;
                    branchSeed = i4 % 128;
                    int i5 = i4 % 2;
                }
            }
        }
        return newEntries;
    }

    /**
     * Empties every bucket and the header but keeps the table length and threshold, so a map
     * refilled to its old size does not resize again. Nothing happens when size is already 0.
     */
    public void clear() {
        if (size != 0) {
            int i = branchSeed + 51;
            branchState = i % 128;
            int i1 = i % 2;
            Arrays.fill(table, null);
            header = null;
            modCount++;
            size = 0;
            int i2 = branchState + 29;
            branchSeed = i2 % 128;
            int i3 = i2 % 2;
        }
    }

    /**
     * Uses the same slot choice and matching as get, but returns true for a key mapped to null,
     * which get cannot tell apart from a missing key.
     */
    public boolean containsKey(Object object) {
        int seed = branchSeed;
        int i = seed + 119;
        branchState = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        if (object == null) {
            seed += 23;
            branchState = seed % 128;
            if (seed % 2 != 0) {
                if (header == null)
                    return false;
            } else {
                Entry<K, V> entry = header;
                int i1 = 57 / 0;
                if (entry == null)
                    return false;
            }
            return true;
        }
        int hashCode = object.hashCode();
        int spread = hashCode ^ (hashCode >>> 20 ^ hashCode >>> 12);
        int keyHash = spread ^ (spread >>> 7 ^ spread >>> 4);
        Entry<K, V>[] entries = table;
        Entry<K, V> entry = entries[keyHash & entries.length - 1];
        while (entry != null) {
            Object entryKey = entry.key;
            if (entryKey == object || entry.hash == keyHash && object.equals(entryKey))
                return true;
            entry = entry.next;
            int i2 = branchState + 57;
            branchSeed = i2 % 128;
            int i3 = i2 % 2;
        }
        return false;
    }

    // Spreads the key's hash bits before masking with the table length
    private static int hash(int i) {
        int seed = branchSeed;
        int i1 = seed + 89;
        branchState = i1 % 128;
        int result;
        if (i1 % 2 != 0) {
            // Folds higher bits down into the low bits, so hashCodes that differ only in high bits
            // still fall into different slots of a small table.
            int spread = i ^ (i >>> 20 ^ i >>> 12);
            result = spread >>> 4 ^ (spread >>> 7 ^ spread);
        } else {
            int spread = i | i * 33 & i + 63;
            result = spread + 5 & (spread >>> 108 ^ spread);
        }
        seed += 21;
        branchState = seed % 128;
        if (seed % 2 == 0) {
            throw null;
        }
        return result;
    }

    /**
     * char[0] = '!'(33)
     * char[1] = 'R'(82)
     * char[2] = 'h'(104)
     * char[3] = 'h'(104)
     * char[4] = 'b'(98)
     * char[5] = 'f'(102)
     * char[6] = 'n'(110)
     * char[7] = 'v'(118)
     * char[8] = 'Y'(89)
     * char[9] = '-'(45)
     * char[10] = '0'(48)
     * char[11] = 'b'(98)
     * char[12] = 'B'(66)
     * char[13] = 'C'(67)
     * char[14] = 'c'(99)
     * char[15] = 'b'(98)
     * char[16] = 'k'(107)
     * char[17] = 'q'(113)
     * char[18] = 'p'(112)
     * char[19] = 'V'(86)
     * char[20] = '-'(45)
     * char[21] = '6'(54)
     * char[22] = ']'(93)
     */
    static void initCharTable() {
        charTable = new char[]{'!', 'R', 'h', 'h', 'b', 'f', 'n', 'v', 'Y', '-', '0', 'b', 'B', 'C', 'c', 'b', 'k',
                'q', 'p', 'V', '-', '6', ']'};
    }

    private int superHashCode() {
        return super.hashCode();
    }

    /**
     * Chain node: key and hash are fixed at creation, value can be replaced by put, and next
     * points to the following entry in the same bucket. Keeping the hash lets lookups and resize
     * skip calling hashCode again.
     */
    static class Entry<K, V> {

        // Counters that drive the opaque branch predicates
        private static int entrySeed;
        private static int[] KEY_TABLE;
        private static int auxSeed;
        private static int auxState;
        private static final long SEED = -6740310683879940881L;
        private static int entryState;
        final K key;
        V value;
        final int hash;
        Entry<K, V> next;

        static {
            entryState = 1;
            initKeyTable();
            auxSeed = 0;
            auxState = 1;
            int i = entrySeed + 85;
            entryState = i % 128;
            if (i % 2 == 0) {
                ((Entry) null).superHashCode();
                throw null;
            }
        }

        Entry(K key, V value, int hash, Entry<K, V> next) {
            this.key = key;
            this.value = value;
            this.hash = hash;
            this.next = next;
        }

        /**
         * Combines the key and value hashes with XOR, counting null as 0, which is the formula
         * java.util.Map.Entry specifies; for example, Integer key 5 mapped to 3 gives 5 ^ 3 = 6.
         */
        @Override
        public final int hashCode() {
            int seed = entrySeed;
            int i = seed + 113;
            entryState = i % 128;
            int i1 = i % 2;
            K entryKey = key;
            int keyHash;
            if (entryKey == null) {
                int i2 = auxState + 25;
                auxSeed = i2 % 128;
                int i3 = i2 % 2;
                keyHash = 0;
            } else {
                seed += 3;
                entryState = seed % 128;
                int i2 = seed % 2;
                keyHash = entryKey.hashCode();
                int current = entrySeed;
                int i3 = current + 15;
                entryState = i3 % 128;
                int i4 = i3 % 2;
                int i5 = auxState + 39;
                auxSeed = i5 % 128;
                int i6 = i5 % 2;
                int i7 = current + 63;
                entryState = i7 % 128;
                int i8 = i7 % 2;
            }
            V entryValue = value;
            int valueHash = 0;
            if (entryValue == null) {
                int i2 = entrySeed + 17;
                entryState = i2 % 128;
                int i3 = i2 % 2;
                int i4 = auxState + 65;
                auxSeed = i4 % 128;
            } else {
                valueHash = entryValue.hashCode();
            }
            return keyHash ^ valueHash;
        }

        @Override
        public final String toString() {
            // The separator between key and value is built at run time by decodeChars and then
            // xorString. While the touch slop is below 256, (slop >> 8) is 0, so two decoded chars
            // are kept.
            String string = key
                + xorString(decodeChars(new int[]{986955024, 897380253},
                        2 - (ViewConfiguration.getTouchSlop() >> 8)).intern()).intern()
                + value;
            int seed = entrySeed;
            int i = seed + 11;
            entryState = i % 128;
            int i1 = i % 2;
            int i2 = auxSeed + 33;
            auxState = i2 % 128;
            if (i2 % 2 == 0) {
                int i3 = seed + 93;
                entryState = i3 % 128;
                int i4 = i3 % 2;
                throw null;
            }
            seed += 97;
            entryState = seed % 128;
            if (seed % 2 == 0) {
                ((Entry) null).superHashCode();
                throw null;
            }
            return string;
        }

        /**
         * Uses the first character as a key and returns the rest, with each char at position index
         * XORed with index * key and with SEED and cut to 16 bits. The result is one char shorter
         * than the input, which must not be null or empty.
         */
        private static String xorString(String string) {
            int i = entrySeed + 31;
            entryState = i % 128;
            if (i % 2 == 0) {
                int i1 = 16 / 0;
            }
            char[] chars = null;
            if (string != null) {
                int i1 = auxState + 79;
                auxSeed = i1 % 128;
                int i2 = i1 % 2;
                chars = string.toCharArray();
            }
            char c = chars[0];
            char[] decoded = new char[chars.length - 1];
            int index = 1;
            int step = entryState + 85;
            outer:
            for (;;) {
                entrySeed = step % 128;
                int i1 = step % 2;
                while (index < chars.length) {
                    int seed = entrySeed;
                    int i2 = seed + 87;
                    entryState = i2 % 128;
                    int i3 = i2 % 2;
                    decoded[index - 1] = (char) (int) (chars[index] ^ index * c ^ SEED);
                    index++;
                    int i4 = auxState + 49;
                    auxSeed = i4 % 128;
                    if (i4 % 2 != 0) {
                        seed += 105;
                        entryState = seed % 128;
                        step = entryState + 29;
                        // Going back to outer only refreshes the counters; index is kept, so each
                        // character is still decoded exactly once.
                        continue outer;
                    }
                }
                return new String(decoded);
            }
        }

        static void initKeyTable() {
            KEY_TABLE = new int[]{1806307899, 486662574, -1332060321, -1900947640, -279038898, -397709833,
                    -603424642, -1067268421, -1420304274, -255377546, 1641096520, -303083782, 1045972448, 229040249,
                    -1679379465, -874670567, 1402474379, 110537566};
        }

        /**
         * Splits each int into its high and low 16-bit halves, so two ints make one four-char
         * block, and runs each block through BlockCipher.transform. It then returns a String of
         * the first bump chars. In the first branch, the two-int key from toString fills
         * decoded[0] to decoded[3].
         */
        private static String decodeChars(int[] key, int bump) {
            int i = entrySeed + 13;
            entryState = i % 128;
            char[] chars;
            char[] decoded;
            int[] keys;
            int index;
            if (i % 2 != 0) {
                chars = new char[4];
                decoded = new char[key.length << 1];
                // A clone is passed so the shared static KEY_TABLE stays as it is whatever
                // transform does with its argument.
                keys = KEY_TABLE.clone();
                index = 0;
            } else {
                chars = new char[4];
                decoded = new char[key.length / 1];
                keys = KEY_TABLE.clone();
                index = 1;
            }
            for (; index < key.length; index += 2) {
                int word = key[index];
                chars[0] = (char) (word >> 16);
                chars[1] = (char) word;
                int nextWord = key[index + 1];
                chars[2] = (char) (nextWord >> 16);
                chars[3] = (char) nextWord;
                BlockCipher.transform(chars, keys, false);
                int offset = index << 1;
                decoded[offset] = chars[0];
                decoded[offset + 1] = chars[1];
                decoded[offset + 2] = chars[2];
                decoded[offset + 3] = chars[3];
            }
            // bump is the number of chars kept and must not exceed decoded.length.
            String string = new String(decoded, 0, bump);
            int i1 = entryState + 71;
            entrySeed = i1 % 128;
            if (i1 % 2 != 0) {
                int i2 = 0 / 0;
            }
            return string;
        }

        private int superHashCode() {
            return super.hashCode();
        }
    }
}
