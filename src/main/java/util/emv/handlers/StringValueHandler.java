/*
 * Copies the node's name unchanged into the string value of the ResultWriter sink, with no
 * trimming or parsing.
 */
package util.emv.handlers;

import util.qr.emv.engine.output.ResultWriter;
import util.qr.emv.parser.CommandHandler;
import util.qr.emv.parser.HandlerSink;
import util.config.tree.TreeNode;

public class StringValueHandler implements CommandHandler {
   private static int primaryState = 1;
   private static int secondaryState;

   @Override
   public void process(TreeNode node, HandlerSink sink) {
      int state = primaryState;
      int lowBits = state & 0x5b;
      // (a ^ b) + 2(a & b) is a + b, so step is primaryState + 0x5b, which is 92 from the initial
      // 1.
      int step = ((state | 0x5b) & ~lowBits) + (lowBits << 1);
      secondaryState = step % 128;
      int parity = step % 2;
      ((ResultWriter) sink).setStringValue(node.getName());
      int counter = secondaryState;
      int low = counter & 0x71;
      // x - ~y - 1 equals x + y, so next is secondaryState + 0x71. For example, 92 + 113 = 205,
      // which becomes 77 mod 128.
      int next = ((counter | 0x71) & ~low) - ~(low << 1) - 1;
      primaryState = next % 128;
      int nextParity = next % 2;
   }
}
