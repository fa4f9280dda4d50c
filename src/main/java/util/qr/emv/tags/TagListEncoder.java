package util.qr.emv.tags;

/**
 * Writes the objects of a template back in QR form, templates among them included.
 */
public final class TagListEncoder {

    private TagListEncoder() {}

    public static String encode(TagRegistry.TagList list) {
        StringBuilder sb = new StringBuilder();
        for (Object item : list.getItems()) {
            if (item instanceof TemplateParser.Template) {
                TemplateParser.Template template = (TemplateParser.Template) item;
                TagRegistry.TagBuilder inner = TagRegistry.getInstance().newBuilder(template.getTag());
                for (Object child : template.getItems()) {
                    inner.add(child);
                }
                TagEncoder.append(sb, template.getTag(), encode(inner.build()));
            } else {
                TagValue value = (TagValue) item;
                TagEncoder.append(sb, value.getTag(), value.getValue());
            }
        }
        return sb.toString();
    }
}
