package util.net.model;

/**
 * What {@link ResourceLoader#load} found: {@link #mode} has {@link #FIRST} set when
 * {@link #firstProvider} holds entries and {@link #SECOND} when {@link #secondProvider} does.
 */
public class ResourceOptions {
    public static final int FIRST = 2;
    public static final int SECOND = 4;

    public int mode;
    public ResultList<KeyValue> firstProvider = new ResultList<>();
    public ResultList<KeyValue> secondProvider = new ResultList<>();
}
