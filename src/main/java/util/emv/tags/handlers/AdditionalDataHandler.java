package util.emv.tags.handlers;

import util.config.tree.TreeNode;
import util.error.StatusError;
import util.qr.emv.engine.output.ResultWriter;
import util.qr.emv.parser.CommandHandler;
import util.qr.emv.parser.HandlerSink;
import util.qr.emv.tags.TagEncoder;
import util.qr.emv.tags.TagRegistry;
import util.qr.emv.tags.TagValue;

/**
 * Writes the Additional Data Field Template (62): its objects, in QR form.
 */
public class AdditionalDataHandler implements CommandHandler {

    @Override
    public void process(TreeNode node, HandlerSink sink) throws StatusError {
        if (node.getChildren() == null) {
            throw new StatusError(node, "template without objects");
        }
        TagRegistry.TagBuilder builder = TagRegistry.getInstance().newBuilder(node.getKey());
        for (TreeNode child : node.getChildren().values()) {
            builder.add(new TagValue(child.getKey(), child.getName()));
        }
        ((ResultWriter) sink).setAdditionalData(TagEncoder.encode(builder.build()));
    }
}
