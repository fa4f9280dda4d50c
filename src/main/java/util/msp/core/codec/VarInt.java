package util.msp.core.codec;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the variable-length numbers of MSP frames: BER-TLV tags and lengths, and big-endian
 * fixed-size numbers.
 */
public final class VarInt {

    private VarInt() {
    }

    /**
     * Reads a BER length: one byte below 0x80, else 0x80 + n followed by n big-endian bytes.
     *
     * @throws IOException when the stream ends or the length exceeds max
     */
    public static int readVarInt(InputStream in, int max) throws IOException {
        int first = next(in);
        long value;
        if ((first & 0x80) == 0) {
            value = first;
        } else {
            int count = first & 0x7f;
            if (count == 0 || count > 4) {
                throw new IOException("bad length prefix " + first);
            }
            value = 0;
            for (int i = 0; i < count; i++) {
                value = (value << 8) | next(in);
            }
        }
        if (value > max) {
            throw new IOException("length " + value + " exceeds " + max);
        }
        return (int) value;
    }

    /**
     * Reads a BER tag: one byte, or, when its low five bits are all set, the bytes that follow
     * while their top bit is set (the last one has it clear).
     *
     * @throws IOException when the stream ends or the tag exceeds max
     */
    public static int readTagInt(InputStream in, int max) throws IOException {
        int b = next(in);
        long tag = b;
        if ((b & 0x1f) == 0x1f) {
            do {
                b = next(in);
                tag = (tag << 8) | b;
                if (tag > max) {
                    throw new IOException("tag exceeds " + max);
                }
            } while ((b & 0x80) != 0);
        }
        if (tag > max) {
            throw new IOException("tag exceeds " + max);
        }
        return (int) tag;
    }

    /**
     * Reads bytes as a big-endian number.
     */
    public static long toLong(byte[] bytes) {
        long value = 0;
        for (byte b : bytes) {
            value = (value << 8) | (b & 0xff);
        }
        return value;
    }

    private static int next(InputStream in) throws IOException {
        int b = in.read();
        if (b < 0) {
            throw new EOFException();
        }
        return b;
    }
}
