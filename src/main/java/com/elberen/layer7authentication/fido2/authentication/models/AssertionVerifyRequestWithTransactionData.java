package com.elberen.layer7authentication.fido2.authentication.models;

/**
 * Assertion verify request carrying the signed transaction data
 *
 */
public class AssertionVerifyRequestWithTransactionData extends AssertionVerifyRequest {
    /**
     * Null until setTransactionData is called.
     */
    private String transactionData;

    public void setTransactionData(String transactionData) {
        this.transactionData = transactionData;
    }
}
