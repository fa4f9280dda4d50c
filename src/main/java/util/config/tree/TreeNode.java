/*
 * Holds one node of a keyed tree, with a byte key, a name, a parent link and an optional sorted
 * map of children. Equality and hashing are structural: the key, the name and every child are
 * compared recursively, while the parent link is ignored, so equal subtrees may sit under
 * different parents.
 */
package util.config.tree;

import java.util.Map;
import java.util.SortedMap;

public class TreeNode {
    protected final byte key;
    protected final TreeNode parent;
    protected final String name;
    /**
     * This stays null until setChildren is called, and a null map never equals an empty one,
     * though both add nothing to the hash.
     */
    protected SortedMap<Integer, TreeNode> children;

    public TreeNode(byte key, TreeNode parent, String name) {
        this.key = key;
        this.parent = parent;
        this.name = name;
    }

    public byte getKey() {
        return key;
    }

    public SortedMap<Integer, TreeNode> getChildren() {
        return children;
    }

    public void setChildren(SortedMap<Integer, TreeNode> children) {
        this.children = children;
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object other) {
        if (other == null) {
            return false;
        } else if (other == this) {
            return true;
        } else if (!(other instanceof TreeNode)) {
            return false;
        } else {
            TreeNode that = (TreeNode)other;
            return treeEquals(this, that);
        }
    }

    @Override
    public int hashCode() {
        return computeHash(this);
    }

    /**
     * For key 5 and no children the hash is 31*(31*17+5)+h = 16492+h, where h is the name's hash;
     * child hashes then fold in by ascending key, and a null name throws.
     */
    private int computeHash(TreeNode node) {
        int result = 17;
        // The byte key is sign-extended, so a key of -1 adds -1.
        result = 31 * result + node.getKey();
        result = 31 * result + node.getName().hashCode();
        if (node.getChildren() != null) {
            for (Map.Entry<Integer, TreeNode> entry: node.getChildren().entrySet()) {
                result = 31 * result + computeHash(entry.getValue());
            }
        }
        return result;
    }

    private boolean treeEquals(TreeNode treeA, TreeNode treeB) {
        if (treeA == null || treeB == null) {
            return false;
        }
        if (treeA.getKey() != treeB.getKey()) {
            return false;
        }
        if (!treeA.getName().equals(treeB.getName())) {
            return false;
        }
        if (treeA.getChildren() == null && treeB.getChildren() == null) {
            return true;
        } else if (treeA.getChildren() == null || treeB.getChildren() == null) {
            return false;
        }
        if (treeA.getChildren().size() != treeB.getChildren().size()) {
            return false;
        }
        // Children are matched by key and compared recursively
        for (Map.Entry<Integer, TreeNode> entry: treeA.getChildren().entrySet()) {
            // A key missing from treeB gives null, which treeEquals treats as unequal.
            if (!treeEquals(entry.getValue(), treeB.getChildren().get(entry.getKey()))) {
                return false;
            }
        }
        return true;
    }
}
