package util.emv.tags.handlers;

import util.config.tree.TreeNode;
import util.qr.emv.engine.output.ResultWriter;
import util.qr.emv.parser.CommandHandler;
import util.qr.emv.parser.HandlerSink;

/**
 * Keeps an object reserved for future use (65-79) under its tag.
 */
public class ReservedTagHandler implements CommandHandler {

    @Override
    public void process(TreeNode node, HandlerSink sink) {
        ((ResultWriter) sink).addField(node.getKey(), node.getName());
    }
}
