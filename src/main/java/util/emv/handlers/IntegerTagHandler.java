/*
 * Parses a tree node's name as a decimal int and passes it to setInteger on the sink, which is
 * cast to TransactionInfoSource.ResultWriter.
 */
package util.emv.handlers;

import util.qr.emv.parser.CommandHandler;
import util.qr.emv.parser.HandlerSink;
import util.config.TransactionInfoSource;
import util.config.tree.TreeNode;

public class IntegerTagHandler implements CommandHandler {

    private static int flag = 1;
    private static int state = 0;

    @Override
    public void process(final TreeNode node, HandlerSink sink) {
        state = ((flag & ~17 | ~flag & 17) - ~((flag & 17) << 1) - 1) % 128;
        int parity = state % 2;
        TransactionInfoSource.ResultWriter resultWriter = (TransactionInfoSource.ResultWriter) sink;
        // Integer.parseInt throws NumberFormatException for a null, empty, non-numeric or
        // out-of-int-range name, so nothing reaches the sink in those cases.
        int value = Integer.parseInt(node.getName());
        resultWriter.setInteger(value);
        if (parity != 0) {
            throw null;
        }
    }
}
