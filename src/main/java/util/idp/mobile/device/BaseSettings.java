package util.idp.mobile.device;

/**
 * The settings an OTP device hands to the native context, each in the form the native call reads.
 */
public class BaseSettings {
    protected byte[] otpLength = {8};
    protected byte[] timeStepSize = {0, 0, 0, 30};
    protected byte[] startTime = new byte[8];
    protected Byte clockDrift = Byte.valueOf((byte) 0);
    protected byte[] pinFormat = {0};
    protected byte hashAlgorithm = 0;

    public byte[] getOtpLength() {
        return otpLength;
    }

    public byte[] getTimeStepSize() {
        return timeStepSize;
    }

    public byte[] getStartTime() {
        return startTime;
    }

    public Byte getClockDrift() {
        return clockDrift;
    }

    public byte[] getPinFormat() {
        return pinFormat;
    }

    public byte getHashAlgorithm() {
        return hashAlgorithm;
    }
}
