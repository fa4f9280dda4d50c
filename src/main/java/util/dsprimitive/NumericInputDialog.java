/*
 * A digit-only input dialog primitive that passes its title, text, a fixed 12, its length bounds
 * and its InputConfig to BaseInputPrimitive, and reports DIGIT input and type NID. Its description
 * is the inherited one prefixed by text that unscramble builds at run time. unscramble walks the
 * input in pairs: differing characters are placed in a grid through CharCipher2 and replaced by
 * cells of the alphabet table under same-column, same-row or rectangle rules, while equal pairs
 * and a trailing odd character are only shifted back by the offset.
 */
package util.dsprimitive;

import android.graphics.Color;
import android.view.KeyEvent;

import com.welrotec.idp.mobile.otp.dsformatting.InputPrimitive;
import com.welrotec.idp.mobile.otp.dsformatting.Primitive;
import com.welrotec.idp.mobile.otp.dsformatting.primitive.NumericInputDialogPrimitive;

import util.dsformatting.InputConfig;
import util.sdk.core.cipher.CharCipher2;

public class NumericInputDialog extends BaseInputPrimitive implements
        NumericInputDialogPrimitive {

    /**
     * Passed as the last argument to every CharCipher2 call in unscramble.
     */
    private static char separator = 0x5;

    public NumericInputDialog(final int dialogTitle, final String dialogText,
            final int minLength, final int maxLength, final InputConfig inputConfig) {

        super(dialogTitle, dialogText, 12, minLength, maxLength, inputConfig);
    }

    @Override
    public InputPrimitive.InputFormat getInputFormat() {

        return InputPrimitive.InputFormat.DIGIT;
    }

    @Override
    public Primitive.PrimitiveType getType() {

        return Primitive.PrimitiveType.NID;
    }

    @Override
    public String getDescription() {

        // Length and offset are computed at run time: Color.red(0) is 0, so the offset is 93, and
        // when getMaxKeyCode() is below 65536 the shift yields 0 and the length is 30.
        return unscramble(30 - (KeyEvent.getMaxKeyCode() >> 16), (byte) (93 - Color.red(0)), "").intern()
                + super.getDescription();
    }

    /**
     * Decodes an obfuscated string of the given length.
     */
    private static String unscramble(int length, final byte offset, final String input) {

        final char[] arr = (input != null) ? input.toCharArray() : null;
        
        final char[] key = alphabet;
        
        final char separatorChar = separator;
        
        // The output is sized by the length argument, not by the input, so the input must hold at
        // least that many characters.
        final char[] mapped = new char[length];
        
        // a trailing odd character is only shifted back by the offset
        if (length % 2 != 0) {
            
            // For an odd length such as 7, index 6 is shifted here and the loop below then handles
            // indices 0 to 5 as three pairs.
            length--;
            mapped[length] = (char) (arr[length] - offset);
        }
        /*
         * Now for each pair of characters. If chars are different, we have a
         * Playfair. If they are the same, both are shifted back by the offset.
         */
        if (length > 1) {
        
            for (int i = 0; i < length; i = i + 2) {
                
                final char mChar1 = arr[i];
                final char mChar2 = arr[i + 1];
                
                if (mChar1 != mChar2) {
                    
                    final int mRow1 = CharCipher2.rowOf(mChar1, separatorChar);
                    final int mCol1 = CharCipher2.columnOf(mChar1, separatorChar);

                    final int mRow2 = CharCipher2.rowOf(mChar2, separatorChar);
                    final int mCol2 = CharCipher2.columnOf(mChar2, separatorChar);
                    
                    // Same column: each row is moved by CharCipher2.shift and the column is kept.
                    if (mCol1 == mCol2) {
                        
                        final int rTRow = CharCipher2.shift(mRow1, separatorChar);
                        final int rBRow = CharCipher2.shift(mRow2, separatorChar);

                        mapped[i] = key[CharCipher2.cellIndex(rTRow, mCol1, separatorChar)];
                        mapped[i + 1] = key[CharCipher2.cellIndex(rBRow, mCol2, separatorChar)];
                    }
                    else if (mRow1 == mRow2) {
                        
                        // Same row: each column is moved and the row is kept.
                        final int rTCol = CharCipher2.shift(mCol1, separatorChar);
                        final int rBCol = CharCipher2.shift(mCol2, separatorChar);

                        mapped[i] = key[CharCipher2.cellIndex(mRow1, rTCol, separatorChar)];
                        mapped[i + 1] = key[CharCipher2.cellIndex(mRow2, rBCol, separatorChar)];
                    }
                    else {
                        
                        // Neither shared: each character keeps its own row and takes the other's
                        // column, the corners of their rectangle.
                        mapped[i] = key[CharCipher2.cellIndex(mRow1, mCol2, separatorChar)];
                        mapped[i + 1] = key[CharCipher2.cellIndex(mRow2, mCol1, separatorChar)];
                    }
                }
                else {

                    // Equal characters are not looked up in the grid; e.g. with offset 93 a pair
                    // of 138s becomes two 45s.
                    mapped[i] = (char) (mChar1 - offset);
                    mapped[i + 1] = (char) (mChar2 - offset);
                }
            }
        }

        return new String(mapped);
    }

    /**
     * Table that every CharCipher2.cellIndex result indexes into; only differing pairs take their
     * output from it.
     */
    private static char[] alphabet = new char[] {};
}
