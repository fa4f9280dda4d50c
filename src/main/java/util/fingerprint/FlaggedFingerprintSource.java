package util.fingerprint;

import com.welrotec.idp.mobile.core.devicefingerprint.DeviceFingerprintSource;

/**
 * A fingerprint source that stores an additional boolean policy flag.
 *
 */
public class FlaggedFingerprintSource extends DeviceFingerprintSource {
    /** Policy flag. */
    protected boolean flag;

    /**
     * <p>
     * Instantiates a new fingerprint source and sets the flag.
     * </p>
     *
     * @param flag
     *            is policy flag of the fingerprint source.
     * @param data
     *            is custom data associated with the source.
     * @param types
     *            configure which fingerprint source is active.
     */
    public FlaggedFingerprintSource(boolean flag, byte[] data, DeviceFingerprintSource.Type... types) {
        super(data, types);

        // This per-source flag takes precedence in PolicyFlags.toFlags, which uses
        // DesEncryption.isFlag() for bit 0 only when the source is not a FlaggedFingerprintSource.
        this.flag = flag;
    }

    /**
     * Retrieve policy flag.
     *
     * @return policy flag
     */
    public boolean getFlag() {
        return flag;
    }
}
