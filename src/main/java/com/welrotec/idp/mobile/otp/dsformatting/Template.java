package com.welrotec.idp.mobile.otp.dsformatting;

import java.util.EnumSet;
import java.util.List;

/**
 * A dynamic signature template: its primitives and the domains it signs for.
 */
public interface Template {

    /** What a dynamic signature is for. */
    enum DomainType {
        SIGN,
        LOGIN,
        CONNECTED,
        BUY,
        SWYS
    }

    int getId();

    List<Primitive> getPrimitives();

    EnumSet<DomainType> getDomains();

    DsTransactionData createTransactionData();

    String getDescription();
}
