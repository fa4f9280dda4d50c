/*
 * Turns a map of integer keys to strings into a map of TreeNode objects, looking up each key in a
 * command list built from the source components. For nested entries, the string is parsed into
 * ranges, and those ranges become child nodes through a recursive call that uses the entry's
 * sub-entries.
 */
package util.config.tree;

import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

import util.config.EmvComponents;
import util.error.FormatError;
import util.keys.ErrorCodeException;
import util.keys.RangeRegistry;
import util.registry.CommandEntry;
import util.registry.DescriptorRegistry;

public class TreeBuilder {
    private final EmvComponents source;

    public TreeBuilder(EmvComponents source) {
        this.source = source;
    }

    public SortedMap<Integer, TreeNode> build(SortedMap<Integer, String> tree) throws ErrorCodeException {
        return buildChildren(tree, null, DescriptorRegistry.buildDescriptors(source));
    }

    private SortedMap<Integer, TreeNode> buildChildren(SortedMap<Integer, String> tree, TreeNode parent, List<CommandEntry> commands) throws ErrorCodeException {
        TreeMap<Integer, TreeNode> treeMap = new TreeMap<Integer, TreeNode>();
        // One decode state serves every key at this level, and each recursive call creates its
        // own.
        RangeRegistry rangeRegistry = source.createDecodeState();
        for (Integer key: tree.keySet()) {
            // The state is reset before each key so that ranges parsed for an earlier key do not
            // carry over.
            rangeRegistry . clear ( );
            // The key is narrowed to a byte, so a key of 300 becomes 44.
            TreeNode treeNode = new TreeNode(key.byteValue(), parent, tree.get(key));
            CommandEntry treeNodeCommand = commands.get(key);
            // The key is used as a list index, and a null command fails, naming the parent's key
            // unless this is the top level.
            if (treeNodeCommand == null) {
                if (parent == null) {
                    throw new FormatError(key);
                }
                throw new FormatError(key, parent.getKey());
            }
            // Nested entries are parsed and built recursively as children
            if (treeNodeCommand.isNested()) {
                if (rangeRegistry.parseEntry(tree.get(key))) {
                    treeNode.setChildren(buildChildren(rangeRegistry.getRanges(), treeNode, treeNodeCommand.getSubEntries()));
                }
            }
            treeMap.put(key, treeNode);
        }
        return treeMap;
    }

}
