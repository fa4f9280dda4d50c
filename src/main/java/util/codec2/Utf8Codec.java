/*
 * Converts between UTF-16 chars and UTF-8 bytes, widens bytes to Latin-1 chars, lowercases ASCII
 * letters, and rebuilds strings from lookup tables. The static initializer first calls initTables
 * and initFlags, which decryptString and buildString depend on. It then sets resolvedName from a
 * System property whose name decodeName derives through CharMixer2 inside a privileged action. If
 * that throws, it falls back to decryptString with offset 127. If that also fails, it invokes a
 * reflectively found method and uses the int it returns plus 128 as the offset. Most methods also
 * rewrite the shared stateA and stateB statics, which later calls read to choose branches.
 */
package util.codec2;

import android.text.TextUtils;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.security.AccessController;
import java.security.PrivilegedAction;

import util.core.natives.codec.CharMixer2;

public final class Utf8Codec {

    /**
     * decryptString indexes lookupChars with each adjusted source value and subtracts lookupOffset
     * from the char it finds.
     */
    private static char[] lookupChars;
    private static int stateA;
    private static int stateB;
    private static int lookupOffset;
    /**
     * Select the decryptString branch. reverseMode is tested before useLookup, so it wins when
     * both are true, as initFlags sets them.
     */
    private static boolean useLookup;
    private static boolean reverseMode;
    private static String resolvedName;

    /**
     * buildString reads these bytes as per-char deltas, and the static initializer's last fallback
     * reads them at indices 7 and 21.
     */
    public static byte[] lookupBytes = null;
    public static int DEFAULT_OFFSET = 0;

    static {
        try {
            // Tables and flags are set before anything in this block can call decryptString or
            // buildString.
            initTables();
            stateA = 0;
            stateB = 1;
            initFlags();
            try {
                resolvedName =
                (String) AccessController.doPrivileged(
                    new PrivilegedAction() {
                        private char extraA = '\u9176';
                        private int lastState;
                        private int counter = 1;
                        private char extraB = '\u2c7b';
                        private char extraC = '\u4e44';
                        private char extraD = '\ud558';

                        // Looks up the System property whose name decodeName produces.
                        public String fetchProperty() {
                            int i = counter + 59;
                            lastState = i % 128;
                            if (i % 2 != 0) {
                                System.getProperty(decodeName("").intern());
                                throw null;
                            }
                            return System.getProperty(decodeName("").intern());
                        }

                        @Override
                        public Object run() {
                            int i = lastState + 119;
                            counter = i % 128;
                            if (i % 2 == 0) {
                                fetchProperty();
                                throw null;
                            }

                            String name = fetchProperty();
                            int j = counter + 117;
                            lastState = j % 128;
                            int k = j % 2;
                            return name;
                        }

                        // Decrypts two chars at a time; the first decrypted char holds the length.
                        private String decodeName(String in) {
                            int i = lastState + 87;
                            counter = i % 128;
                            char[] data;
                            if (i % 2 != 0) {
                                data = in != null ? in.toCharArray() : null;
                            } else {
                                int k = 18 / 0;
                                data = in != null ? in.toCharArray() : null;
                            }
                            char[] out = new char[data.length];
                            char[] block = new char[2];
                            // Chars are handled in pairs. The code reads the pair back from block
                            // after CharMixer2.mix, so mix writes its result into block, keyed by
                            // the four fixed extra chars.
                            for (int idx = 0; idx < data.length; idx += 2) {
                                block[0] = data[idx];
                                block[1] = data[idx + 1];

                                CharMixer2.mix(
                                    block,
                                    extraC,
                                    extraA,
                                    extraB,
                                    extraD
                                );
                                out[idx] = block[0];
                                out[idx + 1] = block[1];
                                i = counter + 5;
                                lastState = i % 128;
                                int j = i % 2;
                            }
                            // The first decoded char gives the length, and the text starts at
                            // index 1. For example, {3, 'a', 'b', 'c', …} yields "abc".
                            char len = out[0];
                            return new String(out, 1, len);
                        }
                    }
                );
                int i = stateA + 87;
                stateB = i % 128;
                int j = i % 2;
            } catch (Exception e) {
                try {
                    // The decrypted text is used as a format pattern with no arguments, so a %
                    // sequence in it is interpreted by String.format.
                    resolvedName = String.format(
                            decryptString(
                                null,
                                null,
                                "",
                                View.MeasureSpec.getMode(0) + 127
                            ).intern()
                    );
                } catch (Exception e2) {
                    // Class and method names are built by buildString from lookupBytes. The method
                    // is invoked statically with one String argument, and its Integer result
                    // becomes the offset.
                    int offset;
                    try {
                        Object[] args = new Object[]{""};
                        byte[] buf = lookupBytes;
                        byte flag = buf[7];
                        Class<?> type = Class.forName(
                            buildString(
                                (byte) -flag,
                                (byte) buf[21],
                                (byte) -flag
                            )
                        );
                        Method method = type.getMethod(
                            buildString(
                                (byte) buf[21],
                                (byte) -buf[7],
                                (byte) buf[21]
                            ),
                            String.class
                        );
                        offset = (Integer) method.invoke(null, args);
                    } catch (Throwable th) {
                        // Reflection wraps the callee's exception in an InvocationTargetException;
                        // rethrowing the cause propagates the callee's own error instead.
                        Throwable cause = th.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw th;
                    }
                    resolvedName = decryptString(
                        null,
                        null,
                        "",
                        offset + 128
                    ).intern();
                }
            }
            int i2 = stateA + 49;
            stateB = i2 % 128;
            if (i2 % 2 == 0) { throw null; }
        } catch (Throwable th) {
            // Any failure escapes class initialization. The JVM then reports it, wrapped in
            // ExceptionInInitializerError unless it is an Error, and the class cannot be used.
            throw sneakyThrow(th);
        }
    }

    /**
     * Works in two passes. The first counts the UTF-16 chars needed, with a four-byte sequence
     * counting two for its surrogate pair. The second fills the array, classifying each lead byte
     * by its high bits. Continuation bytes are not validated, and a sequence cut off at the end
     * throws ArrayIndexOutOfBoundsException.
     */
    public static String decodeUtf8(byte[] utf8Bytes) {
        int count = 0;
        int pos = 0;
        while (pos < utf8Bytes.length) {
            count++;
            byte first = utf8Bytes[pos];
            if ((first & 0xf0) == 0xf0) {
                int i = stateA + 19;
                stateB = i % 128;
                if (i % 2 == 0) {
                    count += 25;
                    pos += 88;
                    continue;
                }
                count++;
                pos += 4;
            } else if ((first & 0xe0) == 0xe0) {
                pos += 3;
            } else if ((first & 0xc0) == 0xc0) {
                int i = stateA + 55;
                stateB = i % 128;
                int j = i % 2;
                pos += 2;
            } else {
                pos++;
            }
        }

        char[] out = new char[count];
        int outIdx = 0;
        for (int idx = 0; idx < utf8Bytes.length; outIdx++) {
            int i = stateA + 23;
            stateB = i % 128;
            i = i % 2;
            byte first = utf8Bytes[idx];
            char ch;
            if ((first & 0xf0) == 0xf0) {
                int value =
                    ((first & 7) << 18) |
                    ((utf8Bytes[idx + 1] & 0x3f) << 12) |
                    ((utf8Bytes[idx + 2] & 0x3f) << 6) |
                    (utf8Bytes[idx + 3] & 0x3f);

                // Splits a supplementary code point into a surrogate pair. For F0 9F 98 80 the
                // value is 0x1F600, minus 0x10000 gives 0xF600, which becomes high 0xD83D and low
                // 0xDE00.
                value -= 0x10000;
                ch = (char) ((value & 0x3ff) | 0xdc00);
                out[outIdx] = (char) ((value >> 10) | 0xd800);
                idx += 4;
                // Advances past the high surrogate; the loop's own increment then moves past the
                // low surrogate stored as ch.
                outIdx++;
            } else if ((first & 0xe0) == 0xe0) {
                ch = (char) (
                    ((first & 0xf) << 12) |
                    ((utf8Bytes[idx + 1] & 0x3f) << 6) |
                    (utf8Bytes[idx + 2] & 0x3f)
                );
                idx += 3;
            } else if ((first & 0xd0) == 0xd0) {
                i = stateA + 63;
                stateB = i % 128;
                i = i % 2;
                ch = (char) ((first & 0x1f) << 6 | utf8Bytes[idx + 1] & 0x3f);
                idx += 2;
            } else if ((first & 0xc0) != 192) {
                ch = (char) (first & 0xff);
                idx++;
            } else {
                // Remaining two-byte lead bytes take five payload bits plus six from the next
                // byte, e.g. C3 A9 gives 0xE9.
                ch = (char) ((first & 0x1f) << 6 | utf8Bytes[idx + 1] & 0x3f);
                idx += 2;
            }

            out[outIdx] = ch;
        }
        return new String(out);
    }

    public static byte[] toUtf8Bytes(String text) {
        int i = stateA + 21;
        stateB = i % 128;
        int j = i % 2;
        byte[] out = encodeUtf8(text.toCharArray());
        int k = stateB + 13;
        stateA = k % 128;
        if (k % 2 == 0) { return out; }
        else {
        int x = 50 / 0;
            return out;
        }
    }

    /**
     * Collects the bytes in memory. An IOException from writeUtf8 is rethrown as
     * IllegalStateException with a message built by decryptString.
     */
    public static byte[] encodeUtf8(char[] chars) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            writeUtf8(chars, bos);
        } catch (IOException e) {
            throw new IllegalStateException(
                decryptString(
                    null,
                    null,
                    "",
                    TextUtils.indexOf("", "", 0, 0) + 127
                ).intern()
            );
        }
        int i = stateA + 63;
        stateB = i % 128;
        if (i % 2 == 0) {
            bos.toByteArray();
            throw null;
        }
        return bos.toByteArray();
    }

    /**
     * Writes one to four bytes per code point. For example, 'A' (0x41) is one byte, and 0xE9
     * becomes C3 A9.
     */
    public static void writeUtf8(char[] chars, OutputStream os) throws IOException {
        for (int i = 0; i < chars.length; i++) {
            int flag = stateB;
            int j = flag + 81;
            stateA = j % 128;
            j = j % 2;

            char ch = chars[i];
            if (ch < 0x80) {
                flag += 75;
                stateA = flag % 128;
                int k = flag % 2;
                os.write(ch);
                k = stateA + 25;
                stateB = k % 128;
                k = k % 2;
            } else if (ch < 0x800) {
                os.write((ch >> 6) | 0xc0);
                os.write((ch & 0x3f) | 0x80);
            } else {
                // Chars 0xD800–0xDFFF are surrogates. A high surrogate is combined with the next
                // char; a high surrogate at the end of the array, or a low surrogate seen first,
                // throws IllegalStateException.
                if (ch >= 0xd800) {
                    flag += 9;
                    stateA = flag % 128;
                    flag = flag % 2;
                    if (ch <= 0xdfff) {
                        i++;
                        if (i >= chars.length) {
                            throw new IllegalStateException(
                                decryptString(
                                    null,
                                    null,
                                    "",
                                    127 - TextUtils.indexOf("", "")
                                ).intern()
                            );
                        }

                        char next = chars[i];
                        if (ch <= 0xdbff) {
                            // For D83D DE00 the payload is (0x3D << 10) | 0x200 = 0xF600, plus
                            // 0x10000 gives 0x1F600, written as F0 9F 98 80.
                            int codePoint =
                                ((ch & 0x3ff) << 10) | (next & 0x3ff);
                            codePoint += 0x10000;
                            os.write((codePoint >> 18) | 0xf0);
                            os.write(((codePoint >> 12) & 0x3f) | 0x80);
                            os.write(((codePoint >> 6) & 0x3f) | 0x80);
                            os.write((codePoint & 0x3f) | 0x80);
                            continue;
                        }
                        throw new IllegalStateException(
                            decryptString(
                                null,
                                null,
                                "",
                                126 - TextUtils.indexOf("", '0', 0, 0)
                            ).intern()
                        );
                    }
                }
                // Chars 0x800–0xD7FF and 0xE000–0xFFFF take three bytes, with four payload bits in
                // the lead byte.
                os.write((ch >> 12) | 0xe0);
                os.write(((ch >> 6) & 0x3f) | 0x80);
                os.write((ch & 0x3f) | 0x80);
            }
        }
    }

    // Maps each source value, read back to front, through the lookup table.
    private static String decryptString(
        int[] source,
        String input,
        String encoded,
        int offset
    ) {
        try {
            byte[] encodedBytes = null;
            if (encoded != null) {
                int pad = stateB + 125;
                stateA = pad % 128;
                if (pad % 2 != 0) {
                    // ISO-8859-1 turns each char below 256 into one byte. Java bytes are signed,
                    // so chars 0x80–0xFF become negative values before offset is added.
                    encodedBytes = encoded.getBytes("ISO-8859-1");
                    int k = 13 / 0;
                } else {
                    encodedBytes = encoded.getBytes("ISO-8859-1");
                }
            }
            char[] inputChars = null;
            if (input != null) {
                int pad = stateA + 123;
                stateB = pad % 128;
                int j = pad % 2;
                inputChars = input.toCharArray();
            }
            char[] table = lookupChars;
            int pad2 = lookupOffset;
            if (reverseMode) {
                int i = stateB + 97;
                stateA = i % 128;
                int len = encodedBytes.length;
                char[] out = new char[len];
                // Reads the bytes from the end. For bytes {a, b, c}, out[0] is lookupChars[c +
                // offset] - lookupOffset.
                for (int idx = 0; idx < len; idx++) {
                    out[idx] = (char) (
                                   table[
                                       encodedBytes[(len - 1) - idx] +
                                       offset
                                   ] -
                                   pad2
                               );
                }
                return new String(out);
            } else if (useLookup) {
                int len = inputChars.length;
                char[] out = new char[len];
                int idx = 0;
                while (idx < len) {
                    int i = stateB + 5;
                    stateA = i % 128;
                    if (i % 2 != 0) {
                        out[idx] = (char) (
                            table[
                                inputChars[len / 0 * idx] / offset
                            ] << pad2
                        );
                        idx += 89;
                        continue;
                    }
                    // The input chars are read from the end, and offset is subtracted rather than
                    // added as in the byte branch.
                    out[idx] = (char) (
                                table[
                                    inputChars[len - 1 - idx] - offset
                                ] -
                                pad2
                            );
                    idx++;
                }
                String result = new String(out);
                int pad = stateB + 103;
                stateA = pad % 128;
                pad = pad % 2;
                return result;
            } else {
                int len = source.length;
                char[] out = new char[len];
                int i = stateA + 3;
                stateB = i % 128;
                int j = i % 2;
                // The int array is read from the end, and offset is subtracted from each value.
                for (int idx = 0; idx < len; idx++) {
                    out[idx] = (char) (
                        table[
                            source[(len - 1) - idx] -
                            offset
                        ] -
                        pad2
                    );
                }
                return new String(out);
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    // Lower-cases ASCII capital letters; returns the input itself when nothing changed.
    public static String toLowerAscii(String input) {
        char[] chars = input.toCharArray();
        boolean dirty = false;
        int pad = stateA + 13;
        stateB = pad % 128;
        pad = pad % 2;

        // Only codes 65–90 ('A'–'Z') are shifted to lowercase; for example, 'Q' (81) becomes 81 -
        // 65 + 97 = 113, 'q'.
        for (int idx = 0; idx != chars.length; idx++) {
            int cVal = chars[idx];
            if (65 <= cVal) {
                int i = stateA + 71;
                int k = i % 128;
                stateB = k;
                boolean inRange = i % 2 == 0 ? 13 >= cVal : 90 >= cVal;
                if (inRange) {
                    k += 103;
                    stateA = k % 128;
                    if (k % 2 != 0) {
                        chars[idx] = (char) ((cVal >> 58) / 27);
                        dirty = false;
                    } else {
                        cVal -= 65;
                        chars[idx] = (char) (cVal + 97);
                        dirty = true;
                    }
                }
            }
        }
        // When no letter changed, the caller gets back the same String instance it passed in.
        if (dirty) {
            return new String(chars);
        }
        return input;
    }

    public static String bytesToString(byte[] bytes) {
        String text = new String(bytesToChars(bytes));
        int i = stateA + 81;
        stateB = i % 128;
        if (i % 2 == 0) { int j = 32 / 0; }
        return text;
    }

    /**
     * Widens each byte as unsigned 0–255, i.e. Latin-1 decoding; byte -23 becomes 0xE9.
     */
    public static char[] bytesToChars(byte[] bytes) {
        int i = stateA + 7;
        stateB = i % 128;
        i = i % 2;
        int len = bytes.length;
        char[] chars = new char[len];
        int idx = 0;
        while (idx != len) {
            int k = stateA + 85;
            stateB = k % 128;
            if (k % 2 == 0) {
                chars[idx] = (char) (bytes[idx] | 0x2039);
                idx += 40;
                continue;
            }
            chars[idx] = (char) (bytes[idx] & 0xff);
            idx++;
        }
        return chars;
    }

    /**
     * Sets both mode flags true, so decryptString takes the reverseMode branch and reads the
     * encoded string argument.
     */
    static void initFlags() {
        lookupOffset = 137;
        useLookup = true;
        reverseMode = true;
        lookupChars = new char[] {};
    }

    // Builds a string whose bytes advance by deltas read from lookupBytes.
    private static String buildString(
        short multiplier,
        short secondOffset,
        byte primaryOffset
    ) {
        // Output length is 18 - secondOffset * 5 and the first byte is 103 - multiplier * 6. For
        // example, secondOffset 3 gives three bytes.
        int pad = 20 - primaryOffset * 17;
        int len = 18 - secondOffset * 5;
        byte[] table = lookupBytes;
        int value = 103 - multiplier * 6;
        byte[] out = new byte[len];
        if (table == null) {
            value += len - 2;
        }
        int idx = 0;
        while (true) {
            pad++;
            int i = idx + 1;
            out[idx] = (byte) value;
            if (i == len) {
                break;
            }

            // Each following byte adds lookupBytes[pad] - 2 to the previous one; pad is advanced
            // before use, so the first delta comes from primaryOffset's start plus one.
            value += table[pad] - 2;
            idx = i;
        }

        // The deprecated String(byte[], int hibyte) constructor with hibyte 0 maps each byte to
        // the char with that low byte and a zero high byte.
        return new String(out, 0);
    }

    private static void initTables() {
        lookupBytes = new byte[] {};
        DEFAULT_OFFSET = 205;
    }

    /**
     * The cast to T is erased, so any Throwable is rethrown without a throws clause. The
     * RuntimeException return type lets callers write throw sneakyThrow(t).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }
}
