package util.crypto2;

import android.content.Context;

public class NativeBridge {

    public static int MODE_DEFAULT = 0x0;
    public static byte[] byteTable = null;
    private static int stateA, stateB, tableSeed;
    private static char[] charTable;
    private static long charKey;
    private static NativeBridge instance;
    private static Context appContext;
    private static final byte[] lookupTable;

    static {
        initBytes();
        stateA = 0;
        stateB = 1;
        initChars();
        lookupTable = new byte[]{};
        tableSeed = 0xAE;
        int state = stateB + 3;
        stateA = state % 128;
        if ((state % 2 != 0 ? 37 : 69) != 69) {
            throw null;
        }
    }

    public synchronized static NativeBridge getInstance() {
        int state = stateB + 3;
        stateA = state % 128;
        boolean b = state % 2 != 0;
        NativeBridge res = requireInstance();
        int state2 = stateA + 39;
        stateB = state2 % 128;
        if (!(state2 % 2 == 0)) {
            return res;
        }
        throw null;
    }

    private synchronized static NativeBridge requireInstance() {
        int i = stateB + 49;
        int state = i % 128;
        stateA = state;
        if (i % 2 == 0) {
            NativeBridge bridge = instance;
            if (bridge == null) {
                throw new IllegalStateException(decodeString(0, '\0', 19).intern());
            }
            state += 43;
            stateB = state % 128;
            if (state % 2 != 0) {
                return bridge;
            }
            throw null;
        }
        throw null;
    }

    public synchronized static void init(Context c) throws CryptoException {
        int state = stateB + 51;
        stateA = state % 128;
        if (state % 2 == 0) {
            initLocked(c);
            int state2 = stateB + 39;
            stateA = state2 % 128;
            boolean b = state2 % 2 == 0;
            return;
        }
        initLocked(c);
        throw null;
    }

    private synchronized static void initLocked(Context c) throws CryptoException {
        try {
            int state = stateB + 91;
            stateA = state % 128;
            boolean odd = state % 2 != 0;
            if (instance == null) {
                if (c == null) {
                    throw new CryptoException(decodeString(19, '\uc433', 24).intern());
                }
                byte[] table;
                byte start;
                Context app;
                try {
                    table = byteTable;
                    byte key1 = (byte) (table[8] - 1);
                    byte key2 = (byte) (key1 - 1);
                    Class<?> contextClass = Class.forName(decodeBytes(key1, key2, (byte) (key2 - 1)));
                    start = (byte) 0;
                    app = (Context) contextClass.getMethod(decodeBytes(start, table[8], table[30])).invoke(c);
                } catch (Throwable t) {
                    Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }
                appContext = app;
                // Any failure in the reflective setup below ends in the error thrown after this block.
                initialize:
                {
                    String label;
                    Object target;
                    try {
                        label = decodeString(43, '\u585c', 14).intern();
                        Context context = appContext;
                        String name = decodeString(57, '\0', 5).intern();
                        try {
                            Object[] args = new Object[2];
                            args[1] = 0;
                            args[0] = name;
                            byte key1 = (byte) (table[8] - 1);
                            byte key2 = (byte) (key1 - 1);
                            target = Class.forName(decodeBytes(key1, key2, (byte) (key2 - 1)))
                                    .getMethod(decodeBytes(start, table[16], (byte) 0x30), String.class, int.class)
                                    .invoke(context, args);
                        } catch (Throwable t) {
                            Throwable cause = t.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw t;
                        }
                    } catch (Exception e) {
                        break initialize;
                    }
                    int state2 = stateA + 3;
                    stateB = state2 % 128;
                    boolean odd2 = state2 % 2 != 0;
                    byte[] lookup;
                    Object value;
                    try {
                        lookup = lookupTable;
                        Class<?> targetClass = Class.forName(decodeLookup(lookup[10], (byte) -lookup[15], lookup[3]));
                        byte key1 = lookup[33];
                        byte key2 = (byte) (lookup[3] - 1);
                        value = targetClass.getMethod(decodeLookup(key1, key2, key2)).invoke(target);
                    } catch (Throwable t) {
                        Throwable cause;
                        try {
                            cause = (Throwable) Throwable.class.getMethod(decodeBytes(start, (byte) (start | 0xf), byteTable[4]))
                                    .invoke(t);
                        } catch (Throwable t2) {
                            try {
                                Throwable inner = t2.getCause();
                                if (inner != null) {
                                    throw inner;
                                }
                                throw t2;
                            } catch (Exception e) {
                                break initialize;
                            }
                        }
                        try {
                            if (cause != null) {
                                throw cause;
                            }
                            throw t;
                        } catch (Exception e) {
                            break initialize;
                        }
                    }
                    int state3 = stateA + 69;
                    stateB = state3 % 128;
                    boolean odd3 = state3 % 2 != 0;
                    try {
                        Object[] args = new Object[2];
                        args[1] = value;
                        args[0] = label;
                        Class<?> receiverClass = Class.forName(decodeLookup(lookup[40], lookup[18], lookup[3]));
                        byte key1 = lookup[26];
                        byte key2 = lookup[28];
                        receiverClass.getMethod(decodeLookup(key1, key2, key2), String.class, String.class).invoke(null, args);
                    } catch (Throwable t) {
                        Throwable cause;
                        try {
                            cause = (Throwable) Throwable.class.getMethod(decodeBytes(start, (byte) (start | 0xf), byteTable[4]))
                                    .invoke(t);
                        } catch (Throwable t2) {
                            try {
                                Throwable inner = t2.getCause();
                                if (inner != null) {
                                    throw inner;
                                }
                                throw t2;
                            } catch (Exception e) {
                                break initialize;
                            }
                        }
                        try {
                            if (cause != null) {
                                throw cause;
                            }
                            throw t;
                        } catch (Exception e) {
                            break initialize;
                        }
                    }
                    instance = new NativeBridge();
                    return;
                }
                throw new CryptoException(decodeString(62, '\0', 24).intern(), 10402);
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public Context getContext() {
        int state = (stateA ^ 0x5D) + ((stateA & 0x5D) << 1);
        stateB = state % 128;
        boolean b = state % 2 == 0;
        if (b) {
            throw null;
        }
        return appContext;
    }

    // Decodes a string from the char table.
    private static String decodeString(int offset, char key, int length) {
        int state = stateB + 67;
        stateA = state % 128;
        boolean obj = state % 2 != 0;
        char[] buf = new char[length];
        for (int x = 0; (x < length ? 6 : 7) != 7; x++) {
            int state2 = stateA + 69;
            stateB = state2 % 128;
            boolean k = state2 % 2 != 0;
            buf[x] = (char) (charTable[offset + x] ^ x * charKey ^ key);
        }
        return new String(buf);
    }

    // Decodes a string from the public byte table.
    private static String decodeBytes(int key, int count, short start) {
        int value = 103 - key * 6;
        int index = start + 4;
        byte[] table = byteTable;
        int length = 23 - count;
        byte[] outData = new byte[length];
        int last = length - 1;
        int pos;
        if (table == null) {
            value = index + last - 8;
            pos = 0;
        } else {
            pos = 0;
        }
        while (true) {
            outData[pos] = (byte) value;
            index++;
            int next = pos + 1;
            if (pos == last) {
                return new String(outData, 0);
            }
            byte delta = table[index];
            pos = next;
            value = value + delta - 8;
        }
    }

    static void initChars() {
        charTable = new char[]{};
        charKey = -1377681953391846626L;
    }

    // Decodes a string from the private lookup table.
    private static String decodeLookup(short key, int length, short seed) {
        int value = seed * 3 + 103;
        int index = key + 4;
        int size = length + 7;
        byte[] table = lookupTable;
        byte[] result = new byte[size];
        int last = size - 1;
        int pos;
        if (table == null) {
            int state = stateB + 81;
            stateA = state % 128;
            boolean odd = state % 2 != 0;
            pos = 0;
            value = last + value - 1;
        } else {
            pos = 0;
        }
        while (true) {
            result[pos] = (byte) value;
            int next = pos + 1;
            if (pos == last) {
                String decoded = new String(result, 0);
                int state = stateB + 23;
                stateA = state % 128;
                if (state % 2 != 0) {
                    throw null;
                }
                return decoded;
            }
            index++;
            byte delta = table[index];
            pos = next;
            value = value + delta - 1;
        }
    }

    private static void initBytes() {
        byteTable = new byte[]{};
        MODE_DEFAULT = 0x46;
    }

    // Rethrows a checked throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
