package util.sdk.core.fingerprint;

import com.welrotec.idp.mobile.core.devicefingerprint.DeviceFingerprintException;
import com.welrotec.idp.mobile.core.devicefingerprint.DeviceFingerprintSource;

import java.io.IOException;

/**
 * Collects the device fingerprint of a source; in edt mode the variant number is part of it.
 */
public class FingerprintSession extends DeviceFingerprintCollector {

    private final boolean edtMode;
    private final int packageUid;

    public FingerprintSession(DeviceFingerprintSource source) {
        this(source, false, 0);
    }

    public FingerprintSession(DeviceFingerprintSource source, boolean edtMode, int packageUid) {
        this.source = source;
        this.edtMode = edtMode;
        this.packageUid = packageUid;
    }

    public byte[] read() throws DeviceFingerprintException {
        try {
            recorder.reset();
            collectSoft();
            collectHardware();
            loadCustomData();
            if (edtMode) {
                recorder.appendData(new byte[]{(byte) (packageUid >> 24), (byte) (packageUid >> 16),
                        (byte) (packageUid >> 8), (byte) packageUid});
            }
        } catch (IOException e) {
            throw new DeviceFingerprintException(3102, e, e.getMessage());
        }
        customData = recorder.getCollectedData();
        return customData.clone();
    }
}
