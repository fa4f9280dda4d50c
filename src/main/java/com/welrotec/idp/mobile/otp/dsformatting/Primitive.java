package com.welrotec.idp.mobile.otp.dsformatting;

/**
 * A primitive of a dynamic signature template (an input, a text, a message).
 */
public interface Primitive {

    /** The kind of a primitive. */
    enum PrimitiveType {
        NID,
        DID,
        IDG,
        MD,
        E1
    }

    int getTag();

    String getName();

    String getDescription();

    PrimitiveType getType();
}
