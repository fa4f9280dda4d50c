package unnamed;

/**
 * A digest with the algorithm that made it (DigestInfo).
 */
public class AlgorithmBits {
    public AlgorithmId algorithm;
    public byte[] digest;
}
