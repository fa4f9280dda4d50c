package util.dsprimitive;

import com.welrotec.idp.mobile.core.util.SecureString;
import com.welrotec.idp.mobile.otp.dsformatting.DsDataFormatException;
import com.welrotec.idp.mobile.otp.dsformatting.InputPrimitive;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;

import util.dsformatting.DsPrimitiveBase;
import util.dsformatting.InputConfig;

/**
 * An input primitive the user types digits into.
 */
public abstract class BaseInputPrimitive extends DsPrimitiveBase implements InputPrimitive {

    // The most digits the format holds; 0 for no limit
    protected final int formatLength;
    protected final InputConfig inputConfig;

    public BaseInputPrimitive(int tag, String name, int formatLength, int minLength, int maxLength,
            InputConfig inputConfig) {
        super(tag, name, minLength, maxLength);
        this.formatLength = formatLength;
        this.inputConfig = inputConfig;
    }

    @Override
    public InputPrimitive.InputFormat getInputFormat() {
        return InputPrimitive.InputFormat.DIGIT;
    }

    /**
     * Checks that the input holds only digits, no more than the format holds, within the
     * primitive's length.
     */
    @Override
    public void assertInputData(SecureString input) throws UnsupportedEncodingException {
        String digits = input.toString();
        if (formatLength != 0 && digits.length() > formatLength) {
            throw new DsDataFormatException(String.valueOf(digits.length()));
        }
        for (int i = 0; i < digits.length(); i++) {
            if (!Character.isDigit(digits.charAt(i))) {
                throw new DsDataFormatException(String.valueOf(i));
            }
        }
        super.assertInputData(input);
    }

    /**
     * Encodes the typed input as a TLV with the primitive's tag.
     */
    public byte[] toBytes(String inputString) {
        return encodeLengthPrefixed(inputString.getBytes(StandardCharsets.UTF_8));
    }
}
