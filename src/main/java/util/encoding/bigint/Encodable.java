package util.encoding.bigint;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1Primitive;

/**
 * A DER-encoded value: its length, how it writes itself and when two are the same value.
 * Reading an encoding is BouncyCastle's.
 */
public abstract class Encodable {

    abstract boolean isNegative();

    abstract int encodedLength();

    abstract void writeTo(DerWriter writer) throws IOException;

    abstract boolean sameValueAs(Encodable o);

    /** Reads one DER value; an INTEGER gives an EncodedBigInteger. */
    public static Encodable fromBytes(byte[] data) throws IOException {
        ASN1Primitive primitive = ASN1Primitive.fromByteArray(data);
        if (primitive instanceof ASN1Integer) {
            return new EncodedBigInteger(((ASN1Integer) primitive).getValue());
        }
        throw new IOException("unsupported DER value: " + primitive.getClass().getSimpleName());
    }

    public byte[] getEncoded() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        writeTo(new DerWriter(out));
        return out.toByteArray();
    }

    @Override
    public boolean equals(Object o) {
        return this == o || (o instanceof Encodable && sameValueAs((Encodable) o));
    }

    @Override
    public abstract int hashCode();
}
