package util.emv.tags.handlers;

import util.config.tree.TreeNode;
import util.emv.handlers.TemplateLoader;
import util.keys.ErrorCodeException;
import util.qr.emv.engine.output.ResultWriter;
import util.qr.emv.parser.CommandHandler;
import util.qr.emv.parser.HandlerSink;

/**
 * Writes the Merchant Information - Language Template (64).
 */
public class LanguageTemplateHandler implements CommandHandler {

    @Override
    public void process(TreeNode node, HandlerSink sink) throws ErrorCodeException {
        ((ResultWriter) sink).setLanguageTemplate(TemplateLoader.buildTemplate(node));
    }
}
