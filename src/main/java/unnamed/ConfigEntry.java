package unnamed;

/**
 * One entry of a wallet: its key record, the pre-encoded info sent along with signatures, and its
 * attributes.
 */
public class ConfigEntry {
    public int version;
    public String name;
    public AccountRecord record;
    public byte[] encodedInfo;
    public AttributeSet2 attributes;
}
