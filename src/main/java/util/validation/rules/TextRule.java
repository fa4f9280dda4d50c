package util.validation.rules;

import java.util.regex.Pattern;

import util.config.tree.TreeNode;
import util.error.StatusError;

/**
 * A rule for the characters of a string: the whole value must match the pattern.
 */
public class TextRule implements Rule {

    private final Pattern pattern;

    public TextRule(String pattern) {
        this.pattern = Pattern.compile(pattern);
    }

    @Override
    public void validate(TreeNode node) throws StatusError {
        if (!pattern.matcher(node.getName()).matches()) {
            throw new StatusError(node, pattern.pattern());
        }
    }
}
