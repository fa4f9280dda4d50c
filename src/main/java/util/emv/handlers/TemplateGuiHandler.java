/*
 * Builds a TemplateWithGui from a node through TemplateLoader.buildTemplate and stores it on the
 * ResultWriter sink. A node whose children value is null is refused with StatusError before any
 * template is built. The error text comes from decodeChars, which reads its input from last
 * element to first and maps each code through charTable minus charShift. sneakyThrow lets
 * decodeChars rethrow any caught Throwable, checked ones included, without declaring it.
 */
package util.emv.handlers;

import android.text.TextUtils;

import com.welrotec.idp.mobile.qr.emv.transaction.TemplateWithGui;

import util.qr.emv.engine.output.ResultWriter;
import util.keys.ErrorCodeException;
import util.qr.emv.parser.CommandHandler;
import util.qr.emv.parser.HandlerSink;
import util.config.tree.TreeNode;
import util.error.StatusError;

public class TemplateGuiHandler implements CommandHandler {
   private static int primaryState = 1;
   private static int secondaryState;
   /**
    * This flag and useCharInput choose which of decodeChars' three inputs is read; while
    * useByteInput is true, the byte path is taken.
    */
   private static boolean useByteInput = true;
   private static boolean useCharInput = true;
   private static int charShift = 174;
   /**
    * Indexed by an input code adjusted by the offset; each entry minus charShift gives one output
    * character.
    */
   private static char[] charTable = new char[0];

   @Override
   public void process(TreeNode node, HandlerSink sink) throws ErrorCodeException {
      int state = primaryState;
      // (a & b) + (a | b) is a + b, so step is primaryState + 0x3d, which is 62 from the initial
      // 1.
      int step = (state & 0x3d) + (state | 0x3d);
      secondaryState = step % 128;
      int parity = step % 2;
      if (node.getChildren() == null) {
         int indexValue = -(-TextUtils.indexOf("", '0', 0));
         int highBit = indexValue & 0x80;
         int merged = indexValue ^ 0x80 | highBit;
         // (x & y) + (x | y) is x + y, so the offset passed is highBit + merged.
         throw new StatusError(node, decodeChars(null, null, "", (highBit & merged) + (merged | highBit)).intern());
      }
      // Only a null children value is refused, so an empty child collection still reaches the
      // loader.
      TemplateWithGui template = TemplateLoader.buildTemplate(node);
      ((ResultWriter) sink).setTemplateWithGui(template);

      int counter = secondaryState;
      int lowBits = counter & 0x27;
      // -(-x) is x, and a - ~x - 1 is a + x, so next is secondaryState + 0x27. For example, 62 +
      // 39 = 101.
      int next = lowBits - ~-(-(counter ^ 0x27 | lowBits)) - 1;
      primaryState = next % 128;
      int nextParity = next % 2;
   }

   // Decodes an obfuscated string constant from bytes, chars or codes through the lookup table.
   private static String decodeChars(int[] codes, String chars, String bytes, int offset) {
      try {
         Object rawBytes = bytes;
         Object rawChars = chars;
         // An even step throws before decoding, and the catch block rethrows it. On a first call
         // from process, secondaryState is 62, so step is 111, which is odd, and decoding
         // continues.
         int step = secondaryState + 49;
         primaryState = step % 128;
         int parity = step % 2;
         int index = 0;
         if ((parity == 0 ? 1 : 0) == 1) {
            throw null;
         }
         // ISO-8859-1 maps each char to one byte. Bytes are signed, so chars above 0x7f give
         // negative codes before the offset is added.
         byte[] byteInput = (byte[]) ((bytes != null ? 1 : 0) != 0 ? bytes.getBytes("ISO-8859-1") : rawBytes);
         char[] charInput = (char[]) (chars != null ? chars.toCharArray() : rawChars);
         char[] table = charTable;
         int shift = charShift;
         if (useByteInput) {
            int length = byteInput.length;
            char[] result = new char[length];
            for (; index < length; index++) {
               // Reading from length - 1 - index reverses the order, so result[0] comes from the
               // last byte.
               result[index] = (char) (table[byteInput[length - 1 - index] + offset] - shift);
            }
            return new String(result);
         }
         if (useCharInput) {
            int charStep = primaryState + 65;
            secondaryState = charStep % 128;
            int length;
            char[] result;
            if (charStep % 2 != 0) {
               length = charInput.length;
               result = new char[length];
               // An odd charStep starts at index 1, which leaves result[0] as the null character.
               index = 1;
            } else {
               length = charInput.length;
               result = new char[length];
            }
            for (; index < length; index++) {
               // The char and code paths subtract the offset, whereas the byte path adds it.
               result[index] = (char) (table[charInput[length - 1 - index] - offset] - shift);
            }
            return new String(result);
         }
         int length = codes.length;
         char[] result = new char[length];
         int codeStep = primaryState + 107;
         secondaryState = codeStep % 128;
         int codeParity = codeStep % 2;
         for (; index < length; index++) {
            int loopStep = primaryState + 105;
            secondaryState = loopStep % 128;
            int loopParity = loopStep % 2;
            result[index] = (char) (table[codes[length - 1 - index] - offset] - shift);
         }
         return new String(result);
      } catch (Throwable thrown) {
         // sneakyThrow always throws, and its declared return type lets this line end the path
         // with throw.
         throw sneakyThrow(thrown);
      }
   }

   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast to T is erased at runtime, so the original Throwable is thrown unchanged even
      // when it is checked.
      throw (T) thrown;
   }
}
