package util.codec;

import java.io.IOException;
import java.io.OutputStream;

/** A byte codec that writes its output to a stream (BouncyCastle's encoders do the work). */
public interface StreamCodec {
    int encodeTo(byte[] data, int off, int length, OutputStream out) throws IOException;

    int decodeTo(byte[] data, int off, int length, OutputStream out) throws IOException;

    /** Decodes encoded text. */
    int encodeText(String data, OutputStream out) throws IOException;
}
