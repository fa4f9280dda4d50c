package util.fingerprint.keys;

import android.view.KeyEvent;
import android.view.ViewConfiguration;

import com.welrotec.idp.mobile.core.devicefingerprint.DeviceFingerprintException;
import com.welrotec.idp.mobile.core.devicefingerprint.DeviceFingerprintSource;

import util.sdk.core.cipher.CharCipher2;
import util.keystore2.ErrorReporter;
import util.crypto.spi.BytesProvider;
import util.sdk.core.fingerprint.FingerprintRuntimeException;
import util.sdk.core.fingerprint.FingerprintSession;

final class FingerprintReader$1 implements BytesProvider {
    public static byte[] xorKey = null;
    public static int version = 0;
    private static int stateA;
    private static int stateB;
    private static char pairKey;
    private static char[] charset;
    final DeviceFingerprintSource source;
    final boolean edtMode;
    final int packageUid;

    static {
        initKeyData();
        stateA = 0;
        stateB = 1;
        pairKey = '\u0002';
        charset = new char[]{};
    }

    // Decodes the text pair by pair through the character grid.
    private static String decodePairs(int length, byte pos, String res) {
        char[] ret = null;
        if (res != null) {
            stateA = (stateB + 121) % 128;
            ret = res.toCharArray();
        }
        char[] table = charset;
        char key = pairKey;
        final char[] ret_ = new char[length];
        if (length % 2 != 0) {
            length--;
            ret_[length] = (char) (ret[length] - pos);
        }
        if (length > 1) {
            for (int i = 0; i < length; i += 2) {
                char first = ret[i];
                int j = i + 1;
                char second = ret[j];
                if (first != second) {
                    int firstColumn = CharCipher2.column(first, key);
                    int firstRow = CharCipher2.row(first, key);
                    int secondColumn = CharCipher2.column(second, key);
                    int secondRow = CharCipher2.row(second, key);
                    if (firstRow == secondRow) {
                        stateA = (stateB + 31) % 128;
                        int shiftedFirst = CharCipher2.shift(firstColumn, key);
                        int shiftedSecond = CharCipher2.shift(secondColumn, key);
                        int firstCell = CharCipher2.cell(shiftedFirst, firstRow, key);
                        int secondCell = CharCipher2.cell(shiftedSecond, secondRow, key);
                        ret_[i] = table[firstCell];
                        ret_[j] = table[secondCell];
                    } else if (firstColumn == secondColumn) {
                        int shiftedFirst = CharCipher2.shift(firstRow, key);
                        int shiftedSecond = CharCipher2.shift(secondRow, key);
                        int firstCell = CharCipher2.cell(firstColumn, shiftedFirst, key);
                        int secondCell = CharCipher2.cell(secondColumn, shiftedSecond, key);
                        ret_[i] = table[firstCell];
                        ret_[j] = table[secondCell];
                    } else {
                        int firstCell = CharCipher2.cell(firstColumn, secondRow, key);
                        int secondCell = CharCipher2.cell(secondColumn, firstRow, key);
                        ret_[i] = table[firstCell];
                        ret_[j] = table[secondCell];
                    }
                } else {
                    ret_[i] = (char) (first - pos);
                    ret_[j] = (char) (second - pos);
                }
            }
        }
        return new String(ret_);
    }

    FingerprintReader$1(DeviceFingerprintSource source, boolean edtMode, int packageUid) {
        this.source = source;
        this.edtMode = edtMode;
        this.packageUid = packageUid;
    }

    @Override
    public byte[] toBytes() {
        try {
            byte[] bytes;
            try {
                bytes = new FingerprintSession(source, edtMode, packageUid).read();
            } catch (DeviceFingerprintException dfe) {
                int errorId = dfe.getCode();
                String message;
                // Message and cause accessors are looked up by encoded method names.
                try {
                    message = (String) DeviceFingerprintException.class
                            .getMethod(decryptText((byte) 1, (byte) 0, (byte) 1), new Class[0])
                            .invoke(dfe, new Object[0]);
                } catch (Throwable thrown) {
                    Throwable inner = thrown.getCause();
                    if (inner != null) {
                        throw inner;
                    }
                    throw thrown;
                }
                Throwable reason;
                try {
                    reason = (Throwable) DeviceFingerprintException.class
                            .getMethod(decryptText((byte) 0, (byte) 0, (byte) 0), new Class[0])
                            .invoke(dfe, new Object[0]);
                } catch (Throwable thrown) {
                    Throwable inner = thrown.getCause();
                    if (inner != null) {
                        throw inner;
                    }
                    throw thrown;
                }
                FingerprintRuntimeException fingerprintRuntimeException = new FingerprintRuntimeException(errorId, message, reason);
                int delay = -(ViewConfiguration.getScrollDefaultDelay() >> 16);
                int maxKey = -(KeyEvent.getMaxKeyCode() >> 16);
                int low = maxKey & 6;
                int high = maxKey | 6;
                ErrorReporter.report(decodePairs(((delay | 4) << 1) - (delay & ~4 | ~delay & 4),
                        (byte) (((low | high) << 1) - (high ^ low)), "").intern(), fingerprintRuntimeException);
                throw fingerprintRuntimeException;
            }
            int current = stateA;
            int step = ((current | 6) << 1) - (current ^ 6) - 1;
            int updated = step % 128;
            stateB = updated;
            int next = (updated ^ 0x6f) + ((updated & 0x6f) << 1);
            stateA = next % 128;
            // An odd state counter runs into a deliberate null dereference.
            if (next % 2 != 0) {
                ((FingerprintReader$1) null).superHashCode();
                throw null;
            }
            return bytes;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    private static void initKeyData() {
        xorKey = new byte[]{};
        version = 26;
    }

    private static String decryptText(short lengthStep, short valueStep, short keyStep) {
        int value = valueStep * 3 + 103;
        int length = lengthStep * 2 + 8;
        byte[] currentKey = xorKey;
        int keyIndex = 12 - keyStep * 9;
        byte[] result = new byte[length];
        int j = 0;
        if (currentKey == null) {
            value = value + keyIndex - 9;
        }
        while (true) {
            keyIndex++;
            result[j] = (byte) value;
            if (++j == length) {
                return new String(result, 0);
            }
            value = value + currentKey[keyIndex] - 9;
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable switchX) throws T {
        throw (T) switchX;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
