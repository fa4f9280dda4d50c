package util.emv.tags.handlers;

import util.config.tree.TreeNode;
import util.qr.emv.engine.output.ResultWriter;
import util.qr.emv.parser.CommandHandler;
import util.qr.emv.parser.HandlerSink;

/**
 * Writes the Country Code (58).
 */
public class CountryCodeHandler implements CommandHandler {

    @Override
    public void process(TreeNode node, HandlerSink sink) {
        ((ResultWriter) sink).setCountryCode(node.getName());
    }
}
