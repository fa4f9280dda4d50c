package util.crypto.session;

import android.text.TextUtils;
import android.view.View;

import com.welrotec.idp.mobile.core.IdpException;

import util.bridge.NativePinInput;
import util.device.KeyHandle;
import util.device.NativeHandle;
import util.secret.ByteArrays;
import util.secret.ErrorCheck;
import util.sdk.core.cipher.CharCipher2;
import util.a.y.fingerprint.Handle;
import util.a.y.fingerprint.Token2;

public class SecureOperation {
    private static int stateCounter = 1;
    private static char[] substitutionTable;
    private static char xorKey;
    private static NativeBridge nativeBridge;
    private static int stateIndex;
    protected Token2 handle;
    protected Handle settings;

    static {
        initConstants();
        nativeBridge = NativeBridge.instance;
        int counter = stateCounter;
        int mix1 = (counter | 0x21) << 1;
        int mix2 = -(~counter & 0x21 | counter & ~0x21);
        int mix3 = ((mix1 | mix2) << 1) - (mix2 ^ mix1);
        stateIndex = mix3 % 128;
        int parity = mix3 % 2;
    }

    public SecureOperation(Token2 agent, Handle handleValue) {
        ByteArrays.checkNotNull(new Object[]{agent});
        ByteArrays.checkNotNull(new Object[]{handleValue});
        this.handle = agent;
        this.settings = handleValue;
    }

    public void execute(NativePinInput input) throws IdpException {
        int next = stateIndex + 27 - 1 - 0 - 1;
        stateCounter = next % 128;
        int parity = next % 2;
        ByteArrays.checkNotNull(new Object[]{input});
        ByteArrays.checkNotNull(new Object[]{input.getKeyHandle()});
        if (nativeBridge.verify(((KeyHandle) handle).getPointer())) {
            int index;
            int mask;
            throw new IllegalStateException(decodeString(32 - View.resolveSize(0, 0), (byte) ((((index = TextUtils.indexOf("", '0', 0)) ^ 0x2f | (mask = index & 0x2f)) << 1) - ((index | 0x2f) & ~mask)), "").intern());
        }
        ErrorCheck.check(nativeBridge.computeResult(((KeyHandle) handle).getPointer(), ((NativeHandle) settings).getPointer(), input.getKeyHandle()));
        int current = stateCounter;
        int check = (current & 7) - ~-(-(current | 7)) - 1;
        stateIndex = check % 128;
        if ((check % 2 != 0 ? 52 : 79) == 52) {
            super.hashCode();
            throw null;
        }
    }

    // Decodes an obfuscated string with a digraph cipher over the substitution table.
    private static String decodeString(int length, byte shift, String encoded) {
        Object source = encoded;
        if (encoded != null) {
            int next = stateCounter + 19;
            stateIndex = next % 128;
            if (next % 2 != 0) {
                encoded.toCharArray();
                throw null;
            }
            source = encoded.toCharArray();
        }
        char[] chars = (char[]) source;
        char[] table = substitutionTable;
        char xor = xorKey;
        char[] out = new char[length];
        if ((length % 2 != 0 ? 0 : 1) != 1) {
            int next = stateCounter + 67;
            stateIndex = next % 128;
            int parity = next % 2;
            length--;
            out[length] = (char) (chars[length] - shift);
        }
        if ((length > 1 ? 1 : 0) != 0) {
            for (int k = 0; k < length; k += 2) {
                char first = chars[k];
                int j = k + 1;
                char second = chars[j];
                if ((first == second ? 1 : 0) != 0) {
                    out[k] = (char) (first - shift);
                    out[j] = (char) (second - shift);
                } else {
                    int row1 = CharCipher2.rowOf(first, xor);
                    int col1 = CharCipher2.columnOf(first, xor);
                    int row2 = CharCipher2.rowOf(second, xor);
                    int col2 = CharCipher2.columnOf(second, xor);
                    if (col1 == col2) {
                        int x1 = CharCipher2.shift(row1, xor);
                        int x2 = CharCipher2.shift(row2, xor);
                        int y1 = CharCipher2.indexAt(x1, col1, xor);
                        int y2 = CharCipher2.indexAt(x2, col2, xor);
                        out[k] = table[y1];
                        out[j] = table[y2];
                    } else if (row1 == row2) {
                        int x1 = CharCipher2.shift(col1, xor);
                        int x2 = CharCipher2.shift(col2, xor);
                        int y1 = CharCipher2.indexAt(row1, x1, xor);
                        int y2 = CharCipher2.indexAt(row2, x2, xor);
                        out[k] = table[y1];
                        out[j] = table[y2];
                        int next = stateIndex + 51;
                        stateCounter = next % 128;
                        int parity = next % 2;
                    } else {
                        int x1 = CharCipher2.indexAt(row1, col2, xor);
                        int x2 = CharCipher2.indexAt(row2, col1, xor);
                        out[k] = table[x1];
                        out[j] = table[x2];
                    }
                }
            }
        }
        return new String(out);
    }

    static void initConstants() {
        xorKey = '\u0005';
        substitutionTable = new char[]{};
    }
}
