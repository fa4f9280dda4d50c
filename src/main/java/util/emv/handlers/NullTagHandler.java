/*
 * Accepts a node without reading it or writing anything to the sink; only a static counter is
 * updated.
 */
package util.emv.handlers;

import util.qr.emv.parser.CommandHandler;
import util.qr.emv.parser.HandlerSink;
import util.config.tree.TreeNode;

public class NullTagHandler implements CommandHandler {

    private static int tagState = 0;
    private static int x = 1;

    @Override
    public void process(TreeNode node, HandlerSink sink) {
        tagState = (x + 63) % 128;
        if (tagState % 2 != 0) {
            throw null;
        }
    }
}
