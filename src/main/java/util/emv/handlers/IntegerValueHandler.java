/*
 * Parses the node's name as a base-10 int with Integer.parseInt and stores it on the ResultWriter
 * sink. A sign is accepted, but spaces, hex text or values outside int range raise
 * NumberFormatException.
 */
package util.emv.handlers;

import util.qr.emv.engine.output.ResultWriter;
import util.qr.emv.parser.CommandHandler;
import util.qr.emv.parser.HandlerSink;
import util.config.tree.TreeNode;

public class IntegerValueHandler implements CommandHandler {
   private static int primaryState;
   private static int secondaryState = 1;

   @Override
   public void process(TreeNode node, HandlerSink sink) {
      int state = primaryState;
      int doubled = ((state | 0x50) << 1) - (state ^ 0x50);
      // doubled is primaryState + 0x50, and ~x + 2x equals x - 1, so step is primaryState + 79,
      // for example 79 from 0.
      int step = ~doubled + ((doubled & ~0) << 1);
      secondaryState = step % 128;
      int parity = step % 2;
      ((ResultWriter) sink).setIntValue(Integer.parseInt(node.getName()));
      int counter = secondaryState;
      // 2(a | b) - (a ^ b) is a + b, so next is secondaryState + 0x17.
      int next = ((counter | 0x17) << 1) - (counter ^ 0x17);
      primaryState = next % 128;
      int nextParity = next % 2;
   }
}
