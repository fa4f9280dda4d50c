package util.encoding.bigint;

import java.io.IOException;
import java.io.OutputStream;

/** Writes DER values: a tag, the definite length, then the contents. */
public class DerWriter {
    private final OutputStream out;

    public DerWriter(OutputStream out) {
        this.out = out;
    }

    public void write(int tag, byte[] contents) throws IOException {
        out.write(tag);
        int length = contents.length;
        if (length > 127) {
            int size = Bits.lengthOf(length) - 1;
            out.write(0x80 | size);
            for (int i = (size - 1) * 8; i >= 0; i -= 8) {
                out.write(length >> i);
            }
        } else {
            out.write(length);
        }
        out.write(contents);
    }
}
