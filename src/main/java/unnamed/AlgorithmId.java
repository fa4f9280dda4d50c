package unnamed;

/**
 * An algorithm identifier; null parameters are encoded as ASN.1 NULL.
 */
public class AlgorithmId {
    public String oid;
    public byte[] parameters;
}
