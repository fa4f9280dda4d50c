/*
 * Stand-in for the PIN facade over the idp-shared native library (which can't be had). The native
 * library keeps each PIN in protected memory behind a key handle; here the PINs are held in memory,
 * keyed by the handle's address, and the PIN rule checks that the library makes are done on them.
 * Status codes follow the library: 0 is success, -1 an unknown handle.
 */
package util.bridge;

import com.sun.jna.Pointer;
import com.sun.jna.ptr.PointerByReference;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public final class NativeBridge {
    public static final NativeBridge INSTANCE = new NativeBridge();

    private static final int OK = 0;
    private static final int UNKNOWN_HANDLE = -1;

    private final AtomicLong nextAddress = new AtomicLong(0x1000);
    private final Map<Long, short[]> keys = new ConcurrentHashMap<>();
    private final Map<Long, Long> sessions = new ConcurrentHashMap<>();

    private NativeBridge() {
    }

    /** Keeps the PIN's character codes and hands out the handle of its key. */
    public int createKey(PointerByReference key, byte[] pinBytes, int pinLength, short[] pinCodes, int codeCount) {
        long address = nextAddress.getAndAdd(16);
        keys.put(address, Arrays.copyOf(pinCodes, codeCount));
        key.setValue(new Pointer(address));
        return OK;
    }

    /** Opens a session on a key. */
    public int createSession(PointerByReference session, Pointer key) {
        if (!keys.containsKey(Pointer.nativeValue(key))) {
            return UNKNOWN_HANDLE;
        }
        long address = nextAddress.getAndAdd(16);
        sessions.put(address, Pointer.nativeValue(key));
        session.setValue(new Pointer(address));
        return OK;
    }

    /** Writes the PIN into the buffer as UTF-16 code units, two bytes each. */
    public int readPin(byte[] buffer, Pointer key) {
        short[] codes = keys.get(Pointer.nativeValue(key));
        if (codes == null) {
            return UNKNOWN_HANDLE;
        }
        byte[] text = new String(toChars(codes)).getBytes(StandardCharsets.UTF_16BE);
        System.arraycopy(text, 0, buffer, 0, Math.min(text.length, buffer.length));
        return OK;
    }

    public boolean compareKeys(Pointer key, Pointer other) {
        short[] codes = keys.get(Pointer.nativeValue(key));
        return codes != null && Arrays.equals(codes, keys.get(Pointer.nativeValue(other)));
    }

    public int wipeKey(Pointer key) {
        return keys.remove(Pointer.nativeValue(key)) != null ? OK : UNKNOWN_HANDLE;
    }

    public int wipeSession(Pointer session) {
        return sessions.remove(Pointer.nativeValue(session)) != null ? OK : UNKNOWN_HANDLE;
    }

    /** Frees a key once its handle is collected. */
    public int freeKey(Pointer key) {
        keys.remove(Pointer.nativeValue(key));
        return OK;
    }

    /** Frees a session once its handle is collected. */
    public int freeSession(Pointer session) {
        sessions.remove(Pointer.nativeValue(session));
        return OK;
    }

    /** Whether the key holds a PIN. */
    public boolean isReady(Pointer key) {
        short[] codes = keys.get(Pointer.nativeValue(key));
        return codes != null && codes.length > 0;
    }

    /** PIN rule "identical": both keys hold the same PIN. */
    public boolean attachBuffer(Pointer key, Pointer other) {
        return compareKeys(key, other);
    }

    /** PIN rule "uniform": the PIN repeats one character. */
    public boolean verify(Pointer key) {
        short[] codes = keys.get(Pointer.nativeValue(key));
        for (int i = 1; i < codes.length; i++) {
            if (codes[i] != codes[0]) {
                return false;
            }
        }
        return true;
    }

    /** PIN rule "palindrome": the PIN reads the same backwards. */
    public boolean checkFlag(Pointer key) {
        short[] codes = keys.get(Pointer.nativeValue(key));
        for (int i = 0, j = codes.length - 1; i < j; i++, j--) {
            if (codes[i] != codes[j]) {
                return false;
            }
        }
        return true;
    }

    /** PIN rule "length": the PIN is shorter than the minimum or longer than the maximum. */
    public boolean configure(Pointer key, int minimumLength, int maximumLength) {
        int length = keys.get(Pointer.nativeValue(key)).length;
        return length < minimumLength || length > maximumLength;
    }

    /** PIN rule "series": each character is one above (or each one below) the one before. */
    public boolean isOpen(Pointer key) {
        short[] codes = keys.get(Pointer.nativeValue(key));
        if (codes.length < 2) {
            return false;
        }
        int step = codes[1] - codes[0];
        if (step != 1 && step != -1) {
            return false;
        }
        for (int i = 2; i < codes.length; i++) {
            if (codes[i] - codes[i - 1] != step) {
                return false;
            }
        }
        return true;
    }

    private static char[] toChars(short[] codes) {
        char[] chars = new char[codes.length];
        for (int i = 0; i < codes.length; i++) {
            chars[i] = (char) codes[i];
        }
        return chars;
    }
}
