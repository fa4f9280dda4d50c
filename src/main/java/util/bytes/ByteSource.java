package util.bytes;

/**
 * A source of bytes.
 */
public interface ByteSource {
    byte[] getBytes();
}
