package util.qr.emv.tags;

/**
 * Writes the data objects of a template back in QR form: two-digit tag, two-digit length, value.
 */
public final class TagEncoder {

    private TagEncoder() {}

    public static String encode(TagRegistry.TagList list) {
        StringBuilder sb = new StringBuilder();
        for (Object item : list.getItems()) {
            TagValue value = (TagValue) item;
            append(sb, value.getTag(), value.getValue());
        }
        return sb.toString();
    }

    static void append(StringBuilder sb, int tag, String value) {
        sb.append(String.format("%02d%02d", tag, value.length())).append(value);
    }
}
