/*
 * Holds the soft GPF DS device settings, adding a minimum OTP length (default 7) to the base
 * settings, with a getter and setter.
 */
package util.softgpfds;

import com.welrotec.idp.mobile.otp.gpfds.soft.SoftGpfDsSettings;

import util.idp.mobile.device.BaseSettings;

public class SoftGpfDsConfig extends BaseSettings implements SoftGpfDsSettings {

    /**
     * Default is 7
     */
    protected int minimumOtpLength = 7;

    public int getMinimumOtpLength() {
        return minimumOtpLength; 
    }

    @Override
    public void setMinimumOtpLength(int length) {
        minimumOtpLength = length; 
    }

}
