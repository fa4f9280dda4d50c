package util.oath.dcv;

import com.welrotec.idp.mobile.otp.oath.soft.SoftOathSettings;

/**
 * The settings of a soft token's TOTP: its length, hash and time steps.
 */
public class TotpSettings implements SoftOathSettings {
    private int totpLength;
    private OathHashAlgorithm totpHashAlgorithm;
    private long totpStartTime;
    private int totpTimestepSize;
    private OathTimestepType totpTimestepType;

    public void setTotpLength(int totpLength) {
        this.totpLength = totpLength;
    }

    public void setTotpHashAlgorithm(OathHashAlgorithm totpHashAlgorithm) {
        this.totpHashAlgorithm = totpHashAlgorithm;
    }

    public void setTotpStartTime(long totpStartTime) {
        this.totpStartTime = totpStartTime;
    }

    public void setTotpTimestepSize(int totpTimestepSize) {
        this.totpTimestepSize = totpTimestepSize;
    }

    public void setTotpTimestepType(OathTimestepType totpTimestepType) {
        this.totpTimestepType = totpTimestepType;
    }

    public int getTotpLength() {
        return totpLength;
    }

    public OathHashAlgorithm getTotpHashAlgorithm() {
        return totpHashAlgorithm;
    }

    public long getTotpStartTime() {
        return totpStartTime;
    }

    public int getTotpTimestepSize() {
        return totpTimestepSize;
    }

    public OathTimestepType getTotpTimestepType() {
        return totpTimestepType;
    }
}
