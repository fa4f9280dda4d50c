package util.emv.tags.handlers;

import util.config.tree.TreeNode;
import util.qr.emv.engine.output.ResultWriter;
import util.qr.emv.parser.CommandHandler;
import util.qr.emv.parser.HandlerSink;

/**
 * Writes the Merchant Name (59).
 */
public class MerchantNameHandler implements CommandHandler {

    @Override
    public void process(TreeNode node, HandlerSink sink) {
        ((ResultWriter) sink).setMerchantName(node.getName());
    }
}
