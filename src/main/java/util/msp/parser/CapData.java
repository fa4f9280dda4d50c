package util.msp.parser;

import com.welrotec.idp.mobile.msp.MspBaseAlgorithm;
import com.welrotec.idp.mobile.msp.MspData;
import com.welrotec.idp.mobile.msp.MspField;

import java.util.List;

/**
 * The CAP data of an MSP frame: the algorithm and its variant, the token kind, name and sequence
 * number, the fields, and the frame format.
 */
public class CapData implements MspData {
    private final MspBaseAlgorithm algorithm;
    private final int variant;
    private final byte kind;
    private final String name;
    private final long sequence;
    private final List<MspField> fields;
    private final int format;
    private final int algorithmByte;

    public CapData(MspBaseAlgorithm algorithm, int variant, byte kind, String name, long sequence,
            List<MspField> fields, int format, int algorithmByte) {
        this.algorithm = algorithm;
        this.variant = variant;
        this.kind = kind;
        this.name = name;
        this.sequence = sequence;
        this.fields = fields;
        this.format = format;
        this.algorithmByte = algorithmByte;
    }
}
