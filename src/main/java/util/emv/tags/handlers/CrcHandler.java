package util.emv.tags.handlers;

import util.config.tree.TreeNode;
import util.qr.emv.parser.CommandHandler;
import util.qr.emv.parser.HandlerSink;

/**
 * The CRC (63) is checked against the whole code before the objects are handled; it writes
 * nothing.
 */
public class CrcHandler implements CommandHandler {

    @Override
    public void process(TreeNode node, HandlerSink sink) {
    }
}
