package util.io;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

/**
 * This wraps an {@code InputStream} and throws {@link EOFException} instead of
 * returning {@code -1} when the end of the stream is reached.
 *
 * Behaviors:
 * <ul>
 * <li>Most functions revert to the wrapped InputStream.</li>
 * <li>{@code readByte()}, {@code readBytes(int)} and {@code readFully(byte[], int, int)}
 *     read exactly the requested amount of data or throw.</li>
 * </ul>
 */
public class GuardedInputStream extends InputStream {

    // Remaining bytes that may be read from the source, or -1 for no limit.
    private int peeked = -1;
    private InputStream source;
    private Integer pending;

    /**
     * constructor
     *
     * @param source the {@code InputStream} to be wrapped
     */
    public GuardedInputStream(InputStream source) {
        this.source = source;
    }


    /**
     * Reads a single byte and returns it.
     *
     * @return the next byte of data.
     *
     * @throws EOFException throw if {@code read()} reaches the end of the stream
     * @throws IOException if another {@code IOException} occurs
     */
    public byte readByte() throws IOException {
        return (byte) (read() & 0xff);
    }


    /**
     * Reads {@code len} bytes and returns them.
     *
     * @param len the number of bytes to read
     *
     * @return the bytes
     *
     * @throws EOFException throw if the stream is exhausted before {@code len} bytes are read.
     * @throws IOException if another {@code IOException} occurs
     */
    public byte[] readBytes(int len) throws IOException {
        byte[] bytes = new byte[len];
        readFully(bytes, 0, len);
        return bytes;
    }


    /**
     * Reads exactly {@code len} bytes from this stream into the buffer {@code b}
     * starting at {@code off}.
     *
     * @param b the buffer to read into
     * @param off the offset
     * @param len the number of bytes to read into {@code b}
     *
     * @throws EOFException throw if the stream is exhausted before {@code len} bytes are read.
     * @throws IOException if another {@code IOException} occurs
     */
    public void readFully(byte[] b, int off, int len) throws IOException {
        while (len != 0) {
            int i = read(b, off, len);
            if (i == -1) {
                throw new EOFException();
            }
            len -= i;
            off += i;
        }
    }

    /**
     * Returns the number of bytes available in this stream.
     *
     * @return the number of bytes available in this stream.
     *
     * @throws IOException if another {@code IOException} occurs
     */
    @Override public int available() throws IOException {
        if (peeked == -1) {
            return source.available();
        }
        return peeked;
    }


    @Override
    /**
     * Reads a single byte from this stream and returns it as an integer. This may
     * block until a byte is available.
     *
     * @return the next byte of data.
     *
     * @throws EOFException throw if the end of the stream has been reached
     * @throws IOException if another IOException occurs
     */
    public int read() throws IOException {
        int value = (pending != null) ? pending : fetch();
        pending = null;
        if (value == -1) {
            throw new EOFException();
        }
        return value;
    }


    /**
     * Reads a byte from the wrapped stream, honouring the byte limit.
     *
     * @return the byte read or {@code -1} if the limit has been
     *     reached. Otherwise, the result of the wrapped stream's {@code read()}.
     *
     * @throws IOException if another IOException occurs
     */
    private int fetch() throws IOException {
        if (peeked != -1) {
            if (peeked == 0) {
                return -1;
            }
            peeked--;
        }
        return source.read();
    }

    @Override
    /**
     * Closes the underlying InputStream.
     *
     * {@inheritDoc}
     */
    public void close() throws IOException {
        source.close();
    }
}
