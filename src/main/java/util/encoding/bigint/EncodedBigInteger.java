/*
 * Holds the two's-complement bytes of an integer and writes them as a DER INTEGER element through
 * the Encodable contract. Instances come from longs, BigIntegers or raw byte arrays. The factory
 * from returns an existing instance unchanged, parses bytes, and rejects any other input with an
 * IllegalArgumentException. Byte input is checked by needsLeadingZero, and the package-private
 * constructor refuses padded encodings unless a decoded property matches. Message text and
 * reflective method names are rebuilt at runtime by unscramble and buildKey from static tables
 * that the static initializers assign.
 */
package util.encoding.bigint;

import android.view.Gravity;
import android.view.KeyEvent;
import android.webkit.URLUtil;

import java.io.IOException;
import java.math.BigInteger;
import org.bouncycastle.util.Arrays;
import util.codec2.PropertyDecoder;

public class EncodedBigInteger extends Encodable
{

    /**
     * Big-endian two's-complement content octets. This array is shared with the caller when the
     * constructor is told not to clone it.
     */
    private final byte[] value;



    public static EncodedBigInteger from(Object maybeEncodable)
    {
        try
        {
            // Null and existing instances are returned as they are, so the result may be null.
            if(maybeEncodable==null||maybeEncodable instanceof EncodedBigInteger)
            {
                return (EncodedBigInteger)maybeEncodable;
            }
            if(maybeEncodable instanceof byte[])
            {
                Exception failure;
                try
                {
                    // A parse failure is caught so that its message can be added to the
                    // IllegalArgumentException thrown below.
                    return (EncodedBigInteger)fromBytes((byte[])maybeEncodable);
                }
                catch(Exception e)
                {
                    failure=e;
                }
                String prefix=unscramble("",URLUtil.isContentUrl("content:"),new int[]{}).intern();
                String message;
                // the message accessor is looked up by its encoded name
                try
                {
                    byte keyByte=EMPTY_KEY[4];
                    message=(String)Exception.class.getMethod(buildKey(keyByte,keyByte,keyByte),(Class<?>[])null).invoke(failure,(Object[])null);
                }
                catch(Throwable reflectionFailure)
                {
                    // A reflective invocation wraps the real exception as its cause, so that cause
                    // is rethrown in preference to the wrapper.
                    Throwable cause=reflectionFailure.getCause();
                    if(cause!=null)
                    {
                        throw cause;
                    }
                    throw reflectionFailure;
                }
                throw new IllegalArgumentException(prefix+message);
            }
            String prefix=unscramble("",KeyEvent.isModifierKey(0),new int[]{}).intern();
            Class<?> type;
            // the class accessor is looked up by its encoded name
            try
            {
                byte[] key=EMPTY_KEY;
                type=(Class<?>)Object.class.getMethod(buildKey(key[4],(byte)-key[10],(byte)13),(Class<?>[])null).invoke(maybeEncodable,(Object[])null);
            }
            catch(Throwable reflectionFailure)
            {
                Throwable cause=reflectionFailure.getCause();
                if(cause!=null)
                {
                    throw cause;
                }
                throw reflectionFailure;
            }
            // Any other input type is refused, and the message names its runtime class.
            throw new IllegalArgumentException(prefix+type.getName());
        }
        catch(Throwable thrown)
        {
            // Checked throwables pass out through sneakyThrow instead of being declared.
            throw sneakyThrow(thrown);
        }
    }



    public EncodedBigInteger(long value)
    {
        // BigInteger.toByteArray gives the minimal two's-complement form, so 255 becomes {0x00,
        // 0xFF}.
        this.value=BigInteger.valueOf(value).toByteArray();
    }



    public EncodedBigInteger(BigInteger value)
    {
        this.value=value.toByteArray();
    }



    EncodedBigInteger(byte[] bitPattern,boolean areBase64Encoded)
    {
        // Padded input is rejected unless PropertyDecoder reports a match for the rebuilt property
        // name.
        if(!PropertyDecoder.matchesProperty(unscramble("",!URLUtil.isContentUrl("content:"),new int[]{}).intern()) && needsLeadingZero(bitPattern))
        {
            throw new IllegalArgumentException
            (
                    unscramble("",Gravity.isVertical(0),new int[]{}).intern()
            );
        }
        // The array is copied only when the flag is true. Otherwise, later writes to the caller's
        // array change this value.
        value=areBase64Encoded
                ?Arrays.clone(bitPattern)
                :bitPattern;
    }



    static boolean needsLeadingZero(byte[] bitPattern)
    {
        // True when the first byte only repeats the sign of the second. {0x00,0x7F} and
        // {0xFF,0x80} give true, and {0x00,0x80} gives false. Arrays of zero or one byte give
        // false.
        return
                bitPattern.length<=1
                        ?false
                        :bitPattern[0]==0x00&&(bitPattern[1]&0x80)==0x00
                        ||
                        bitPattern[0]==-1&&(bitPattern[1]&0x80)!=0;
    }



    public BigInteger toBigInteger()
    {
        // Signed reading, so {0xFF} gives -1.
        return new BigInteger(value);
    }



    public BigInteger toPositiveBigInteger()
    {
        // Unsigned reading, so {0xFF} gives 255.
        return new BigInteger(1,value);
    }



    @Override
    boolean isNegative()
    {
        return false;
    }



    @Override
    int encodedLength()
    {
        // One tag byte, then the length-field size from Bits.lengthOf, then the content. For
        // example, three content bytes give 1+Bits.lengthOf(3)+3.
        return 1+Bits.lengthOf(value.length)+value.length;
    }



    @Override
    void writeTo(DerWriter writer) throws IOException

    {
        // 0x02 is the DER INTEGER tag.
        writer.write(0x02,value);
    }



    @Override
    public int hashCode()
    {
        int hashCode=0;
        for(int i=0;i!=value.length;++i) {
            // Each unsigned byte is shifted left by 0 to 3 bits according to its position and
            // XORed in. For {0x01,0x01} this gives 1^2=3.
            hashCode^=(value[i]&0xFF)<<(i%4);
        }
        return hashCode;
    }



    @Override
    boolean sameValueAs(Encodable o)
    {
        // Equality compares exact bytes, so differently padded encodings of the same number are
        // not equal.
        return
                o instanceof EncodedBigInteger&&
                        Arrays.areEqual(this.value,((EncodedBigInteger)o).value);
    }



    @Override
    public String toString()
    {
        return toBigInteger().toString();
    }



    public static int seed;
    public static byte[] EMPTY_KEY;

    static
    {
        initTables();
    }

    // rebuilds an encoded name from the bytes of EMPTY_KEY
    private static String buildKey(short lengthSeed, int indexSeed, short valueSeed) {
        // The three seeds move the start index, the first character and the output length. Each
        // later character is the previous one minus the next table byte minus two.
        int index = 18;
        int current = 116;
        int length = 8;
        index -= indexSeed * 7;
        current -= valueSeed;
        length -= lengthSeed * 2;
        byte[] key = EMPTY_KEY;

        byte[] result = new byte[length];
        int position = 0;
        if (key == null) {
            current = current + -length - 2;
            ++index;
        }

        while(true) {
            int next = position + 1;

            result[position] = (byte)current;
            if (next == length) {
                return new String(result, 0);
            }

            current = current + -key[index] - 2;
            ++index;
            position = next;
        }
    }

    private static void initTables() {
        EMPTY_KEY = new byte[0];
        seed = 222;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so any throwable propagates without a checked declaration. The
        // declared return type only lets callers write throw.
        throw (T) thrown;
    }

    private static char[] charTable;

    // decodes a string from charTable using the given offset, length, shift and rotation
    private static String unscramble(String encoded, boolean reverse, int[] layout) {
        try {
            byte[] flags = null;
            if (encoded != null) {
                flags = encoded.getBytes("ISO-8859-1");
            }

            // Layout holds offset, length, shift and rotation in that order. The slice of
            // charTable starting at offset is what gets decoded.
            int offset = layout[0];
            int length = layout[1];
            int shift = layout[2];
            int rotation = layout[3];
            char[] table = charTable;
            char[] chars = new char[length];
            System.arraycopy(table, offset, chars, 0, length);
            if (flags != null) {
                char[] decoded = new char[length];
                char previous = 0;

                for(int i = 0; i < length; ++i) {
                    if (flags[i] == 1) {
                        // Each character is doubled, gains the flag bit taken from the encoded
                        // string, and has the previously decoded character subtracted.
                        decoded[i] = (char)((chars[i] << 1) + 1 - previous);
                    } else {
                        decoded[i] = (char)((chars[i] << 1) - previous);
                    }

                    previous = decoded[i];
                }

                chars = decoded;
            }

            if (rotation > 0) {
                char[] copy = new char[length];
                System.arraycopy(chars, 0, copy, 0, length);
                // This is a left rotation. With length 5 and rotation 2, abcde becomes cdeab.
                System.arraycopy(copy, 0, chars, length - rotation, rotation);
                System.arraycopy(copy, rotation, chars, 0, length - rotation);
            }

            if (reverse) {
                char[] reversed = new char[length];

                for(int i = 0; i < length; ++i) {
                    reversed[i] = chars[length - i - 1];
                }

                chars = reversed;
            }

            if (shift > 0) {
                // Shift is subtracted from every character as the last step, after rotation and
                // reversal.
                for(int i = 0; i < length; chars[i] = (char)(chars[i] - layout[2]), ++i) {
                }
            }

            return new String(chars);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }
    private static int opCounter;

    private static int stateCounter;

    static
    {
        opCounter=0;
        stateCounter=1;
    }

    static
    {
        charTable=new char[0];
    }

}
