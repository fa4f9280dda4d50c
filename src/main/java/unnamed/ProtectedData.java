package unnamed;

public class ProtectedData {
    public int version;
    public byte[] encodedInfo;
    public byte[] signedData;
}
