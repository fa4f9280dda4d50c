package util.net.model;

/**
 * One entry a {@link ResourceLoader} found: where it was found and what it names.
 */
public class KeyValue {
    public final String key;
    public final String value;

    public KeyValue(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
