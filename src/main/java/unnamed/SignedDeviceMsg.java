package unnamed;

public class SignedDeviceMsg {
    public byte[] data;
    public AlgorithmId algorithm;
    public byte[] signature;
}
