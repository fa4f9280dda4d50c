package unnamed;

import java.io.IOException;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1Encoding;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.DERBitString;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.DERTaggedObject;
import org.bouncycastle.asn1.DERUTF8String;

/**
 * DER elements and their encoding.
 */
public final class Asn1Codec {
    private Asn1Codec() {
    }

    public static ASN1Encodable integer(int value) {
        return new ASN1Integer(value);
    }

    public static ASN1Encodable string(String value) {
        return new DERUTF8String(value);
    }

    public static ASN1Encodable octetString(byte[] value) {
        return new DEROctetString(value);
    }

    public static ASN1Encodable bitString(byte[] value) {
        return new DERBitString(value);
    }

    /**
     * Explicitly tagged, context class.
     */
    public static ASN1Encodable tagged(int tag, ASN1Encodable element) {
        return new DERTaggedObject(true, tag, element);
    }

    /**
     * An element that is already DER-encoded.
     */
    public static ASN1Encodable preEncoded(byte[] der) {
        try {
            return ASN1Primitive.fromByteArray(der);
        } catch (IOException e) {
            throw new IllegalArgumentException("not DER", e);
        }
    }

    public static byte[] encode(ASN1Encodable element) {
        try {
            return element.toASN1Primitive().getEncoded(ASN1Encoding.DER);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
