package util.config;

import com.welrotec.idp.mobile.qr.emv.EmvTransactionInfo;
import com.welrotec.idp.mobile.qr.emv.transaction.PointOfInitiationMethod;
import com.welrotec.idp.mobile.qr.emv.transaction.TemplateWithGui;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import util.qr.emv.parser.HandlerSink;
import util.qr.emv.tags.TagValue;

/**
 * The transaction info decoded from a merchant-presented QR code, filled in by the tag handlers
 * through the sink that createSink makes.
 */
public class TransactionInfoSource implements EmvTransactionInfo {

    private byte payloadFormatIndicator;
    private PointOfInitiationMethod pointOfInitiationMethod;
    private final List<TagValue> merchantAccountInformation = new ArrayList<>();
    private final List<TemplateWithGui> merchantAccountTemplates = new ArrayList<>();
    private int merchantCategoryCode = -1;
    private int transactionCurrency = -1;
    private BigDecimal transactionAmount;
    private String tipOrConvenienceIndicator;
    private BigDecimal convenienceFee;
    private String countryCode;
    private String merchantName;
    private String merchantCity;
    private String postalCode;
    private String additionalData;
    private TemplateWithGui languageTemplate;
    private final List<TemplateWithGui> unreservedTemplates = new ArrayList<>();
    private final Map<Integer, String> fields = new TreeMap<>();
    private String bytes;
    private String string;
    private String text;
    private String values;
    private String list;
    private String stringValue;

    /** A new sink with an empty transaction info behind it. */
    public static ResultWriter createSink() {
        return new ResultWriter(new TransactionInfoSource());
    }

    public byte getPayloadFormatIndicator() {
        return payloadFormatIndicator;
    }

    public PointOfInitiationMethod getPointOfInitiationMethod() {
        return pointOfInitiationMethod;
    }

    public List<TagValue> getMerchantAccountInformation() {
        return Collections.unmodifiableList(merchantAccountInformation);
    }

    public List<TemplateWithGui> getMerchantAccountTemplates() {
        return Collections.unmodifiableList(merchantAccountTemplates);
    }

    public int getMerchantCategoryCode() {
        return merchantCategoryCode;
    }

    public int getTransactionCurrency() {
        return transactionCurrency;
    }

    public BigDecimal getTransactionAmount() {
        return transactionAmount;
    }

    public String getTipOrConvenienceIndicator() {
        return tipOrConvenienceIndicator;
    }

    public BigDecimal getConvenienceFee() {
        return convenienceFee;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public String getMerchantCity() {
        return merchantCity;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public String getAdditionalData() {
        return additionalData;
    }

    public TemplateWithGui getLanguageTemplate() {
        return languageTemplate;
    }

    public List<TemplateWithGui> getUnreservedTemplates() {
        return Collections.unmodifiableList(unreservedTemplates);
    }

    public Map<Integer, String> getFields() {
        return Collections.unmodifiableMap(fields);
    }

    public String getList() {
        return list;
    }

    public String getValues() {
        return values;
    }

    /**
     * The sink the handlers write to. The handlers of the first family write plain values with
     * setBytes/setInteger/setString/setText/setPair/setList/setValues, the others through
     * util.qr.emv.engine.output.ResultWriter.
     */
    public static class ResultWriter implements HandlerSink, util.qr.emv.engine.output.ResultWriter {

        private final TransactionInfoSource info;

        ResultWriter(TransactionInfoSource info) {
            this.info = info;
        }

        @Override
        public EmvTransactionInfo getInfo() {
            return info;
        }

        public void setBytes(String value) {
            info.bytes = value;
        }

        /** 52 Merchant Category Code. */
        public void setInteger(int value) {
            info.merchantCategoryCode = value;
        }

        /** 02-25 Merchant Account Information. */
        public void setPair(TagValue value) {
            info.merchantAccountInformation.add(value);
        }

        public void setString(String value) {
            info.string = value;
        }

        public void setText(String value) {
            info.text = value;
        }

        public void setValues(String value) {
            info.values = value;
        }

        public void setList(String value) {
            info.list = value;
        }

        @Override
        public void setByteValue(byte value) {
            info.payloadFormatIndicator = value;
        }

        @Override
        public void setPointOfInitiationMethod(PointOfInitiationMethod method) {
            info.pointOfInitiationMethod = method;
        }

        @Override
        public void setTemplateWithGui(TemplateWithGui template) {
            info.merchantAccountTemplates.add(template);
        }

        @Override
        public void setIntValue(int value) {
            info.transactionCurrency = value;
        }

        @Override
        public void setDecimalField(BigDecimal value) {
            info.transactionAmount = value;
        }

        @Override
        public void setDecimalValue(BigDecimal value) {
            info.convenienceFee = value;
        }

        @Override
        public void setTipOrConvenienceIndicator(String value) {
            info.tipOrConvenienceIndicator = value;
        }

        @Override
        public void setCountryCode(String value) {
            info.countryCode = value;
        }

        @Override
        public void setMerchantName(String value) {
            info.merchantName = value;
        }

        @Override
        public void setMerchantCity(String value) {
            info.merchantCity = value;
        }

        @Override
        public void setPostalCode(String value) {
            info.postalCode = value;
        }

        @Override
        public void setAdditionalData(String value) {
            info.additionalData = value;
        }

        @Override
        public void setLanguageTemplate(TemplateWithGui template) {
            info.languageTemplate = template;
        }

        @Override
        public void addUnreservedTemplate(TemplateWithGui template) {
            info.unreservedTemplates.add(template);
        }

        @Override
        public void addField(int tag, String value) {
            info.fields.put(tag, value);
        }

        @Override
        public void setStringValue(String value) {
            info.stringValue = value;
        }
    }
}
