package unnamed;

/**
 * A key as the device lock sees it: the entry's attributes and its key bytes.
 */
public class KeyEntry {
    public AttributeSet2 attributes;
    public KeyData keyData;
}
