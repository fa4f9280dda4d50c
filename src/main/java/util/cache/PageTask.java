package util.cache;

import java.util.SortedMap;

import util.config.tree.TreeNode;
import util.keys.ErrorCodeException;

/**
 * One check over all top-level objects of a decoded QR code.
 */
public interface PageTask {
    void process(SortedMap<Integer, TreeNode> nodes) throws ErrorCodeException;
}
