package unnamed;

public class KeyData {
    public byte[] bytes;
}
