package util.codec2;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** UTF-8 bytes to text. */
public class Utf8CodecTest {

    @Test
    public void decodesFourByteSequencesUpToTheLastCodePoint() {
        byte[] bytes = {(byte) 0xf0, (byte) 0x9f, (byte) 0x98, (byte) 0x80,
                (byte) 0xf4, (byte) 0x8f, (byte) 0xbf, (byte) 0xbf};
        String expected = new String(Character.toChars(0x1f600)) + new String(Character.toChars(0x10ffff));
        assertEquals(expected, Utf8Codec.decodeUtf8(bytes));
    }
}
