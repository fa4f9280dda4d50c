package util.qr.emv.tags;

import com.welrotec.idp.mobile.qr.emv.transaction.TemplateWithGui;

import java.util.List;

/**
 * Makes a template with a globally unique identifier (object 00) from its data objects.
 */
public final class TemplateParser {

    private TemplateParser() {}

    public static TemplateWithGui parse(TagRegistry.TagList list) {
        return new Template(list);
    }

    /** A parsed template: its tag, its identifier and all of its objects. */
    public static final class Template implements TemplateWithGui {

        private final TagRegistry.TagList list;

        Template(TagRegistry.TagList list) {
            this.list = list;
        }

        public int getTag() {
            return list.getTag();
        }

        /** The value of object 00, or null when the template has none. */
        public String getGloballyUniqueIdentifier() {
            for (Object item : list.getItems()) {
                if (item instanceof TagValue && ((TagValue) item).getTag() == 0) {
                    return ((TagValue) item).getValue();
                }
            }
            return null;
        }

        public List<Object> getItems() {
            return list.getItems();
        }
    }
}
