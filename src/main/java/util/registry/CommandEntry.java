package util.registry;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import util.config.EmvComponents;
import util.config.tree.TreeNode;
import util.error.ConfigError;
import util.error.FormatError;
import util.keys.ErrorCodeException;
import util.qr.emv.parser.CommandHandler;
import util.validation.rules.Rule;
import util.validation.rules.RuleFactory;

/**
 * The descriptor of a data object of a QR code: the tags it takes, its kind of value, its length
 * limits, whether it must be present, its handler and, for a template, the descriptors of the
 * objects inside it (by tag).
 */
public class CommandEntry {

    private final EmvComponents components;
    private final int first;
    private final int last;
    private final String name;
    private final RuleType type;
    private final boolean required;
    private final int minLength;
    private final int maxLength;
    private final CommandHandler handler;
    private final List<CommandEntry> subEntries;

    private CommandEntry(Builder builder) {
        this.components = builder.components;
        this.first = builder.first;
        this.last = builder.last;
        this.name = builder.name;
        this.type = builder.type;
        this.required = builder.required;
        this.minLength = builder.minLength;
        this.maxLength = builder.maxLength;
        this.handler = builder.handler;
        this.subEntries = Collections.unmodifiableList(Arrays.asList(builder.children));
    }

    public static Builder builder(EmvComponents components) {
        return new Builder(components);
    }

    public int firstIndex() {
        return first;
    }

    public int lastIndex() {
        return last;
    }

    public int getFirst() {
        return first;
    }

    public int getSecond() {
        return last;
    }

    public String getThird() {
        return name;
    }

    public boolean isRequired() {
        return required;
    }

    /** A template: its value holds further data objects. */
    public boolean isNested() {
        return type == RuleType.TEMPLATE;
    }

    /** The descriptors of the objects inside, by tag (null where a tag is not allowed). */
    public List<CommandEntry> getSubEntries() {
        return subEntries;
    }

    public CommandHandler getHandler() {
        return handler;
    }

    /**
     * Checks a decoded object against this descriptor: the rule of its kind of value, its length,
     * and for a template the objects inside it, each against its own descriptor, with every
     * required one present.
     */
    public void accept(TreeNode node) throws ErrorCodeException {
        RuleFactory rules = components.createBuffer();
        Rule rule = rules.forType(type);
        if (rule != null) {
            rule.validate(node);
        }
        rules.createLengthRule(minLength, maxLength < 0 ? Integer.MAX_VALUE : maxLength).validate(node);
        if (node.getChildren() == null) {
            return;
        }
        for (TreeNode child : node.getChildren().values()) {
            CommandEntry entry = subEntries.get(child.getKey());
            if (entry == null) {
                throw new FormatError(child.getKey(), node.getKey());
            }
            entry.accept(child);
        }
        CommandEntry previous = null;
        for (CommandEntry entry : subEntries) {
            if (entry != null && entry != previous && entry.required
                    && node.getChildren().subMap(entry.first, entry.last + 1).isEmpty()) {
                throw new ConfigError(entry);
            }
            previous = entry;
        }
    }

    public static class Builder {

        private final EmvComponents components;
        private int first;
        private int last;
        private String name;
        private RuleType type = RuleType.UNRESTRICTED;
        private boolean required;
        private int minLength = -1;
        private int maxLength = -1;
        private CommandHandler handler;
        private final CommandEntry[] children = new CommandEntry[100];

        Builder(EmvComponents components) {
            this.components = components;
        }

        public Builder tag(TagId tag) {
            return tagRange(tag.first(), tag.last(), tag.label());
        }

        public Builder tagRange(int first, int last, String name) {
            this.first = first;
            this.last = last;
            this.name = name;
            return this;
        }

        public Builder type(RuleType type) {
            this.type = type;
            return this;
        }

        public Builder required(boolean required) {
            this.required = required;
            return this;
        }

        public Builder minLength(int minLength) {
            this.minLength = minLength;
            return this;
        }

        public Builder maxLength(int maxLength) {
            this.maxLength = maxLength;
            return this;
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder handler(CommandHandler handler) {
            this.handler = handler;
            return this;
        }

        /** Adds the descriptor of an object inside this template, under every tag of its range. */
        public Builder child(CommandEntry child) {
            for (int i = child.first; i <= child.last; i++) {
                children[i] = child;
            }
            return this;
        }

        public CommandEntry build() {
            return new CommandEntry(this);
        }
    }
}
