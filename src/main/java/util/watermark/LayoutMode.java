package util.watermark;

/** Where a watermark style places its items. */
public enum LayoutMode {
    DEFAULT,
    STANDARD
}
