/*
 * A message dialog primitive that hands its title id and text to PrimitiveBase, reports type MD,
 * and turns a SecureString payload into bytes through the inherited encodeLengthPrefixed, refusing
 * an empty payload. The error text and the description prefix are built at run time by unscramble,
 * which runs character pairs through CharMixer2 with four fixed key characters.
 */
package util.dsprimitive;

import com.welrotec.idp.mobile.core.util.SecureString;
import com.welrotec.idp.mobile.otp.dsformatting.DsDataFormatException;
import com.welrotec.idp.mobile.otp.dsformatting.Primitive;
import com.welrotec.idp.mobile.otp.dsformatting.primitive.MessageDialogPrimitive;

import util.dsformatting.PrimitiveBase;
import util.core.natives.codec.CharMixer2;

/**
 * A class representing a Message Dialog
 */
public class MessageDialog extends PrimitiveBase implements MessageDialogPrimitive {

    /**
     * These four characters go to CharMixer2.mix in this order for every pair, so changing any of
     * them changes every decoded text.
     */
    private static char keyA = 0x2AFC;
    private static char keyB = 0xB54F;
    private static char keyC = 0x3F9F;
    private static char keyD = 0x7323;

    /**
     * Constructs a MessageDialog object.
     */
    public MessageDialog(final int dialogTitle, final String dialogText) {

        super(dialogTitle, dialogText);
    }

    @Override
    public final byte[] toBytes(final SecureString data) {

        // An empty payload is rejected with DsDataFormatException before any encoding, so nothing
        // is produced for it.
        if (data.toByteArray().length == 0) {

            throw new DsDataFormatException(unscramble("").intern());
        }

        final byte[] utf8Data = encodeLengthPrefixed(data.toByteArray());

        return utf8Data;
    }

    @Override
    public Primitive.PrimitiveType getType() {

        return Primitive.PrimitiveType.MD;
    }

    @Override
    public String getDescription() {

        return unscramble("").intern() + super.getDescription();
    }

    /**
     * Decodes an obfuscated string two characters at a time; the first decoded
     * character holds the length of the result.
     */
    private static String unscramble(final String input) {

        final char[] arr = (input != null) ? input.toCharArray() : null;

        final char[] key = new char[] { keyA, keyB, keyC, keyD };

        // The loop reads arr[i + 1], so the input needs an even length; the first decoded
        // character is the count of characters taken from index 1, e.g. a value of 5 keeps
        // result[1] through result[5].
        final char[] result = new char[arr.length];

        final char[] tmp = new char[2];
        for (int i = 0; i < arr.length; i += 2) {

            tmp[0] = arr[i];
            tmp[1] = arr[i + 1];

            CharMixer2.mix(tmp, key[0], key[1], key[2], key[3]);

            result[i] = tmp[0];
            result[i + 1] = tmp[1];
        }

        return new String(result, 1, (int) result[0]);
    }
}
