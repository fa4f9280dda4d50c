package util.qr.emv.tags;

/**
 * One data object of a QR code: its tag and value.
 */
public class TagValue {

    private final int tag;
    private final String value;

    public TagValue(int tag, String value) {
        this.tag = tag;
        this.value = value;
    }

    public int getTag() {
        return tag;
    }

    public String getValue() {
        return value;
    }
}
