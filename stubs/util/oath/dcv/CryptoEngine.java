/*
 * Stand-in for idp-shared's table fetch and data encryption calls (the native library can't be
 * had), which util.otp.core.crypto.TableFetcher and util.crypto.DataCipher call on a token's key
 * and context handles: each returns the library's success code 0 and writes nothing, like the
 * exports of stubs/native/idp-shared.c.
 */
package util.oath.dcv;

import com.sun.jna.Pointer;

public final class CryptoEngine {
    public static final CryptoEngine INSTANCE = new CryptoEngine();
    public static final CryptoEngine instance = INSTANCE;

    private CryptoEngine() {
    }

    public int fetch(Pointer key, Pointer handle, Pointer request, int offset, int length, byte[] output,
            int[] outputLength) {
        return 0;
    }

    public int fetchWithBuffer(Pointer key, Pointer handle, Pointer request, int offset, int length, byte[] input,
            int inputLength, byte[] output, int[] outputLength) {
        return 0;
    }

    public int encrypt(Pointer key, Pointer context, Pointer request, int formatVersion, int inputLength,
            int plainText, byte[] nonce, int nonceBytesLength, byte[] ddi, int ddiBytesLength, int nonceLength,
            int ddiLength, byte[] counter, int counterBytesLength, int counterLength, byte[] contextInfo,
            int contextInfoLength, byte[] message, int messageBytesLength, int messageLength, int flags,
            byte[] output, int[] outputLength) {
        return 0;
    }
}
