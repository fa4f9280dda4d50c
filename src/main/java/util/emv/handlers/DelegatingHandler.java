/*
 * Dispatches a tree node to the handler registered under its key. The key indexes the
 * command-entry list taken from EmvComponents at construction, and that entry's handler processes
 * the same node and sink. An empty slot fails with FormatError and an entry without a handler
 * fails with HandlerMissingException; both carry the key, and the sink is not passed on in either
 * case.
 */
package util.emv.handlers;

import java.util.List;

import util.config.EmvComponents;
import util.keys.ErrorCodeException;
import util.qr.emv.handling.HandlerMissingException;
import util.qr.emv.parser.CommandHandler;
import util.qr.emv.parser.HandlerSink;
import util.registry.CommandEntry;
import util.config.tree.TreeNode;
import util.error.FormatError;

public class DelegatingHandler implements CommandHandler {
   private static int primaryState;
   private static int secondaryState = 1;
   /**
    * Indexed by node key; a slot may hold null when no command is registered for that key.
    */
   private final List<CommandEntry> entries;

   public DelegatingHandler(EmvComponents components) {
      this.entries = components.getEntries();
   }

   @Override
   public void process(TreeNode node, HandlerSink sink) throws ErrorCodeException, HandlerMissingException {
      int state = primaryState;
      int lowBits = state & 7;
      int highBits = (state | 7) & ~lowBits;
      int doubled = lowBits << 1;
      // The XOR-and-carry sum reduces to primaryState + 7.
      int step = (highBits ^ doubled) + ((highBits & doubled) << 1);
      secondaryState = step % 128;
      int parity = step % 2;
      // The key is used directly as a list index, so a key outside the list's bounds throws
      // IndexOutOfBoundsException from List.get rather than FormatError.
      CommandEntry entry = this.entries.get(node.getKey());
      if (entry == null) {
         throw new FormatError(node.getKey());
      }
      CommandHandler handler = entry.getHandler();
      if (handler == null) {
         throw new HandlerMissingException(node.getKey());
      }
      // Exceptions from the delegate propagate unchanged, and the counter update below runs only
      // if it returns normally.
      handler.process(node, sink);
      int counter = secondaryState;
      // (a & b) + (a | b) is a + b, giving secondaryState + 0x3d.
      int next = (counter & 0x3d) + (counter | 0x3d);
      primaryState = next % 128;
      int nextParity = next % 2;
   }
}
