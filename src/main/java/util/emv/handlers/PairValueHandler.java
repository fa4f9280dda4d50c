/*
 * Adds the node's key and name as a field entry on the ResultWriter sink. Both branches of the
 * parity test make the same addField call, so the entry is written whatever the parity.
 */
package util.emv.handlers;

import util.qr.emv.engine.output.ResultWriter;
import util.qr.emv.parser.CommandHandler;
import util.qr.emv.parser.HandlerSink;
import util.config.tree.TreeNode;
import util.error.StatusError;

public class PairValueHandler implements CommandHandler {
   private static int secondaryState;
   private static int primaryState = 1;

   @Override
   public void process(TreeNode node, HandlerSink sink) throws StatusError {
      int state = primaryState;
      // 2(a | b) - (a ^ b) equals a + b, so step is primaryState + 0x31. From the initial 1 that
      // is 50, which is even, so evenStep is 1.
      int step = ((state | 0x31) << 1) - (state ^ 0x31);
      secondaryState = step % 128;
      int evenStep = step % 2 != 0 ? 0 : 1;
      ResultWriter writer = (ResultWriter) sink;
      if (evenStep != 0) {
         writer.addField(node.getKey(), node.getName());
      } else {
         writer.addField(node.getKey(), node.getName());
         int trap = 23 / 0;
      }

      int counter = secondaryState;
      int sum = (counter ^ 0x50) + ((counter & 0x50) << 1);
      // sum is secondaryState + 0x50, and ~x + 2x is x - 1, so next is secondaryState + 79. From
      // 50 that gives 129, which is odd, so the method returns at the next test.
      int next = ~sum + ((sum & ~0) << 1);
      primaryState = next % 128;
      if ((next % 2 == 0 ? 42 : 51) != 42) {
         return;
      }
      int secondTrap = 54 / 0;
   }
}
