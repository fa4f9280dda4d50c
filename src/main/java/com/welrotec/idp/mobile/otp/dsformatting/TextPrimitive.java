package com.welrotec.idp.mobile.otp.dsformatting;

/**
 * A primitive that carries a text.
 */
public interface TextPrimitive extends Primitive {

    /** How the text is encoded. */
    enum TextFormat {
        BINARY
    }

    TextFormat getTextFormat();
}
