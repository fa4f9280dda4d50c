/*
 * Parses the node's name with Byte.decode, which accepts decimal, 0x or # hex and leading-zero
 * octal within -128..127, and stores the byte on the sink. The sink must be a ResultWriter. The
 * static counters change around the write, but the stored byte does not depend on them.
 */
package util.emv.handlers;

import util.qr.emv.engine.output.ResultWriter;
import util.qr.emv.parser.CommandHandler;
import util.qr.emv.parser.HandlerSink;
import util.config.tree.TreeNode;

public class ByteValueHandler implements CommandHandler {
   private static int primaryState = 1;
   private static int secondaryState;

   @Override
   public void process(TreeNode node, HandlerSink sink) {
      int state = primaryState;
      int lowBits = state & 0x37;
      // (a & b) + (a | b) equals a + b, so step is primaryState + 0x37. From the initial 1 that
      // gives 56, which is even, so marker is 55.
      int step = lowBits + (state ^ 0x37 | lowBits);
      secondaryState = step % 128;
      int marker = step % 2 != 0 ? 93 : 55;
      ((ResultWriter) sink).setByteValue(Byte.decode(node.getName()).byteValue());
      if (marker != 55) {
         int trap = 31 / 0;
      }

      int counter = primaryState;
      int low = counter & 5;
      int high = (counter | 5) & ~low;
      int doubled = low << 1;
      // The same identity makes sum equal to primaryState + 5, for example 6 from 1.
      int sum = (high & doubled) + (high | doubled);
      secondaryState = sum % 128;
      int sumParity = sum % 2;
   }
}
