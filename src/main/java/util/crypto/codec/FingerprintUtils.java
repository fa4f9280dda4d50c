/*
 * Wraps fingerprint operations around a CipherSession that must be a BinaryFingerprint; any other
 * type fails with ClassCastException. Reads open a FingerprintSession keyed by the session's name
 * and a fingerprint id, and close it in a finally block. Verification decodes the scan and maps
 * two specific CryptoException messages to false, fetching the message by a method whose name
 * decodeMethodName builds from decryptTable. writeFile builds a class and method name with
 * decodeClassName, invokes that method on the application context to obtain an OutputStream and
 * writes text to it. Undeclared checked throwables escape through sneakyThrow.
 */
package util.crypto.codec;

import android.content.Context;

import com.welrotec.idp.mobile.core.ApplicationContextHolder;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.List;

import util.crypto2.CipherSession;
import util.crypto2.CryptoException;
import util.database.FingerprintSession;

public class FingerprintUtils {
    /**
     * Filled by initTables during class initialization with a zero-length array and read by
     * decodeMethodName.
     */
    public static byte[] decryptTable = initTables();
    public static final int tableOffset = 235;
    public static final byte[] emptyBytes;
    public static final int bufferSize = 220;

    static {
        emptyBytes = new byte[0];
    }

    /**
     * The session is closed even when open or readList throws; a null list comes back as a new
     * empty list.
     */
    public static List<byte[]> readFingerprintList(String fingerprintId, CipherSession cipherSession) throws CryptoException {
        String fingerprintAlias = ((BinaryFingerprint) cipherSession).getName();
        FingerprintSession session = new FingerprintSession(fingerprintAlias, fingerprintId);
        List<byte[]> encodedFingerprints = new ArrayList<byte[]>();
        List<byte[]> readList;
        try {
            session.open();
            readList = session.readList();
        } finally {
            session.close();
        }
        return readList == null ? new ArrayList<byte[]>() : readList;
    }

    /**
     * Hands the scan sample to the session's process call and returns its result after closing the
     * session.
     */
    public static byte[] readFingerprint(String fingerprintId, CipherSession cipherSession, byte[] scanSample) throws CryptoException {
        String fingerprintAlias = ((BinaryFingerprint) cipherSession).getName();
        FingerprintSession session = new FingerprintSession(fingerprintAlias, fingerprintId);
        try {
            session.open();
            byte[] encodedFingerprint = session.process(scanSample);
            return encodedFingerprint;
        } finally {
            session.close();
        }
    }

    /**
     * Returns true when decode accepts the scan; on CryptoException returns false only for the two
     * messages checked below, otherwise rethrows the original exception.
     */
    public static boolean verifyFingerprint(CipherSession cipherSession, byte[] scan) throws CryptoException {
        try {
            BinaryFingerprint fingerprint = (BinaryFingerprint) cipherSession;
            try {
                fingerprint.decode(scan);
                return true;
            } catch (CryptoException e) {
                byte first;
                byte second;
                byte third;
                Object message;
                try {
                    Class<CryptoException> exceptionClass = CryptoException.class;
                    first = (byte) 0;
                    second = first;
                    third = second;
                    // A reflective call wraps failures in InvocationTargetException, so the catch
                    // rethrows the underlying cause when there is one.
                    message = exceptionClass.getMethod(decodeMethodName(first, second, third), (Class<?>[]) null)
                            .invoke(e, (Object[]) null);
                } catch (Throwable t) {
                    Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }
                if (!"Invalid device fingerprint data".equals(message)) {
                    Object otherMessage;
                    try {
                        otherMessage = CryptoException.class.getMethod(decodeMethodName(first, second, third), (Class<?>[]) null)
                                .invoke(e, (Object[]) null);
                    } catch (Throwable t) {
                        Throwable cause = t.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw t;
                    }
                    if (!"Error in AESCBCISO7816D4Padding algorithm.".equals(otherMessage)) {
                        throw e;
                    }
                }
                return false;
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Returns whatever decode produces for cert; its exceptions pass straight through.
     */
    public static byte[] applyFingerprint(CipherSession cipherSession, byte[] cert) throws CryptoException {
        return ((BinaryFingerprint) cipherSession).decode(cert);
    }

    /**
     * Synchronized on the class, so concurrent calls write one at a time.
     */
    public static synchronized void writeFile(String fileName, String data) {
        try {
            Context context = ApplicationContextHolder.getContext();
            try {
                OutputStream os;
                try {
                    Object[] args = new Object[2];
                    // Argument order matches the looked-up (String, int) signature: file name
                    // first, then the int 0.
                    args[1] = 0;
                    args[0] = fileName;
                    byte[] table = emptyBytes;
                    byte first = table[32];
                    byte second = first;
                    Class<?> contextClass = Class.forName(decodeClassName((byte) -first, second, (byte) (second + 1)));
                    byte third = table[32];
                    os = (OutputStream) contextClass.getMethod(decodeClassName((byte) (third + 1), (byte) -table[1], (byte) -third),
                            String.class, int.class).invoke(context, args);
                } catch (Throwable t) {
                    Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }
                // The writer uses the platform default charset; closing it flushes the data and
                // closes the stream.
                OutputStreamWriter osw = new OutputStreamWriter(os);
                osw.write(data);
                osw.close();
            } catch (IOException ioException) {
                // write failures are ignored
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Returns a new zero-length array; it runs once, when decryptTable is initialized.
     */
    private static byte[] initTables() {
        return new byte[0];
    }

    // Builds a name from the bytes of the emptyBytes table.
    private static String decodeClassName(int off, byte len, int chrShift) {
        // Produces off * 9 + 14 chars starting at chrShift * 14 + 97; table reads begin at index
        // len + 5 and each next char is the previous minus the table byte minus 8, so off 0 gives
        // 14 chars.
        byte[] table = emptyBytes;
        int chr = chrShift * 14 + 97;
        int block = off * 9 + 14;
        int i = len + 4;
        byte[] chrs = new byte[block];
        int t;
        if (table == null) {
            t = 0;
            chr = chr + -block - 8;
        } else {
            t = 0;
        }
        while (true) {
            int next = t + 1;
            chrs[t] = (byte) chr;
            if (next == block) {
                // The hibyte-0 String constructor turns each byte into a char in 0..255.
                return new String(chrs, 0);
            }
            i++;
            byte b = table[i];
            t = next;
            chr = chr + -b - 8;
        }
    }

    // Builds a name from the bytes of the decryptTable table.
    private static String decodeMethodName(int block, short i, byte chrShift) {
        // Length is 10 - 2 * chrShift and reads start at 4 - 4 * i; with all arguments 0 it builds
        // 10 chars starting at 103, reading entries 4 through 12.
        int length = 10 - chrShift * 2;
        int index = 4 - i * 4;
        byte[] table = decryptTable;
        int chr = block * 2 + 103;
        byte[] chrs = new byte[length];
        int last = length - 1;
        int t;
        if (table == null) {
            index++;
            chr = last + -chr - 7;
            t = 0;
        } else {
            t = 0;
        }
        while (true) {
            chrs[t] = (byte) chr;
            if (t == last) {
                return new String(chrs, 0);
            }
            t++;
            byte b = table[index];
            index++;
            // Each next char is the previous minus the table byte minus 7.
            chr = chr + -b - 7;
        }
    }

    /**
     * The cast to the type parameter is erased, so the original throwable is thrown unchanged; the
     * RuntimeException return type only lets callers write throw in front, and the method never
     * returns.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
