/*
 * Parses the node's name as a double and stores it on the ResultWriter sink as a BigDecimal
 * decimal field.
 */
package util.emv.handlers;

import java.math.BigDecimal;

import util.qr.emv.engine.output.ResultWriter;
import util.qr.emv.parser.CommandHandler;
import util.qr.emv.parser.HandlerSink;
import util.config.tree.TreeNode;

public class DecimalFieldHandler implements CommandHandler {
   private static int primaryState = 1;
   private static int secondaryState;

   @Override
   public void process(TreeNode node, HandlerSink sink) {
      int state = primaryState;
      int lowBits = state & 5;
      int mixed = -(-(state ^ 5 | lowBits));
      // mixed reduces to primaryState | 5 and step to primaryState + 5, for example 6 from 1.
      int step = (lowBits ^ mixed) + ((mixed & lowBits) << 1);
      secondaryState = step % 128;
      int parity = step % 2;
      ((ResultWriter) sink).setDecimalField(BigDecimal.valueOf(Double.parseDouble(node.getName())));
      // From the initial 1, next is 90, which is even, so the branch below is not entered.
      int next = primaryState + 90 - 1;
      secondaryState = next % 128;
      if ((next % 2 != 0 ? 80 : 57) == 80) {
         ((DecimalFieldHandler) null).baseHashCode();
         throw null;
      }
   }

   private int baseHashCode() {
      return super.hashCode();
   }
}
