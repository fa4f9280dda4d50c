package com.welrotec.idp.mobile.otp.dsformatting;

import util.dsformatting.TransactionDataImpl;

/**
 * Creates dynamic signature transaction data.
 */
public class DsFormattingFactory {

    protected DsFormattingFactory() {
    }

    /**
     * Creates empty transaction data, bound to no template.
     */
    public DsTransactionData createDsTransactionData() {
        return new TransactionDataImpl(null);
    }
}
