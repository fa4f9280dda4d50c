/*
 * Handles a tree node by casting the sink to TransactionInfoSource.ResultWriter and passing the
 * node's name to setBytes; the two static counters are updated around that call.
 */
package util.emv.handlers;

import util.qr.emv.parser.CommandHandler;
import util.qr.emv.parser.HandlerSink;
import util.config.TransactionInfoSource;
import util.config.tree.TreeNode;

public class ByteTagHandler implements CommandHandler {

    private static int x = 0;
    private static int y = 1;

    @Override
    public void process(TreeNode node, HandlerSink sink) {
        x = (y + 3) % 128;
        ((TransactionInfoSource.ResultWriter) sink).setBytes(node.getName());
        y = ((x & 42) + (x | 42) - 1) % 128;
    }
}
