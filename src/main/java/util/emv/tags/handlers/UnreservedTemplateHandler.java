package util.emv.tags.handlers;

import util.config.tree.TreeNode;
import util.emv.handlers.TemplateLoader;
import util.keys.ErrorCodeException;
import util.qr.emv.engine.output.ResultWriter;
import util.qr.emv.parser.CommandHandler;
import util.qr.emv.parser.HandlerSink;

/**
 * Writes an Unreserved Template (80-99).
 */
public class UnreservedTemplateHandler implements CommandHandler {

    @Override
    public void process(TreeNode node, HandlerSink sink) throws ErrorCodeException {
        ((ResultWriter) sink).addUnreservedTemplate(TemplateLoader.buildTemplate(node));
    }
}
