package util.oath.dcv;

import com.welrotec.idp.mobile.otp.oath.soft.SoftOathSettings;

/**
 * The settings of a DCV: its length and the TOTP it is cut from.
 */
public class TokenConfig {
    private final int dcvLength;
    private final SoftOathSettings.OathHashAlgorithm hashAlgorithm;
    private final long startTime;
    private final int timestepSize;
    private final SoftOathSettings.OathTimestepType timestepType;

    public TokenConfig(int dcvLength, SoftOathSettings.OathHashAlgorithm hashAlgorithm, long startTime,
                       int timestepSize, SoftOathSettings.OathTimestepType timestepType) {
        this.dcvLength = dcvLength;
        this.hashAlgorithm = hashAlgorithm;
        this.startTime = startTime;
        this.timestepSize = timestepSize;
        this.timestepType = timestepType;
    }

    public int getDcvLength() {
        return dcvLength;
    }

    public SoftOathSettings.OathHashAlgorithm getHashAlgorithm() {
        return hashAlgorithm;
    }

    public long getStartTime() {
        return startTime;
    }

    public int getTimestepSize() {
        return timestepSize;
    }

    public SoftOathSettings.OathTimestepType getTimestepType() {
        return timestepType;
    }
}
