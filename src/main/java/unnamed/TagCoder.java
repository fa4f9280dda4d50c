package unnamed;

import java.util.Enumeration;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.ASN1String;

/**
 * Attributes as SEQUENCE OF SEQUENCE { name UTF8String, value OCTET STRING }.
 */
public final class TagCoder {
    private TagCoder() {
    }

    public static ASN1Encodable encode(AttributeSet2 attributes) {
        Asn1Sequence all = new Asn1Sequence();
        for (Enumeration e = attributes.names(); e.hasMoreElements(); ) {
            String name = (String) e.nextElement();
            Asn1Sequence pair = new Asn1Sequence();
            pair.add(Asn1Codec.string(name));
            pair.add(Asn1Codec.octetString(attributes.getBytes(name)));
            all.add(pair);
        }
        return all;
    }

    public static AttributeSet2 decode(ASN1Encodable encoded) {
        AttributeSet2 attributes = new AttributeSet2();
        ASN1Sequence all = ASN1Sequence.getInstance(encoded);
        for (int i = 0; i < all.size(); i++) {
            ASN1Sequence pair = ASN1Sequence.getInstance(all.getObjectAt(i));
            attributes.putBytes(((ASN1String) pair.getObjectAt(0)).getString(),
                    ASN1OctetString.getInstance(pair.getObjectAt(1)).getOctets());
        }
        return attributes;
    }
}
