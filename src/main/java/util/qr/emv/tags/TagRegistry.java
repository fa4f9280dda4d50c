package util.qr.emv.tags;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Makes the builders that collect the data objects of a template.
 */
public final class TagRegistry {

    private static final TagRegistry INSTANCE = new TagRegistry();

    private TagRegistry() {}

    public static TagRegistry getInstance() {
        return INSTANCE;
    }

    public TagBuilder newBuilder(int tag) {
        return new TagBuilder(tag);
    }

    /** A template: its tag and the objects it holds in tag order (TagValue or nested templates). */
    public static final class TagList {

        private final int tag;
        private final List<Object> items;

        TagList(int tag, List<Object> items) {
            this.tag = tag;
            this.items = Collections.unmodifiableList(items);
        }

        public int getTag() {
            return tag;
        }

        public List<Object> getItems() {
            return items;
        }
    }

    public static final class TagBuilder {

        private final int tag;
        private final List<Object> items = new ArrayList<>();

        TagBuilder(int tag) {
            this.tag = tag;
        }

        public TagBuilder add(Object item) {
            items.add(item);
            return this;
        }

        public TagList build() {
            return new TagList(tag, new ArrayList<>(items));
        }
    }
}
