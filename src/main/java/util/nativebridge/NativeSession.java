/*
 * Wraps one native session handle, opened from a context's handle when the object is built and
 * released when it is finalized. Both read and transform pass the request as a pointer to a native
 * call that fills a fixed 18-byte buffer. The native call writes the used byte count back into a
 * one-element array, and the result is the bytes up to that count. Every native return code goes
 * through ErrorCheck.check before any output is used.
 */
package util.nativebridge;

import com.welrotec.idp.mobile.core.IdpException;
import com.sun.jna.Pointer;
import com.sun.jna.ptr.PointerByReference;

import util.otp.auth.Request2;
import util.sdk.core.cipher.CharCipher;
import util.crypto2.CryptoException;
import util.fault.OperationException;
import util.fault.OtpFormatException;
import util.oob.pointer.Context2;
import util.oob.pointer.NativeBridge;
import util.oob.pointer.NativeResourceReleaser;
import util.oob.pointer.Session;
import util.core.internal.secret.Functions;
import util.secret.ErrorCheck;

public class NativeSession extends Session implements SessionOps {
    private Pointer handle;

    static {
        // The tables and the key are set once, before any instance exists, because the constructor
        // and decode read them.
        initStr();
        initCodes();
        stringKey = 737095287188365008L;
    }

    public NativeSession(Context2 context) {
        super(context);
        try {
            PointerByReference handleReference = new PointerByReference();
            int retCode = NativeBridge.INSTANCE.openSession(context.getHandle(), handleReference);
            try {
                ErrorCheck.check(retCode);
            } catch (IdpException e) {
                String message;
                try {
                    byte nameKey = (byte) (str[2] + 1);
                    message = (String) IdpException.class
                            .getMethod(methodName(nameKey, nameKey, str[2]), (Class<?>[]) null)
                            .invoke(e, (Object[]) null);
                } catch (Throwable t) {
                    // report what the reflected method itself threw
                    Throwable cause = t.getCause();
                    // Reflective invoke wraps the target's exception, so the cause is preferred
                    // when present.
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }
                throw new IllegalStateException(message);
            }
            // The handle is stored only after the check passes, so a failed open leaves it null
            // and finalize releases nothing.
            handle = handleReference.getValue();
        } catch (Throwable t) {
            // Checked exceptions escape unwrapped even though the constructor declares none.
            throw sneakyThrow(t);
        }
    }

    @Override
    public void finalize() {
        try {
            if (handle != null) {
                NativeResourceReleaser.INSTANCE.release(handle);
                // Clearing the handle means a second finalize call cannot release it twice.
                handle = null;
            }
        } finally {
            try {
                super.finalize();
            } catch (Throwable e) {
                // errors from the superclass finalizer are ignored
            }
        }
    }

    @Override
    public String read(Request2 request)
            throws OperationException, CryptoException, OtpFormatException, IdpException {
        // The length array starts at the buffer capacity and is overwritten with the count
        // actually written; the String uses the platform default charset.
        byte[] bufferArray = new byte[18];
        int[] actualBufferSize = {18};
        int retCode = NativeBridge.INSTANCE.processBuffer(handle, request.toPointer(), bufferArray, actualBufferSize);
        ErrorCheck.check(retCode);
        return new String(bufferArray, 0, actualBufferSize[0]);
    }

    @Override
    public String transform(Request2 request, String userInput, String refId, int[] chunkSizes, byte[][] chunks)
            throws OperationException, CryptoException, OtpFormatException, IdpException {
        // userInput is required, but refId is passed on without a null check.
        Functions.checkNotNull(new Object[]{userInput});
        // A null size array or chunk array counts as zero entries, so both null is accepted.
        int len2 = chunkSizes != null ? chunkSizes.length : 0;
        int chunkCount = chunks != null ? chunks.length : 0;
        if (len2 != chunkCount) {
            throw new IllegalStateException(decode("").intern());
        }
        // This holds one slot more than there are chunks, e.g. 4 for 3 chunks.
        int[] startPositions = new int[chunkCount + 1];
        byte[] allChunks = Functions.flattenChunks(chunks, startPositions);

        byte[] bufferArray = new byte[18];
        int[] actualBufferSize = {18};
        byte[] refIdBytes = Functions.toUtf8Bytes(refId);
        byte[] userInputBytes = Functions.toUtf8Bytes(userInput);
        // len2 goes to the native call as the chunk count, and it equals chunkCount here.
        int retCode = NativeBridge.INSTANCE.processFullBuffer(handle, request.toPointer(), userInputBytes,
                refIdBytes, chunkSizes, allChunks, startPositions, len2, bufferArray, actualBufferSize);
        ErrorCheck.check(retCode);
        return new String(bufferArray, 0, actualBufferSize[0]);
    }

    public static byte[] str;
    public static int str_off;
    public static byte[] codes;
    public static int codes_off;

    private static long stringKey;

    private static void initStr() {
        str = new byte[]{};
        str_off = 104;
    }

    private static void initCodes() {
        codes = new byte[]{};
        codes_off = 140;
    }

    // Decodes an encoded string: the first four chars of the cipher output are the seed of the rest.
    private static String decode(String s) {
        char[] chars = s != null ? s.toCharArray() : null;
        char[] result = CharCipher.process(stringKey, chars);
        // Each char from index 4 on is mixed with one of the four seed chars and a key multiple;
        // e.g. at i = 5 it XORs result[1] and 1 * stringKey, truncated to 16 bits.
        for (int i = 4; i < result.length; i++) {
            result[i] = (char) (result[i] ^ result[i % 4] ^ (i - 4) * stringKey);
        }
        return new String(result, 4, result.length - 4);
    }

    // Builds a method name for reflective lookup from the str table.
    private static String methodName(short first, short second, int offset) {
        int index = offset + 4;
        // With first = second = 1, the name has 7 chars and its first char has value 100.
        int value = 103 - second * 3;
        int length = 10 - first * 3;
        byte[] data = str;
        byte[] out = new byte[length];
        int pos = 0;
        if (data == null) {
            value = length + value - 7;
        }
        while (true) {
            int next = pos + 1;
            out[pos] = (byte) value;
            if (next == length) {
                // The high-byte-zero constructor maps each byte to the char of the same unsigned
                // value.
                return new String(out, 0);
            }
            index++;
            byte step = data[index];
            pos = next;
            // Each later char is the previous value plus the next table byte minus 7.
            value = value + step - 7;
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast is erased, so the same throwable propagates and the declared return
        // type only lets callers write "throw".
        throw (T) thrown;
    }
}
