package util.crypt.codec;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import util.crypt.codec.mixer.ByteMixer;

/**
 * Reads a packed string table: checks its header and checksum, deciphers the payload
 * and verifies its MAC. The state and phase counters serve as opaque predicates; some
 * parities lead to deliberate faults.
 */
public final class StringDecryptor {
    public static final int offset = 0x84;
    private static long seed;
    private static int shift;
    private static char mask;
    public static byte[] keyData = null;
    private final String transformName;
    private final String algorithmName;
    private final String providerName;
    private static final byte[] header;
    private static final byte[] salt;
    private static final byte[] padding;
    private static final byte[] digest;
    private static final byte[] nonce;
    private static final byte[] info;
    private static final byte[] extra;
    private static final byte[] tail;
    private final boolean initialized;
    private static int state = 0x00;
    private static int phase = 0x01;

    static {
        initTables();
        state = 0x00;
        phase = 0x01;
        initDefaults();
        header = new byte[] { 1, 0 };
        salt = new byte[] {};
        padding = new byte[] {};
        digest = new byte[] {};
        nonce = new byte[] {};
        info = new byte[] {};
        extra = new byte[] {};
        tail = new byte[] {};
        int next = state + 85;
        phase = next % 128;
        if (next % 2 == 0) {
            int fault = 88 / 0;
        }
    }

    public StringDecryptor() {
        transformName = buildString("", "", (char) 0, "", 0).intern();
        algorithmName = buildString("", "", '\u8d93', "", -1771350042).intern();
        providerName = buildString("", "", (char) 0, "", 0x0).intern();
        initialized = false;
    }

    public String decrypt() throws NoSuchPaddingException, NoSuchAlgorithmException, InvalidAlgorithmParameterException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException, IllegalStateException, UnsupportedEncodingException, IllegalArgumentException {
        int entry = phase + 125;
        state = entry % 128;
        int entryParity = entry % 2;
        String out = decryptWithKey(concatTable(), tail);
        int current = phase;
        int exit = (current & 0x6f) + (current | 0x6f);
        state = exit % 128;
        if (exit % 2 != 0) {
            ((StringDecryptor) null).baseHashCode();
            throw null;
        }
        return out;
    }

    private static String buildString(String tag, String key, char magic, String data, int val) {
        int entry = phase + 109;
        state = entry % 128;
        if (entry % 2 != 0) {
            throw null;
        }
        char[] dataChars = (data != null) ? data.toCharArray() : null;
        char[] keyChars = null;
        if (key != null) {
            int keyStep = state + 51;
            phase = keyStep % 128;
            int keyParity = keyStep % 2;
            keyChars = key.toCharArray();
        }
        char[] tagVal = (tag != null ? tag.toCharArray() : null).clone();
        char[] keyCopy = keyChars.clone();
        int i = 0;
        tagVal[0] = (char) (magic ^ tagVal[0]);
        keyCopy[2] += (char) val;
        int length = dataChars.length;
        char[] out = new char[length];
        while (i < length) {
            int step = state + 17;
            phase = step % 128;
            if (step % 2 == 0) {
                ByteMixer.mix(tagVal, keyCopy, i);
                out[i] = (char) (int) (((dataChars[i] | tagVal[(i - 5) / 5]) - seed) % shift / mask);
                i += 107;
                continue;
            }
            ByteMixer.mix(tagVal, keyCopy, i);
            out[i] = (char) (int) (dataChars[i] ^ tagVal[(i + 3) % 4] ^ seed ^ shift ^ mask);
            i++;
        }
        return new String(out);
    }

    public String decryptStream(InputStream in) throws NoSuchPaddingException, NoSuchAlgorithmException, InvalidAlgorithmParameterException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException, IllegalStateException, IOException, IllegalArgumentException {
        int current = phase;
        int entry = (current & 0x1b) + (current | 0x1b);
        state = entry % 128;
        int entryParity = entry % 2;
        String result = readEncrypted(in);
        int afterRead = state;
        int exit = (afterRead & 0x45) + (afterRead | 0x45);
        phase = exit % 128;
        if (exit % 2 == 0) {
            int fault = 13 / 0;
        }
        return result;
    }

    private String decryptWithKey(byte[] data, byte[] expected) throws NoSuchPaddingException, NoSuchAlgorithmException, InvalidAlgorithmParameterException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException, IllegalStateException, UnsupportedEncodingException, IllegalArgumentException {
        int current = state;
        int entry = (current & 0x11) + (current | 0x11);
        phase = entry % 128;
        int entryParity = entry % 2;
        byte[] macKey = xorWithKey(info, extra);
        byte[] cipherKey = xorWithKey(salt, padding);
        byte[] plain = applyCipher(data, cipherKey, xorWithKey(digest, nonce));
        byte[] mac = null;
        String result;
        if (plain == null) {
            result = null;
        } else {
            int step = state + 27;
            phase = step % 128;
            if (step % 2 == 0) {
                Arrays.equals(expected, macBlock(plain, macKey));
                ((StringDecryptor) null).baseHashCode();
                throw null;
            }
            mac = macBlock(plain, macKey);
            if (!Arrays.equals(expected, mac))
                throw new IllegalStateException();
            result = new String(plain, buildString("", "", (char) 38286, "", 0x0).intern());
            int after = phase + 14 - 1;
            state = after % 128;
            int afterParity = after % 2;
        }
        clearBytes(macKey);
        clearBytes(cipherKey);
        clearBytes(plain);
        clearBytes(mac);
        return result;
    }

    private String readEncrypted(InputStream in) throws NoSuchPaddingException, NoSuchAlgorithmException, InvalidAlgorithmParameterException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException, IllegalStateException, IOException {
        int current = state;
        int entry = (current & 0x53) + (current | 0x53);
        phase = entry % 128;
        int entryParity = entry % 2;
        byte[] h = header;
        byte[] hb = new byte[h.length];
        byte[] sa = new byte[32];
        byte[] c = new byte[2];
        byte[] lenBytes = new byte[4];
        String result;
        boolean shouldClose;
        try {
            in.read(hb);
            if (!Arrays.equals(h, hb)) throw new IllegalStateException();
            in.read(sa);
            in.read(lenBytes);
            int l = ByteBuffer.wrap(lenBytes).getInt();
            byte[] data = new byte[l];
            in.read(data);
            in.read(c);
            int headerLength = h.length;
            // header + 32-byte key block + 4-byte length + payload
            int withKeyBlock = ((headerLength | 0x20) << 1) - (headerLength ^ 0x20);
            int withLength = (withKeyBlock ^ 4) + ((withKeyBlock & 4) << 1);
            int payloadLength = -(-l);
            ByteBuffer check = ByteBuffer.allocate((withLength & payloadLength) + (withLength | payloadLength));
            check.put(hb);
            check.put(sa);
            check.put(lenBytes);
            check.put(data);
            if (ByteBuffer.wrap(c).getShort() != checksum(check.array())) throw new IllegalStateException();
            result = decryptWithKey(data, sa);
            shouldClose = in != null;
        } catch (Throwable e) {
            if (in != null) {
                in.close();
            }
            throw e;
        }
        if (shouldClose) {
            int beforeClose = state;
            int closeStep = (beforeClose & 5) + (beforeClose | 5);
            phase = closeStep % 128;
            int closeParity = closeStep % 2;
            in.close();
            int afterClose = state;
            int closedStep = ((afterClose | 0x4b) << 1) - (afterClose ^ 0x4b);
            phase = closedStep % 128;
            int closedParity = closedStep % 2;
        }
        int exit = phase + 29;
        state = exit % 128;
        if (exit % 2 != 0) {
            int fault = 39 / 0;
        }
        return result;
    }

    private byte[] applyCipher(byte[] data, byte[] keyBytes, byte[] paramBytes) throws NoSuchPaddingException, NoSuchAlgorithmException, InvalidAlgorithmParameterException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException, IllegalArgumentException {
        try {
            Class<?> byteArrayClass = byte[].class;
            Key key = createKey(keyBytes);
            byte[] table;
            Object spec;
            try {
                Object[] args = {paramBytes};
                table = keyData;
                byte specTag = (byte) table[19];
                spec = Class.forName(decodeString(specTag, (byte) (specTag | 0x32), (byte) table[49]))
                        .getDeclaredConstructor(byteArrayClass).newInstance(args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            String transformation = buildString("", "", (char) 0, "", 0).intern();
            byte cipherTag;
            Object cipher;
            try {
                Object[] args = {transformation};
                byte classTag = (byte) -table[81];
                cipherTag = (byte) 74;
                cipher = Class.forName(decodeString(classTag, cipherTag, (byte) table[49]))
                        .getMethod(decodeString((byte) -table[29], (byte) table[19], (byte) table[14]), String.class)
                        .invoke(null, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            try {
                Object[] args = new Object[3];
                args[2] = spec;
                args[1] = key;
                args[0] = 2;
                Class.forName(decodeString((byte) -table[81], cipherTag, (byte) table[49]))
                        .getMethod(decodeString((byte) table[86], (byte) (table[6] - 1), (byte) (table[49] - 1)),
                                int.class, Key.class, AlgorithmParameterSpec.class)
                        .invoke(cipher, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            byte[] out;
            try {
                Object[] args = {data};
                out = (byte[]) Class.forName(decodeString((byte) -table[81], cipherTag, (byte) table[49]))
                        .getMethod(decodeString((byte) 26, (byte) 56, (byte) table[19]), byteArrayClass)
                        .invoke(cipher, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            int exit = state + 113;
            phase = exit % 128;
            int exitParity = exit % 2;
            return out;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    private Key createKey(byte[] keyBytes) throws IllegalArgumentException {
        try {
            String algorithm = buildString("", "", '\u8d93', "", -1771350042).intern();
            Key key;
            try {
                Object[] args = new Object[2];
                args[1] = algorithm;
                args[0] = keyBytes;
                byte[] table = keyData;
                key = (Key) Class.forName(decodeString((byte) (table[14] - 1), (byte) 104, (byte) table[49]))
                        .getDeclaredConstructor(byte[].class, String.class).newInstance(args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            int current = state;
            int exit = (current & 0x57) + (current | 0x57);
            phase = exit % 128;
            if (exit % 2 == 0) {
                ((StringDecryptor) null).baseHashCode();
                throw null;
            }
            return key;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    private byte[] macBlock(byte[] inputData, byte[] keyBytes) throws NoSuchAlgorithmException, InvalidKeyException {
        try {
            Class<?> byteArrayClass = byte[].class;
            String keyAlgorithm = buildString("", "", (char) 0, "", 0x0).intern();
            byte[] table;
            Object k;
            try {
                Object[] args = new Object[2];
                args[1] = keyAlgorithm;
                args[0] = keyBytes;
                table = keyData;
                k = Class.forName(decodeString((byte) (table[14] - 1), (byte) 104, (byte) table[49]))
                        .getDeclaredConstructor(byteArrayClass, String.class).newInstance(args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            String macAlgorithm = buildString("", "", (char) 0, "", 0x0).intern();
            Object mac;
            try {
                Object[] args = {macAlgorithm};
                mac = Class.forName(decodeString((byte) table[114], (byte) table[80], (byte) table[49]))
                        .getMethod(decodeString((byte) -table[29], (byte) table[19], (byte) table[14]), String.class)
                        .invoke(null, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            try {
                Object[] args = {k};
                Class.forName(decodeString((byte) table[114], (byte) table[80], (byte) table[49]))
                        .getMethod(decodeString((byte) table[86], (byte) (table[6] - 1), (byte) (table[49] - 1)), Key.class)
                        .invoke(mac, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            byte[] out;
            try {
                Object[] args = {inputData};
                out = (byte[]) Class.forName(decodeString((byte) table[114], (byte) table[80], (byte) table[49]))
                        .getMethod(decodeString((byte) 26, (byte) 56, (byte) table[19]), byteArrayClass)
                        .invoke(mac, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            int current = phase;
            int exit = ((current | 0x49) << 1) - (current ^ 0x49);
            state = exit % 128;
            int exitParity = exit % 2;
            return out;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    private short checksum(byte[] buffer) {
        int start = phase;
        int entry = ((start | 0x21) << 1) - (start ^ 0x21);
        state = entry % 128;
        if (entry % 2 != 0) {
            throw null;
        }
        if (buffer != null && buffer.length != 0) {
            int l = buffer.length;
            short cs1 = 255;
            short cs2 = 255;
            int m = 0;
            while (l > 0) {
                int q = 20;
                if (l <= 20) {
                    q = l;
                } else {
                    int blockStep = phase + 79;
                    state = blockStep % 128;
                    int blockParity = blockStep % 2;
                }
                int negated = -q;
                l = (l | negated) + (l & negated);
                do {
                    byte value = buffer[m];
                    cs1 = (short) ((cs1 ^ value) + ((cs1 & value) << 1));
                    cs2 = (short) (((cs2 | cs1) << 1) - (cs2 ^ cs1));
                    int advanced = (m ^ 0x47) + ((m & 0x47) << 1);
                    m = (advanced & ~0x45) + (advanced | 0xffffffba);
                    q = q - 0 - 1;
                } while (q > 0);
                int foldStep = phase + 63;
                state = foldStep % 128;
                int foldParity = foldStep % 2;
                int low = cs1 & 0xff;
                int high = -(-(cs1 >> 8));
                cs1 = (short) (((low | high) << 1) - (high ^ low));
                cs2 = (short) ((cs2 & 0xff) - ~(cs2 >> 8) - 1);
            }
            int low = cs1 & 0xff;
            int high = cs1 >> 8;
            short e = (short) ((low ^ high) + ((low & high) << 1));
            int low2 = cs2 & 0xff;
            int high2 = -(-(cs2 >> 8));
            int d = (short) (((low2 | high2) << 1) - (low2 ^ high2)) << 8;
            int current = state;
            int exit = ((current | 0x37) << 1) - (current ^ 0x37);
            phase = exit % 128;
            int exitParity = exit % 2;
            return (short) (e & d | d ^ e);
        }
        int empty = (start ^ 0x47) + ((start & 0x47) << 1);
        state = empty % 128;
        int emptyParity = empty % 2;
        return -1;
    }

    private byte[] xorWithKey(byte[] data, byte[] key) {
        int entry = state + 99;
        phase = entry % 128;
        if (entry % 2 == 0) {
            xorBytes(data, key);
            throw null;
        }
        return xorBytes(data, key);
    }

    private byte[] xorBytes(byte[] inputData, byte[] keyBytes) {
        int current = state;
        int entry = ((current | 0x1f) << 1) - (current ^ 0x1f);
        phase = entry % 128;
        byte[] a1;
        int i;
        if (entry % 2 != 0) {
            a1 = new byte[inputData.length];
            i = 0;
        } else {
            a1 = new byte[inputData.length];
            i = 1;
        }
        while (i < inputData.length) {
            int loopState = state;
            int loopStep = (loopState ^ 0x77) + ((loopState & 0x77) << 1);
            phase = loopStep % 128;
            int loopParity = loopStep % 2;
            byte value = inputData[i];
            byte keyByte = keyBytes[i % keyBytes.length];
            a1[i] = (byte) (~value & keyByte | ~keyByte & value);
            i++;
            int nextStep = ((loopState | 0x39) << 1) - (loopState ^ 0x39);
            phase = nextStep % 128;
            int nextParity = nextStep % 2;
        }
        int last = state;
        int exit = (last & 0x73) + (last | 0x73);
        phase = exit % 128;
        int exitParity = exit % 2;
        return a1;
    }

    private void clearBytes(byte[] buffer) {
        int current = state;
        int entry = current + 13;
        phase = entry % 128;
        int entryParity = entry % 2;
        check: {
            if (entryParity == 0) {
                int fault = 35 / 0;
                if (buffer == null) {
                    break check;
                }
            } else if (buffer == null) {
                break check;
            }
            if (buffer.length > 0) {
                current += 102;
                int fillStep = current - 1;
                phase = fillStep % 128;
                if (fillStep % 2 == 0) {
                    Arrays.fill(buffer, (byte) 0x1);
                } else {
                    Arrays.fill(buffer, (byte) 0x0);
                }
            }
        }
        int last = phase;
        int exit = (last ^ 0x63) + ((last & 0x63) << 1);
        state = exit % 128;
        int exitParity = exit % 2;
    }

    private byte[] loadTable() {
        try {
            int current = state;
            int entry = (current & 0x1f) + (current | 0x1f);
            phase = entry % 128;
            byte[] b;
            if (entry % 2 == 0) {
                b = new byte[864];
                System.arraycopy("".getBytes(""), 0, b, 0, 864);
                int fault = 20 / 0;
            } else {
                b = new byte[864];
                System.arraycopy("".getBytes(""), 0, b, 0, 864);
            }
            int last = phase;
            int exit = ((last | 0x6b) << 1) - (last ^ 0x6b);
            state = exit % 128;
            int exitParity = exit % 2;
            return b;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    private byte[] concatTable() {
        int entry = state + 15;
        phase = entry % 128;
        int entryParity = entry % 2;
        byte[][] ars = new byte[][] { loadTable() };
        int total = 0;
        for (int i = 0; i < 1; i++) {
            int sizeStep = state + 118 - 1;
            phase = sizeStep % 128;
            int sizeParity = sizeStep % 2;
            int length = ars[i].length;
            total = (total | length) + (total & length);
        }
        byte[] l = new byte[total];
        int current = state;
        int copyEntry = (current & 0x2b) + (current | 0x2b);
        phase = copyEntry % 128;
        int copyParity = copyEntry % 2;
        int i2 = 0;
        int position = 0;
        while (i2 < 1) {
            int step = state + 49;
            phase = step % 128;
            if (step % 2 == 0) {
                byte[] part = ars[i2];
                System.arraycopy(part, 1, l, position, part.length);
                int partLength = -(-ars[i2].length);
                position = (position ^ partLength) + ((position & partLength) << 1);
                i2 += 54;
            } else {
                byte[] part = ars[i2];
                System.arraycopy(part, 0, l, position, part.length);
                int partLength = -(-ars[i2].length);
                position = ((position | partLength) << 1) - (position ^ partLength);
                int lowered = (i2 & ~0x54) + (i2 | 0xffffffab);
                i2 = (lowered ^ 0x56) + ((lowered & 0x56) << 1);
            }
            int loopStep = state + 38 - 1;
            phase = loopStep % 128;
            int loopParity = loopStep % 2;
        }
        int last = phase;
        int exit = (last ^ 0x3d) + ((last & 0x3d) << 1);
        state = exit % 128;
        int exitParity = exit % 2;
        return l;
    }

    private static String decodeString(int lengthDelta, byte indexBase, short valueBase) {
        int length = 33 - lengthDelta;
        byte[] table = keyData;
        int value = valueBase + 100;
        int index = 108 - indexBase;
        byte[] cb = new byte[length];
        decode: {
            int delta;
            int pos;
            if (table == null) {
                delta = value;
                pos = 0;
                value = index;
            } else {
                int first = 0;
                pos = first + 1;
                cb[first] = (byte) value;
                if (pos == length) {
                    break decode;
                }
                delta = table[index];
            }
            while (true) {
                index++;
                value = value + -delta - 2;
                int current = pos;
                pos = current + 1;
                cb[current] = (byte) value;
                if (pos == length) {
                    break;
                }
                delta = table[index];
            }
        }
        return new String(cb, 0);
    }

    private static void initTables() {
        keyData = new byte[]{};
    }

    static void initDefaults() {
        mask = '\0';
        shift = 0;
        seed = 1001556216338204250L;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private int baseHashCode() {
        return super.hashCode();
    }

}
