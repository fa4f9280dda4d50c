/*
 * Derives a short dynamic code from a time-based one-time password. On the first getDcv call it
 * builds a SoftOathDevice from the soft token, TOTP settings taken from the token config, and the
 * clock, then reuses that device on later calls. Each DCV is the trailing digits of a fresh TOTP.
 * The lifespan query asks the same device once it exists.
 */
package util.oath.dcv;

import com.welrotec.idp.mobile.authentication.AuthInput;
import com.welrotec.idp.mobile.core.IdpException;
import com.welrotec.idp.mobile.core.IdpStorageException;
import com.welrotec.idp.mobile.core.devicefingerprint.DeviceFingerprintException;
import com.welrotec.idp.mobile.core.passwordmanager.PasswordManagerException;
import com.welrotec.idp.mobile.core.util.SecureString;
import com.welrotec.idp.mobile.otp.oath.DcvOathDevice;
import com.welrotec.idp.mobile.otp.oath.OathDevice;

import java.util.Arrays;

import util.secret.ByteArrays;
import util.secret.SecureText;
import util.secret.UtcClock;

public class DcvOathDeviceImpl implements DcvOathDevice {
   private OathDevice device;
   private SoftOathTokenImpl token;
   private TokenConfig config;
   private UtcClock clock;

   public DcvOathDeviceImpl(final SoftOathTokenImpl softToken, final TokenConfig tokenConfig, final UtcClock clock) throws IdpStorageException, PasswordManagerException, DeviceFingerprintException {
      ByteArrays.requireNonNull(new Object[]{softToken});
      ByteArrays.requireNonNull(new Object[]{tokenConfig});
      this.token = softToken;
      this.config = tokenConfig;
      this.clock = clock;
   }

   @Override
   public SecureString getDcv(final AuthInput authInput) throws IdpException {
      int length = this.config.getDcvLength();
      if (this.device == null) {
         // The device is created once and cached, so changes to the config after the first call
         // are not picked up.
         this.device = new SoftOathDevice(this.token, this.buildSettings(this.config), this.clock);
      }
      SecureString totp = this.device.getTotp(authInput);
      if (totp != null) {
         SecureText dcv = null;
         // If the TOTP is shorter than the configured length, dcv stays null and null is returned,
         // though the TOTP is still wiped. Example: TOTP "123456" with length 4 copies from offset
         // 2 and gives "3456".
         if (totp.length() >= length) {
            byte[] totpBytes = totp.toByteArray();
            byte[] dcvFeildValueBuffer = new byte[length];
            Arrays.fill(dcvFeildValueBuffer, (byte)'0');
            // The DCV is made of the last digits of the TOTP
            System.arraycopy(totpBytes, totp.length() - length, dcvFeildValueBuffer, 0, length);
            dcv = new SecureText(dcvFeildValueBuffer, true);
            // The temporary byte copy and the source TOTP are wiped so the digits do not stay in
            // memory.
            ByteArrays.wipe(totpBytes);
         }

         totp.wipe();
         return dcv;
      } else {
         return null;
      }
   }

   @Override
   public int getLastDcvLifespan() {
      // Before any DCV has been generated there is no device, so the lifespan is reported as
      // unbounded.
      return this.device != null? this.device.getLastOtpLifespan():Integer.MAX_VALUE;
   }

   private TotpSettings buildSettings(final TokenConfig cConfig) {
      TotpSettings tSettings = new TotpSettings();
      // The TOTP is requested with 6 digits, which is the longest DCV the length check in getDcv
      // can accept.
      tSettings.setTotpLength(6);
      tSettings.setTotpHashAlgorithm(cConfig.getHashAlgorithm());
      tSettings.setTotpStartTime(cConfig.getStartTime());
      tSettings.setTotpTimestepSize(cConfig.getTimestepSize());
      tSettings.setTotpTimestepType(cConfig.getTimestepType());
      return tSettings;
   }
}
