package util.validation.rules;

import util.config.tree.TreeNode;
import util.error.BoundsError;

/**
 * A rule for the number of objects in a template.
 */
public class CountRangeRule implements Rule {

    private final int min;
    private final int max;

    public CountRangeRule(int min, int max) {
        this.min = min;
        this.max = max;
    }

    @Override
    public void validate(TreeNode node) throws BoundsError {
        int count = node.getChildren() == null ? 0 : node.getChildren().size();
        if (count < min || count > max) {
            throw new BoundsError(min, max, String.valueOf(node.getKey()));
        }
    }
}
