package util.codec;

import java.io.IOException;
import java.io.OutputStream;

import org.bouncycastle.util.encoders.HexEncoder;

/** hex stream codec: BouncyCastle's HexEncoder. */
public class AltStreamCodec extends HexEncoder implements StreamCodec {
    @Override
    public int encodeTo(byte[] data, int off, int length, OutputStream out) throws IOException {
        return encode(data, off, length, out);
    }

    @Override
    public int decodeTo(byte[] data, int off, int length, OutputStream out) throws IOException {
        return decode(data, off, length, out);
    }

    @Override
    public int encodeText(String data, OutputStream out) throws IOException {
        return decode(data, out);
    }
}
