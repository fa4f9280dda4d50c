package util.qr.emv.parser;

import util.config.tree.TreeNode;
import util.keys.ErrorCodeException;
import util.qr.emv.handling.HandlerMissingException;

/**
 * Handles one decoded data object of a QR code, writing what it holds to the sink.
 */
public interface CommandHandler {
    void process(TreeNode node, HandlerSink sink) throws ErrorCodeException, HandlerMissingException;
}
