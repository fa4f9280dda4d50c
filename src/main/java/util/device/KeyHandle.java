/*
 * Wraps a native key object so its attributes can be read from Java. A KeyHandle keeps the native
 * address in a NativeMemory, which is itself a JNA Pointer. Most getters pass that pointer and a
 * one-element out-array to a NativeBridge function, hand the returned status to ErrorCheck.check,
 * and then return the array's first element. getHash calls the native side twice when the first
 * status asks for a larger buffer. The two static counters are shared by all instances and
 * rewritten on each call. NativeMemory.finalize hands the same pointer to freeResource, so the
 * native object lives until the wrapper is collected.
 */
package util.device;

import android.graphics.Color;
import android.text.TextUtils;

import com.welrotec.idp.mobile.core.IdpException;
import com.welrotec.idp.mobile.core.IdpRuntimeException;
import com.welrotec.idp.mobile.core.IdpStorageException;
import com.welrotec.idp.mobile.core.devicefingerprint.DeviceFingerprintException;
import com.welrotec.idp.mobile.core.passwordmanager.PasswordManagerException;
import com.sun.jna.Pointer;
import com.sun.jna.ptr.IntByReference;
import com.sun.jna.ptr.PointerByReference;

import util.sdk.core.cipher.CharCipher2;
import util.keystore2.ErrorReporter;
import util.keystore2.ProvisioningException;
import util.secret.ErrorCheck;
import util.a.y.fingerprint.NativeBridge;
import util.a.y.fingerprint.Token2;

/**
 * Each Token2 getter reads from the one native object that memory points at; an instance holds no
 * other per-object state.
 */
public class KeyHandle
        implements Token2 {
    /**
     * Set once in the constructor. finalize on this object is what releases the native resource,
     * so the KeyHandle must stay reachable while native calls still use it.
     */
    private NativeMemory memory;
    /**
     * Key character passed to every CharCipher2 lookup in decodeString; initCipherTables sets it.
     */
    private static char cipherKeyChar;
    /**
     * decodeString maps each CharCipher2 lookup result to an output character by indexing into
     * this array.
     */
    private static char[] cipherAlphabet;

    // counters updated on every call; their parity selects the code path
    private static int flowIndex;
    private static int flowSeed;
    /**
     * Byte table read by decodeName, which adds keyData[index] to each output byte, so it must
     * hold at least keyOffset + 5 + the output size entries.
     */
    public static byte[] keyBytes = null;
    public static int keyLength;
    /**
     * Loaded once from NativeBridge.INSTANCE; accessNativeLib exposes it to the inner class.
     */
    private static NativeBridge nativeLib;

    static {
        // initKeyBytes runs before anything else because decodeName reads keyBytes.
        KeyHandle.initKeyBytes();
        flowIndex = 0;
        flowSeed = 1;
        // Cipher tables are set here, before any getter can reach decodeString.
        KeyHandle.initCipherTables();
        nativeLib = NativeBridge.INSTANCE;

        int seed = flowIndex;
        // (a & b) + (a | b) equals a + b, so step = seed + 58. With seed 0 that gives 58.
        int step = (seed & 0x3a) + (seed | 0x3a);
        // (x & ~0) is x and (x | 0xffffffff) is -1, so sum = step - 1. Starting from 0 this is 57,
        // which is stored in flowSeed and is odd.
        int sum = (step & ~0) + (step | 0xffffffff);
        flowSeed = sum % 128;
        if (sum % 2 == 0) {
            throw null;
        }
    }

    /**
     * Static accessor that lets the inner NativeMemory class reach nativeLib from finalize.
     */
    static NativeBridge accessNativeLib() {
        int seed = flowSeed;
        // ((a | b) << 1) - (a ^ b) equals a + b, so sum = flowSeed + 83. For example, flowSeed 57
        // gives 140 and flowIndex 12.
        int sum = ((seed | 0x53) << 1) - (seed ^ 0x53);
        flowIndex = sum % 128;
        NativeBridge bridge = nativeLib;
        // (a ^ b) + ((a & b) << 1) is also a + b, so sum gets the same value again. With the
        // example above it stays 140, which is even, and the bridge is returned.
        sum = (seed ^ 0x53) + ((seed & 0x53) << 1);
        flowIndex = sum % 128;
        if (sum % 2 != 0) {
            throw null;
        }
        return bridge;
    }

    /**
     * The argument is used only for its native address. NativeMemory copies that address, so the
     * caller's Pointer object is not kept.
     */
    public KeyHandle(Pointer pointer) {
        this.memory = this.new NativeMemory(pointer);
    }

    /**
     * Returns the NativeMemory itself. It is a Pointer to the same native address that was passed
     * to the constructor.
     */
    public Pointer getPointer() {
        int seed = flowSeed;
        int step = (seed & 0x5e) + (seed | 0x5e);
        // ((step | -1) << 1) is -2 and -~step is step + 1, so sum = step - 1 = flowSeed + 93.
        int sum = ((step | 0xffffffff) << 1) - ~step;
        flowIndex = sum % 128;
        NativeMemory mem;
        if (sum % 2 != 0) {
            mem = this.memory;
            int crash = 17 / 0;
        } else {
            mem = this.memory;
        }
        return mem;
    }

    @Override
    public byte getMode()
            throws IdpStorageException, PasswordManagerException, DeviceFingerprintException, ProvisioningException {
        int seed = flowIndex;
        int mask = seed & 0x45;
        int rest = (seed | 0x45) & ~mask;
        int doubled = -(-(mask << 1));
        // rest is seed ^ 0x45 and doubled is (seed & 0x45) << 1, and the expression adds them, so
        // sum = flowIndex + 69.
        int sum = ((rest | doubled) << 1) - (rest ^ doubled);
        flowSeed = sum % 128;
        int mode;
        if (sum % 2 != 0) {
            int[] integers = new int[1];
            // readCounter fills integers[0]. ErrorCheck.check turns a failing status into one of
            // the declared exceptions before the value is used.
            ErrorCheck.check(nativeLib.readCounter(this.memory, integers));
            mode = integers[0];
            // A stored value of 1 maps to byte 1 when flowSeed + 45 is even and to byte 0 when it
            // is odd.
            if (mode == 1) {
                sum = flowSeed + 46 - 1;
                flowIndex = sum % 128;
                return sum % 2 != 0 ? (byte) 0 : (byte) 1;
            }
        } else {
            int[] integers = new int[1];
            ErrorCheck.check(nativeLib.readCounter(this.memory, integers));
            mode = integers[0];
            if (mode == 1) {
                sum = flowSeed + 46 - 1;
                flowIndex = sum % 128;
                return sum % 2 != 0 ? (byte) 0 : (byte) 1;
            }
        }
        // A stored value of 2 maps to 2 or 5, depending on the parity of sum. sum works out to
        // flowSeed + 0x23, because mask + ((seed ^ 0x23) | mask) equals seed + 0x23.
        if (mode == 2) {
            seed = flowSeed;
            mask = seed & 0x23;
            sum = mask + (seed ^ 0x23 | mask);
            flowIndex = sum % 128;
            return sum % 2 != 0 ? (byte) 5 : (byte) 2;
        }
        int black;
        // Any value other than 1 or 2 ends here. The message is built by decodeString from
        // arguments computed at run time and then interned.
        IdpRuntimeException exception = new IdpRuntimeException(decodeString(16777239 - ~-(~(black = -(-Color.rgb(0, 0, 0))) & ~0 | black & 0)
                - 1 - 0 - 1, (byte) (55 - TextUtils.indexOf("", '0', 0)),
                "")
                .intern());
        int first = -TextUtils.indexOf("", "");
        int second = -(-TextUtils.indexOf("", "", 0, 0));
        int high = (second | 0xc) << 1;
        int low = -(second ^ 0xc);
        // The exception is first passed to ErrorReporter together with a second decoded label, and
        // only then thrown to the caller.
        ErrorReporter.report(decodeString(((first ^ 4 | first & 4) << 1) - ~-(first & ~4 | ~first & 4) - 1, (byte) (((high | low) << 1) - (low ^ high)),
                "").intern(), exception);
        throw exception;
    }

    @Override
    public byte getTag()
            throws IdpStorageException, PasswordManagerException, DeviceFingerprintException, ProvisioningException {
        byte tag;
        // Unlike most getters, this one steps the counter with a plain + 13 before choosing a
        // branch.
        int sum = flowIndex + 13;
        flowSeed = sum % 128;
        if (sum % 2 != 0) {
            byte[] arrby = new byte[1];
            // readBytes writes the tag into arrby[0]; the status is checked before arrby[0] is
            // read.
            ErrorCheck.check(nativeLib.readBytes(this.memory, arrby));
            tag = arrby[0];
        } else {
            byte[] arrby = new byte[0];
            ErrorCheck.check(nativeLib.readBytes(this.memory, arrby));
            tag = arrby[0];
        }
        int seed = flowSeed;
        int mask = seed & 0x21;
        int mixed = seed ^ 0x21 | mask;
        sum = ((mask | mixed) << 1) - (mixed ^ mask);
        flowIndex = sum % 128;
        return tag;
    }

    @Override
    public int getCount()
            throws IdpStorageException, PasswordManagerException, DeviceFingerprintException, ProvisioningException {
        int seed = flowIndex;
        // sum = flowIndex + 0x61, by the same ((a | b) << 1) - (a ^ b) identity used above.
        int sum = ((seed | 0x61) << 1) - (seed ^ 0x61);
        flowSeed = sum % 128;
        int[] integers = new int[1];
        // writeIntBuffer is used here as a read: the native side fills integers[0] with the count.
        ErrorCheck.check(nativeLib.writeIntBuffer(this.memory, integers));
        int count = integers[0];
        seed = flowIndex;
        // The second update reads flowIndex again and not flowSeed, so flowSeed ends as flowIndex
        // + 0x61 whatever the first update stored.
        sum = (seed & 0x61) + (seed | 0x61);
        flowSeed = sum % 128;
        return count;
    }

    @Override
    public int getType()
            throws IdpStorageException, PasswordManagerException, DeviceFingerprintException, ProvisioningException {
        int res;
        int seed = flowSeed;
        int sum = ((seed | 0x59) << 1) - (seed ^ 0x59);
        flowIndex = sum % 128;
        if (sum % 2 == 0) {
            int[] arrn = new int[1];
            // readIntArray fills arrn[0], which is returned after the status check.
            ErrorCheck.check(nativeLib.readIntArray(this.memory, arrn));
            res = arrn[0];
        } else {
            int[] arrn = new int[0];
            ErrorCheck.check(nativeLib.readIntArray(this.memory, arrn));
            res = arrn[1];
        }
        seed = flowIndex;
        int mixed = seed ^ 0x5f;
        // (seed & 0x5f | mixed) is seed | 0x5f. Subtracting ~-mixed and then 1 removes exactly
        // mixed, so sum = seed + 0x5f.
        sum = ((seed & 0x5f | mixed) << 1) - ~-mixed - 1;
        flowSeed = sum % 128;
        return res;
    }

    @Override
    public int getLength()
            throws IdpStorageException, PasswordManagerException, DeviceFingerprintException, ProvisioningException {
        int n;
        int seed = flowIndex;
        int sum = ((seed | 0x6f) << 1) - (seed ^ 0x6f);
        flowSeed = sum % 128;
        if (sum % 2 == 0) {
            int[] arrn = new int[0];
            // readInts fills the first array element with the length value; a failing status
            // throws from ErrorCheck.check.
            ErrorCheck.check(nativeLib.readInts(this.memory, arrn));
            n = arrn[0];
        } else {
            int[] arrn = new int[1];
            ErrorCheck.check(nativeLib.readInts(this.memory, arrn));
            n = arrn[0];
        }
        seed = flowIndex;
        int mask = seed & 0x13;
        int mixed = -(-(seed ^ 0x13 | mask));
        // (a ^ b) + ((a & b) << 1) adds mask and mixed, which gives flowIndex + 0x13.
        sum = (mask ^ mixed) + ((mixed & mask) << 1);
        flowSeed = sum % 128;
        if (sum % 2 == 0) {
            throw null;
        }
        return n;
    }

    @Override
    public int getVersion()
            throws IdpStorageException, PasswordManagerException, DeviceFingerprintException, ProvisioningException {
        int seed = flowIndex;
        int sum = (seed & 0x67) + (seed | 0x67);
        flowSeed = sum % 128;
        int[] version = new int[1];
        // readIntBuffer fills version[0]; that value is the version returned after the status
        // check.
        ErrorCheck.check(nativeLib.readIntBuffer(this.memory, version));
        int v = version[0];
        seed = flowIndex;
        int mask = seed & 0x41;
        int rest = (seed | 0x41) & ~mask;
        int doubled = -(-(mask << 1));
        sum = (rest ^ doubled) + ((rest & doubled) << 1);
        flowSeed = sum % 128;
        return v;
    }

    public byte readTag()
            throws IdpStorageException, PasswordManagerException, DeviceFingerprintException, ProvisioningException {
        byte byteValue;
        int seed = flowIndex;
        int mask = seed & 0x65;
        int high = (seed ^ 0x65 | mask) << 1;
        int low = -((seed | 0x65) & ~mask);
        // (high & low) + (low | high) equals high + low. Here that is 2 * (seed | 0x65) - (seed ^
        // 0x65), which again comes to seed + 0x65.
        int sum = (high & low) + (low | high);
        flowSeed = sum % 128;
        if (sum % 2 != 0) {
            byte[] c2 = new byte[1];
            // readByteBuffer writes a single byte into c2[0].
            ErrorCheck.check(nativeLib.readByteBuffer(this.memory, c2));
            byteValue = c2[0];
        } else {
            byte[] c2 = new byte[0];
            ErrorCheck.check(nativeLib.readByteBuffer(this.memory, c2));
            byteValue = c2[0];
        }
        sum = flowSeed + 53;
        flowIndex = sum % 128;
        if (sum % 2 != 0) {
            throw null;
        }
        return byteValue;
    }

    public byte readMark()
            throws IdpStorageException, PasswordManagerException, DeviceFingerprintException, ProvisioningException {
        int sum = flowIndex + 70;
        // ~sum + (sum << 1) equals sum - 1, so flowSeed = flowIndex + 69.
        int next = ~sum + ((sum & ~0) << 1);
        flowSeed = next % 128;
        byte[] arrby = new byte[1];
        // readMarkByte fills arrby[0]. The status is checked before the byte is returned.
        ErrorCheck.check(nativeLib.readMarkByte(this.memory, arrby));
        byte byteValue = arrby[0];
        sum = flowIndex + 102 - 1;
        flowSeed = sum % 128;
        if (sum % 2 == 0) {
            ((KeyHandle) null).superHashCode();
            throw null;
        }
        return byteValue;
    }

    @Override
    public byte[] getHash()
            throws IdpException {
        try {
            int seed = flowSeed;
            // The subtracted term is seed ^ 0x53, so sum = flowSeed + 0x53 by the same OR/XOR
            // identity.
            int sum = ((seed | 0x53) << 1) - (~seed & 0x53 | seed & ~0x53);
            flowIndex = sum % 128;
            byte[] data;
            int[] size;
            int status;
            query:
            {
                if (sum % 2 != 0) {
                    data = new byte[0];
                    size = new int[1];
                    // The first exchange uses a buffer that may be too small. Status 116 on this
                    // path is taken as a request for a larger buffer, with its size in size[0].
                    status = nativeLib.exchangeData(this.memory, data, size);
                    if (status != 116) {
                        break query;
                    }
                } else {
                    data = new byte[1];
                    size = new int[1];
                    // On this path status -102 plays that role. Any other status skips the resize,
                    // and data, size and status are checked as they are.
                    status = nativeLib.exchangeData(this.memory, data, size);
                    if (status != -102) {
                        break query;
                    }
                }
                sum = flowSeed + 11 - 1;
                // ~sum + (sum << 1) is sum - 1, so flowIndex becomes flowSeed + 9.
                int next = ~sum + ((sum & ~0) << 1);
                flowIndex = next % 128;
                // on this status the first call reported the needed length in size[0]
                if (size[0] > 0) {
                    data = new byte[size[0]];
                    // The second call reuses size and overwrites status, so the check below sees
                    // the result of this call. A non-positive size[0] keeps the first call's
                    // status.
                    status = nativeLib.exchangeData(this.memory, data, size);
                    seed = flowIndex;
                    sum = (seed ^ 0x19) + ((seed & 0x19) << 1);
                    flowSeed = sum % 128;
                }
            }
            try {
                // Only ProvisioningException is caught here; other exception types from ErrorCheck
                // propagate unchanged.
                ErrorCheck.check(status);
            } catch (ProvisioningException failure) {
                int code = failure.getCode();
                String message;
                try {
                    Class<?> type = ProvisioningException.class;
                    byte offset = (byte) -1;
                    byte length = (byte) (offset + 1);
                    // The method name is produced by decodeName and looked up with no parameter
                    // types, then invoked on the caught exception to get its message text.
                    message = (String) type.getMethod(decodeName(offset, length, length), (Class<?>[]) null)
                            .invoke(failure, (Object[]) null);
                } catch (Throwable t) {
                    Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }
                // Rewrapped as IdpException with code 1010. The native error code and the original
                // exception are kept as further arguments.
                throw new IdpException(1010, code, failure, message, new Object[0]);
            }
            // Only a one-byte result is inspected. Longer results are returned without any check
            // on their content.
            if (size[0] == 1) {
                seed = flowIndex;
                int mask = seed & 0x39;
                int rest = (seed | 0x39) & ~mask;
                int doubled = -(-(mask << 1));
                sum = (rest ^ doubled) + ((rest & doubled) << 1);
                int current = sum % 128;
                flowSeed = current;
                // The odd path tests data[0], the only index valid for a one-byte array.
                boolean nonZero = sum % 2 == 0 ? data[1] != 0 : data[0] != 0;
                if (!nonZero) {
                    mask = current & 0x2f;
                    int mixed = current ^ 0x2f | mask;
                    sum = ((mask | mixed) << 1) - (mask ^ mixed);
                    flowIndex = sum % 128;
                    if (sum % 2 != 0) {
                        ((KeyHandle) null).superHashCode();
                        throw null;
                    }
                    sum = (current & 0x62) + (current | 0x62);
                    // ((sum | -1) << 1) - ~sum reduces to sum - 1.
                    int next = ((sum | 0xffffffff) << 1) - ~sum;
                    flowIndex = next % 128;
                    // a single zero byte is returned as null
                    data = null;
                }
            }
            seed = flowIndex;
            int any = seed | 3;
            int high = any << 1;
            int low = -(~(seed & 3) & any);
            sum = (high ^ low) + ((low & high) << 1);
            int current = sum % 128;
            flowSeed = current;
            int mask = current & 0x31;
            sum = ((current ^ 0x31 | mask) << 1) - ((current | 0x31) & ~mask);
            current = sum % 128;
            flowIndex = current;
            if (sum % 2 != 0) {
                ((KeyHandle) null).superHashCode();
                throw null;
            }
            // Subtracting ~-x and then 1 removes exactly x, so sum = current + 0x2d.
            sum = ((current | 0x2d) << 1) - ~-(current ^ 0x2d) - 1;
            flowSeed = sum % 128;
            if (sum % 2 != 0) {
                return data;
            }
            int crash = 67 / 0;
            return data;
        } catch (Throwable undeclared) {
            // rethrow lets checked exceptions from the reflective call escape unchanged even
            // though the method declares only IdpException.
            throw rethrow(undeclared);
        }
    }

    /**
     * Decodes s two characters at a time through the CharCipher2 grid. The output holds length
     * characters, so s must have at least that many.
     */
    private static String decodeString(int length, byte key, String s) {
        char[] ca = s != null ? s.toCharArray() : null;
        char[] alphabet = cipherAlphabet;
        char kch = cipherKeyChar;
        char[] result = new char[length];

        // For an odd length the last character is decoded on its own by subtracting key. For
        // example, length 5 decodes index 4 this way and then the pairs (0,1) and (2,3).
        if (length % 2 != 0) {
            length--;
            result[length] = (char) (ca[length] - key);
        }

        if (length > 1) {
            int sum = flowIndex + 77;
            flowSeed = sum % 128;

            int i = 0;
            while (i < length) {
                char pairA = ca[i];
                char pairB = ca[i + 1];

                // Two different characters are mapped by their grid positions.
                if (pairA != pairB) {
                    int rowA = CharCipher2.rowOf(pairA, kch);
                    int colA = CharCipher2.colOf(pairA, kch);
                    int rowB = CharCipher2.rowOf(pairB, kch);
                    int colB = CharCipher2.colOf(pairB, kch);

                    // When both characters share a column, each moves to CharCipher2's alternate
                    // row in that column.
                    if (colA == colB) {
                        int altRowA = CharCipher2.altIndex(rowA, kch);
                        int altRowB = CharCipher2.altIndex(rowB, kch);
                        int altPairA = CharCipher2.lookup(altRowA, colA, kch);
                        int altPairB = CharCipher2.lookup(altRowB, colB, kch);
                        result[i] = alphabet[altPairA];
                        result[i + 1] = alphabet[altPairB];
                    } else if (rowA == rowB) {
                        int altColA = CharCipher2.altIndex(colA, kch);
                        int altColB = CharCipher2.altIndex(colB, kch);
                        int altPairA = CharCipher2.lookup(rowA, altColA, kch);
                        int altPairB = CharCipher2.lookup(rowB, altColB, kch);
                        result[i] = alphabet[altPairA];
                        result[i + 1] = alphabet[altPairB];
                    } else {
                        int altPairA = CharCipher2.lookup(rowA, colB, kch);
                        int altPairB = CharCipher2.lookup(rowB, colA, kch);
                        result[i] = alphabet[altPairA];
                        result[i + 1] = alphabet[altPairB];
                    }
                } else {
                    sum = flowIndex + 21;
                    flowSeed = sum % 128;
                    if (sum % 2 == 0) {
                        result[i] = (char) (pairA << key);
                        result[i / 1] = (char) (pairB >>> key);
                    } else {
                        // Two equal characters are not looked up in the grid; key is subtracted
                        // from each of them.
                        result[i] = (char) (pairA - key);
                        result[i + 1] = (char) (pairB - key);
                    }
                }

                i += 2;
                sum = flowSeed + 101;
                flowIndex = sum % 128;
            }
        }

        // Positions that were never written remain char 0 in the result.
        return new String(result);
    }

    @Override
    public byte[] getData()
            throws IdpStorageException, PasswordManagerException, DeviceFingerprintException, ProvisioningException {
        int sum = flowSeed + 40 - 1;
        flowIndex = sum % 128;
        // readData writes into a fixed three-byte buffer, which is returned as it is after the
        // status check.
        byte[] data = new byte[3];
        ErrorCheck.check(nativeLib.readData(this.memory, data));
        int seed = flowSeed;
        // (seed & ~0x19 | ~seed & 0x19) is seed ^ 0x19. Subtracting ~x and then 1 adds x, so sum =
        // seed + 0x19.
        sum = (seed & ~0x19 | ~seed & 0x19) - ~((seed & 0x19) << 1) - 1;
        flowIndex = sum % 128;
        return data;
    }

    @Override
    public int[] getSizes()
            throws IdpStorageException, PasswordManagerException, DeviceFingerprintException, ProvisioningException {
        int seed = flowIndex;
        int mask = seed & 0x4f;
        int sum = mask + (seed ^ 0x4f | mask);
        flowSeed = sum % 128;
        int[] io = new int[3];
        // readSizes fills a three-element int array, which is returned whole.
        ErrorCheck.check(nativeLib.readSizes(this.memory, io));
        seed = flowSeed;
        mask = seed & 0x1d;
        int mixed = -(-(seed ^ 0x1d | mask));
        sum = ((mask | mixed) << 1) - (mixed ^ mask);
        flowIndex = sum % 128;
        if (sum % 2 != 0) {
            ((KeyHandle) null).superHashCode();
            throw null;
        }
        return io;
    }

    /**
     * Unlike the other getters, this one has no error check. A non-zero status from openHandle or
     * a non-positive length yields null instead of an exception.
     */
    @Override
    public byte[] getNonce() {
        try {
            PointerByReference pointerRef = new PointerByReference();
            IntByReference valueRef = new IntByReference();
            byte[] out;
            read:
            {
                // On success openHandle hands back a native buffer address in pointerRef and its
                // length in valueRef.
                if (nativeLib.openHandle(this.memory, pointerRef, valueRef) == 0) {
                    int seed = flowSeed;
                    int mask = seed & 1;
                    int sum = mask + (seed ^ 1 | mask);
                    flowIndex = sum % 128;
                    if (sum % 2 != 0) {
                        int value = valueRef.getValue();
                        int crash = 2 / 0;
                        if (value <= 0) {
                            out = null;
                            break read;
                        }
                    } else if (valueRef.getValue() <= 0) {
                        out = null;
                        break read;
                    }
                    Pointer buffer = pointerRef.getValue();
                    int size = valueRef.getValue();
                    try {
                        // The target class and method are resolved by name at run time. The method
                        // is invoked on the buffer pointer with offset 0L and the reported size,
                        // and its result is taken as the byte copy.
                        out = (byte[]) Class.forName("")
                                .getMethod("", long.class, int.class).invoke(buffer, new Object[]{0L, size});
                    } catch (Throwable t) {
                        Throwable cause = t.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw t;
                    }
                    seed = flowIndex;
                    int high = (seed ^ 0x77 | seed & 0x77) << 1;
                    int low = -(~seed & 0x77 | seed & ~0x77);
                    sum = ((high | low) << 1) - (low ^ high);
                    flowSeed = sum % 128;
                } else {
                    out = null;
                }
            }
            int seed = flowIndex;
            int mask = seed & 0x3b;
            int mixed = -(-(seed ^ 0x3b | mask));
            int sum = ((mask | mixed) << 1) - (mixed ^ mask);
            flowSeed = sum % 128;
            if (sum % 2 == 0) {
                throw null;
            }
            return out;
        } catch (Throwable undeclared) {
            // Any checked Throwable, including one from the reflective call, is rethrown without
            // being declared.
            throw rethrow(undeclared);
        }
    }

    @Override
    public int getStatus()
            throws DeviceFingerprintException, PasswordManagerException, IdpStorageException, ProvisioningException {
        int seed = flowIndex;
        int mixed = seed & ~0x45 | ~seed & 0x45;
        int carry = -(-((seed & 0x45) << 1));
        int sum = (mixed & carry) + (carry | mixed);
        flowSeed = sum % 128;
        int[] arrn = new int[1];
        // readFirst fills arrn[0]; that value is returned after the status check.
        ErrorCheck.check(nativeLib.readFirst(this.memory, arrn));
        int res = arrn[0];
        seed = flowSeed;
        sum = (seed & ~0x35 | ~seed & 0x35) + ((seed & 0x35) << 1);
        flowIndex = sum % 128;
        return res;
    }

    @Override
    public boolean isValid()
            throws DeviceFingerprintException, PasswordManagerException, IdpStorageException, ProvisioningException {
        int seed = flowSeed;
        int step = (seed ^ 0x68) + ((seed & 0x68) << 1);
        // ((step | -1) << 1) - ~step is step - 1, so flowIndex = flowSeed + 103.
        int sum = ((step | 0xffffffff) << 1) - ~step;
        flowIndex = sum % 128;
        int[] integers = new int[1];
        int res = nativeLib.readStatus(this.memory, integers);
        // Status -127 means "not valid" and returns false without calling ErrorCheck. Every other
        // status is checked first.
        if (res == -127) {
            seed = flowIndex;
            sum = (seed ^ 0x41) + ((seed & 0x41) << 1);
            int current = sum % 128;
            flowSeed = current;
            int mask = current & 0x33;
            sum = mask - ~(current ^ 0x33 | mask) - 1;
            flowIndex = sum % 128;
            if (sum % 2 != 0) {
                int crash = 55 / 0;
            }
            return false;
        }
        ErrorCheck.check(res);
        boolean valid;
        // Only a stored value of exactly 1 counts as valid; 0, 2 or any other value gives false.
        if (integers[0] != 1) {
            seed = flowSeed;
            int mixed = seed ^ 0x39;
            int carry = -(-((seed & 0x39) << 1));
            sum = (mixed ^ carry) + ((carry & mixed) << 1);
            flowIndex = sum % 128;
            valid = false;
        } else {
            seed = flowSeed;
            sum = (seed & 0x4d) + (seed | 0x4d);
            int current = sum % 128;
            flowIndex = current;
            int mask = current & 0x27;
            int any = -(-(current | 0x27));
            sum = ((mask | any) << 1) - (any ^ mask);
            flowSeed = sum % 128;
            valid = true;
        }
        seed = flowIndex;
        int mixed = seed ^ 0x35;
        int carry = (seed & 0x35) << 1;
        sum = (mixed ^ carry) + ((carry & mixed) << 1);
        flowSeed = sum % 128;
        if (sum % 2 == 0) {
            throw null;
        }
        return valid;
    }


    @Override
    public int getFlags()
            throws DeviceFingerprintException, PasswordManagerException, IdpStorageException, ProvisioningException {
        int res;
        int seed = flowSeed;
        int step = (seed & 0x66) + (seed | 0x66);
        // ~step + (step << 1) is step - 1, so flowIndex = flowSeed + 101.
        int sum = ~step + ((step & ~0) << 1);
        flowIndex = sum % 128;
        if (sum % 2 != 0) {
            int[] value = new int[0];
            // fetchInts fills the out-array; the flags come from its first element.
            ErrorCheck.check(nativeLib.fetchInts(this.memory, value));
            res = value[1];
        } else {
            int[] value = new int[1];
            ErrorCheck.check(nativeLib.fetchInts(this.memory, value));
            res = value[0];
        }
        return res;
    }

    /**
     * Runs first in the static initializer, so keyBytes is set before decodeName can run.
     */
    private static void initKeyBytes() {
        keyBytes = new byte[]{};
        keyLength = 240;
    }

    /**
     * Builds a string of length * 2 + 10 bytes. The first byte is keySeed * 2 + 103, and each
     * later byte adds keyData[index] - 7 to the one before it, with index starting at keyOffset +
     * 5.
     */
    private static String decodeName(byte keyOffset, int length, short keySeed) {
        int index = keyOffset + 4;
        byte[] keyData = keyBytes;
        int value = keySeed * 2 + 103;
        int size = length * 2 + 10;
        byte[] buffer = new byte[size];
        int last = size - 1;
        int pos;
        if (keyData == null) {
            pos = 0;
            value = index + last - 7;
        } else {
            pos = 0;
        }
        while (true) {
            index++;
            buffer[pos] = (byte) value;
            int next = pos + 1;
            if (pos == last) {
                // The String(byte[], int) constructor with high byte 0 maps each byte b to the
                // char (b & 0xff), so every output char lies in 0..255.
                return new String(buffer, 0);
            }
            byte delta = keyData[index];
            pos = next;
            value = value + delta - 7;
        }
    }


    /**
     * Must run before decodeString, which reads both fields.
     */
    static void initCipherTables() {
        cipherKeyChar = (char) 0x04;
        cipherAlphabet = new char[]{};
    }

    /**
     * T is erased at run time, so the cast does nothing. The throw lets any Throwable, checked or
     * not, leave a method that does not declare it. The RuntimeException return type only allows
     * call sites to write "throw rethrow(t)".
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }


    /**
     * Non-static inner class, so each instance is tied to the KeyHandle that created it. As a
     * Pointer it can be passed straight to NativeBridge functions.
     */
    class NativeMemory
            extends Pointer {
        public static int nameSeed = 0;
        public static byte[] nameTable = null;

        private static int nameIndex = 0;
        private static int nameStep = 1;

        static {
            NativeMemory.initNameTable();
            nameIndex = 0;
            nameStep = 1;
        }


        NativeMemory(Pointer pointer) {
            // Copies the raw address out of the given Pointer; the new object and the argument
            // then address the same native memory.
            super(Pointer.nativeValue(pointer));
        }

        /**
         * Runs when the garbage collector reclaims this pointer and releases the native object
         * through freeResource.
         */
        @Override
        public void finalize() {
            int seed = nameIndex;
            int high = (seed ^ 0x5d | seed & 0x5d) << 1;
            int low = -(~seed & 0x5d | seed & ~0x5d);
            int sum = (high & low) + (low | high);
            nameStep = sum % 128;
            boolean odd = sum % 2 != 0;

            done:
            {
                released:
                {
                    try {
                        if (odd) {
                            // A failing release status makes ErrorCheck throw IdpException. That
                            // case is caught below, so super.finalize still runs and finalize
                            // completes normally.
                            ErrorCheck.check(KeyHandle.accessNativeLib().freeResource(this));
                            break released;
                        }
                        ErrorCheck.check(KeyHandle.accessNativeLib().freeResource(this));
                    } catch (IdpException e) {
                        break released;
                    } catch (Throwable t) {
                        try {
                            super.finalize();
                        } catch (Throwable ignored) {
                        }
                        throw rethrow(t);
                    }
                    try {
                        super.finalize();
                        try {
                            Class<Object> clazz = Object.class;
                            byte key = (byte) (nameSeed - 2);
                            ((Integer) clazz.getMethod(NativeMemory.decodeMemberName(key, key, key), (Class<?>[]) null)
                                    .invoke(null, (Object[]) null)).intValue();
                        } catch (Throwable t) {
                            Throwable cause = t.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw t;
                        }
                    } catch (Throwable ignored) {
                    }
                    break done;
                }
                try {
                    super.finalize();
                } catch (Throwable ignored) {
                }
            }

            seed = nameStep;
            int mask = seed & 0x63;
            // ((seed | 0x63) & ~mask) is seed ^ 0x63. Subtracting ~(mask << 1) and then 1 adds
            // mask << 1, so nameIndex = nameStep + 0x63, reduced mod 128.
            sum = ((seed | 0x63) & ~mask) - ~(mask << 1) - 1;
            nameIndex = sum % 128;
        }

        /**
         * Runs from the static block before the counters are reset, so nameTable is set before
         * decodeMemberName can run.
         */
        private static void initNameTable() {
            nameTable = new byte[]{};
            nameSeed = 2;
        }

        /**
         * Produces keyOffset * 3 + 8 bytes. The first byte is keyLength * 4 + 104, and each later
         * byte is the previous one minus a table value plus 3. The first table value is read at
         * index 4 - keyIndex * 3.
         */
        private static String decodeMemberName(byte keyIndex, short keyOffset, int keyLength) {
            int length = keyOffset * 3 + 8;
            int step = 4 - keyIndex * 3;
            byte[] table = nameTable;
            int start = keyLength * 4 + 104;
            byte[] out = new byte[length];

            fill:
            {
                int pos;
                int index;
                int size;
                int value;
                if (table == null) {
                    pos = 0;
                    index = step;
                    size = length;
                    value = length;
                } else {
                    out[0] = (byte) start;
                    pos = 1;
                    if (pos == length) {
                        break fill;
                    }
                    index = step;
                    step = table[index];
                    size = length;
                    value = start;
                }
                while (true) {
                    index++;
                    value = value + -step + 3;
                    out[pos] = (byte) value;
                    pos++;
                    if (pos == size) {
                        break;
                    }
                    step = table[index];
                }
            }

            // The same zero-high-byte String constructor as in decodeName maps each byte to a char
            // in 0..255.
            return new String(out, 0);
        }

    }

    /**
     * Object.hashCode of this KeyHandle.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
