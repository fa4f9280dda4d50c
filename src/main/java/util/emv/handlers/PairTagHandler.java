/*
 * Wraps a node's key and name into one TagValue and passes it to setPair on the sink, which is
 * cast to TransactionInfoSource.ResultWriter. The counter update that follows does not change what
 * was written.
 */
package util.emv.handlers;

import util.qr.emv.parser.CommandHandler;
import util.qr.emv.parser.HandlerSink;
import util.config.TransactionInfoSource;
import util.qr.emv.tags.TagValue;
import util.config.tree.TreeNode;

public class PairTagHandler implements CommandHandler {

    private static int x = 1;
    private static int y = 0;

    @Override
    public void process(TreeNode node, HandlerSink sink) {
        TagValue tagValue = new TagValue(node.getKey(), node.getName());
        ((TransactionInfoSource.ResultWriter) sink).setPair(tagValue);
        x = (y + 83) % 128;
        int parity = x % 2;
    }
}
