package util.codec;

import android.text.TextUtils;
import android.view.ViewConfiguration;

import java.io.ByteArrayOutputStream;

import util.sdk.internal.cipher.CharMixer;
import util.codec2.Utf8Codec;

/**
 * Utility to convert between bytes and Strings with a shared stream codec.
 */
public class StringCodec
{
   private static final StreamCodec encoder = new AltStreamCodec();

   /**
    * Convert data to a String.
    *
    * @param data
    *  - the data to convert
    * @return the resulting encoded String
    */
   public static String toText(byte[] data) {
      return decodeText(data, 0, data.length);
   } //-- toText


   /**
    * Convert a subset of data (at start and len) to a String.
    *
    * @param data
    *  - the data to convert
    * @param start
    *  - the starting position
    * @param len
    *  - the length to convert
    * @return the resulting decoded String
    */
   public static String decodeText(byte[] data, int start, int len) {
      String retval;
      byte[] encoded = encodeRange(data, start, len);
      retval = Utf8Codec.bytesToString(encoded);
      return retval;
   } //-- decodeText

   /**
    * Convert data to a byte stream.
    *
    * @param data
    *  - the data to convert
    * @return the resulting encoded bytes
    */
   public static byte[] decodeBytes(byte[] data) {
      return encodeRange(data, 0, data.length);
   } //-- decodeBytes


   /**
    * Convert a subset of data (at start and len) to a byte stream.
    *
    * @param data
    *  - the data to convert
    * @param start
    *  - the starting position
    * @param len
    *  - the length to convert
    * @return the resulting encoded bytes
    */
   public static byte[] encodeRange(byte[] data, int start, int len) {
      ByteArrayOutputStream output = new ByteArrayOutputStream();
      try {
         encoder.encodeTo(data, start, len, output);
      } catch (Exception x) {
         StringBuilder message = new StringBuilder().append(decryptName("",
            TextUtils.indexOf("", "", 0, 0) + 1501612912,
            "",
            (char) (1386 - (ViewConfiguration.getMinimumFlingVelocity() >> 16)), "").intern());
         String detail;
         try {
            byte[] bytes = emptyBytes;
            detail = (String) Exception.class.getMethod(buildString((byte) (bytes[21] - 1), (byte) -bytes[16], (byte) bytes[7]), null)
               .invoke(x, null);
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
   } //-- encodeRange


   // Decodes the chars of slot with a key stream built from name and locs.
   private static String decryptName(String name, int loi, String slot, char c2, String locs) {
      char[] locChars = ((locs != null) ? locs.toCharArray() : null);
      char[] slotChars = ((slot != null) ? slot.toCharArray() : null);
      char[] nameChars = ((name != null) ? name.toCharArray() : null);
      char[] nameChars2 = (char[]) nameChars.clone();
      char[] locChars2 = (char[]) locChars.clone();
      nameChars2[0] = (char) (c2 ^ nameChars2[0]);
      locChars2[2] += (char) loi;
      int longLength = slotChars.length;
      char[] longChars = new char[longLength];
      for (int i = 0; i < longLength; i++) {
         CharMixer.mix(nameChars2, locChars2, i);
         longChars[i] = (char) (int) (slotChars[i] ^ nameChars2[((i + 3) % 4)] ^ salt ^ offset ^ pad);
      }
      return new String(longChars);
   }


   /**
    * Convert a string to a byte stream.
    *
    * @param data
    *  - the data to convert
    * @return the resulting encoded bytes
    */
   public static byte[] toBytes(String data) {
      ByteArrayOutputStream output = new ByteArrayOutputStream();
      try {
         encoder.encodeText(data, output);
      } catch (Exception x) {
         StringBuilder message = new StringBuilder();
         byte[] bytes = emptyBytes;
         int intValue;
         try {
            Class<?> type = Class.forName(buildString((byte) (bytes[30] - 1), (byte) bytes[4], (byte) bytes[5]));
            byte first = bytes[4];
            intValue = (Integer) type.getMethod(buildString(first, bytes[9], first), null).invoke(null, null);
         } catch (Throwable t) {
            Throwable cause = t.getCause();
            if (cause != null) {
               throw sneakyThrow(cause);
            }
            throw sneakyThrow(t);
         }
         StringBuilder prefixed = message.append(decryptName("", 80515135 - (intValue >> 22),
            "",
            (char) (40004 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)),
            "").intern());
         String detail;
         try {
            detail = (String) Exception.class.getMethod(buildString((byte) (bytes[21] - 1), (byte) -bytes[16], (byte) bytes[7]), null)
               .invoke(x, null);
         } catch (Throwable t) {
            Throwable cause = t.getCause();
            if (cause != null) {
               throw sneakyThrow(cause);
            }
            throw sneakyThrow(t);
         }
         throw new DecodingException(prefixed.append(detail).toString(), x);
      }
      return output.toByteArray();
   } //-- toBytes
   // Builds a name from the bytes of emptyBytes.
   private static String buildString(int offset, int seed, short padding) {
     byte[] emptyArray = emptyBytes;
     int encoded1 = seed * 6 + 97;
     int seedOffset = 30 - padding;
     int skipLen = offset + 5;
     byte[] tempStep = new byte[skipLen];
     int i = 0;
     int maxIndex = skipLen - 1;
     if(emptyArray == null) {
       encoded1 = maxIndex + seedOffset - 2;
       seedOffset++;
       i = 0;
     }
     while(true) {
       tempStep[i] = ((byte)encoded1);
       int j = i+1;
       if(i == maxIndex) {
         break;
       }
       byte by = emptyArray[seedOffset];
       i = j;
       seedOffset++;
       encoded1 = encoded1 + by - 2;
     }
     return new String(tempStep, 0);
   } 
   private static void initEmptyBytes() {
     emptyBytes = new byte[]{};
     seed = 126;
   }
   static{
     initEmptyBytes();
   }
   static void initKeys() {
     pad='\0';
     salt=5655081855504759984L;
     offset=0;
   }
   private static char pad;
   private static long salt;
   private static int offset;
   static{
       initKeys();
   }
  public static byte[] emptyBytes;
  public static int seed;

  // Throws any throwable without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
