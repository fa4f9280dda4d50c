package unnamed;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.DERNull;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;

/**
 * AlgorithmIdentifier ::= SEQUENCE { algorithm OID, parameters ANY }.
 */
public final class AlgorithmIdCoder {
    private AlgorithmIdCoder() {
    }

    public static ASN1Encodable encode(AlgorithmId id) {
        ASN1Encodable parameters = id.parameters == null ? DERNull.INSTANCE : Asn1Codec.preEncoded(id.parameters);
        return new AlgorithmIdentifier(new ASN1ObjectIdentifier(id.oid), parameters);
    }
}
