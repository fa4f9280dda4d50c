package util.cache;

import java.util.List;

import util.config.EmvComponents;
import util.config.tree.TreeNode;
import util.error.ConfigError;
import util.keys.RangeRegistry;
import util.registry.CommandEntry;
import util.registry.PageIds;

/**
 * Makes the checks that KeyValidator runs over the top-level objects before they are handled.
 */
public class PageFactory {

    private final EmvComponents components;

    public PageFactory(EmvComponents components) {
        this.components = components;
    }

    /** Every required object is present. */
    public PageTask newChecker() {
        return nodes -> {
            List<CommandEntry> entries = components.getEntries();
            CommandEntry last = null;
            for (CommandEntry entry : entries) {
                if (entry != null && entry != last && entry.isRequired()
                        && nodes.subMap(entry.firstIndex(), entry.lastIndex() + 1).isEmpty()) {
                    throw new ConfigError(entry);
                }
                last = entry;
            }
        };
    }

    /** At least one merchant account information object is present. */
    public PageTask newLoader() {
        return nodes -> RangeRegistry.requireInRange(nodes, PageIds.MERCHANT_ACCOUNT);
    }

    /**
     * A convenience fee value comes only with its indicator: 02 for the fixed fee (56), 03 for the
     * percentage (57).
     */
    public PageTask newSync() {
        return nodes -> {
            TreeNode indicator = nodes.get(55);
            String value = indicator == null ? null : indicator.getName();
            if (!"02".equals(value)) {
                RangeRegistry.requireNoOverlap(nodes, PageIds.CONVENIENCE_FEE_FIXED);
            }
            if (!"03".equals(value)) {
                RangeRegistry.requireNoOverlap(nodes, PageIds.CONVENIENCE_FEE_PERCENTAGE);
            }
        };
    }
}
