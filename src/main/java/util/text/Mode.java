package util.text;

/** Text and page mode of a watermark style. */
public enum Mode {
    DEFAULT,
    ALTERNATE;

    public static Mode defaultMode() {
        return DEFAULT;
    }

    public static Mode alternateMode() {
        return ALTERNATE;
    }
}
