/*
 * Keeps string and boolean values in a SharedPreferences file obtained through the application
 * context, plus a registry entry listing the keys written so far as one joined string. Each reader
 * fetches a value under the key plus a suffix. Each writer adds the key to a cached registry set
 * if it is new, rewrites the joined registry and commits all changes in one editor. Two lazy
 * caches, keySet and keyList, are each parsed from a registry entry on first use and then changed
 * in place, so they match the file only through this class's own writes. The static counters
 * stateA and stateB are shared by every instance.
 */
package util.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.welrotec.idp.mobile.core.ApplicationContextHolder;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.UUID;

public class PreferenceStore {

    /**
     * Assigned only in initConstants; nothing else in the class reads it.
     */
    public static int BUFFER_SIZE;
    /**
     * Cache filled on the first getKeyList call and used by storeFlagged; null until then.
     */
    private Set<String> keyList = null;
    /**
     * Cache filled on the first getKeySet call and used by storeValue and removeByPrefix; null
     * until then.
     */
    private Set<String> keySet = null;

    /**
     * Byte table read by buildString and by getPreferences; it must be assigned before either
     * runs, which the first static block does.
     */
    public static byte[] keyBytes;

    static {
        initConstants();
    }

    // Rolling counters; their parity selects between branches, some of which throw.
    private static int stateA;
    private static int stateB;
    /**
     * XOR mask for unscramble; the result is cast to char, so only its low 16 bits affect the
     * output.
     */
    private static final long seed = 4723332638382919218L;

    static {
        stateA = 0;
        stateB = 1;
    }


    public PreferenceStore() {
    }


    /**
     * Puts a separator between elements but not before the first, which is why sb.length() is
     * checked. For example, {a, b} gives "a", separator, "b". The order follows HashSet iteration,
     * so the same set need not always join in the same order.
     */
    private String joinKeys(Set<String> set) {
        StringBuilder sb = new StringBuilder();
        Iterator<String> iter = set.iterator();
        stateA = (stateB + 47) % 128;
        while (iter.hasNext()) {
            stateB = (stateA + 11) % 128;
            if (stateB % 2 == 0) {
                iter.next();
                sb.length();
                throw null;
            }
            String element = iter.next();
            if (sb.length() > 0) {
                sb.append(unscramble("").intern());
                stateB = (stateA + 105) % 128;
            }
            sb.append(element);
            stateA = (stateB + 55) % 128;
        }

        String returnStr = sb.toString();
        stateA = (stateB + 119) % 128;
        if (stateA % 2 != 0) {
            int trap = 5 / 0;
        }
        return returnStr;
    }


    /**
     * Returns a random version-4 UUID in its 36-character text form.
     */
    public String generateId() {
        stateB = (stateA + 15) % 128;
        String returnStr = UUID.randomUUID().toString();
        stateA = (stateB + 7) % 128;
        return returnStr;
    }


    public String generateUuid() {
        stateB = (stateA + 71) % 128;
        if (stateB % 2 != 0) return UUID.randomUUID().toString();
        else {
            String returnStr = UUID.randomUUID().toString();
            int trap = 82 / 0;
            return returnStr;
        }
    }




    /**
     * Splits the stored registry string, trims each piece and drops empty ones. When the entry is
     * absent, the "" default splits to one empty piece, so the set starts empty.
     */
    public synchronized Set<String> getKeySet() {
        if (keySet == null) {
            keySet = new HashSet<String>();
            String setString = getPreferences().getString(unscramble("").intern(), "");
            String[] keyArray = setString.split(unscramble("").intern());
            for (String s : keyArray) {
                stateB = (stateA + 77) % 128;
                String trimmed = s.trim();
                if (stateB % 2 == 0) {
                    trimmed.length();
                    int trap = 31 / 0;
                } else if (trimmed.length() > 0) {
                    keySet.add(trimmed);
                }
                stateA = (stateB + 11) % 128;
            }
        }

        // Returns the live cache rather than a copy, so writers that add or remove keys here also
        // change what later callers see.
        return keySet;
    }






    /**
     * Falls back to "" when the entry is missing.
     */
    public synchronized String getString2(String key) {
        String str = getPreferences().getString(key + unscramble("").intern(), "");
        stateB = (stateA + 5) % 128;
        if (stateB % 2 == 0) {
            int trap = 24 / 0;
        }
        return str;
    }


    /**
     * Falls back to null when the entry is missing.
     */
    public synchronized String getStringOrNull(String key) {
        String str = getPreferences().getString(key + unscramble("").intern(), null);
        stateA = (stateB + 71) % 128;
        return str;
    }


    /**
     * Also falls back to null, not an empty string, when the entry is missing.
     */
    public synchronized String getStringOrEmpty(String key) {
        String str =  getPreferences().getString(key + unscramble("").intern(), null);
        stateA = (stateB + 1) % 128;
        return str;
    }


    public synchronized boolean getBoolean2(String key) {
        // Falls back to false when the entry is missing.
        boolean bl = getPreferences().getBoolean(key + unscramble("").intern(), false);
        stateA = (stateB + 63) % 128;
        if (stateA % 2 == 0) {
            return bl;
        }
        throw null;
    }


    /**
     * The registry is rewritten only when the key is new. Both values and the registry go into one
     * editor, so they are committed together.
     */
    public synchronized void storeValue(String key, String value, String value2) {
        SharedPreferences.Editor ed = getPreferences().edit();
        Set<String> keys = getKeySet();

        if (!keys.contains(key)) {
            stateA = (stateB + 81) % 128;
            keys.add(key);
            ed.putString(unscramble("").intern(), joinKeys(keys));
            stateA = (stateB + 45) % 128;
        }

        ed.putString(key + unscramble("").intern(), value);
        if (value2 != null) {
            ed.putString(key + unscramble("").intern(), value2);
        } else {
            // A null value2 deletes that entry instead of storing null.
            ed.remove(key + unscramble("").intern());
        }

        // commit writes synchronously before the method returns.
        ed.commit();
    }



    /**
     * Removes the key from the registry, then removes every stored entry whose name starts with
     * the prefix. That includes the key's suffixed value entries, and also unrelated keys that
     * merely share the prefix: "user" also matches "username…".
     */
    public synchronized void removeByPrefix(String keyPrefix) {
        SharedPreferences pref = getPreferences();
        SharedPreferences.Editor ed = pref.edit();
        Set<String> keys = getKeySet();
        String key=null;
        if (keys.contains(keyPrefix)) {
            stateA = (stateB + 75) % 128;
            if (stateA % 2 != 0) {
                keys.remove(keyPrefix);
                ed.putString(unscramble("").intern(), joinKeys(keys));
                throw null;
            } else {
                keys.remove(keyPrefix);
                ed.putString(unscramble("").intern(), joinKeys(keys));
            }
        }
        // Iterates a getAll snapshot taken before any edit, while the removals are staged in the
        // editor until commit.
        Iterator<String> it = pref.getAll().keySet().iterator();
        while (it.hasNext()) {
            stateB = (stateA + 89) % 128;
            key = it.next();
            if (stateB % 2 == 0) {
                key.startsWith(keyPrefix);
                int trap = 6 / 0;
            }
            if (key.startsWith(keyPrefix)) {
                ed.remove(key);
            }
        }
        ed.commit();
    }





    /**
     * Works like storeValue, but registers the key in keyList and stores a boolean flag under the
     * key plus a suffix.
     */
    public synchronized void storeFlagged(String key, String value, boolean flag) {
        stateA = (stateB + 47) % 128;
        if (stateA % 2 != 0) {
            getPreferences().edit();
            getKeyList().contains(key);
            throw null;
        } else {
            SharedPreferences.Editor ed = getPreferences().edit();
            Set<String> keys = getKeyList();
            if (!keys.contains(key)) {
                keys.add(key);
                ed.putString(unscramble("").intern(), joinKeys(keys));
            }

            ed.putString(key + unscramble("").intern(), value);
            ed.putBoolean(key + unscramble("").intern(), flag);
            ed.commit();
            stateB = (stateA + 55) % 128;
            if (stateB % 2 != 0) return;
            else throw null;
        }
    }



    /**
     * Loads a class and a method whose names are built by buildString from keyBytes[30], then
     * invokes that method on the context with a name and mode 0, casting the result to
     * SharedPreferences.
     */
    private SharedPreferences getPreferences() {
        try {
            stateA = (stateB + 115) % 128;
            SharedPreferences preferences;
            if (stateA % 2 == 0) {
                Context context = ApplicationContextHolder.getContext();
                String name = unscramble("")
                        .intern();
                try {
                    Object[] args = new Object[]{name, 0};
                    byte[] bytes = keyBytes;
                    byte first = bytes[30];
                    byte negated = (byte) -first;
                    Class<?> contextClass = Class.forName(buildString((byte) (first + 1), negated, negated));
                    byte methodBase = (byte) -bytes[30];
                    byte methodLength = (byte) (methodBase - 1);
                    preferences = (SharedPreferences) contextClass.
                            getMethod(buildString(methodBase, methodLength, methodLength), String.class, int.class).
                            invoke(context, args);
                } catch (Throwable throwable) {
                    // Reflection wraps exceptions thrown by the invoked method, so the cause is
                    // rethrown to show callers the original failure.
                    Throwable cause = throwable.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw throwable;
                }
            } else {
                Context context = ApplicationContextHolder.getContext();
                String name = unscramble("")
                        .intern();
                try {
                    Object[] args = new Object[]{name, 0};
                    byte[] bytes = keyBytes;
                    byte first = bytes[30];
                    byte negated = (byte) -first;
                    Class<?> contextClass = Class.forName(buildString((byte) (first + 1), negated, negated));
                    byte methodBase = (byte) -bytes[30];
                    byte methodLength = (byte) (methodBase - 1);
                    preferences = (SharedPreferences) contextClass.
                            getMethod(buildString(methodBase, methodLength, methodLength), String.class, int.class).
                            invoke(context, args);
                } catch (Throwable throwable) {
                    Throwable cause = throwable.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw throwable;
                }
            }
            stateA = (stateB + 13) % 128;
            return preferences;
        } catch (Throwable throwable) {
            // Lets checked throwables from reflection leave this method even though it declares
            // none.
            throw sneakyThrow(throwable);
        }
    }




    /**
     * Same parsing as getKeySet, but it fills the separate keyList cache used by storeFlagged.
     */
    public synchronized Set<String> getKeyList() {
        if (keyList == null) {
            keyList = new HashSet<String>();
            String setString = getPreferences().getString(unscramble("").intern(), "");
            String[] keyArray = setString.split(unscramble("").intern());
            for (String k : keyArray) {
                stateB = (stateA + 53) % 128;
                String trimmed = k.trim();
                if (trimmed.length() > 0) {
                    stateA = (stateB + 59) % 128;
                    if (stateA % 2 != 0) {
                        keyList.add(trimmed);
                        int trap = 93 / 0;
                    } else {
                        keyList.add(trimmed);
                    }
                }
            }
        }
        return keyList;
    }







    /**
     * Because of generic erasure the cast to T is unchecked, so any Throwable is rethrown without
     * being declared. The RuntimeException return type lets callers write throw sneakyThrow(t).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

    /**
     * The first byte is base*6+97. Each later byte is the previous byte minus source[index] minus
     * 8, reading source from index 26 - offset*22. The output length is length*3+20. For example,
     * base 0 and length 0 give 20 bytes starting with 97.
     */
    private static String buildString(short base, short length, byte offset) {
        byte[] source = keyBytes;
        int value = (base * 6) + 97;
        int index = 26 - (offset * 22);
        int pos = 0;
        int size = (length * 3) + 20;
        byte[] result = new byte[size];
        if (source == null) {
            index++;
            value = value + (-size) - 8;
        }
        while (true) {
            int nextPos = pos + 1;
            result[pos] = (byte) value;
            if (nextPos == size) {
                // The hibyte form of the String constructor is used with 0, so each byte becomes
                // one char whose high byte is zero.
                return new String(result, 0);
            }
            int nextIndex = index + 1;
            value = value + (-source[index]) - 8;
            pos = nextPos;
            index = nextIndex;
        }
    }

    /**
     * The first char is the key. Each following char at position i is XORed with i*key and with
     * seed, so the output is one char shorter than the input.
     */
    private static String unscramble(String str) {
        char[] charArray;
        int nullFlag = 1;
        if (null != str) {
            nullFlag = 0;
        }
        if (nullFlag == 0) {
            charArray = str.toCharArray();
        } else {
            charArray = (char[]) (Object) str;
        }
        char key = charArray[0];
        char[] result = new char[charArray.length - 1];
        stateA = (stateB + 27) % 128;
        int index = 1;
        while (index < charArray.length) {
            stateA = (stateB + 91) % 128;
            result[index - 1] = (char) (charArray[index] ^ (index * key) ^ seed);
            index++;
        }
        return new String(result);
    }

    /**
     * Runs from the first static block, before anything else can read keyBytes.
     */
    private static void initConstants() {
        keyBytes = new byte[]{};
        BUFFER_SIZE = 0x5e;
    }
}
