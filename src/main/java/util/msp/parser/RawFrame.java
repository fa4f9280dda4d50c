package util.msp.parser;

import com.welrotec.idp.mobile.msp.MspFrame;

/**
 * An MSP frame as received: its bytes, parsed later by {@link RawMspParser#parseMspData}.
 */
public class RawFrame implements MspFrame {
    private final byte[] bytes;

    public RawFrame(byte[] bytes) {
        this.bytes = bytes.clone();
    }

    public byte[] getBytes() {
        return bytes.clone();
    }
}
