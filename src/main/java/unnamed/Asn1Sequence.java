package unnamed;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.DERSequence;

/**
 * A SEQUENCE built element by element.
 */
public class Asn1Sequence implements ASN1Encodable {
    private final ASN1EncodableVector elements = new ASN1EncodableVector();

    public void add(ASN1Encodable element) {
        elements.add(element);
    }

    public ASN1Primitive toASN1Primitive() {
        return new DERSequence(elements);
    }
}
