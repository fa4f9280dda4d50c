/*
 * Stand-in for idp-shared's token store facade (the native library can't be had). The native
 * library keeps the provisioned tokens in protected storage; here they are held in memory:
 * - a token being provisioned (FingerprintToken) gets a handle from cipherUpdate (its fingerprint
 *   policy and retry count), its numbered storage entries (writeBlock), its PIN-protected seed
 *   (deriveKey) and is stored under its name by applyConfig;
 * - a stored token is opened by name (loadKey, loadCertificate, openStoreWithKey) as a key handle
 *   (device.KeyHandle), whose readers return the first byte of one of its entries, 0 when the
 *   provisioning wrote none; a named secret (openStore, openSession, loadSecret) as a data handle
 *   (device.NativeHandle, its size read through util.sdk.core.bridge.NativeBridge).
 * Status codes follow the library: 0 is success, -1 an unknown handle or name.
 */
package util.a.y.fingerprint;

import com.sun.jna.Memory;
import com.sun.jna.Pointer;
import com.sun.jna.ptr.IntByReference;
import com.sun.jna.ptr.PointerByReference;

import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public final class NativeBridge {
    public static final NativeBridge INSTANCE = new NativeBridge();

    private static final int OK = 0;
    private static final int UNKNOWN = -1;

    /** A token: its policy, retry count, numbered entries and PIN-protected seed. */
    static final class Token {
        byte[] policyFlags;
        byte[] customData;
        int maxRetries;
        final Map<Integer, byte[]> entries = new ConcurrentHashMap<>();
        long pinKey;
        byte[] seed;
        byte[] iv;
    }

    private final AtomicLong nextAddress = new AtomicLong(0x100000);
    private final Map<Long, Token> pending = new ConcurrentHashMap<>();
    private final Map<String, Token> tokens = new ConcurrentHashMap<>();
    private final Map<Long, Token> opened = new ConcurrentHashMap<>();
    private final Map<String, byte[]> secrets = new ConcurrentHashMap<>();
    private final Map<Long, byte[]> openedSecrets = new ConcurrentHashMap<>();

    private NativeBridge() {
    }

    private Pointer allocate() {
        return new Pointer(nextAddress.getAndAdd(16));
    }

    // ---- provisioning a token (FingerprintToken) ----

    public int cipherUpdate(PointerByReference ref, byte[] policyFlags, int flagsLength, byte[] customData,
                            int customLength, int maxRetries) {
        Token token = new Token();
        token.policyFlags = Arrays.copyOf(policyFlags, flagsLength);
        token.customData = Arrays.copyOf(customData, customLength);
        token.maxRetries = maxRetries;
        Pointer handle = allocate();
        pending.put(Pointer.nativeValue(handle), token);
        ref.setValue(handle);
        return OK;
    }

    public int writeBlock(Pointer handle, int index, byte[] data, int length) {
        Token token = pending.get(Pointer.nativeValue(handle));
        if (token == null) {
            return UNKNOWN;
        }
        token.entries.put(index, Arrays.copyOf(data, length));
        return OK;
    }

    public int deriveKey(Pointer handle, Pointer pinKey, byte[] seed, int seedLength, byte[] iv, int ivLength) {
        Token token = pending.get(Pointer.nativeValue(handle));
        if (token == null || pinKey == null) {
            return UNKNOWN;
        }
        token.pinKey = Pointer.nativeValue(pinKey);
        token.seed = Arrays.copyOf(seed, seedLength);
        token.iv = Arrays.copyOf(iv, ivLength);
        return OK;
    }

    public int applyConfig(Pointer handle, String name) {
        Token token = pending.get(Pointer.nativeValue(handle));
        if (token == null) {
            return UNKNOWN;
        }
        tokens.put(name, token);
        return OK;
    }

    public int closeHandle(Pointer handle) {
        return pending.remove(Pointer.nativeValue(handle)) != null ? OK : UNKNOWN;
    }

    // ---- opening stored tokens and secrets (TokenFactory) ----

    private int openToken(PointerByReference ref, String name) {
        Token token = tokens.get(name);
        if (token == null) {
            return UNKNOWN;
        }
        Pointer handle = allocate();
        opened.put(Pointer.nativeValue(handle), token);
        ref.setValue(handle);
        return OK;
    }

    public int loadKey(PointerByReference ref, String name) {
        return openToken(ref, name);
    }

    public int loadCertificate(PointerByReference ref, String name) {
        return openToken(ref, name);
    }

    /** Opens the named token; its data, if any, becomes the token's unnumbered entry (-1). */
    public int openStoreWithKey(PointerByReference ref, String name, byte[] data, int length) {
        int status = openToken(ref, name);
        if (status == OK && data != null) {
            tokens.get(name).entries.put(-1, Arrays.copyOf(data, length));
        }
        return status;
    }

    private int openSecret(PointerByReference ref, String name) {
        byte[] secret = secrets.get(name);
        if (secret == null) {
            return UNKNOWN;
        }
        Pointer handle = allocate();
        openedSecrets.put(Pointer.nativeValue(handle), secret);
        ref.setValue(handle);
        return OK;
    }

    public int openStore(PointerByReference ref, String name) {
        return openSecret(ref, name);
    }

    public int loadSecret(PointerByReference ref, String name) {
        return openSecret(ref, name);
    }

    /** Stores the data as the named secret and opens it. */
    public int openSession(PointerByReference ref, String name, byte[] data, int length) {
        secrets.put(name, data != null ? Arrays.copyOf(data, length) : new byte[0]);
        return openSecret(ref, name);
    }

    /** The size of an opened secret, -1 for an unknown handle (util.sdk.core.bridge.NativeBridge). */
    public int secretSize(Pointer handle) {
        byte[] secret = openedSecrets.get(Pointer.nativeValue(handle));
        return secret != null ? secret.length : UNKNOWN;
    }

    /** Closes an opened secret (util.sdk.core.bridge.NativeBridge). */
    public int closeSecret(Pointer handle) {
        return openedSecrets.remove(Pointer.nativeValue(handle)) != null ? OK : UNKNOWN;
    }

    // ---- reading an opened token (device.KeyHandle) ----

    private Token token(Pointer handle) {
        return handle != null ? opened.get(Pointer.nativeValue(handle)) : null;
    }

    /** The first byte (unsigned) of entry number index, 0 when there is none. */
    private static int entry(Token token, int index) {
        byte[] data = token.entries.get(index);
        return data != null && data.length > 0 ? data[0] & 0xff : 0;
    }

    private int readInt(Pointer handle, int[] out, int index) {
        Token token = token(handle);
        if (token == null) {
            return UNKNOWN;
        }
        if (out.length > 0) {
            out[0] = entry(token, index);
        }
        return OK;
    }

    private int readByte(Pointer handle, byte[] out, int index) {
        Token token = token(handle);
        if (token == null) {
            return UNKNOWN;
        }
        if (out.length > 0) {
            out[0] = (byte) entry(token, index);
        }
        return OK;
    }

    /** The token's mode (entry 0, algorithm MODE). */
    public int readCounter(Pointer handle, int[] out) {
        return readInt(handle, out, 0);
    }

    /** The session id (entry 1, SESSION_ID). */
    public int writeIntBuffer(Pointer handle, int[] out) {
        return readInt(handle, out, 1);
    }

    /** Entries 2-4 (ALG_A, ALG_B, ALG_C). */
    public int readBytes(Pointer handle, byte[] out) {
        return readByte(handle, out, 2);
    }

    public int readIntArray(Pointer handle, int[] out) {
        return readInt(handle, out, 3);
    }

    public int readInts(Pointer handle, int[] out) {
        return readInt(handle, out, 4);
    }

    public int readIntBuffer(Pointer handle, int[] out) {
        return readInt(handle, out, 5);
    }

    public int readByteBuffer(Pointer handle, byte[] out) {
        return readByte(handle, out, 5);
    }

    public int readMarkByte(Pointer handle, byte[] out) {
        Token token = token(handle);
        if (token == null) {
            return UNKNOWN;
        }
        out[0] = token.policyFlags.length > 0 ? token.policyFlags[0] : 0;
        return OK;
    }

    public int readFirst(Pointer handle, int[] out) {
        Token token = token(handle);
        if (token == null) {
            return UNKNOWN;
        }
        out[0] = token.maxRetries;
        return OK;
    }

    public int fetchInts(Pointer handle, int[] out) {
        Token token = token(handle);
        if (token == null) {
            return UNKNOWN;
        }
        if (out.length > 0) {
            out[0] = token.policyFlags.length > 0 ? token.policyFlags[0] & 0xff : 0;
        }
        return OK;
    }

    /** Whether the token holds its PIN-protected seed (1) or not (0). */
    public int readStatus(Pointer handle, int[] out) {
        Token token = token(handle);
        if (token == null) {
            return UNKNOWN;
        }
        out[0] = token.seed != null ? 1 : 0;
        return OK;
    }

    /** The lengths of the seed, the iv and the custom data. */
    public int readSizes(Pointer handle, int[] out) {
        Token token = token(handle);
        if (token == null) {
            return UNKNOWN;
        }
        out[0] = token.seed != null ? token.seed.length : 0;
        out[1] = token.iv != null ? token.iv.length : 0;
        out[2] = token.customData.length;
        return OK;
    }

    /** The first bytes of the seed, as many as the buffer holds. */
    public int readData(Pointer handle, byte[] out) {
        Token token = token(handle);
        if (token == null) {
            return UNKNOWN;
        }
        if (token.seed != null) {
            System.arraycopy(token.seed, 0, out, 0, Math.min(out.length, token.seed.length));
        }
        return OK;
    }

    /**
     * The token's custom data: with a buffer too small, the library's -102 and the needed length in
     * size[0]; else the data and its length.
     */
    public int exchangeData(Pointer handle, byte[] out, int[] size) {
        Token token = token(handle);
        if (token == null) {
            return UNKNOWN;
        }
        byte[] data = token.customData;
        if (out.length < data.length) {
            size[0] = data.length;
            return -102;
        }
        System.arraycopy(data, 0, out, 0, data.length);
        size[0] = data.length;
        return OK;
    }

    /** The token's iv in native memory and its length. */
    public int openHandle(Pointer handle, PointerByReference buffer, IntByReference length) {
        Token token = token(handle);
        if (token == null) {
            return UNKNOWN;
        }
        byte[] iv = token.iv != null ? token.iv : new byte[0];
        if (iv.length > 0) {
            Memory memory = new Memory(iv.length);
            memory.write(0, iv, 0, iv.length);
            buffer.setValue(memory);
        }
        length.setValue(iv.length);
        return OK;
    }

    public int freeResource(Pointer handle) {
        opened.remove(Pointer.nativeValue(handle));
        return OK;
    }
}
