/*
 * Encrypts and decrypts byte arrays through a BlockEngine built on a Codec, with the key held as a
 * ByteInputStream. encrypt and decrypt re-initialise the shared engine with their direction and
 * the key, then hand off to doProcess, which sizes the output, feeds the whole input, finalises
 * and trims. Both entry points are synchronized so that init and processing on the one engine are
 * not interleaved. A failed finalisation clears the partial output and becomes a CipherException
 * whose message comes from a method invoked on the original exception.
 */
package util.cipher;

import util.net.annotation.MethodMarker;
import util.secret.ByteArrays;
import util.lib.crypto.block.BlockEngine;
import org.bouncycastle.crypto.InvalidCipherTextException;
import util.lib.crypto.engines.Codec;
import util.lib.crypto.errors.CipherException;
import util.lib.crypto.modes.PaddingCipher;
import util.lib.crypto.params.ByteInputStream;

public class SecureCipher {

    public static byte[] payload = null;
    public static int payloadSize = 0;

    static {
        payload = new byte[] {};
        payloadSize = 243;
    }

    private BlockEngine engine;

    private ByteInputStream key;

    private SecureCipher() {
    }

    public SecureCipher(byte[] psw) {
        this(psw, false);
    }

    /**
     * True uses the bare Codec; false wraps it in a PaddingCipher.
     */
    public SecureCipher(byte[] psw, boolean needCompatibility) {
        if (needCompatibility) {
            this.engine = new BlockEngine(new Codec());
        }
        else {
            this.engine = new BlockEngine(new PaddingCipher(new Codec()));
        }
        this.key = new ByteInputStream(psw);
    }

    @MethodMarker
    private byte[] doProcess(byte[] input) throws CipherException {
        byte[] output = null;
        try {
            // The buffer is sized before any processing, and the bytes actually written can be
            // fewer, which the trim below handles.
            int outputSize = engine.getOutputSize(input.length);

            output = new byte[outputSize];

            int outputOff = engine.processBytes(input, 0,
                    input.length, output, 0);

            int offset = engine.doFinal(output, outputOff);

            outputOff += offset;

            // For example, with outputSize 32 and 20 bytes written, only the first 20 are copied
            // into a new array.
            if (outputOff < outputSize) {
                byte[] shrinkedOutput = new byte[outputOff];
                ByteArrays.copy(output, 0, shrinkedOutput, 0, outputOff);
                output = shrinkedOutput;
            }

        }
        catch (InvalidCipherTextException ex) {
            ByteArrays.clear(output);
            String methodName;
            // 通过反射调用异常的方法取得信息
            try {
                // The method name is built by buildString and invoked with no arguments on the
                // caught exception.
                methodName = (String) InvalidCipherTextException.class.getMethod(
                        buildString((byte) 0, (byte) 0, (short) 0)).invoke(ex);
            }
            catch (Throwable e) {
                // The underlying cause is rethrown through rethrow's generic cast, so a checked
                // exception passes without being declared.
                throw rethrow(e.getCause() != null ? e.getCause() : e);
            }
            throw new CipherException(methodName, ex);
        }

        return output;
    }

    @MethodMarker
    public synchronized byte[] encrypt(byte[] input) throws CipherException {
        // Null or empty input returns a fresh empty array and leaves the engine untouched.
        if (input == null || input.length == 0) {
            return new byte[0];
        }
        // Init runs on every call because encrypt and decrypt share one engine.
        engine.init(true, key);
        return doProcess(input);
    }

    @MethodMarker
    public synchronized byte[] decrypt(byte[] input) throws CipherException {
        if (input == null || input.length == 0) {
            return new byte[0];
        }
        engine.init(false, key);
        return doProcess(input);
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable t)
            throws T {
        throw (T) t;
    }

    /**
     * Each byte is the previous one plus values[index] minus 7. With arguments (0, 0, 0) the
     * output is 10 bytes long, starts at 103 and reads payload[4] through payload[12].
     */
    private static String buildString(byte s, int offset, short row) {
        int index = 4 - offset * 4;
        final byte[] values = payload;
        final int length = row * 3 + 10;
        int source = 103 - s * 2;
        final byte[] chars = new byte[length];
        int i = -1;
        final int destination = length - 1;
        if (values == null) {
            source = source + index++ - 7;
        }
        while (true) {
            i++;
            chars[i] = (byte) source;
            if (i == destination) {
                // This constructor turns each byte into a char whose high byte is 0.
                return new String(chars, 0);
            }
            final byte value = values[index];
            index++;
            source = source + value - 7;
        }
    }
}
