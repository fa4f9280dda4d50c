package util.registry;

/**
 * The data objects of an EMV merchant-presented QR code: the range of tag numbers each one takes
 * and its label. Tags inside templates are numbered from 00 again.
 */
public enum TagId {
    PAYLOAD_FORMAT_INDICATOR(0, 0, "Payload Format Indicator"),
    POINT_OF_INITIATION_METHOD(1, 1, "Point of Initiation Method"),
    MERCHANT_ACCOUNT_INFORMATION(2, 25, "Merchant Account Information"),
    MERCHANT_ACCOUNT_INFORMATION_TEMPLATE(26, 51, "Merchant Account Information Template"),
    MERCHANT_CATEGORY_CODE(52, 52, "Merchant Category Code"),
    TRANSACTION_CURRENCY(53, 53, "Transaction Currency"),
    TRANSACTION_AMOUNT(54, 54, "Transaction Amount"),
    TIP_OR_CONVENIENCE_INDICATOR(55, 55, "Tip or Convenience Indicator"),
    CONVENIENCE_FEE_FIXED(56, 56, "Value of Convenience Fee Fixed"),
    CONVENIENCE_FEE_PERCENTAGE(57, 57, "Value of Convenience Fee Percentage"),
    COUNTRY_CODE(58, 58, "Country Code"),
    MERCHANT_NAME(59, 59, "Merchant Name"),
    MERCHANT_CITY(60, 60, "Merchant City"),
    POSTAL_CODE(61, 61, "Postal Code"),
    ADDITIONAL_DATA_FIELD_TEMPLATE(62, 62, "Additional Data Field Template"),
    CRC(63, 63, "CRC"),
    MERCHANT_INFORMATION_LANGUAGE_TEMPLATE(64, 64, "Merchant Information Language Template"),
    RFU_FOR_EMVCO(65, 79, "RFU for EMVCo"),
    UNRESERVED_TEMPLATE(80, 99, "Unreserved Template"),
    // Inside templates
    GLOBALLY_UNIQUE_IDENTIFIER(0, 0, "Globally Unique Identifier"),
    PAYMENT_NETWORK_SPECIFIC(1, 99, "Payment Network Specific"),
    CONTEXT_SPECIFIC_DATA(1, 99, "Context Specific Data"),
    BILL_NUMBER(1, 1, "Bill Number"),
    MOBILE_NUMBER(2, 2, "Mobile Number"),
    STORE_LABEL(3, 3, "Store Label"),
    LOYALTY_NUMBER(4, 4, "Loyalty Number"),
    REFERENCE_LABEL(5, 5, "Reference Label"),
    CUSTOMER_LABEL(6, 6, "Customer Label"),
    TERMINAL_LABEL(7, 7, "Terminal Label"),
    PURPOSE_OF_TRANSACTION(8, 8, "Purpose of Transaction"),
    ADDITIONAL_CONSUMER_DATA_REQUEST(9, 9, "Additional Consumer Data Request"),
    PAYMENT_SYSTEM_SPECIFIC_TEMPLATE(50, 99, "Payment System Specific Template"),
    PAYMENT_SYSTEM_SPECIFIC_DATA(1, 99, "Payment System Specific"),
    LANGUAGE_PREFERENCE(0, 0, "Language Preference"),
    ALTERNATE_MERCHANT_NAME(1, 1, "Merchant Name - Alternate Language"),
    ALTERNATE_MERCHANT_CITY(2, 2, "Merchant City - Alternate Language");

    private final int first;
    private final int last;
    private final String label;

    TagId(int first, int last, String label) {
        this.first = first;
        this.last = last;
        this.label = label;
    }

    public int first() {
        return first;
    }

    public int last() {
        return last;
    }

    public String label() {
        return label;
    }
}
