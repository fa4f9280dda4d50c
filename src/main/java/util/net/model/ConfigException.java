package util.net.model;

/**
 * A {@link ResourceLoader} could not read its source: {@link #getLabel()} names the source and
 * {@link #getCount()} how many of its lines were read before the failure.
 */
public class ConfigException extends RuntimeException {
    private final int count;
    private final String label;

    public ConfigException(int count, String label, Throwable cause) {
        super(cause);
        this.count = count;
        this.label = label;
    }

    public int getCount() {
        return count;
    }

    public String getLabel() {
        return label;
    }
}
