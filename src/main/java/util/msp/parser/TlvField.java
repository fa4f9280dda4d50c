package util.msp.parser;

import com.welrotec.idp.mobile.msp.MspField;

import util.secret.SecureText;

/**
 * A tag-length-value field of MSP data; a field without a value is incomplete.
 */
public class TlvField implements MspField {
    private final int tag;
    private final SecureText value;

    public TlvField(int tag, SecureText value) {
        this.tag = tag;
        this.value = value;
    }

    public int getTag() {
        return tag;
    }

    @Override
    public FieldCompleteness isComplete() {
        return value != null && value.length() > 0 ? FieldCompleteness.COMPLETE : FieldCompleteness.INCOMPLETE;
    }
}
