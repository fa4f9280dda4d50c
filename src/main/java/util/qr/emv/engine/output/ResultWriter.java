package util.qr.emv.engine.output;

import com.welrotec.idp.mobile.qr.emv.transaction.PointOfInitiationMethod;
import com.welrotec.idp.mobile.qr.emv.transaction.TemplateWithGui;

import java.math.BigDecimal;

/**
 * What the tag handlers write for the data objects of a merchant-presented QR code.
 */
public interface ResultWriter {
    /** 00 Payload Format Indicator. */
    void setByteValue(byte value);

    /** 01 Point of Initiation Method. */
    void setPointOfInitiationMethod(PointOfInitiationMethod method);

    /** 26-51 Merchant Account Information templates. */
    void setTemplateWithGui(TemplateWithGui template);

    /** 53 Transaction Currency (ISO 4217 numeric code). */
    void setIntValue(int value);

    /** 54 Transaction Amount. */
    void setDecimalField(BigDecimal value);

    /** 56/57 Value of the convenience fee (fixed amount or percentage). */
    void setDecimalValue(BigDecimal value);

    /** 55 Tip or Convenience Indicator. */
    void setTipOrConvenienceIndicator(String value);

    /** 58 Country Code. */
    void setCountryCode(String value);

    /** 59 Merchant Name. */
    void setMerchantName(String value);

    /** 60 Merchant City. */
    void setMerchantCity(String value);

    /** 61 Postal Code. */
    void setPostalCode(String value);

    /** 62 Additional Data Field Template, in QR form. */
    void setAdditionalData(String value);

    /** 64 Merchant Information - Language Template. */
    void setLanguageTemplate(TemplateWithGui template);

    /** 80-99 Unreserved templates. */
    void addUnreservedTemplate(TemplateWithGui template);

    /** 65-79 objects reserved for future use, and other plain values, by tag. */
    void addField(int tag, String value);

    void setStringValue(String value);
}
