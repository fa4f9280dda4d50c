package unnamed;

public class DeviceMsg {
    public byte[] challenge;
}
