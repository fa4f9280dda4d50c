/*
 * Maps the node's name to a point-of-initiation method and stores it on the ResultWriter sink. One
 * recognised string selects STATIC, another selects DYNAMIC, and any other name raises StatusError
 * with a message produced by decodeString. Matching first compares String.hashCode with 1568 and
 * 1569, then confirms the candidate with equals against a string decoded at runtime. Both static
 * counters advance along every path.
 */
package util.emv.handlers;

import com.welrotec.idp.mobile.qr.emv.transaction.PointOfInitiationMethod;

import util.sdk.core.cipher.CharCipher;
import util.qr.emv.engine.output.ResultWriter;
import util.qr.emv.parser.CommandHandler;
import util.qr.emv.parser.HandlerSink;
import util.config.tree.TreeNode;
import util.error.StatusError;

public class PointOfInitiationHandler implements CommandHandler {
   private static int primaryState;
   private static int secondaryState = 1;
   /**
    * Passed to CharCipher.decode and also multiplied into each character by decodeString, so
    * changing it changes every decoded string.
    */
   private static long cipherKey = -3524661202466270136L;

   @Override
   public void process(TreeNode node, HandlerSink sink) throws StatusError {
      int step = primaryState + 20 - 1;
      secondaryState = step % 128;
      int parity = step % 2;
      String name = node.getName();
      // Equal hashes do not imply equal strings, so each hash match is confirmed with equals
      // before methodIndex is set. A null name throws NullPointerException here.
      int hashCode = name.hashCode();
      int zero = 0;
      int methodIndex;
      if (hashCode != 1568) {
         // Hash 1569 with a matching string selects index 1. Any other hash, or a colliding string
         // that fails equals, leaves -1.
         if (hashCode == 1569 && (name.equals(decodeString("").intern()) ? 68 : 10) == 68) {
            int state = primaryState;
            int lowBits = state & 0x1f;
            int highBits = (state | 0x1f) & ~lowBits;
            int doubled = -(-(lowBits << 1));
            int sum = (highBits ^ doubled) + ((highBits & doubled) << 1);
            int counter = sum % 128;
            secondaryState = counter;
            int sumParity = sum % 2;
            int next = (counter ^ 0x5b) + ((counter & 0x5b) << 1);
            primaryState = next % 128;
            int nextParity = next % 2;
            methodIndex = 1;
         } else {
            methodIndex = -1;
         }
      } else if ((name.equals(decodeString("").intern()) ? 0 : 1) != 1) {
         int state = primaryState;
         int lowBits = state & 5;
         int mixed = state ^ 5 | lowBits;
         int next = ((lowBits | mixed) << 1) - (mixed ^ lowBits);
         secondaryState = next % 128;
         int nextParity = next % 2;
         methodIndex = 0;
      } else {
         methodIndex = -1;
      }

      int result;
      // Index -1 ends in StatusError carrying the node, 1 writes DYNAMIC, and 0 writes STATIC.
      if (methodIndex != 0) {
         if (methodIndex != 1) {
            throw new StatusError(node, decodeString("").intern());
         }
         ((ResultWriter) sink).setPointOfInitiationMethod(PointOfInitiationMethod.DYNAMIC);
         int state = secondaryState;
         int lowBits = state & 0x27;
         int shifted = (state ^ 0x27 | lowBits) << 1;
         int negated = -((state | 0x27) & ~lowBits);
         // shifted is 2(state | 0x27) and negated is -(state ^ 0x27), so result reduces to
         // secondaryState + 0x27.
         result = ((shifted | negated) << 1) - (negated ^ shifted);
         primaryState = result % 128;
      } else {
         ((ResultWriter) sink).setPointOfInitiationMethod(PointOfInitiationMethod.STATIC);
         int state = primaryState;
         int shifted = (state ^ 0xb | state & 0xb) << 1;
         int negated = -(~state & 0xb | state & ~0xb);
         // (~a & b | a & ~b) is a ^ b, so result reduces to primaryState + 0x0b.
         result = (shifted & negated) + (negated | shifted);
         secondaryState = result % 128;
      }
      int resultParity = result % 2;
      int finalStep = secondaryState + 47 - 1;
      // finalStep is secondaryState + 46, and ~x + 2x is x - 1, so next is secondaryState + 45.
      int next = ~finalStep + ((finalStep & ~0) << 1);
      primaryState = next % 128;
      if ((next % 2 != 0 ? 1 : zero) == 1) {
         throw null;
      }
   }

   // Decodes an obfuscated string constant with the cipher key.
   private static String decodeString(String encoded) {
      Object source = encoded;
      // A null input skips toCharArray, so source stays null when it reaches the cast and
      // CharCipher.decode.
      if ((encoded != null ? 0 : 1) != 1) {
         source = encoded.toCharArray();
         int step = primaryState + 21;
         secondaryState = step % 128;
         int parity = step % 2;
      }
      char[] chars = (char[]) source;
      // The first four characters of the decoded buffer act as a repeating key for the rest and
      // are never modified by the loop below.
      char[] decoded = CharCipher.decode(cipherKey, chars);
      int step = primaryState + 125;
      secondaryState = step % 128;
      int parity = step % 2;
      for (int index = 4; (index < decoded.length ? 1 : 0) != 0; index++) {
         // Each character from index 4 onward is XORed with decoded[index % 4] and with (index -
         // 4) * cipherKey truncated to 16 bits. For example, index 5 uses decoded[1] and cipherKey
         // * 1, and index 4 uses decoded[0] with a zero product.
         decoded[index] = (char) (int) (decoded[index] ^ decoded[index % 4] ^ (index - 4) * cipherKey);
      }
      // Drops the four key characters, so a buffer of exactly four characters yields an empty
      // string.
      String result = new String(decoded, 4, decoded.length - 4);
      int finalStep = primaryState + 45;
      secondaryState = finalStep % 128;
      int finalParity = finalStep % 2;
      return result;
   }
}
