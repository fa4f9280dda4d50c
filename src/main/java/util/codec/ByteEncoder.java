package util.codec;

import java.io.ByteArrayOutputStream;

import util.sdk.core.cipher.CharCipher;

/**
 * Utility to encode and decode bytes with a shared stream codec.
 */
public class ByteEncoder
{
   private static final StreamCodec encoder = new DefaultStreamCodec();

   /**
    * The length of data of the given length after a block cipher: rounded up to whole blocks, one
    * block more with padding when the length is a whole number of blocks already.
    */
   public static int encodedLength(boolean padded, int length, int blockSize) {
      int blocks = (length + blockSize - 1) / blockSize;
      if (padded && length % blockSize == 0) {
         blocks++;
      }
      return blocks * blockSize;
   }

   /**
    * Encode data with the stream codec.
    *
    * @param data - the data to change
    * @return the resulting encoded data.
    */
   public static byte[] encode(byte[] data) {
      ByteArrayOutputStream output = new ByteArrayOutputStream();
      try {
         encoder.encodeTo(data, 0, data.length, output);
      } catch (Exception x) {
         StringBuilder message = new StringBuilder().append(decryptString("").intern());
         String detail;
         try {
            byte zero = (byte) 0;
            detail = (String) Exception.class.getMethod(buildString(zero, zero, zero), null).invoke(x, null);
         } catch (Throwable t) {
            Throwable cause = t.getCause();
            if (cause != null) {
               throw sneakyThrow(cause);
            }
            throw sneakyThrow(t);
         }
         throw new EncodingException(message.append(detail).toString(), x);
      }
      return output.toByteArray();
   } //-- encode
   
   
   /**
    * Decode data with the stream codec.
    * 
    * @param data
    *  - the data encoded using the encode method.
    * @return the resulting decoded data.
    */
   public static byte[] decode(byte[] data) {
      ByteArrayOutputStream output = new ByteArrayOutputStream();
      try {
         encoder.decodeTo(data, 0, data.length, output);
      } catch (Exception x) {
         StringBuilder message = new StringBuilder().append(decryptString("").intern());
         String detail;
         try {
            byte zero = (byte) 0;
            detail = (String) Exception.class.getMethod(buildString(zero, zero, zero), null).invoke(x, null);
         } catch (Throwable t) {
            Throwable cause = t.getCause();
            if (cause != null) {
               throw sneakyThrow(cause);
            }
            throw sneakyThrow(t);
         }
         throw new DecodingException(message.append(detail).toString(), x);
      }
      return output.toByteArray();
   } //-- decode
   


   // Decodes an obfuscated string: the first four chars seed the key for the rest.
   private static String decryptString(String str){
      int widthSeg = 4;
      char[] longChars = ((str != null) ? str.toCharArray() : null);
      longChars = CharCipher.transform(key, longChars);
      char encKey = 0;
      for (int i = widthSeg; i < longChars.length; i++) {
         encKey = (char) (int) (longChars[i] ^ longChars[i % widthSeg] ^ ((i - widthSeg) * key));
         longChars[i] = encKey;
      }
      return new String(longChars, widthSeg, longChars.length - widthSeg);
   }

      private static long key;
  public static int seed;
  public static byte[] emptyBytes;
  // Builds a name from the bytes of emptyBytes.
  private static String buildString(short offset, byte seed, short padding) {
    int seedOffset = ((4 - (seed * 4)));
    int encMagi = ((offset * 3) + 103);
    int skipLen = ((10 - (padding * 2)));
    byte[] emptyArray = emptyBytes;
    byte[] tempStep = new byte[skipLen];
    int i = 0;
    int maxIndex = skipLen - 1;
    if(emptyArray == null) {
      encMagi = seedOffset + -encMagi - 7;
      seedOffset++;
    }
    while(true) {
      tempStep[i] = (byte) encMagi;
      if(i == maxIndex) {
        break;
      }
      byte nextOffset = emptyArray[seedOffset];
      seedOffset++;
      encMagi = encMagi + (-nextOffset) - 7;
      i++;
    }
    return new String(tempStep, 0);
  }
  private static void initEmptyBytes() {
    emptyBytes = new byte[]{};
    seed = 154;
  }
  static{
    initEmptyBytes();
  }
  static void initKey() {
    key = 6566182866167279958L;
  }
  static{
     initKey();
  }

  // Throws any throwable without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
