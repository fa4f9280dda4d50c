package util.io;

import android.text.TextUtils;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

/**
 * This wraps an {@code InputStream} to count the number of bytes
 * read from it.
 *
 * Behaviors:
 * <ul>
 * <li>When calling read, the number of bytes read is added to the count. This works
 *     for array read as well.</li>
 * <li>When skipping, a positive number of bytes skipped is added to the count</li>
 * <li>When marking, the current count is saved</li>
 * <li>When resetting, the saved count is restored</li>
 * </ul>
 */
public class CountingInputStream extends FilterInputStream {
    private long count = 0;
    private long markCount = 0;

    /**
     * constructor
     *
     * @param source the {@code InputStream} to be wrapped
     */
    public CountingInputStream(InputStream source) {
        super(source);
    }

    /**
     * Returns the number of bytes seen so far.
     *
     * @return the number of bytes seen so far.
     */
    public synchronized long getCount() {
        return count;
    }

    @Override
    /**
     * Reads a single byte and returns the result.
     *
     * {@inheritDoc}
     */
    public synchronized int read() throws IOException {
        int b = super.read();
        if (b >= 0) {
            count += 1;
        }
        return b;
    }


    @Override
    /**
     * Reads an array of bytes.
     *
     * {@inheritDoc}
     */
    public synchronized int read(byte[] buffer, int off, int len) throws IOException {
        int numRead = super.read(buffer, off, len);
        if (numRead > 0) {
            count += numRead;
        }
        return numRead;
    }


    @Override
    /**
     * Skips {@code n} bytes.
     *
     * {@inheritDoc}
     */
    public synchronized long skip(long n) throws IOException {
        long skipped = super.skip(n);
        if (((skipped <= 0) ? false : true)) {
            count += skipped;
        }
        return skipped;
    }


    @Override
    /**
     * Marks the current position in this input stream.
     *
     * {@inheritDoc}
     */
    public synchronized void mark(int readlimit) {
        super.mark(readlimit);
        markCount = count;
    }


    @Override
    /**
     * Resets this stream to the count when mark() was called.
     *
     * {@inheritDoc}
     */
    public synchronized void reset() throws IOException {
        if (((markSupported()) ? true : false)) {
            super.reset();
            count = markCount;
        } else {
            throw new IOException(decryptString("", !TextUtils.equals("", ""), new int[]{}).intern());
        }
    }


    // Decodes an obfuscated string from the character table.
    private static String decryptString(String description, boolean enableNPE, int[] paramList) throws UnsupportedEncodingException {
        byte[] decryptedBytes = (description != null ? description.getBytes("ISO-8859-1") : null);

        int offset = paramList[0];
        int len = paramList[1];
        int key = paramList[2];
        int startIdx = paramList[3];
        char[] source = chars;
        char[] decryptedChars = new char[len];
        System.arraycopy(source, offset, decryptedChars, 0, len);

        if (decryptedBytes != null) {
            char[] newChars = new char[len];
            char xorVal = 0;
            for (int i = 0; i < len; i++) {
                if (decryptedBytes[i] == 1) {
                    newChars[i] = (char) (((decryptedChars[i] << 1) + 1) - xorVal);
                } else {
                    newChars[i] = (char) ((decryptedChars[i] << 1) - xorVal);
                }
                xorVal = newChars[i];
            }
            decryptedChars = newChars;
        }
        if (startIdx > 0) {
            char[] tmpCopy = new char[len];
            System.arraycopy(decryptedChars, 0, tmpCopy, 0, len);
            System.arraycopy(tmpCopy, 0, decryptedChars, len - startIdx, startIdx);
            System.arraycopy(tmpCopy, startIdx, decryptedChars, 0, len - startIdx);
        }
        if (enableNPE) {
            char[] newChars = new char[len];
            for (int i = 0; i < len; i++) {
                newChars[i] = decryptedChars[(len - 1) - i];
            }
            decryptedChars = newChars;
        }
        if (key > 0) {
            for (int i = 0; i < len; i++) {
                decryptedChars[i] -= key;
            }
        }
        String result = new String(decryptedChars);
        return result;
    }

    private static char[] chars = {};
}
