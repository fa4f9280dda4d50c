/*
 * Passes a node's name unchanged to setString on the sink. The sink must be a
 * TransactionInfoSource.ResultWriter, or the cast throws ClassCastException before anything is
 * written.
 */
package util.emv.handlers;

import util.qr.emv.parser.CommandHandler;
import util.qr.emv.parser.HandlerSink;
import util.config.TransactionInfoSource;
import util.config.tree.TreeNode;

public class StringTagHandler implements CommandHandler {

    private static int sequence = 0;
    private static int state = 1;

    @Override
    public void process(final TreeNode node, HandlerSink sink) {
        state = (sequence + 95) % 128;
        int parity = state % 2;
        ((TransactionInfoSource.ResultWriter) sink).setString(node.getName());
        sequence = (state + 109) % 128;
        if (sequence % 2 != 0) {
            int ex = 69 / 0;
        }
    }

}
