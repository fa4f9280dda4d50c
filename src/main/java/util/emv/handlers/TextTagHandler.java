/*
 * Writes a node's name to the sink through setText, after casting the sink to
 * TransactionInfoSource.ResultWriter; the static state and flag values are updated around that
 * call.
 */
package util.emv.handlers;

import util.qr.emv.parser.CommandHandler;
import util.qr.emv.parser.HandlerSink;
import util.config.TransactionInfoSource;
import util.config.tree.TreeNode;

public class TextTagHandler implements CommandHandler {

    private static int state = 0;
    private static int flag = 1;


    @Override
    public void process(TreeNode node, HandlerSink sink) {
        state = (((flag + 84) - 1) % 128);
        ((TransactionInfoSource.ResultWriter) sink).setText(node.getName());


        state = (((flag & 113) << 1) + (flag ^ 113)) % 128;
        if (state % 2 != 0) {
            throw null;
        }
    }
}
