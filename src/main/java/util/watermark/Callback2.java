package util.watermark;

/**
 * The callback a watermark style hands back with its result code or background; the shared
 * default is INSTANCE (Presets.defaultCallback).
 */
public class Callback2 {
    public static final Callback2 INSTANCE = new Callback2();
}
