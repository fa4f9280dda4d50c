/*
 * One validation check on a TreeNode; failure throws ErrorCodeException.
 */
package util.validation.rules;

import util.keys.ErrorCodeException;
import util.config.tree.TreeNode;

public interface Rule {
    void validate(TreeNode node) throws ErrorCodeException;
}
