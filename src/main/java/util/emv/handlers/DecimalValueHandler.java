/*
 * Parses the node's name as a double and writes it to the ResultWriter sink as a BigDecimal
 * decimal value. Static counters are advanced before and after the write.
 */
package util.emv.handlers;

import java.math.BigDecimal;

import util.qr.emv.engine.output.ResultWriter;
import util.qr.emv.parser.CommandHandler;
import util.qr.emv.parser.HandlerSink;
import util.config.tree.TreeNode;

public class DecimalValueHandler implements CommandHandler {
   private static int secondaryState = 1;
   private static int primaryState;

   @Override
   public void process(TreeNode node, HandlerSink sink) {
      int state = primaryState;
      int lowBits = state & 9;
      // ((a | b) & ~(a & b)) is a ^ b, and adding 2(a & b) gives a + b. So step is primaryState +
      // 9, which is 9 from the initial 0.
      int step = ((state | 9) & ~lowBits) + (lowBits << 1);
      secondaryState = step % 128;
      int parity = step % 2;
      ((ResultWriter) sink).setDecimalValue(BigDecimal.valueOf(Double.parseDouble(node.getName())));
      int counter = secondaryState;
      int low = counter & 0x71;
      int shifted = (counter ^ 0x71 | low) << 1;
      int negated = -((counter | 0x71) & ~low);
      // shifted is 2(counter | 0x71) and negated is -(counter ^ 0x71), so next is secondaryState +
      // 113, for example 9 + 113 = 122.
      int next = (shifted ^ negated) + ((negated & shifted) << 1);
      primaryState = next % 128;
      int nextParity = next % 2;
   }
}
