package com.welrotec.idp.mobile.otp.dsformatting;

/**
 * A primitive the user types a value into.
 */
public interface InputPrimitive extends Primitive {

    /** What the input accepts. */
    enum InputFormat {
        DIGIT,
        DECIMAL_TWO_FRACTION_DIGITS
    }

    InputFormat getInputFormat();
}
