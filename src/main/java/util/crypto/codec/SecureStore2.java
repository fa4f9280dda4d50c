/*
 * Holds the key material for one stored entry and uses it to encrypt and decrypt byte arrays
 * through one or three cipher layers from AesUtil. load and loadAndVerify first resolve a 16-byte
 * value protected by the caller's password. On first use they create it and store it through the
 * SecureStore backend, and on later calls they decrypt the stored copy; loadAndVerify then also
 * derives two more keys from provider-supplied or device secrets. Each derived key sits in one
 * field combined with a random pad held in another, and each encrypt or decrypt call rebuilds a
 * fresh copy, uses it and wipes it. decodeBlock, decodeBlockAlt, unwrap and decryptBlock encrypt,
 * while decodeChunk, decodeChunkAlt, decodeStrict and decodeRaw decrypt, so a load must run first,
 * and the three-layer paths need keys that only loadAndVerify sets. Most methods also advance the
 * static counters opState and opCursor, which all instances share.
 */
package util.crypto.codec;

import android.content.Context;

import java.nio.ByteBuffer;

import util.crypto2.Algorithm;
import util.crypto2.CipherBase;
import util.crypto2.CryptoException;
import util.crypto2.NativeBridge;
import util.crypto.aes.AesUtil;
import util.cipher.CipherUtil;
import util.crypto.core.common.ArrayChecks;
import util.crypto.core.common.PlatformChecks;
import util.crypto.core.keys.DeviceKeyHolder;
import util.crypto.core.keys.SecretHolder;
import util.crypto.spi.BytesProvider;
import util.crypto.spi.BytesSupplier;
import util.core.crypto.codec.CredentialsImpl;

class SecureStore2 {
    /**
     * Middle key of the three-layer paths: the 128-bit deriveKey output from derivePrimaryKey,
     * stored combined with the pad in macKey through ArrayChecks.mask. readMacKey rebuilds it with
     * unmask. Only loadAndVerify sets it, so load alone leaves it null.
     */
    private byte[] cipherText;

    /**
     * 64 bytes that salt every derivation. It is random when resolveKey creates a new entry, and
     * otherwise it is the first 64 bytes of the stored entry. Bytes 0–15 salt the password key,
     * 16–31 the payload key, 32–47 the middle key and 48–63 the outer key. It must be set before
     * sealPayload, derivePrimaryKey or deriveSecondaryKey read their slices.
     */
    private byte[] sessionKey;

    /**
     * Backend that keeps the persisted entry. resolveKey creates and reads the entry through it,
     * verify rewrites it and initStore clears it.
     */
    private SecureStore backend;

    /**
     * Random pad paired with cipherText. Both fields are needed to rebuild the middle key, and
     * wipeBuffers clears and drops this one.
     */
    private byte[] macKey;

    /**
     * Random pad paired with sealedData, which readSealedData passes to unmask to rebuild the
     * outer key.
     */
    private byte[] macBuffer;

    /**
     * Payload key (256-bit deriveKey output from sealPayload) XORed with checksum. readSessionKey
     * reverses the XOR on a copy. It is the inner key for every encrypt and decrypt path,
     * single-layer or three-layer.
     */
    private byte[] payload;

    /**
     * Random pad of the same length as payload. readSessionKey skips the XOR when this is null.
     */
    private byte[] checksum;

    /**
     * Outer key of the three-layer paths: the digest from deriveSecondaryKey, stored combined with
     * the macBuffer pad.
     */
    private byte[] sealedData;

    /**
     * Zero-length arrays passed as the data and mask arguments of xorArrays, so its result holds
     * only the middle and tail parts. emptyRaw instead supplies the bytes for the alias string.
     */
    private final static byte[] emptyInput;
    private final static byte[] emptyOutput;
    private final static byte[] emptyBlock;
    private final static byte[] emptyChunk;
    private final static byte[] emptyMac;
    private final static byte[] emptyTag;
    private final static byte[] emptyRaw;
    /**
     * Masks appended after a sessionKey slice when the derivation salts are built. mixKeys passes
     * primaryKey to sealPayload, storePrimaryKey gets secondaryKey and storeSecondaryKey gets
     * tertiaryKey.
     */
    private final static byte[] primaryKey;
    private final static byte[] secondaryKey;
    private final static byte[] tertiaryKey;
    /**
     * Byte table that decodeLookupName walks to build the class and method names for the
     * reflective calls throughout the class.
     */
    private static byte[] lookupBytes = null;
    /**
     * Characters that decodeChars combines with xorKey to produce exception messages and the
     * credential parameter names.
     */
    private static char[] charTable;
    private static long xorKey;
    private static int counter;
    /**
     * Byte table that decodeLookupKey walks to build the Throwable method name used in failure
     * handling and the names used on the Context. It is public and mutable, so anything that
     * reassigns it changes those names.
     */
    public static byte[] encodedNames = null;
    /**
     * Public; initEncodedNames sets it to 55 during class initialization.
     */
    public static int defaultMode = 0;
    /**
     * opState and opCursor are counters shared by every instance and thread. Nearly every method
     * adds a constant to one, stores the sum modulo 128 in the other, and some branches test the
     * sum's parity. Changing any constant shifts the parity seen by every later call.
     */
    private static int opState;
    private static int opCursor;

    static {
        // Runs once at class load. initEncodedNames and initLookupBytes fill the tables that
        // decodeLookupKey and decodeLookupName read, and the counters are reset to 0 and 1 before
        // initLookupBytes advances them.
        initEncodedNames();
        opState = 0;
        opCursor = 1;
        initCharTable();
        initLookupBytes();
        emptyInput = new byte[]{};
        emptyOutput = new byte[]{};
        emptyBlock = new byte[]{};
        emptyChunk = new byte[]{};
        emptyMac = new byte[]{};
        emptyTag = new byte[]{};
        emptyRaw = new byte[]{};
        primaryKey = FingerprintConstants.emptyKey;
        secondaryKey = FingerprintConstants.emptySalt;
        tertiaryKey = FingerprintConstants.emptyIv;
        // Worked through: initLookupBytes leaves opCursor at (56 + 87) % 128 = 15. Here step is 15
        // + 21 = 36, so opState becomes 36, and the even parity makes the test fail, so
        // initialization completes.
        int step = opCursor + 21;
        opState = step % 128;
        if ((step % 2 == 0 ? 1 : 0) != 1) {
            ((SecureStore2) null).hashCode();
            throw null;
        }
    }

    // Decodes a string from the character table.
    private static String decodeChars(int offset, char key, int length) {
        int step = opState + 117;
        opCursor = step % 128;
        int parity = step % 2;
        int index = 0;
        char[] chars = new char[length];
        // When loopStep is even, each char is charTable[offset + index] XOR (index * xorKey) XOR
        // key, narrowed to a char, so a given offset, key and length always yield the same text.
        // When loopStep is odd, another formula fills one slot and index jumps by 94, which ends
        // the loop for any length up to 94.
        while (index < length) {
            int loopStep = opCursor + 43;
            opState = loopStep % 128;
            if ((loopStep % 2 != 0 ? 49 : 52) != 49) {
                chars[index] = (char) (int) (charTable[offset + index] ^ index * xorKey ^ key);
                index++;
                continue;
            }
            chars[index] = (char) (int) (charTable[offset << index] * (index % xorKey) % key);
            index += 94;
        }
        return new String(chars);
    }

    /**
     * Only creates the backend. No key field is set until load or loadAndVerify runs, so calling
     * an encrypt or decrypt method first reads null fields.
     */
    SecureStore2(String context) throws CryptoException {
        backend = new SecureStore(context);
    }

    // Derives a key from the secret, salted with the first bytes of the source.
    private byte[] decryptSession(byte[] secret, byte[] source, Algorithm algorithm) throws CryptoException {
        try {
            int step = opState + 126 - 1;
            int cursor = step % 128;
            opCursor = cursor;
            byte[] salt;
            int saltLength;
            // Both branches end with a 16-byte salt; the parity only changes the order of the two
            // assignments.
            if ((step % 2 == 0 ? 0 : 1) != 1) {
                salt = new byte[16];
                saltLength = 16;
            } else {
                saltLength = 16;
                salt = new byte[16];
            }
            int step2 = cursor + 0xf;
            opState = step2 % 128;
            int parity2 = step2 % 2;
            int iterations = 3;
            int hasAlgorithm;
            try {
                // The reflective five-argument call takes its arguments in (source, source offset,
                // target, target offset, length) order, here source at 0 into salt at 0 for 16
                // bytes. source must therefore hold at least 16 bytes. Every other such call in
                // this class uses the same order.
                Object[] args = new Object[5];
                args[4] = saltLength;
                args[3] = 0;
                args[2] = salt;
                args[1] = 0;
                args[0] = source;
                byte[] table = lookupBytes;
                byte tableByte = table[11];
                Class.forName(decodeLookupName((byte) tableByte, (short) (byte) table[10], (int) (byte) tableByte))
                        .getMethod(decodeLookupName((byte) table[18], (short) (byte) 40, (int) (byte) -table[60]),
                        Object.class, int.class, Object.class, int.class, int.class).invoke(null, args);
                hasAlgorithm = algorithm == null ? 0 : 1;
            } catch (Throwable thrown) {
                Throwable cause;
                try {
                    byte[] names = encodedNames;
                    byte nameIndex = (byte) names[4];
                    byte nameSeed = (byte) (names[38] - 1);
                    cause = (Throwable) Throwable.class.getMethod(decodeLookupKey((int) nameIndex, (short) nameSeed,
                            (short) (byte) nameSeed), (Class<?>[]) null).invoke(thrown, (Object[]) null);
                } catch (Throwable reflectionError) {
                    Throwable inner = reflectionError.getCause();
                    if (inner != null) {
                        throw inner;
                    }
                    throw reflectionError;
                }
                if (cause != null) {
                    throw cause;
                }
                throw thrown;
            }
            // Iteration count passed to deriveKey: a null algorithm gives 5000, LOW keeps the
            // initial 3, MEDIUM gives 5000 and HIGH 8000. For example, HIGH with a 64-byte
            // sessionKey runs deriveKey(secret, first 16 bytes, 8000, 128).
            if (hasAlgorithm != 1) {
                int state = opState;
                int step3 = state + 0x49;
                opCursor = step3 % 128;
                int parity3 = step3 % 2;
                iterations = 5000;
            } else {
                switch (algorithm) {
                    case LOW: {
                        int step3 = opCursor + 27;
                        opState = step3 % 128;
                        int parity3 = step3 % 2;
                        break;
                    }
                    case MEDIUM: {
                        int state = opState;
                        int step3 = state + 0x57;
                        opCursor = step3 % 128;
                        int parity3 = step3 % 2;
                        iterations = 5000;
                        break;
                    }
                    case HIGH:
                        iterations = 8000;
                        break;
                    default:
                        // Any enum constant other than the three handled cases fails with code
                        // 10902, so adding a constant to Algorithm requires a case here.
                        throw new CryptoException(decodeChars(0, '\0', 72).intern(), 10902);
                }
            }
            // The last argument requests a 128-bit key. Neither secret nor source is wiped here;
            // resolveKey and verify wipe the returned key in their finally blocks.
            return CipherUtil.deriveKey(secret, salt, iterations, 128);
        } catch (Throwable thrown) {
            // sneakyThrow rethrows whatever was caught without wrapping it, so callers see the
            // original exception type.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Resolves the password-protected value and derives only the payload key from it. That is
     * enough for decodeBlock, decodeBlockAlt, decodeChunk and decodeChunkAlt, but the three-layer
     * methods also need cipherText and sealedData, which only loadAndVerify sets.
     */
    void load(String name, CipherBase credentials) throws CryptoException {
        int step = opState + 47;
        opCursor = step % 128;
        if ((step % 2 == 0 ? 40 : 53) != 53) {
            PlatformChecks.isCompromised();
            ((SecureStore2) null).hashCode();
            throw null;
        }
        // A compromised platform, as PlatformChecks reports it, stops the load before the password
        // is read, so no key field changes.
        if (PlatformChecks.isCompromised()) {
            throw new CryptoException(decodeChars(72, '\0', 26).intern());
        }
        // The value from resolveKey is wiped in finally whether mixKeys succeeds or throws;
        // afterwards only the masked payload and its pad remain in fields.
        byte[] password = resolveKey(name, credentials);
        try {
            mixKeys(password, primaryKey);
        } finally {
            ArrayChecks.wipe(password);
        }
        int state = opState;
        int step2 = state + 0x59;
        opCursor = step2 % 128;
        int parity2 = step2 % 2;
    }

    /**
     * Does what load does, then derives the middle and outer keys from two credential parameters
     * looked up by name. The order is required: resolveKey sets sessionKey, whose slices salt all
     * three derivations.
     */
    void loadAndVerify(String name, CipherBase credentials) throws CryptoException {
        int step = opCursor + 82 - 1;
        opState = step % 128;
        if ((step % 2 != 0 ? 56 : 78) != 78) {
            PlatformChecks.isCompromised();
            ((SecureStore2) null).hashCode();
            throw null;
        }
        if (PlatformChecks.isCompromised()) {
            throw new CryptoException(decodeChars(72, '\0', 26).intern());
        }
        byte[] password = resolveKey(name, credentials);
        try {
            mixKeys(password, primaryKey);
            // credentials must be a CredentialsImpl, since it is cast. A null parameter is
            // allowed: derivePrimaryKey then falls back to the device key and deriveSecondaryKey
            // to SecretHolder's secret.
            storePrimaryKey(secondaryKey, (BytesProvider) ((CredentialsImpl) credentials)
                    .getParameter(decodeChars(98, '\ue288', 40).intern()));
            storeSecondaryKey(tertiaryKey, (BytesSupplier) ((CredentialsImpl) credentials)
                    .getParameter(decodeChars(138, '\u7538', 39).intern()));
        } finally {
            ArrayChecks.wipe(password);
        }
        int cursor = opCursor;
        int step2 = cursor + 0x63;
        opState = step2 % 128;
        int parity2 = step2 % 2;
        int step3 = cursor + 81;
        opState = step3 % 128;
        int parity3 = step3 % 2;
    }

    /**
     * Delegates to sealPayload with the resolved value and primaryKey.
     */
    private void mixKeys(byte[] password, byte[] mask) throws CryptoException {
        int step = opCursor + 70 - 1;
        opState = step % 128;
        int parity = step % 2;
        sealPayload(password, mask);
        int state = opState;
        int step2 = state + 0x73;
        opCursor = step2 % 128;
        if ((step2 % 2 == 0 ? 63 : 7) != 63) {
            return;
        }
        int trap = 40 / 0;
    }

    /**
     * Derives the payload key from password followed by mask, salted with sessionKey bytes 16–31
     * followed by mask, then stores it only XORed with a fresh random pad. With a 16-byte password
     * and a 16-byte mask, combined is 32 bytes, with the password at 0–15 and the mask at 16–31.
     */
    private void sealPayload(byte[] password, byte[] mask) throws CryptoException {
        try {
            byte[] combined = new byte[password.length + mask.length];
            int length = password.length;
            int cursor = opCursor;
            int step = cursor + 0x71;
            opState = step % 128;
            int parity = step % 2;
            int step2 = cursor + 61;
            opState = step2 % 128;
            int parity2 = step2 % 2;
            try {
                // First placement: password at offset 0 of combined, password.length bytes.
                Object[] args = new Object[5];
                args[4] = length;
                args[3] = 0;
                args[2] = combined;
                args[1] = 0;
                args[0] = password;
                byte[] table = lookupBytes;
                byte tableByte = table[11];
                Class.forName(decodeLookupName((byte) tableByte, (short) (byte) table[10], (int) (byte) tableByte))
                        .getMethod(decodeLookupName((byte) table[18], (short) (byte) 40, (int) (byte) -table[60]),
                        Object.class, int.class, Object.class, int.class, int.class).invoke(null, args);
            } catch (Throwable thrown) {
                Throwable cause;
                try {
                    byte[] names = encodedNames;
                    byte nameIndex = (byte) names[4];
                    byte nameSeed = (byte) (names[38] - 1);
                    cause = (Throwable) Throwable.class.getMethod(decodeLookupKey((int) nameIndex, (short) nameSeed,
                            (short) (byte) nameSeed), (Class<?>[]) null).invoke(thrown, (Object[]) null);
                } catch (Throwable reflectionError) {
                    Throwable inner = reflectionError.getCause();
                    if (inner != null) {
                        throw inner;
                    }
                    throw reflectionError;
                }
                if (cause != null) {
                    throw cause;
                }
                throw thrown;
            }
            int passwordLength = password.length;
            int maskLength = mask.length;
            try {
                // Second placement: mask starts right after the password, at offset
                // password.length, so the two never overlap.
                Object[] args = new Object[5];
                args[4] = maskLength;
                args[3] = passwordLength;
                args[2] = combined;
                args[1] = 0;
                args[0] = mask;
                byte[] table = lookupBytes;
                byte tableByte = table[11];
                Class.forName(decodeLookupName((byte) tableByte, (short) (byte) table[10], (int) (byte) tableByte))
                        .getMethod(decodeLookupName((byte) table[18], (short) (byte) 40, (int) (byte) -table[60]),
                        Object.class, int.class, Object.class, int.class, int.class).invoke(null, args);
            } catch (Throwable thrown) {
                Throwable cause;
                try {
                    byte[] names = encodedNames;
                    byte nameIndex = (byte) names[4];
                    byte nameSeed = (byte) (names[38] - 1);
                    cause = (Throwable) Throwable.class.getMethod(decodeLookupKey((int) nameIndex, (short) nameSeed,
                            (short) (byte) nameSeed), (Class<?>[]) null).invoke(thrown, (Object[]) null);
                } catch (Throwable reflectionError) {
                    Throwable inner = reflectionError.getCause();
                    if (inner != null) {
                        throw inner;
                    }
                    throw reflectionError;
                }
                if (cause != null) {
                    throw cause;
                }
                throw thrown;
            }
            byte[] salt = new byte[16];
            byte[] source = sessionKey;
            int cursor2 = opCursor;
            int step3 = cursor2 + 5;
            opState = step3 % 128;
            int parity3 = step3 % 2;
            int step4 = cursor2 + 0x51;
            opState = step4 % 128;
            int parity4 = step4 % 2;
            try {
                // Takes 16 bytes starting at sessionKey offset 16 into salt, so sessionKey must
                // hold at least 32 bytes.
                Object[] args = new Object[5];
                args[4] = 16;
                args[3] = 0;
                args[2] = salt;
                args[1] = 16;
                args[0] = source;
                byte[] table = lookupBytes;
                byte tableByte = table[11];
                Class.forName(decodeLookupName((byte) tableByte, (short) (byte) table[10], (int) (byte) tableByte))
                        .getMethod(decodeLookupName((byte) table[18], (short) (byte) 40, (int) (byte) -table[60]),
                        Object.class, int.class, Object.class, int.class, int.class).invoke(null, args);
            } catch (Throwable thrown) {
                Throwable cause;
                try {
                    byte[] names = encodedNames;
                    byte nameIndex = (byte) names[4];
                    byte nameSeed = (byte) (names[38] - 1);
                    cause = (Throwable) Throwable.class.getMethod(decodeLookupKey((int) nameIndex, (short) nameSeed,
                            (short) (byte) nameSeed), (Class<?>[]) null).invoke(thrown, (Object[]) null);
                } catch (Throwable reflectionError) {
                    Throwable inner = reflectionError.getCause();
                    if (inner != null) {
                        throw inner;
                    }
                    throw reflectionError;
                }
                if (cause != null) {
                    throw cause;
                }
                throw thrown;
            }
            // Because data and mask are zero-length, xorArrays returns salt followed by mask. That
            // whole array salts deriveKey with 100 iterations and a 256-bit output.
            byte[] key = xorArrays(salt, mask, emptyInput, emptyOutput);
            try {
                payload = CipherUtil.deriveKey(combined, key, 100, 256);
            } finally {
                // The salt slice, the password-plus-mask array and the derivation salt are wiped
                // even when deriveKey throws; only payload survives.
                ArrayChecks.wipe(salt, combined, key);
            }
            int state = opState;
            int step5 = state + 0xb;
            opCursor = step5 % 128;
            // Both branches draw a random pad as long as payload, store it in checksum and leave
            // payload holding only the XOR of key and pad. readSessionKey reverses this on a copy.
            if ((step5 % 2 == 0 ? 67 : 11) != 11) {
                byte[] random = checksum = AesUtil.randomBytes(payload.length);
                payload = ArrayChecks.xor(payload, random);
                int trap = 31 / 0;
            } else {
                byte[] random = checksum = AesUtil.randomBytes(payload.length);
                payload = ArrayChecks.xor(payload, random);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Runs derivePrimaryKey with the secondaryKey mask and the provider that loadAndVerify looked
     * up.
     */
    private void storePrimaryKey(byte[] mask, BytesProvider provider) throws CryptoException {
        int step = opCursor + 73;
        opState = step % 128;
        int marker = step % 2 != 0 ? 11 : 22;
        derivePrimaryKey(mask, provider);
        if (marker == 11) {
            int trap = 95 / 0;
        }
    }

    /**
     * Derives the middle key as a 128-bit deriveKey over the digest of the secret, salted with
     * sessionKey bytes 32–47 followed by mask, using 100 iterations.
     */
    private void derivePrimaryKey(byte[] mask, BytesProvider provider) throws CryptoException {
        try {
            int cursor = opCursor;
            int step = cursor + 0x77;
            opState = step % 128;
            if ((step % 2 != 0 ? 15 : 4) == 15) {
                throw null;
            }
            byte[] secret;
            // A null provider takes the key from DeviceKeyHolder. An empty provider result fails
            // with its own message, and the shared check below then rejects an empty device key.
            if ((provider != null ? 64 : 84) != 64) {
                secret = DeviceKeyHolder.getInstance().getKey();
                int step2 = opState + 46 - 1;
                opCursor = step2 % 128;
                int parity2 = step2 % 2;
            } else {
                secret = provider.toBytes();
                if (ArrayChecks.isEmpty(secret)) {
                    throw new CryptoException(decodeChars(177, '\0', 31).intern());
                }
            }
            if (ArrayChecks.isEmpty(secret)) {
                throw new CryptoException(decodeChars(208, '\0', 39).intern());
            }
            byte[] salt = new byte[16];
            byte[] source = sessionKey;
            int step3 = opCursor + 105;
            opState = step3 % 128;
            int parity3 = step3 % 2;
            try {
                // Takes 16 bytes starting at sessionKey offset 32 into salt, so sessionKey must
                // hold at least 48 bytes.
                Object[] args = new Object[5];
                args[4] = 16;
                args[3] = 0;
                args[2] = salt;
                args[1] = 32;
                args[0] = source;
                byte[] table = lookupBytes;
                byte tableByte = table[11];
                Class.forName(decodeLookupName((byte) tableByte, (short) (byte) table[10], (int) (byte) tableByte))
                        .getMethod(decodeLookupName((byte) table[18], (short) (byte) 40, (int) (byte) -table[60]),
                        Object.class, int.class, Object.class, int.class, int.class).invoke(null, args);
            } catch (Throwable thrown) {
                Throwable cause;
                try {
                    byte[] names = encodedNames;
                    byte nameIndex = (byte) names[4];
                    byte nameSeed = (byte) (names[38] - 1);
                    cause = (Throwable) Throwable.class.getMethod(decodeLookupKey((int) nameIndex, (short) nameSeed,
                            (short) (byte) nameSeed), (Class<?>[]) null).invoke(thrown, (Object[]) null);
                } catch (Throwable reflectionError) {
                    Throwable inner = reflectionError.getCause();
                    if (inner != null) {
                        throw inner;
                    }
                    throw reflectionError;
                }
                if (cause != null) {
                    throw cause;
                }
                throw thrown;
            }
            byte[] key = xorArrays(salt, mask, emptyBlock, emptyChunk);
            try {
                // The secret is hashed with CipherUtil.digest before derivation. salt, the
                // derivation salt and the secret are wiped in finally, so an array returned by a
                // provider is cleared after use.
                cipherText = CipherUtil.deriveKey(CipherUtil.digest(secret), key, 100, 128);
            } finally {
                ArrayChecks.wipe(key, salt, secret);
            }
            int state = opState;
            int step4 = state + 0x17;
            opCursor = step4 % 128;
            int parity4 = step4 % 2;
            // A random pad as long as cipherText, passed through ArrayChecks.randomize and
            // normalize, is kept in macKey and combined with cipherText through ArrayChecks.mask.
            // readMacKey later applies unmask with the same pad.
            byte[] random = macKey = ArrayChecks.normalize(ArrayChecks.randomize(new byte[cipherText.length]));
            cipherText = ArrayChecks.mask(cipherText, random);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Runs deriveSecondaryKey with the tertiaryKey mask and the supplier that loadAndVerify looked
     * up.
     */
    private void storeSecondaryKey(byte[] mask, BytesSupplier supplier) throws CryptoException {
        int step = opCursor + 71;
        opState = step % 128;
        int marker = step % 2 != 0 ? 15 : 20;
        deriveSecondaryKey(mask, supplier);
        if (marker == 15) {
            ((SecureStore2) null).hashCode();
            throw null;
        }
    }

    /**
     * Derives the outer key as a plain digest rather than a deriveKey output: digest(sessionKey
     * bytes 48–63, then mask, then secret).
     */
    private void deriveSecondaryKey(byte[] mask, BytesSupplier supplier) throws CryptoException {
        try {
            int step = opCursor + 111;
            opState = step % 128;
            int parity = step % 2;
            byte[] secret;
            // A supplier takes priority; without one the secret comes from SecretHolder. An empty
            // supplier result fails with its own message, and the check below rejects an empty
            // held secret.
            if ((supplier != null ? 27 : 62) != 62) {
                secret = supplier.getBytes();
                if (ArrayChecks.isEmpty(secret)) {
                    throw new CryptoException(decodeChars(247, '\u8c85', 24).intern());
                }
            } else {
                secret = SecretHolder.getInstance().getSecret();
                int state = opState;
                int step2 = state + 0x47;
                opCursor = step2 % 128;
                int parity2 = step2 % 2;
            }
            if (ArrayChecks.isEmpty(secret)) {
                throw new CryptoException(decodeChars(271, '\u029c', 39).intern());
            }
            byte[] salt = new byte[16];
            // key and combined start as null so the finally block below has defined values even
            // when an earlier step throws.
            byte[] key = null;
            byte[] combined = null;
            try {
                byte[] source = sessionKey;
                int cursor = opCursor;
                int step3 = cursor + 52 - 1;
                opState = step3 % 128;
                int parity3 = step3 % 2;
                int step4 = cursor + 0x5f;
                opState = step4 % 128;
                int parity4 = step4 % 2;
                try {
                    // Takes 16 bytes starting at sessionKey offset 48 into salt, so all 64 bytes
                    // of sessionKey are needed.
                    Object[] args = new Object[5];
                    args[4] = 16;
                    args[3] = 0;
                    args[2] = salt;
                    args[1] = 48;
                    args[0] = source;
                    byte[] table = lookupBytes;
                    byte tableByte = table[11];
                    Class.forName(decodeLookupName((byte) tableByte, (short) (byte) table[10], (int) (byte) tableByte))
                            .getMethod(decodeLookupName((byte) table[18], (short) (byte) 40, (int) (byte) -table[60]),
                            Object.class, int.class, Object.class, int.class, int.class).invoke(null, args);
                } catch (Throwable thrown) {
                    Throwable cause;
                    try {
                        byte[] names = encodedNames;
                        byte nameIndex = (byte) names[4];
                        byte nameSeed = (byte) (names[38] - 1);
                        cause = (Throwable) Throwable.class.getMethod(decodeLookupKey((int) nameIndex,
                                (short) nameSeed, (short) (byte) nameSeed), (Class<?>[]) null)
                                .invoke(thrown, (Object[]) null);
                    } catch (Throwable reflectionError) {
                        Throwable inner = reflectionError.getCause();
                        if (inner != null) {
                            throw inner;
                        }
                        throw reflectionError;
                    }
                    if (cause != null) {
                        throw cause;
                    }
                    throw thrown;
                }
                // key is salt followed by mask. combined gets key at offset 0 and the secret at
                // offset key.length; for a 16-byte mask and a 32-byte secret, key is 32 bytes and
                // combined is 64.
                key = xorArrays(salt, mask, emptyMac, emptyTag);
                combined = new byte[key.length + secret.length];
                int length = key.length;
                try {
                    Object[] args = new Object[5];
                    args[4] = length;
                    args[3] = 0;
                    args[2] = combined;
                    args[1] = 0;
                    args[0] = key;
                    byte[] table = lookupBytes;
                    byte tableByte = table[11];
                    Class.forName(decodeLookupName((byte) tableByte, (short) (byte) table[10], (int) (byte) tableByte))
                            .getMethod(decodeLookupName((byte) table[18], (short) (byte) 40, (int) (byte) -table[60]),
                            Object.class, int.class, Object.class, int.class, int.class).invoke(null, args);
                } catch (Throwable thrown) {
                    Throwable cause;
                    try {
                        byte[] names = encodedNames;
                        byte nameIndex = (byte) names[4];
                        byte nameSeed = (byte) (names[38] - 1);
                        cause = (Throwable) Throwable.class.getMethod(decodeLookupKey((int) nameIndex,
                                (short) nameSeed, (short) (byte) nameSeed), (Class<?>[]) null)
                                .invoke(thrown, (Object[]) null);
                    } catch (Throwable reflectionError) {
                        Throwable inner = reflectionError.getCause();
                        if (inner != null) {
                            throw inner;
                        }
                        throw reflectionError;
                    }
                    if (cause != null) {
                        throw cause;
                    }
                    throw thrown;
                }
                int keyLength = key.length;
                int secretLength = secret.length;
                int step5 = opCursor + 71;
                opState = step5 % 128;
                int parity5 = step5 % 2;
                try {
                    Object[] args = new Object[5];
                    args[4] = secretLength;
                    args[3] = keyLength;
                    args[2] = combined;
                    args[1] = 0;
                    args[0] = secret;
                    byte[] table = lookupBytes;
                    byte tableByte = table[11];
                    Class.forName(decodeLookupName((byte) tableByte, (short) (byte) table[10], (int) (byte) tableByte))
                            .getMethod(decodeLookupName((byte) table[18], (short) (byte) 40, (int) (byte) -table[60]),
                            Object.class, int.class, Object.class, int.class, int.class).invoke(null, args);
                } catch (Throwable thrown) {
                    Throwable cause;
                    try {
                        byte[] names = encodedNames;
                        byte nameIndex = (byte) names[4];
                        byte nameSeed = (byte) (names[38] - 1);
                        cause = (Throwable) Throwable.class.getMethod(decodeLookupKey((int) nameIndex,
                                (short) nameSeed, (short) (byte) nameSeed), (Class<?>[]) null)
                                .invoke(thrown, (Object[]) null);
                    } catch (Throwable reflectionError) {
                        Throwable inner = reflectionError.getCause();
                        if (inner != null) {
                            throw inner;
                        }
                        throw reflectionError;
                    }
                    if (cause != null) {
                        throw cause;
                    }
                    throw thrown;
                }
                // The digest of the whole combined array becomes the outer key before it is masked
                // below.
                sealedData = CipherUtil.digest(combined);
            } finally {
                // key, combined, salt and secret are wiped on success and on failure, so the plain
                // secret never outlives this method.
                ArrayChecks.wipe(key, combined, salt, secret);
            }
            // Same masking scheme as the middle key, with the pad kept in macBuffer and reversed
            // by readSealedData.
            byte[] random = macBuffer = ArrayChecks.normalize(ArrayChecks.randomize(new byte[sealedData.length]));
            sealedData = ArrayChecks.mask(sealedData, random);
            int step6 = opState + 89;
            opCursor = step6 % 128;
            if ((step6 % 2 != 0 ? 0 : 1) != 0) {
                int trap = 42 / 0;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Builds (data ^ mask) || middle || tail.
    private byte[] xorArrays(byte[] middle, byte[] tail, byte[] data, byte[] mask) {
        try {
            int cursor = opCursor;
            int step = cursor + 0x33;
            opState = step % 128;
            int parity = step % 2;
            // The result is data.length + middle.length + tail.length bytes; mask only needs to be
            // at least as long as data. Every caller passes zero-length data and mask, so the loop
            // body never runs and the result is middle then tail, for example 16 + 16 = 32 bytes.
            byte[] result = new byte[tail.length + data.length + middle.length];
            int dataLength = data.length;
            int index = 0;
            while (true) {
                // Once the XOR prefix is written, middle goes at offset data.length and tail at
                // data.length + middle.length, and the method returns from inside the tail
                // placement.
                if ((index < dataLength ? 1 : 0) != 1) {
                    int offset = data.length;
                    int middleLength = middle.length;
                    int cursor2 = opCursor;
                    int step2 = cursor2 + 0x47;
                    opState = step2 % 128;
                    int parity2 = step2 % 2;
                    try {
                        Object[] args = new Object[5];
                        args[4] = middleLength;
                        args[3] = offset;
                        args[2] = result;
                        args[1] = 0;
                        args[0] = middle;
                        byte[] table = lookupBytes;
                        byte tableByte = table[11];
                        Class.forName(decodeLookupName((byte) tableByte, (short) (byte) table[10],
                                (int) (byte) tableByte)).getMethod(decodeLookupName((byte) table[18],
                                (short) (byte) 40, (int) (byte) -table[60]), Object.class, int.class, Object.class,
                                int.class, int.class).invoke(null, args);
                    } catch (Throwable thrown) {
                        Throwable cause;
                        try {
                            byte[] names = encodedNames;
                            byte nameIndex = (byte) names[4];
                            byte nameSeed = (byte) (names[38] - 1);
                            cause = (Throwable) Throwable.class.getMethod(decodeLookupKey((int) nameIndex,
                                    (short) nameSeed, (short) (byte) nameSeed), (Class<?>[]) null)
                                    .invoke(thrown, (Object[]) null);
                        } catch (Throwable reflectionError) {
                            Throwable inner = reflectionError.getCause();
                            if (inner != null) {
                                throw inner;
                            }
                            throw reflectionError;
                        }
                        if (cause != null) {
                            throw cause;
                        }
                        throw thrown;
                    }
                    int tailOffset = data.length + middle.length;
                    int tailLength = tail.length;
                    int state = opState;
                    int step3 = state + 0x6f;
                    opCursor = step3 % 128;
                    int parity3 = step3 % 2;
                    try {
                        Object[] args = new Object[5];
                        args[4] = tailLength;
                        args[3] = tailOffset;
                        args[2] = result;
                        args[1] = 0;
                        args[0] = tail;
                        byte[] table = lookupBytes;
                        byte tableByte = table[11];
                        Class.forName(decodeLookupName((byte) tableByte, (short) (byte) table[10],
                                (int) (byte) tableByte)).getMethod(decodeLookupName((byte) table[18],
                                (short) (byte) 40, (int) (byte) -table[60]), Object.class, int.class, Object.class,
                                int.class, int.class).invoke(null, args);
                        return result;
                    } catch (Throwable thrown) {
                        Throwable cause;
                        try {
                            byte[] names = encodedNames;
                            byte nameIndex = (byte) names[4];
                            byte nameSeed = (byte) (names[38] - 1);
                            cause = (Throwable) Throwable.class.getMethod(decodeLookupKey((int) nameIndex,
                                    (short) nameSeed, (short) (byte) nameSeed), (Class<?>[]) null)
                                    .invoke(thrown, (Object[]) null);
                        } catch (Throwable reflectionError) {
                            Throwable inner = reflectionError.getCause();
                            if (inner != null) {
                                throw inner;
                            }
                            throw reflectionError;
                        }
                        if (cause != null) {
                            throw cause;
                        }
                        throw thrown;
                    }
                }
                int loopStep = opCursor + 98 - 1;
                int loopState = loopStep % 128;
                opState = loopState;
                int loopParity = loopStep % 2;
                // XOR step for the prefix: byte index of data combined with the same index of
                // mask.
                result[index] = (byte) (data[index] ^ mask[index]);
                index++;
                int loopStep2 = loopState + 0x61;
                opCursor = loopStep2 % 128;
                int loopParity2 = loopStep2 % 2;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns the 16-byte value protected by the password in credentials, either by creating and
     * storing a new entry or by decrypting the existing one; both paths set sessionKey. A null or
     * empty password, a null Context or a null lookup result ends in CryptoException 10311.
     */
    private byte[] resolveKey(String name, CipherBase credentials) throws CryptoException {
        try {
            int step = opCursor + 92 - 1;
            opState = step % 128;
            int parity = step % 2;
            byte[] password = ((CredentialsImpl) credentials).getPassword();
            if ((password != null ? 67 : 49) == 67) {
                int state = opState;
                int step2 = state + 0x7d;
                opCursor = step2 % 128;
                int parity2 = step2 % 2;
                if (password.length != 0) {
                    // alias, built from emptyRaw, names the backend entry. verify builds it the
                    // same way, so both methods address the same entry.
                    String alias = new String(emptyRaw);
                    Context context = NativeBridge.getInstance().getContext();
                    if ((context != null ? 0 : 70) == 0) {
                        Object target;
                        int found;
                        try {
                            // A one-String method found by name is invoked on the Context with
                            // name, and its result gates the rest. Unlike the other reflective
                            // calls, a failure here rethrows the exception's cause directly, or
                            // the exception itself when it has none.
                            Object[] args = {name};
                            byte[] names = encodedNames;
                            byte marker = names[38];
                            target = Class.forName(decodeLookupKey((int) (byte) -marker, (short) (byte) marker,
                                    (short) (byte) names[7])).getMethod(decodeLookupKey((int) (byte) names[30],
                                    (short) (byte) (names[38] - 1), (short) (byte) names[9]), String.class)
                                    .invoke(context, args);
                            found = target != null ? 1 : 0;
                        } catch (Throwable thrown) {
                            Throwable cause = thrown.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw thrown;
                        }
                        if (found == 1) {
                            int step3 = opState + 66 - 1;
                            int cursor3 = step3 % 128;
                            opCursor = cursor3;
                            int parity3 = step3 % 2;
                            int step4 = cursor3 + 0x25;
                            int state4 = step4 % 128;
                            opState = state4;
                            int parity4 = step4 % 2;
                            int step5 = state4 + 0xf;
                            opCursor = step5 % 128;
                            int parity5 = step5 % 2;
                            int status;
                            // A no-argument Boolean method, looked up on a class named from
                            // lookupBytes, is invoked on that result. False sets status to 36 and
                            // leads to creating a new entry; true sets it to 29 and leads to
                            // loading the existing one.
                            try {
                                byte[] table = lookupBytes;
                                byte tableByte = (byte) table[11];
                                Class<?> type = Class.forName(decodeLookupName(tableByte,
                                        (short) (byte) (tableByte | 0x1d), (int) (byte) table[9]));
                                byte methodSeed = (byte) -table[33];
                                status = !((Boolean) type.getMethod(decodeLookupName(methodSeed,
                                        (short) (byte) (methodSeed ^ 0x30 | methodSeed & 0x30), (int) (byte) table[26]),
                                        (Class<?>[]) null).invoke(target, (Object[]) null)).booleanValue() ? 36 : 29;
                            } catch (Throwable thrown) {
                                Throwable cause;
                                try {
                                    byte[] names = encodedNames;
                                    byte nameIndex = (byte) names[4];
                                    byte nameSeed = (byte) (names[38] - 1);
                                    cause = (Throwable) Throwable.class.getMethod(decodeLookupKey((int) nameIndex,
                                            (short) nameSeed, (short) (byte) nameSeed), (Class<?>[]) null)
                                            .invoke(thrown, (Object[]) null);
                                } catch (Throwable reflectionError) {
                                    Throwable inner = reflectionError.getCause();
                                    if (inner != null) {
                                        throw inner;
                                    }
                                    throw reflectionError;
                                }
                                if (cause != null) {
                                    throw cause;
                                }
                                throw thrown;
                            }
                            if (status != 29) {
                                // No stored entry yet: create a session key and store it encrypted.
                                byte[] derived = null;
                                byte[] iv = null;
                                byte[] encrypted = null;
                                byte[] stored = null;
                                try {
                                    // The new 64-byte sessionKey is assigned before derivation, so
                                    // the password key is salted with its first 16 bytes and the
                                    // later derivations can read its other slices.
                                    derived = decryptSession(password, sessionKey = AesUtil.randomBytes(64),
                                            ((CredentialsImpl) credentials).getAlgorithm());
                                    // result receives the 16 random iv bytes and is what this path
                                    // returns. iv itself, encrypted under the password key, is
                                    // what gets stored, so both hold the same value.
                                    byte[] result = new byte[16];
                                    iv = AesUtil.randomBytes(16);
                                    int ivLength = iv.length;
                                    int cursor6 = opCursor;
                                    int step6 = cursor6 + 0x2f;
                                    opState = step6 % 128;
                                    int parity6 = step6 % 2;
                                    try {
                                        Object[] args = new Object[5];
                                        args[4] = ivLength;
                                        args[3] = 0;
                                        args[2] = result;
                                        args[1] = 0;
                                        args[0] = iv;
                                        byte[] table = lookupBytes;
                                        byte tableByte = table[11];
                                        Class.forName(decodeLookupName((byte) tableByte, (short) (byte) table[10],
                                                (int) (byte) tableByte)).getMethod(decodeLookupName((byte) table[18],
                                                (short) (byte) 40, (int) (byte) -table[60]), Object.class, int.class,
                                                Object.class, int.class, int.class).invoke(null, args);
                                    } catch (Throwable thrown) {
                                        Throwable cause;
                                        try {
                                            byte[] names = encodedNames;
                                            byte nameIndex = (byte) names[4];
                                            byte nameSeed = (byte) (names[38] - 1);
                                            cause = (Throwable) Throwable.class.getMethod(decodeLookupKey(
                                                    (int) nameIndex, (short) nameSeed, (short) (byte) nameSeed),
                                                    (Class<?>[]) null).invoke(thrown, (Object[]) null);
                                        } catch (Throwable reflectionError) {
                                            Throwable inner = reflectionError.getCause();
                                            if (inner != null) {
                                                throw inner;
                                            }
                                            throw reflectionError;
                                        }
                                        if (cause != null) {
                                            throw cause;
                                        }
                                        throw thrown;
                                    }
                                    // Without authentication, processBlock encrypts the 16 random
                                    // bytes under the whole password-derived key with AesUtil's
                                    // default IV.
                                    encrypted = processBlock(derived, iv, false);
                                    byte[] key = sessionKey;
                                    // stored is sessionKey at offset 0 (64 bytes) followed by the
                                    // encrypted block at offset 64; with a 16-byte block that
                                    // makes 80 bytes, the smallest size the load path accepts.
                                    stored = new byte[encrypted.length + key.length];
                                    int keyLength = key.length;
                                    int step7 = opState + 101;
                                    opCursor = step7 % 128;
                                    int parity7 = step7 % 2;
                                    try {
                                        Object[] args = new Object[5];
                                        args[4] = keyLength;
                                        args[3] = 0;
                                        args[2] = stored;
                                        args[1] = 0;
                                        args[0] = key;
                                        byte[] table = lookupBytes;
                                        byte tableByte = table[11];
                                        Class.forName(decodeLookupName((byte) tableByte, (short) (byte) table[10],
                                                (int) (byte) tableByte)).getMethod(decodeLookupName((byte) table[18],
                                                (short) (byte) 40, (int) (byte) -table[60]), Object.class, int.class,
                                                Object.class, int.class, int.class).invoke(null, args);
                                    } catch (Throwable thrown) {
                                        Throwable cause;
                                        try {
                                            byte[] names = encodedNames;
                                            byte nameIndex = (byte) names[4];
                                            byte nameSeed = (byte) (names[38] - 1);
                                            cause = (Throwable) Throwable.class.getMethod(decodeLookupKey(
                                                    (int) nameIndex, (short) nameSeed, (short) (byte) nameSeed),
                                                    (Class<?>[]) null).invoke(thrown, (Object[]) null);
                                        } catch (Throwable reflectionError) {
                                            Throwable inner = reflectionError.getCause();
                                            if (inner != null) {
                                                throw inner;
                                            }
                                            throw reflectionError;
                                        }
                                        if (cause != null) {
                                            throw cause;
                                        }
                                        throw thrown;
                                    }
                                    int storedOffset = sessionKey.length;
                                    int encryptedLength = encrypted.length;
                                    int step8 = opCursor + 4 - 1;
                                    opState = step8 % 128;
                                    int parity8 = step8 % 2;
                                    try {
                                        Object[] args = new Object[5];
                                        args[4] = encryptedLength;
                                        args[3] = storedOffset;
                                        args[2] = stored;
                                        args[1] = 0;
                                        args[0] = encrypted;
                                        byte[] table = lookupBytes;
                                        byte tableByte = table[11];
                                        Class.forName(decodeLookupName((byte) tableByte, (short) (byte) table[10],
                                                (int) (byte) tableByte)).getMethod(decodeLookupName((byte) table[18],
                                                (short) (byte) 40, (int) (byte) -table[60]), Object.class, int.class,
                                                Object.class, int.class, int.class).invoke(null, args);
                                    } catch (Throwable thrown) {
                                        Throwable cause;
                                        try {
                                            byte[] names = encodedNames;
                                            byte nameIndex = (byte) names[4];
                                            byte nameSeed = (byte) (names[38] - 1);
                                            cause = (Throwable) Throwable.class.getMethod(decodeLookupKey(
                                                    (int) nameIndex, (short) nameSeed, (short) (byte) nameSeed),
                                                    (Class<?>[]) null).invoke(thrown, (Object[]) null);
                                        } catch (Throwable reflectionError) {
                                            Throwable inner = reflectionError.getCause();
                                            if (inner != null) {
                                                throw inner;
                                            }
                                            throw reflectionError;
                                        }
                                        if (cause != null) {
                                            throw cause;
                                        }
                                        throw thrown;
                                    }
                                    // The entry is written with storeSecretKey, while verify
                                    // rewrites it with storeSecret.
                                    backend.storeSecretKey(alias, stored);
                                    return result;
                                } finally {
                                    // derived, iv, encrypted and stored are wiped on both success
                                    // and failure; only result and sessionKey stay live.
                                    ArrayChecks.wipe(derived, iv, encrypted, stored);
                                }
                            }
                            // Existing entry: session key followed by the encrypted payload.
                            byte[] stored = backend.loadSecret(alias);
                            // Entries shorter than 80 bytes, meaning 64 of sessionKey plus at
                            // least 16 of ciphertext, fail with code 10401.
                            if (stored.length < 80) {
                                throw new CryptoException(decodeChars(356, '\0', 24).intern(), 10401);
                            }
                            // sessionKey is replaced with the first 64 stored bytes before
                            // derivation, so the password key is salted exactly as it was when the
                            // entry was created.
                            byte[] key = sessionKey = new byte[64];
                            int cursor6 = opCursor;
                            int step6 = cursor6 + 0x21;
                            opState = step6 % 128;
                            int parity6 = step6 % 2;
                            try {
                                Object[] args = new Object[5];
                                args[4] = 64;
                                args[3] = 0;
                                args[2] = key;
                                args[1] = 0;
                                args[0] = stored;
                                byte[] table = lookupBytes;
                                byte tableByte = table[11];
                                Class.forName(decodeLookupName((byte) tableByte, (short) (byte) table[10],
                                        (int) (byte) tableByte)).getMethod(decodeLookupName((byte) table[18],
                                        (short) (byte) 40, (int) (byte) -table[60]), Object.class, int.class,
                                        Object.class, int.class, int.class).invoke(null, args);
                            } catch (Throwable thrown) {
                                Throwable cause;
                                try {
                                    byte[] names = encodedNames;
                                    byte nameIndex = (byte) names[4];
                                    byte nameSeed = (byte) (names[38] - 1);
                                    cause = (Throwable) Throwable.class.getMethod(decodeLookupKey((int) nameIndex,
                                            (short) nameSeed, (short) (byte) nameSeed), (Class<?>[]) null)
                                            .invoke(thrown, (Object[]) null);
                                } catch (Throwable reflectionError) {
                                    Throwable inner = reflectionError.getCause();
                                    if (inner != null) {
                                        throw inner;
                                    }
                                    throw reflectionError;
                                }
                                if (cause != null) {
                                    throw cause;
                                }
                                throw thrown;
                            }
                            byte[] derived = null;
                            byte[] plain;
                            try {
                                derived = decryptSession(password, sessionKey,
                                        ((CredentialsImpl) credentials).getAlgorithm());
                                // The ciphertext length is stored.length - 64, written as - 63 -
                                // 1; for an 80-byte entry that is 16 bytes taken from offset 64.
                                int encryptedLength = stored.length - 63 - 1;
                                byte[] encrypted = new byte[encryptedLength];
                                try {
                                    Object[] args = new Object[5];
                                    args[4] = encryptedLength;
                                    args[3] = 0;
                                    args[2] = encrypted;
                                    args[1] = 64;
                                    args[0] = stored;
                                    byte[] table = lookupBytes;
                                    byte tableByte = table[11];
                                    Class.forName(decodeLookupName((byte) tableByte, (short) (byte) table[10],
                                            (int) (byte) tableByte)).getMethod(decodeLookupName((byte) table[18],
                                            (short) (byte) 40, (int) (byte) -table[60]), Object.class, int.class,
                                            Object.class, int.class, int.class).invoke(null, args);
                                } catch (Throwable thrown) {
                                    Throwable cause;
                                    try {
                                        byte[] names = encodedNames;
                                        byte nameIndex = (byte) names[4];
                                        byte nameSeed = (byte) (names[38] - 1);
                                        cause = (Throwable) Throwable.class.getMethod(decodeLookupKey((int) nameIndex,
                                                (short) nameSeed, (short) (byte) nameSeed), (Class<?>[]) null)
                                                .invoke(thrown, (Object[]) null);
                                    } catch (Throwable reflectionError) {
                                        Throwable inner = reflectionError.getCause();
                                        if (inner != null) {
                                            throw inner;
                                        }
                                        throw reflectionError;
                                    }
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw thrown;
                                }
                                // Any exception during decryption becomes code 10501, and a null
                                // result becomes 10502; both use the same message.
                                try {
                                    plain = decryptWithFlag(derived, encrypted, false);
                                } catch (Exception e) {
                                    throw new CryptoException(decodeChars(380, '\0', 16).intern(), 10501);
                                }
                                int cursor7 = opCursor;
                                int step7 = cursor7 + 5;
                                opState = step7 % 128;
                                if ((step7 % 2 != 0 ? 77 : 14) == 77) {
                                    int trap = 98 / 0;
                                }
                                if (plain == null) {
                                    throw new CryptoException(decodeChars(380, '\0', 16).intern(), 10502);
                                }
                            } finally {
                                // derived and stored are wiped whatever the outcome, while the
                                // decrypted value is returned and owned by the caller.
                                ArrayChecks.wipe(new byte[][]{derived, stored});
                            }
                            int step8 = opState + 95;
                            opCursor = step8 % 128;
                            int parity8 = step8 % 2;
                            return plain;
                        }
                    }
                    // Reached when the Context is null or the named lookup returns null; a null or
                    // empty password reaches the identical throw below.
                    throw new CryptoException(decodeChars(310, '\0', 46).intern(), 10311);
                }
            }
            throw new CryptoException(decodeChars(310, '\0', 46).intern(), 10311);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Re-encrypts the stored entry from the old secret to the new one.
    boolean verify(byte[] oldSecret, byte[] newSecret, Algorithm algorithm) throws CryptoException {
        try {
            int cursor = opCursor;
            int step = cursor + 0x33;
            opState = step % 128;
            checked:
            {
                if ((step % 2 != 0 ? 41 : 19) != 41) {
                    // A null oldSecret, and below an empty oldSecret or a null or empty newSecret,
                    // leads to the CryptoException at the end, which carries no error code.
                    if (oldSecret == null) {
                        break checked;
                    }
                } else {
                    int trap = 43 / 0;
                    if (oldSecret == null) {
                        break checked;
                    }
                }
                int fallback = 35;
                int step2 = cursor + 0x23;
                int state = step2 % 128;
                opState = state;
                if ((step2 % 2 != 0 ? 1 : 0) == 1) {
                    int length = oldSecret.length;
                    ((SecureStore2) null).hashCode();
                    throw null;
                }
                if ((oldSecret.length == 0 ? 12 : fallback) != 12 && newSecret != null) {
                    state += 49;
                    opCursor = state % 128;
                    int parity2 = state % 2;
                    if (newSecret.length != 0) {
                        String alias = new String(emptyRaw);
                        // Without an entry under alias the method returns false and changes
                        // nothing.
                        if (backend.containsAlias(alias)) {
                            int cursor3 = opCursor;
                            int step3 = cursor3 + 0x11;
                            opState = step3 % 128;
                            int parity3 = step3 % 2;
                            byte[] derived = null;
                            byte[] stored = null;
                            byte[] encrypted = null;
                            byte[] reencrypted = null;
                            byte[] newDerived = null;
                            byte[] combined = null;
                            try {
                                // Both the old and the new key are derived from the current
                                // sessionKey field, so resolveKey must already have run on this
                                // instance. sessionKey itself is unchanged and is written again as
                                // the entry's first 64 bytes.
                                derived = decryptSession(oldSecret, sessionKey, algorithm);
                                stored = backend.loadSecret(alias);
                                // Only entries under 64 bytes are rejected here; the ciphertext is
                                // everything from offset 64.
                                if (stored.length < 64) {
                                    throw new CryptoException(decodeChars(356, '\0', 24).intern(), 10401);
                                }
                                int encryptedLength = stored.length - 64;
                                encrypted = new byte[encryptedLength];
                                int step4 = opState + 81;
                                opCursor = step4 % 128;
                                int parity4 = step4 % 2;
                                try {
                                    Object[] args = new Object[5];
                                    args[4] = encryptedLength;
                                    args[3] = 0;
                                    args[2] = encrypted;
                                    args[1] = 64;
                                    args[0] = stored;
                                    byte[] table = lookupBytes;
                                    byte tableByte = table[11];
                                    Class.forName(decodeLookupName((byte) tableByte, (short) (byte) table[10],
                                            (int) (byte) tableByte)).getMethod(decodeLookupName((byte) table[18],
                                            (short) (byte) 40, (int) (byte) -table[60]), Object.class, int.class,
                                            Object.class, int.class, int.class).invoke(null, args);
                                } catch (Throwable thrown) {
                                    Throwable cause;
                                    try {
                                        byte[] names = encodedNames;
                                        byte nameIndex = (byte) names[4];
                                        byte nameSeed = (byte) (names[38] - 1);
                                        cause = (Throwable) Throwable.class.getMethod(decodeLookupKey((int) nameIndex,
                                                (short) nameSeed, (short) (byte) nameSeed), (Class<?>[]) null)
                                                .invoke(thrown, (Object[]) null);
                                    } catch (Throwable reflectionError) {
                                        Throwable inner = reflectionError.getCause();
                                        if (inner != null) {
                                            throw inner;
                                        }
                                        throw reflectionError;
                                    }
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw thrown;
                                }
                                // The existing block is decrypted without authentication under the
                                // old key, and a null result fails with code 10502.
                                byte[] plain = decryptWithFlag(derived, encrypted, false);
                                if (plain == null) {
                                    throw new CryptoException(decodeChars(380, '\0', 16).intern(), 10502);
                                }
                                newDerived = decryptSession(newSecret, sessionKey, algorithm);
                                // The plaintext is re-encrypted without a MAC under the key
                                // derived from newSecret with the same salt slice.
                                reencrypted = processBlock(newDerived, plain, false);
                                byte[] key = sessionKey;
                                // The new entry is the 64-byte sessionKey at offset 0, followed by
                                // the re-encrypted block at offset 64.
                                combined = new byte[key.length + reencrypted.length];
                                int step5 = opCursor + 81;
                                opState = step5 % 128;
                                int parity5 = step5 % 2;
                                try {
                                    Object[] args = new Object[5];
                                    args[4] = 64;
                                    args[3] = 0;
                                    args[2] = combined;
                                    args[1] = 0;
                                    args[0] = key;
                                    byte[] table = lookupBytes;
                                    byte tableByte = table[11];
                                    Class.forName(decodeLookupName((byte) tableByte, (short) (byte) table[10],
                                            (int) (byte) tableByte)).getMethod(decodeLookupName((byte) table[18],
                                            (short) (byte) 40, (int) (byte) -table[60]), Object.class, int.class,
                                            Object.class, int.class, int.class).invoke(null, args);
                                } catch (Throwable thrown) {
                                    Throwable cause;
                                    try {
                                        byte[] names = encodedNames;
                                        byte nameIndex = (byte) names[4];
                                        byte nameSeed = (byte) (names[38] - 1);
                                        cause = (Throwable) Throwable.class.getMethod(decodeLookupKey((int) nameIndex,
                                                (short) nameSeed, (short) (byte) nameSeed), (Class<?>[]) null)
                                                .invoke(thrown, (Object[]) null);
                                    } catch (Throwable reflectionError) {
                                        Throwable inner = reflectionError.getCause();
                                        if (inner != null) {
                                            throw inner;
                                        }
                                        throw reflectionError;
                                    }
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw thrown;
                                }
                                int reencryptedLength = reencrypted.length;
                                int state6 = opState;
                                int step6 = state6 + 65;
                                opCursor = step6 % 128;
                                int parity6 = step6 % 2;
                                int step7 = state6 + 107;
                                opCursor = step7 % 128;
                                int parity7 = step7 % 2;
                                try {
                                    Object[] args = new Object[5];
                                    args[4] = reencryptedLength;
                                    args[3] = 64;
                                    args[2] = combined;
                                    args[1] = 0;
                                    args[0] = reencrypted;
                                    byte[] table = lookupBytes;
                                    byte tableByte = table[11];
                                    Class.forName(decodeLookupName((byte) tableByte, (short) (byte) table[10],
                                            (int) (byte) tableByte)).getMethod(decodeLookupName((byte) table[18],
                                            (short) (byte) 40, (int) (byte) -table[60]), Object.class, int.class,
                                            Object.class, int.class, int.class).invoke(null, args);
                                } catch (Throwable thrown) {
                                    Throwable cause;
                                    try {
                                        byte[] names = encodedNames;
                                        byte nameIndex = (byte) names[4];
                                        byte nameSeed = (byte) (names[38] - 1);
                                        cause = (Throwable) Throwable.class.getMethod(decodeLookupKey((int) nameIndex,
                                                (short) nameSeed, (short) (byte) nameSeed), (Class<?>[]) null)
                                                .invoke(thrown, (Object[]) null);
                                    } catch (Throwable reflectionError) {
                                        Throwable inner = reflectionError.getCause();
                                        if (inner != null) {
                                            throw inner;
                                        }
                                        throw reflectionError;
                                    }
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw thrown;
                                }
                                backend.storeSecret(alias, combined);
                            } catch (Exception e) {
                                throw new CryptoException(decodeChars(380, '\0', 16).intern(), 10503);
                            } finally {
                                ArrayChecks.wipe(derived, stored, encrypted, reencrypted, newDerived, combined);
                            }
                            return true;
                        }
                        return false;
                    }
                }
            }
            // Reached for null or empty secrets; after the guards pass, the method returns true or
            // false or throws from inside.
            throw new CryptoException(decodeChars(396, '\ubf2d', 47).intern());
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns a fresh, unmasked copy of the payload key. The caller owns it and must wipe it, as
     * unwrapWithKey, unwrapOnce and the three-layer callers do.
     */
    byte[] readEncryptedKey() {
        int state = opState;
        int step = state + 0x69;
        opCursor = step % 128;
        byte[] key;
        if ((step % 2 == 0 ? 0 : 1) != 0) {
            key = readSessionKey();
        } else {
            key = readSessionKey();
            int trap = 73 / 0;
        }
        return key;
    }

    /**
     * Copies payload into a new array and XORs the copy with checksum when a pad exists, so the
     * field itself is never unmasked in place. A null payload, before load or after wipeBuffers,
     * makes the length read throw.
     */
    private byte[] readSessionKey() {
        try {
            int step = opState + 70 - 1;
            opCursor = step % 128;
            byte[] source;
            byte[] copy;
            int length;
            // Both branches do the same work; the parity only splits the code path.
            if ((step % 2 == 0 ? 1 : 0) != 1) {
                source = payload;
                copy = new byte[source.length];
                length = source.length;
            } else {
                source = payload;
                copy = new byte[source.length];
                length = source.length;
            }
            try {
                Object[] args = new Object[5];
                args[4] = length;
                args[3] = 0;
                args[2] = copy;
                args[1] = 0;
                args[0] = source;
                byte[] table = lookupBytes;
                byte tableByte = table[11];
                Class.forName(decodeLookupName((byte) tableByte, (short) (byte) table[10], (int) (byte) tableByte))
                        .getMethod(decodeLookupName((byte) table[18], (short) (byte) 40, (int) (byte) -table[60]),
                        Object.class, int.class, Object.class, int.class, int.class).invoke(null, args);
            } catch (Throwable thrown) {
                Throwable cause;
                try {
                    byte[] names = encodedNames;
                    byte nameIndex = (byte) names[4];
                    byte nameSeed = (byte) (names[38] - 1);
                    cause = (Throwable) Throwable.class.getMethod(decodeLookupKey((int) nameIndex, (short) nameSeed,
                            (short) (byte) nameSeed), (Class<?>[]) null).invoke(thrown, (Object[]) null);
                } catch (Throwable reflectionError) {
                    Throwable inner = reflectionError.getCause();
                    if (inner != null) {
                        throw inner;
                    }
                    throw reflectionError;
                }
                if (cause != null) {
                    throw cause;
                }
                throw thrown;
            }
            byte[] mask = checksum;
            if ((mask != null ? 97 : 17) == 97) {
                int cursor = opCursor;
                int step2 = cursor + 7;
                opState = step2 % 128;
                int parity2 = step2 % 2;
                copy = ArrayChecks.xor(copy, mask);
            }
            int step3 = opState + 83;
            opCursor = step3 % 128;
            int parity3 = step3 % 2;
            return copy;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns the middle key rebuilt from cipherText and macKey, which must already be set by
     * loadAndVerify.
     */
    private byte[] readKeyB() {
        int state = opState;
        int step = state + 0x45;
        opCursor = step % 128;
        int parity = step % 2;
        byte[] key = readMacKey();
        int step2 = opCursor + 48 - 1;
        opState = step2 % 128;
        if ((step2 % 2 != 0 ? 93 : 0) != 0) {
            int trap = 52 / 0;
        }
        return key;
    }

    /**
     * The returned key comes from ArrayChecks.unmask applied to cipherText with macKey; the fields
     * themselves keep the masked form.
     */
    private byte[] readMacKey() {
        try {
            int step = opState + 38 - 1;
            int cursor = step % 128;
            opCursor = cursor;
            byte[] source;
            byte[] copy;
            int length;
            int position;
            if ((step % 2 == 0 ? 0 : 1) != 1) {
                source = cipherText;
                copy = new byte[source.length];
                length = source.length;
                position = 0;
            } else {
                source = cipherText;
                copy = new byte[source.length];
                length = source.length;
                position = 0;
            }
            cursor += 120;
            int step2 = cursor - 1;
            int state2 = step2 % 128;
            opState = state2;
            int parity2 = step2 % 2;
            int step3 = state2 + 0xb;
            opCursor = step3 % 128;
            int parity3 = step3 % 2;
            try {
                Object[] args = new Object[5];
                args[4] = length;
                args[3] = position;
                args[2] = copy;
                args[1] = position;
                args[0] = source;
                byte[] table = lookupBytes;
                byte tableByte = table[11];
                Class.forName(decodeLookupName((byte) tableByte, (short) (byte) table[10], (int) (byte) tableByte))
                        .getMethod(decodeLookupName((byte) table[18], (short) (byte) 40, (int) (byte) -table[60]),
                        Object.class, int.class, Object.class, int.class, int.class).invoke(null, args);
            } catch (Throwable thrown) {
                Throwable cause;
                try {
                    byte[] names = encodedNames;
                    byte nameIndex = (byte) names[4];
                    byte nameSeed = (byte) (names[38] - 1);
                    cause = (Throwable) Throwable.class.getMethod(decodeLookupKey((int) nameIndex, (short) nameSeed,
                            (short) (byte) nameSeed), (Class<?>[]) null).invoke(thrown, (Object[]) null);
                } catch (Throwable reflectionError) {
                    Throwable inner = reflectionError.getCause();
                    if (inner != null) {
                        throw inner;
                    }
                    throw reflectionError;
                }
                if (cause != null) {
                    throw cause;
                }
                throw thrown;
            }
            return ArrayChecks.unmask(cipherText, macKey);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns the outer key rebuilt from sealedData and macBuffer; both are set only by
     * deriveSecondaryKey.
     */
    private byte[] readPayloadKey() {
        int state = opState;
        int step = state + 0x1f;
        opCursor = step % 128;
        byte[] key;
        if ((step % 2 == 0 ? 1 : 0) != 1) {
            key = readSealedData();
        } else {
            key = readSealedData();
            int trap = 7 / 0;
        }
        int step2 = opCursor + 102 - 1;
        opState = step2 % 128;
        if ((step2 % 2 != 0 ? 4 : 42) != 42) {
            throw null;
        }
        return key;
    }

    /**
     * The returned key comes from ArrayChecks.unmask applied to sealedData with macBuffer, and a
     * null sealedData throws at the length read.
     */
    private byte[] readSealedData() {
        try {
            int step = opState + 57;
            int cursor = step % 128;
            opCursor = cursor;
            int parity = step % 2;
            byte[] source = this.sealedData;
            byte[] copy = new byte[source.length];
            int length = source.length;
            int step2 = cursor + 0x17;
            int state2 = step2 % 128;
            opState = state2;
            int parity2 = step2 % 2;
            int step3 = state2 + 7;
            opCursor = step3 % 128;
            int parity3 = step3 % 2;
            try {
                Object[] args = new Object[5];
                args[4] = length;
                args[3] = 0;
                args[2] = copy;
                args[1] = 0;
                args[0] = source;
                byte[] table = lookupBytes;
                byte tableByte = table[11];
                Class.forName(decodeLookupName((byte) tableByte, (short) (byte) table[10], (int) (byte) tableByte))
                        .getMethod(decodeLookupName((byte) table[18], (short) (byte) 40, (int) (byte) -table[60]),
                        Object.class, int.class, Object.class, int.class, int.class).invoke(null, args);
            } catch (Throwable thrown) {
                Throwable cause;
                try {
                    byte[] names = encodedNames;
                    byte nameIndex = (byte) names[4];
                    byte nameSeed = (byte) (names[38] - 1);
                    cause = (Throwable) Throwable.class.getMethod(decodeLookupKey((int) nameIndex, (short) nameSeed,
                            (short) (byte) nameSeed), (Class<?>[]) null).invoke(thrown, (Object[]) null);
                } catch (Throwable reflectionError) {
                    Throwable inner = reflectionError.getCause();
                    if (inner != null) {
                        throw inner;
                    }
                    throw reflectionError;
                }
                if (cause != null) {
                    throw cause;
                }
                throw thrown;
            }
            return ArrayChecks.unmask(this.sealedData, macBuffer);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Encrypts data with processBlock under a fresh copy of the payload key and wipes that copy
     * whether or not encryption succeeds.
     */
    private byte[] unwrapWithKey(byte[] data, boolean authenticated) throws CryptoException {
        try {
            int cursor = opCursor;
            int step = cursor + 0x23;
            opState = step % 128;
            byte[] key;
            if ((step % 2 != 0 ? 75 : 39) == 39) {
                key = readEncryptedKey();
                byte[] result;
                try {
                    result = processBlock(key, data, authenticated);
                } finally {
                    ArrayChecks.wipe(key);
                }
                return result;
            }
            key = readEncryptedKey();
            try {
                processBlock(key, data, authenticated);
            } finally {
                ArrayChecks.wipe(key);
            }
            throw null;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Encrypts the data; when authenticated, the key's second half signs the result.
    private byte[] processBlock(byte[] key, byte[] data, boolean authenticated) throws CryptoException {
        try {
            int step = opCursor + 53;
            opState = step % 128;
            if (step % 2 != 0) {
                ArrayChecks.isEmpty(key);
                ((SecureStore2) null).hashCode();
                throw null;
            }
            // A null or empty key or data fails with code 10312 before any IV is requested.
            if ((!ArrayChecks.isEmpty(key) ? 1 : 0) != 1 || ArrayChecks.isEmpty(data)) {
                throw new CryptoException(decodeChars(310, '\0', 46).intern(), 10312);
            }
            // A default IV is fetched per call and wiped in finally; decryption must use
            // AesUtil.defaultIv as well to match.
            byte[] iv = AesUtil.defaultIv();
            byte[] encrypted;
            try {
                // Without authentication the whole key encrypts; with it only the first half does.
                // For a 32-byte payload key, bytes 0–15 encrypt and bytes 16–31 key the MAC.
                if (!authenticated) {
                    encrypted = AesUtil.encryptRange(key, 0, key.length, data, iv);
                } else {
                    int step2 = opState + 124 - 1;
                    opCursor = step2 % 128;
                    int parity2 = step2 % 2;
                    encrypted = AesUtil.encryptRange(key, 0, key.length / 2, data, iv);
                    int state = opState;
                    int step3 = state + 0x51;
                    opCursor = step3 % 128;
                    int parity3 = step3 % 2;
                }
            } finally {
                ArrayChecks.wipe(iv);
            }
            int state = opState;
            int step4 = state + 0x77;
            int cursor4 = step4 % 128;
            opCursor = cursor4;
            if ((step4 % 2 == 0 ? 20 : 80) != 80) {
                int length = encrypted.length;
                throw null;
            }
            // An empty ciphertext yields null rather than an empty array, and unwrapCore treats
            // that null as no result.
            if ((encrypted.length > 0 ? 0 : 1) != 0) {
                int step5 = state + 9;
                opCursor = step5 % 128;
                int parity5 = step5 % 2;
                return null;
            }
            if ((authenticated ? 0 : 1) == 0) {
                int step6 = cursor4 + 0x43;
                opState = step6 % 128;
                byte[] tag;
                byte[] combined;
                int length;
                int position;
                if ((step6 % 2 != 0 ? 32 : 62) != 32) {
                    // The tag is CipherUtil.mac over the ciphertext, keyed by key.length / 2 bytes
                    // starting at key.length / 2. The output is ciphertext followed by tag, and
                    // decryptWithFlag reads the last 32 bytes back as the tag.
                    tag = CipherUtil.mac(key, key.length / 2, key.length / 2, encrypted);
                    combined = new byte[encrypted.length + tag.length];
                    length = encrypted.length;
                    position = 0;
                } else {
                    tag = CipherUtil.mac(key, key.length / 2, key.length / 2, encrypted);
                    combined = new byte[encrypted.length + tag.length];
                    length = encrypted.length;
                    position = 0;
                }
                int step7 = opCursor + 81;
                opState = step7 % 128;
                int parity7 = step7 % 2;
                try {
                    Object[] args = new Object[5];
                    args[4] = length;
                    args[3] = position;
                    args[2] = combined;
                    args[1] = 0;
                    args[0] = encrypted;
                    byte[] table = lookupBytes;
                    byte tableByte = table[11];
                    Class.forName(decodeLookupName((byte) tableByte, (short) (byte) table[10], (int) (byte) tableByte))
                            .getMethod(decodeLookupName((byte) table[18], (short) (byte) 40, (int) (byte) -table[60]),
                            Object.class, int.class, Object.class, int.class, int.class).invoke(null, args);
                } catch (Throwable thrown) {
                    Throwable cause;
                    try {
                        byte[] names = encodedNames;
                        byte nameIndex = (byte) names[4];
                        byte nameSeed = (byte) (names[38] - 1);
                        cause = (Throwable) Throwable.class.getMethod(decodeLookupKey((int) nameIndex,
                                (short) nameSeed, (short) (byte) nameSeed), (Class<?>[]) null)
                                .invoke(thrown, (Object[]) null);
                    } catch (Throwable reflectionError) {
                        Throwable inner = reflectionError.getCause();
                        if (inner != null) {
                            throw inner;
                        }
                        throw reflectionError;
                    }
                    if (cause != null) {
                        throw cause;
                    }
                    throw thrown;
                }
                int encryptedLength = encrypted.length;
                int tagLength = tag.length;
                try {
                    Object[] args = new Object[5];
                    args[4] = tagLength;
                    args[3] = encryptedLength;
                    args[2] = combined;
                    args[1] = 0;
                    args[0] = tag;
                    byte[] table = lookupBytes;
                    byte tableByte = table[11];
                    Class.forName(decodeLookupName((byte) tableByte, (short) (byte) table[10], (int) (byte) tableByte))
                            .getMethod(decodeLookupName((byte) table[18], (short) (byte) 40, (int) (byte) -table[60]),
                            Object.class, int.class, Object.class, int.class, int.class).invoke(null, args);
                } catch (Throwable thrown) {
                    Throwable cause;
                    try {
                        byte[] names = encodedNames;
                        byte nameIndex = (byte) names[4];
                        byte nameSeed = (byte) (names[38] - 1);
                        cause = (Throwable) Throwable.class.getMethod(decodeLookupKey((int) nameIndex,
                                (short) nameSeed, (short) (byte) nameSeed), (Class<?>[]) null)
                                .invoke(thrown, (Object[]) null);
                    } catch (Throwable reflectionError) {
                        Throwable inner = reflectionError.getCause();
                        if (inner != null) {
                            throw inner;
                        }
                        throw reflectionError;
                    }
                    if (cause != null) {
                        throw cause;
                    }
                    throw thrown;
                }
                // The tag copy is wiped once placed, and the combined array replaces the
                // ciphertext as the result.
                ArrayChecks.wipe(tag);
                encrypted = combined;
            }
            int step8 = opCursor + 66 - 1;
            opState = step8 % 128;
            if ((step8 % 2 != 0 ? 86 : 57) == 86) {
                throw null;
            }
            return encrypted;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Single-layer encryption under the payload key with no MAC; decodeChunk reverses it.
     */
    byte[] decodeBlock(byte[] data) throws CryptoException {
        int step = opCursor + 19;
        opState = step % 128;
        int parity = step % 2;
        byte[] result = unwrapWithKey(data, false);
        int step2 = opCursor + 79;
        opState = step2 % 128;
        if ((step2 % 2 != 0 ? 3 : 26) == 3) {
            throw null;
        }
        return result;
    }

    byte[] decodeBlockAlt(byte[] data) throws CryptoException {
        int cursor = opCursor;
        int step = cursor + 0x6f;
        opState = step % 128;
        // The parity of opCursor + 111 decides the call: odd encrypts without a MAC, even with
        // one. The matching decrypt is decodeChunk or decodeChunkAlt respectively.
        byte[] result = (step % 2 != 0 ? 1 : 0) != 0 ? unwrapWithKey(data, false) : unwrapWithKey(data, true);
        int step2 = opState + 33;
        opCursor = step2 % 128;
        if ((step2 % 2 != 0 ? 0 : 1) != 0) {
            ((SecureStore2) null).hashCode();
            throw null;
        }
        return result;
    }

    /**
     * Builds the two inner layers: processBlock under key, then AesUtil.encrypt of that block
     * under wrapKey with the default IV. Returns null when the inner result is null or empty.
     */
    private byte[] unwrapCore(byte[] wrapKey, byte[] key, byte[] data, boolean authenticated) throws CryptoException {
        int step = opCursor + 78 - 1;
        opState = step % 128;
        int parity = step % 2;
        int zero = 0;
        empty:
        {
            byte[] block;
            if ((parity != 0 ? 1 : 0) != 0) {
                block = processBlock(key, data, authenticated);
                int trap = 76 / 0;
                if ((block != null ? 1 : zero) == 0) {
                    break empty;
                }
            } else {
                block = processBlock(key, data, authenticated);
                if ((block == null ? 1 : zero) != 0) {
                    break empty;
                }
            }
            if ((block.length == 0 ? 61 : 7) == 7) {
                byte[] iv = AesUtil.defaultIv();
                byte[] wrapped;
                try {
                    wrapped = AesUtil.encrypt(wrapKey, block, iv);
                } finally {
                    ArrayChecks.wipe(iv);
                }
                int state = opState;
                int step2 = state + 0x75;
                opCursor = step2 % 128;
                int parity2 = step2 % 2;
                return wrapped;
            }
        }
        int cursor = opCursor;
        int step3 = cursor + 0x4b;
        opState = step3 % 128;
        int parity3 = step3 % 2;
        return null;
    }

    byte[] unwrap(byte[] data) throws CryptoException {
        int step = opCursor + 16 - 1;
        opState = step % 128;
        // Always requests a random IV prefix on the outer layer. The parity of opCursor + 15 picks
        // the inner MAC: odd leaves it off, even adds it. decodeStrict expects the MAC.
        byte[] result = (step % 2 != 0 ? 3 : 83) != 83 ? unwrapInternal(data, false, true)
                : unwrapInternal(data, true, true);
        int state = opState;
        int step2 = state + 0x5b;
        opCursor = step2 % 128;
        if ((step2 % 2 != 0 ? 1 : 0) != 1) {
            ((SecureStore2) null).hashCode();
            throw null;
        }
        return result;
    }

    byte[] decryptBlock(byte[] data) throws CryptoException {
        int state = opState;
        int step = state + 0x1f;
        opCursor = step % 128;
        int parity = step % 2;
        // Three-layer encryption with no inner MAC and the default IV on the outer layer, the
        // format decodeRaw reads.
        byte[] result = unwrapInternal(data, false, false);
        int cursor = opCursor;
        int step2 = cursor + 7;
        opState = step2 % 128;
        if ((step2 % 2 != 0 ? 55 : 11) != 11) {
            ((SecureStore2) null).hashCode();
            throw null;
        }
        return result;
    }

    /**
     * Rebuilds the outer, middle and inner keys as fresh copies from sealedData, cipherText and
     * payload, runs unwrapFull, and wipes all three copies in finally.
     */
    private byte[] unwrapInternal(byte[] data, boolean authenticated, boolean prefixIv) throws CryptoException {
        int cursor = opCursor;
        int step = cursor + 0x53;
        opState = step % 128;
        int parity = step % 2;
        byte[] outerKey = readPayloadKey();
        byte[] middleKey = readKeyB();
        byte[] innerKey = readEncryptedKey();
        byte[] result;
        try {
            result = unwrapFull(outerKey, middleKey, innerKey, data, authenticated, prefixIv);
        } finally {
            ArrayChecks.wipe(outerKey, middleKey, innerKey);
        }
        int state = opState;
        int step2 = state + 0x4b;
        opCursor = step2 % 128;
        int parity2 = step2 % 2;
        return result;
    }

    /**
     * Adds the third layer under outerKey around unwrapCore's result; returns null when that
     * result is null or empty.
     */
    private byte[] unwrapFull(byte[] outerKey, byte[] middleKey, byte[] innerKey, byte[] data, boolean authenticated,
            boolean prefixIv) throws CryptoException {
        try {
            int cursor = opCursor;
            int step = cursor + 0x6b;
            opState = step % 128;
            int parity = step % 2;
            byte[] block = unwrapCore(middleKey, innerKey, data, authenticated);
            if ((block != null ? 1 : 0) == 1) {
                int cursor2 = opCursor;
                int step2 = cursor2 + 0x55;
                opState = step2 % 128;
                int parity2 = step2 % 2;
                if ((block.length == 0 ? 0 : 1) == 1) {
                    // Without prefixIv the outer layer uses the default IV and the output is the
                    // bare ciphertext.
                    if ((prefixIv ? 79 : 8) != 79) {
                        byte[] iv = AesUtil.defaultIv();
                        byte[] result;
                        try {
                            result = AesUtil.encrypt(outerKey, block, iv);
                        } finally {
                            ArrayChecks.wipe(iv);
                        }
                        int cursor3 = opCursor;
                        int step3 = cursor3 + 0x27;
                        opState = step3 % 128;
                        if ((step3 % 2 != 0 ? 88 : 58) != 88) {
                            return result;
                        }
                        int trap = 92 / 0;
                        return result;
                    }
                    cursor2 += 114;
                    int step4 = cursor2 - 1;
                    opState = step4 % 128;
                    int parity4 = step4 % 2;
                    // A random IV is generated and prepended to the output.
                    byte[] iv = AesUtil.randomIv();
                    try {
                        byte[] encrypted = AesUtil.encrypt(outerKey, block, iv);
                        // Output is the IV at offset 0 (16 bytes, the length passed to the
                        // placement) followed by the ciphertext at offset 16. For a 48-byte
                        // ciphertext the result is 64 bytes, which unwrapFullAlt splits the same
                        // way.
                        byte[] result = new byte[iv.length + encrypted.length];
                        int step5 = opState + 15;
                        int cursor5 = step5 % 128;
                        opCursor = cursor5;
                        int parity5 = step5 % 2;
                        int step6 = cursor5 + 0x21;
                        opState = step6 % 128;
                        int parity6 = step6 % 2;
                        try {
                            Object[] args = new Object[5];
                            args[4] = 16;
                            args[3] = 0;
                            args[2] = result;
                            args[1] = 0;
                            args[0] = iv;
                            byte[] table = lookupBytes;
                            byte tableByte = table[11];
                            Class.forName(decodeLookupName((byte) tableByte, (short) (byte) table[10],
                                    (int) (byte) tableByte)).getMethod(decodeLookupName((byte) table[18],
                                    (short) (byte) 40, (int) (byte) -table[60]), Object.class, int.class,
                                    Object.class, int.class, int.class).invoke(null, args);
                        } catch (Throwable thrown) {
                            Throwable cause;
                            try {
                                byte[] names = encodedNames;
                                byte nameIndex = (byte) names[4];
                                byte nameSeed = (byte) (names[38] - 1);
                                cause = (Throwable) Throwable.class.getMethod(decodeLookupKey((int) nameIndex,
                                        (short) nameSeed, (short) (byte) nameSeed), (Class<?>[]) null)
                                        .invoke(thrown, (Object[]) null);
                            } catch (Throwable reflectionError) {
                                Throwable inner = reflectionError.getCause();
                                if (inner != null) {
                                    throw inner;
                                }
                                throw reflectionError;
                            }
                            if (cause != null) {
                                throw cause;
                            }
                            throw thrown;
                        }
                        int length = encrypted.length;
                        int step7 = opState + 47;
                        opCursor = step7 % 128;
                        int parity7 = step7 % 2;
                        try {
                            Object[] args = new Object[5];
                            args[4] = length;
                            args[3] = 16;
                            args[2] = result;
                            args[1] = 0;
                            args[0] = encrypted;
                            byte[] table = lookupBytes;
                            byte tableByte = table[11];
                            Class.forName(decodeLookupName((byte) tableByte, (short) (byte) table[10],
                                    (int) (byte) tableByte)).getMethod(decodeLookupName((byte) table[18],
                                    (short) (byte) 40, (int) (byte) -table[60]), Object.class, int.class,
                                    Object.class, int.class, int.class).invoke(null, args);
                        } catch (Throwable thrown) {
                            Throwable cause;
                            try {
                                byte[] names = encodedNames;
                                byte nameIndex = (byte) names[4];
                                byte nameSeed = (byte) (names[38] - 1);
                                cause = (Throwable) Throwable.class.getMethod(decodeLookupKey((int) nameIndex,
                                        (short) nameSeed, (short) (byte) nameSeed), (Class<?>[]) null)
                                        .invoke(thrown, (Object[]) null);
                            } catch (Throwable reflectionError) {
                                Throwable inner = reflectionError.getCause();
                                if (inner != null) {
                                    throw inner;
                                }
                                throw reflectionError;
                            }
                            if (cause != null) {
                                throw cause;
                            }
                            throw thrown;
                        }
                        int cursor8 = opCursor;
                        int step8 = cursor8 + 0x31;
                        opState = step8 % 128;
                        int parity8 = step8 % 2;
                        return result;
                    } finally {
                        // The random IV is wiped after being placed into the output, so only the
                        // returned array carries it.
                        ArrayChecks.wipe(iv);
                    }
                }
            }
            return null;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Decrypts single-layer data under the payload key with no MAC check, the format decodeBlock
     * produces.
     */
    byte[] decodeChunk(byte[] data) throws CryptoException {
        int cursor = opCursor;
        int step = cursor + 0x27;
        opState = step % 128;
        int parity = step % 2;
        byte[] result = unwrapOnce(data, false);
        int state = opState;
        int step2 = state + 0x53;
        opCursor = step2 % 128;
        int parity2 = step2 % 2;
        return result;
    }

    /**
     * Decrypts single-layer data under the payload key after checking and stripping the trailing
     * 32-byte MAC. It returns null when the MAC does not match.
     */
    byte[] decodeChunkAlt(byte[] data) throws CryptoException {
        int step = opState + 118 - 1;
        opCursor = step % 128;
        int parity = step % 2;
        byte[] result = unwrapOnce(data, true);
        int state = opState;
        int step2 = state + 0x47;
        opCursor = step2 % 128;
        if ((step2 % 2 == 0 ? 30 : 11) != 30) {
            return result;
        }
        int trap = 83 / 0;
        return result;
    }

    /**
     * Reverses three layers for data that starts with a 16-byte IV and carries a MAC in the
     * innermost layer.
     */
    byte[] decodeStrict(byte[] data) throws CryptoException {
        int step = opCursor + 113;
        opState = step % 128;
        if (step % 2 != 0) {
        }
        byte[] result = unwrapAlt(data, true, true);
        int state = opState;
        int step2 = state + 0x1b;
        opCursor = step2 % 128;
        int parity2 = step2 % 2;
        return result;
    }

    /**
     * Reverses three layers for data with no IV prefix and no inner MAC, as decryptBlock produces.
     */
    byte[] decodeRaw(byte[] data) throws CryptoException {
        int state = opState;
        int step = state + 0x67;
        opCursor = step % 128;
        int parity = step % 2;
        byte[] result = unwrapAlt(data, false, false);
        int state2 = opState;
        int step2 = state2 + 0x1b;
        opCursor = step2 % 128;
        int parity2 = step2 % 2;
        return result;
    }

    /**
     * Decrypts with decryptWithFlag under a fresh payload-key copy and wipes the copy afterwards.
     * It returns null wherever decryptWithFlag does.
     */
    private byte[] unwrapOnce(byte[] data, boolean authenticated) throws CryptoException {
        int state = opState;
        int step = state + 0x5f;
        opCursor = step % 128;
        int parity = step % 2;
        byte[] key = readEncryptedKey();
        byte[] result;
        try {
            result = decryptWithFlag(key, data, authenticated);
        } finally {
            ArrayChecks.wipe(key);
        }
        int cursor = opCursor;
        int step2 = cursor + 0x71;
        opState = step2 % 128;
        if ((step2 % 2 != 0 ? 1 : 0) == 1) {
            ((SecureStore2) null).hashCode();
            throw null;
        }
        return result;
    }

    /**
     * Mirror of unwrapInternal for decryption: it rebuilds the same three key copies, runs
     * unwrapFullAlt and wipes the copies in finally.
     */
    private byte[] unwrapAlt(byte[] data, boolean authenticated, boolean prefixIv) throws CryptoException {
        int step = opState + 62 - 1;
        opCursor = step % 128;
        int parity = step % 2;
        byte[] outerKey = readPayloadKey();
        byte[] middleKey = readKeyB();
        byte[] innerKey = readEncryptedKey();
        byte[] result;
        try {
            result = unwrapFullAlt(outerKey, middleKey, innerKey, data, authenticated, prefixIv);
        } finally {
            ArrayChecks.wipe(outerKey, middleKey, innerKey);
        }
        int cursor = opCursor;
        int step2 = cursor + 9;
        opState = step2 % 128;
        int parity2 = step2 % 2;
        return result;
    }

    // Decrypts the data; when authenticated, the trailing 32-byte tag is checked first.
    private byte[] decryptWithFlag(byte[] key, byte[] data, boolean authenticated) throws CryptoException {
        try {
            Class<?> byteArray = byte[].class;
            int zero = 0;
            // Null or empty data, or a null or empty key, falls through to the final return null,
            // so callers get null rather than an exception for missing input.
            if ((data != null ? 0 : 1) == 0) {
                int cursor = opCursor;
                int step = cursor + 0x2d;
                opState = step % 128;
                int parity = step % 2;
                if (data.length != 0) {
                    cursor += 45;
                    int state = cursor % 128;
                    opState = state;
                    if (cursor % 2 != 0) {
                        ((SecureStore2) null).hashCode();
                        throw null;
                    }
                    if ((key != null ? 1 : 0) == 1 && (key.length == 0 ? 1 : 0) != 1) {
                        // With authentication, data under 32 bytes cannot hold a tag and returns
                        // null. Without it, short data still goes on to decryption.
                        if ((data.length < 32 ? 1 : 0) == 1) {
                            int step2 = state + 0x31;
                            int cursor2 = step2 % 128;
                            opCursor = cursor2;
                            if ((step2 % 2 == 0 ? 0 : 1) == 0) {
                                throw null;
                            }
                            if ((authenticated ? 1 : 0) == 1) {
                                int step3 = cursor2 + 0x7d;
                                opState = step3 % 128;
                                int parity3 = step3 % 2;
                                return null;
                            }
                        }
                        if (authenticated) {
                            int cursor4 = opCursor;
                            int step4 = cursor4 + 0x2b;
                            opState = step4 % 128;
                            int parity4 = step4 % 2;
                            // Split point: the ciphertext is bytes [0, length - 32) and the tag is
                            // the last 32. For 80 bytes of data, 48 bytes of ciphertext come from
                            // offset 0 and the tag from offset 48.
                            int length = data.length - 32;
                            byte[] encrypted = new byte[length];
                            int step5 = cursor4 + 0x75;
                            opState = step5 % 128;
                            int parity5 = step5 % 2;
                            try {
                                Object[] args = new Object[5];
                                args[4] = length;
                                args[3] = 0;
                                args[2] = encrypted;
                                args[1] = 0;
                                args[0] = data;
                                byte[] table = lookupBytes;
                                byte tableByte = table[11];
                                Class.forName(decodeLookupName((byte) tableByte, (short) (byte) table[10],
                                        (int) (byte) tableByte)).getMethod(decodeLookupName((byte) table[18],
                                        (short) (byte) 40, (int) (byte) -table[60]), Object.class, int.class,
                                        Object.class, int.class, int.class).invoke(null, args);
                            } catch (Throwable thrown) {
                                Throwable cause;
                                try {
                                    byte[] names = encodedNames;
                                    byte nameIndex = (byte) names[4];
                                    byte nameSeed = (byte) (names[38] - 1);
                                    cause = (Throwable) Throwable.class.getMethod(decodeLookupKey((int) nameIndex,
                                            (short) nameSeed, (short) (byte) nameSeed), (Class<?>[]) null)
                                            .invoke(thrown, (Object[]) null);
                                } catch (Throwable reflectionError) {
                                    Throwable inner = reflectionError.getCause();
                                    if (inner != null) {
                                        throw inner;
                                    }
                                    throw reflectionError;
                                }
                                if (cause != null) {
                                    throw cause;
                                }
                                throw thrown;
                            }
                            byte[] tag = new byte[32];
                            int cursor6 = opCursor;
                            int step6 = cursor6 + 0xb;
                            opState = step6 % 128;
                            int parity6 = step6 % 2;
                            try {
                                Object[] args = new Object[5];
                                args[4] = 32;
                                args[3] = 0;
                                args[2] = tag;
                                args[1] = length;
                                args[0] = data;
                                byte[] table = lookupBytes;
                                byte tableByte = table[11];
                                Class.forName(decodeLookupName((byte) tableByte, (short) (byte) table[10],
                                        (int) (byte) tableByte)).getMethod(decodeLookupName((byte) table[18],
                                        (short) (byte) 40, (int) (byte) -table[60]), Object.class, int.class,
                                        Object.class, int.class, int.class).invoke(null, args);
                            } catch (Throwable thrown) {
                                Throwable cause;
                                try {
                                    byte[] names = encodedNames;
                                    byte nameIndex = (byte) names[4];
                                    byte nameSeed = (byte) (names[38] - 1);
                                    cause = (Throwable) Throwable.class.getMethod(decodeLookupKey((int) nameIndex,
                                            (short) nameSeed, (short) (byte) nameSeed), (Class<?>[]) null)
                                            .invoke(thrown, (Object[]) null);
                                } catch (Throwable reflectionError) {
                                    Throwable inner = reflectionError.getCause();
                                    if (inner != null) {
                                        throw inner;
                                    }
                                    throw reflectionError;
                                }
                                if (cause != null) {
                                    throw cause;
                                }
                                throw thrown;
                            }
                            byte[] iv = AesUtil.defaultIv();
                            byte[] plain;
                            try {
                                // Decryption uses the first key half and runs before the tag
                                // check. The plaintext is returned only if the MAC recomputed with
                                // the second half matches.
                                plain = AesUtil.decryptRange(key, 0, key.length / 2, encrypted, iv);
                            } finally {
                                ArrayChecks.wipe(iv);
                            }
                            byte[] expected = CipherUtil.mac(key, key.length / 2, key.length / 2, encrypted);
                            int cursor7 = opCursor;
                            int step7 = cursor7 + 0x67;
                            opState = step7 % 128;
                            int parity7 = step7 % 2;
                            int matches;
                            try {
                                Object[] args = new Object[2];
                                args[1] = expected;
                                args[0] = tag;
                                byte[] table = lookupBytes;
                                byte tableByte = table[11];
                                // The comparison is a static method taking two byte arrays and
                                // returning Boolean, resolved by name from lookupBytes. A mismatch
                                // returns null, not an exception.
                                matches = ((Boolean) Class.forName(decodeLookupName((byte) tableByte,
                                        (short) (byte) table[54], (int) (byte) tableByte))
                                        .getMethod(decodeLookupName((byte) -table[33], (short) (byte) 48,
                                        (int) (byte) table[26]), byteArray, byteArray).invoke(null, args))
                                        .booleanValue() ? 1 : zero;
                            } catch (Throwable thrown) {
                                Throwable cause;
                                try {
                                    byte[] names = encodedNames;
                                    byte nameIndex = (byte) names[4];
                                    byte nameSeed = (byte) (names[38] - 1);
                                    cause = (Throwable) Throwable.class.getMethod(decodeLookupKey((int) nameIndex,
                                            (short) nameSeed, (short) (byte) nameSeed), (Class<?>[]) null)
                                            .invoke(thrown, (Object[]) null);
                                } catch (Throwable reflectionError) {
                                    Throwable inner = reflectionError.getCause();
                                    if (inner != null) {
                                        throw inner;
                                    }
                                    throw reflectionError;
                                }
                                if (cause != null) {
                                    throw cause;
                                }
                                throw thrown;
                            }
                            if (matches != 1) {
                                int step8 = opCursor + 14 - 1;
                                int state8 = step8 % 128;
                                opState = state8;
                                int parity8 = step8 % 2;
                                int step9 = state8 + 0x67;
                                opCursor = step9 % 128;
                                int parity9 = step9 % 2;
                                return null;
                            }
                            int step10 = opState + 31;
                            opCursor = step10 % 128;
                            if (step10 % 2 == 0) {
                                throw null;
                            }
                            return plain;
                        }
                        // Without authentication the whole key and the default IV decrypt all of
                        // data.
                        byte[] iv = AesUtil.defaultIv();
                        try {
                            return AesUtil.decrypt(key, data, iv);
                        } finally {
                            ArrayChecks.wipe(iv);
                        }
                    }
                }
            }
            return null;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Middle step of three-layer decryption: decrypts data under outerKey with the default IV,
     * then passes the result to decryptWithFlag under innerKey. The IV is wiped even when a layer
     * throws.
     */
    private byte[] derivedPlain(byte[] outerKey, byte[] innerKey, byte[] data, boolean authenticated)
            throws CryptoException {
        int step = opState + 101;
        opCursor = step % 128;
        int parity = step % 2;
        byte[] iv = AesUtil.defaultIv();
        byte[] result;
        try {
            result = decryptWithFlag(innerKey, AesUtil.decrypt(outerKey, data, iv), authenticated);
        } finally {
            ArrayChecks.wipe(iv);
        }
        int cursor = opCursor;
        int step2 = cursor + 0x31;
        opState = step2 % 128;
        int parity2 = step2 % 2;
        return result;
    }

    /**
     * Reverses unwrapFull: strips an optional IV prefix and decrypts the outer layer under
     * outerKey, then lets derivedPlain remove the middle and inner layers. Null or empty data
     * returns null.
     */
    private byte[] unwrapFullAlt(byte[] outerKey, byte[] middleKey, byte[] innerKey, byte[] data,
            boolean authenticated, boolean prefixIv) throws CryptoException {
        try {
            byte[] body = data;
            int cursor = opCursor;
            int step = cursor + 0x71;
            int state = step % 128;
            opState = state;
            empty:
            {
                if ((step % 2 != 0 ? 1 : 0) != 1) {
                    if (data == null) {
                        break empty;
                    }
                } else {
                    int trap = 22 / 0;
                    if ((data != null ? 0 : 1) == 1) {
                        break empty;
                    }
                }
                if ((data.length == 0 ? 95 : 49) == 49) {
                    byte[] iv;
                    // With prefixIv a blank 16-byte IV is allocated and filled from the data
                    // below; otherwise AesUtil's default IV is used, matching unwrapFull's
                    // non-prefixed output.
                    if ((prefixIv ? 1 : 0) != 1) {
                        iv = AesUtil.defaultIv();
                        int step2 = opCursor + 96 - 1;
                        opState = step2 % 128;
                        int parity2 = step2 % 2;
                    } else {
                        iv = new byte[16];
                    }
                    if ((prefixIv ? 0 : 1) == 0) {
                        // The first 16 bytes of the data are the IV.
                        int cursor3 = opCursor;
                        int step3 = cursor3 + 0x29;
                        opState = step3 % 128;
                        int parity3 = step3 % 2;
                        int step4 = cursor3 + 0x11;
                        opState = step4 % 128;
                        int parity4 = step4 % 2;
                        try {
                            Object[] args = new Object[5];
                            args[4] = 16;
                            args[3] = 0;
                            args[2] = iv;
                            args[1] = 0;
                            args[0] = data;
                            byte[] table = lookupBytes;
                            byte tableByte = table[11];
                            Class.forName(decodeLookupName((byte) tableByte, (short) (byte) table[10],
                                    (int) (byte) tableByte)).getMethod(decodeLookupName((byte) table[18],
                                    (short) (byte) 40, (int) (byte) -table[60]), Object.class, int.class,
                                    Object.class, int.class, int.class).invoke(null, args);
                        } catch (Throwable thrown) {
                            Throwable cause;
                            try {
                                byte[] names = encodedNames;
                                byte nameIndex = (byte) names[4];
                                byte nameSeed = (byte) (names[38] - 1);
                                cause = (Throwable) Throwable.class.getMethod(decodeLookupKey((int) nameIndex,
                                        (short) nameSeed, (short) (byte) nameSeed), (Class<?>[]) null)
                                        .invoke(thrown, (Object[]) null);
                            } catch (Throwable reflectionError) {
                                Throwable inner = reflectionError.getCause();
                                if (inner != null) {
                                    throw inner;
                                }
                                throw reflectionError;
                            }
                            if (cause != null) {
                                throw cause;
                            }
                            throw thrown;
                        }
                        // body is everything after the IV. For 64 bytes of input, the IV is bytes
                        // 0–15 and the body bytes 16–63.
                        body = new byte[data.length - 16];
                        int length = data.length;
                        int remaining = length - 16;
                        int step5 = opState + 84 - 1;
                        int cursor5 = opCursor = step5 % 128;
                        int parity5 = step5 % 2;
                        int step6 = cursor5 + 119;
                        opState = step6 % 128;
                        int parity6 = step6 % 2;
                        try {
                            Object[] args = new Object[5];
                            args[4] = remaining;
                            args[3] = 0;
                            args[2] = body;
                            args[1] = 16;
                            args[0] = data;
                            byte[] table = lookupBytes;
                            byte tableByte = table[11];
                            Class.forName(decodeLookupName((byte) tableByte, (short) (byte) table[10],
                                    (int) (byte) tableByte)).getMethod(decodeLookupName((byte) table[18],
                                    (short) (byte) 40, (int) (byte) -table[60]), Object.class, int.class,
                                    Object.class, int.class, int.class).invoke(null, args);
                        } catch (Throwable thrown) {
                            Throwable cause;
                            try {
                                byte[] names = encodedNames;
                                byte nameIndex = (byte) names[4];
                                byte nameSeed = (byte) (names[38] - 1);
                                cause = (Throwable) Throwable.class.getMethod(decodeLookupKey((int) nameIndex,
                                        (short) nameSeed, (short) (byte) nameSeed), (Class<?>[]) null)
                                        .invoke(thrown, (Object[]) null);
                            } catch (Throwable reflectionError) {
                                Throwable inner = reflectionError.getCause();
                                if (inner != null) {
                                    throw inner;
                                }
                                throw reflectionError;
                            }
                            if (cause != null) {
                                throw cause;
                            }
                            throw thrown;
                        }
                        int step7 = opCursor + 32 - 1;
                        opState = step7 % 128;
                        int parity7 = step7 % 2;
                    }
                    try {
                        // middleKey and innerKey become derivedPlain's outer and inner keys, so
                        // the layers come off in the reverse order from unwrapFull. The IV array
                        // is wiped in finally.
                        return derivedPlain(middleKey, innerKey, AesUtil.decrypt(outerKey, body, iv), authenticated);
                    } finally {
                        ArrayChecks.wipe(iv);
                    }
                }
            }
            int step8 = state + 0x71;
            opCursor = step8 % 128;
            if (step8 % 2 == 0) {
                ((SecureStore2) null).hashCode();
                throw null;
            }
            return null;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Clears the in-memory keys first, then the backend. A backend failure becomes code 10608 with
     * the in-memory keys already gone, so a load is needed before any further encryption.
     */
    void initStore(String alias) throws CryptoException {
        int step = opState + 54 - 1;
        opCursor = step % 128;
        int parity = step % 2;
        wipeBuffers();
        try {
            backend.clear();
        } catch (Exception e) {
            throw new CryptoException(decodeChars(443, '\ufab2', 79).intern(), 10608);
        }
        int state = opState;
        int step2 = state + 0x37;
        int cursor2 = step2 % 128;
        opCursor = cursor2;
        int parity2 = step2 % 2;
        int step3 = cursor2 + 0x7b;
        opState = step3 % 128;
        if ((step3 % 2 != 0 ? 1 : 0) == 1) {
            throw null;
        }
    }

    /**
     * Wipes the masked keys, the pads and sessionKey, then drops five of those references so later
     * key reads fail until a load runs again. sessionKey's array is wiped in place and stays
     * referenced.
     */
    void wipeBuffers() {
        int state = opState;
        int step = state + 0x5f;
        opCursor = step % 128;
        int parity = step % 2;
        byte[][] buffers = new byte[7][];
        byte[] sealed = buffers[0] = sealedData;
        buffers[1] = payload;
        buffers[2] = sealed;
        buffers[3] = sessionKey;
        buffers[4] = macBuffer;
        buffers[5] = macKey;
        buffers[6] = checksum;
        ArrayChecks.wipe(buffers);
        sealedData = null;
        payload = null;
        macBuffer = null;
        macKey = null;
        checksum = null;
        int cursor = opCursor;
        int step2 = cursor + 7;
        opState = step2 % 128;
        if ((step2 % 2 != 0 ? 0 : 1) == 0) {
            ((SecureStore2) null).hashCode();
            throw null;
        }
    }

    /**
     * Called once from the static initializer. It sets the table, sets counter to 34 and advances
     * both counters, leaving opCursor at 15 as traced there.
     */
    private static void initLookupBytes() {
        int step = opCursor + 55;
        int state = opState = step % 128;
        int parity = step % 2;
        lookupBytes = new byte[]{};
        counter = 34;
        int step2 = state + 87;
        opCursor = step2 % 128;
        int parity2 = step2 % 2;
    }

    /**
     * Builds charTable by viewing the ISO-8859-1 bytes of a literal as big-endian chars, which is
     * ByteBuffer's default order, and reading 522 of them. Any failure propagates through
     * sneakyThrow out of class initialization.
     */
    static void initCharTable() {
        try {
            char[] chars = new char[522];
            ByteBuffer.wrap(""
                    .getBytes("ISO-8859-1")).asCharBuffer().get(chars, 0, 522);
            charTable = chars;
            xorKey = 6541653308684710772L;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Produces 16 - lengthOffset bytes. The first is 106 - seed, and each next one is the previous
     * minus lookupBytes[position] plus 3, reading from offset + 5 upward. new String(bytes, 0)
     * maps each byte to one char with a zero high byte; for example, lengthOffset 13 yields a
     * three-char name.
     */
    private static String decodeLookupName(byte seed, short offset, int lengthOffset) {
        byte[] table = lookupBytes;
        int length = 16 - lengthOffset;
        int position = offset + 4;
        int value = 106 - seed;
        byte[] bytes = new byte[length];
        int index;
        // A null table takes the other branch, which resets the start value from position instead
        // of seed.
        if ((table == null ? 57 : 50) != 57) {
            index = 0;
        } else {
            int step = opState + 83;
            opCursor = step % 128;
            if ((step % 2 == 0 ? 1 : 0) != 0) {
                int trap = 44 / 0;
            }
            index = 0;
            value = position + -value + 3;
        }
        while (true) {
            int following = index + 1;
            position++;
            bytes[index] = (byte) value;
            if (following == length) {
                String result = new String(bytes, 0);
                int step = opState + 25;
                opCursor = step % 128;
                int parity = step % 2;
                return result;
            }
            byte current = table[position];
            index = following;
            value = value + -current + 3;
        }
    }

    /**
     * Produces count * 3 + 8 bytes. The first is 103 - seed * 6, and each next one adds
     * encodedNames[position] - 8, reading from offset + 5 upward; count 0 gives 8 bytes. Bytes map
     * to chars through the same zero-high-byte String constructor.
     */
    private static String decodeLookupKey(int offset, short seed, short count) {
        int position = offset + 4;
        int value = 103 - seed * 6;
        int length = count * 3 + 8;
        byte[] names = encodedNames;
        byte[] bytes = new byte[length];
        int last = length - 1;
        int index;
        if (names == null) {
            value = last + position - 8;
            index = 0;
        } else {
            index = 0;
        }
        while (true) {
            position++;
            bytes[index] = (byte) value;
            int following = index + 1;
            if (index == last) {
                return new String(bytes, 0);
            }
            byte current = names[position];
            index = following;
            value = value + current - 8;
        }
    }

    /**
     * Runs first in the static initializer, so encodedNames and defaultMode are set before any
     * other static work.
     */
    private static void initEncodedNames() {
        encodedNames = new byte[]{};
        defaultMode = 55;
    }

    /**
     * The unchecked generic cast lets any Throwable, checked ones included, leave methods whose
     * throws clause does not list it. The RuntimeException return type exists only so callers can
     * write throw sneakyThrow(...), since the method always throws.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
