package util.oath.dcv;

import com.welrotec.idp.mobile.authentication.AuthInput;
import com.welrotec.idp.mobile.core.IdpException;
import com.welrotec.idp.mobile.core.IdpRuntimeException;
import com.welrotec.idp.mobile.core.util.SecureString;
import com.welrotec.idp.mobile.otp.oath.OathDevice;

import util.crypto2.CryptoException;
import util.device.KeyHandle;
import util.device.NativeHandle;
import util.oath.soft.OathTimeCalculator;
import util.otp.auth.Request2;
import util.otp.core.crypto.TableFetcher;
import util.secret.ByteArrays;
import util.secret.SecureText;
import util.secret.UtcClock;

/**
 * Computes the TOTPs of a soft OATH token: the time-step counter of the clock's time, and the
 * token's native engine turns it into the OTP digits under the user's authentication.
 */
public class SoftOathDevice implements OathDevice {
    private final SoftOathTokenImpl token;
    private final TotpSettings settings;
    private final UtcClock clock;
    private int lastOtpLifespan = Integer.MAX_VALUE;

    public SoftOathDevice(SoftOathTokenImpl token, TotpSettings settings, UtcClock clock) {
        ByteArrays.checkNotNull(new Object[]{token});
        ByteArrays.checkNotNull(new Object[]{settings});
        this.token = token;
        this.settings = settings;
        this.clock = clock;
    }

    @Override
    public SecureString getTotp(AuthInput authInput) throws IdpException {
        ByteArrays.checkNotNull(new Object[]{authInput});
        OathTimeCalculator.validateHashAlgorithm(token.getConfig(), settings.getTotpHashAlgorithm());
        long now = clock.getUtcTime() / 1000L;
        byte[] counter = OathTimeCalculator.counterBytes(now, settings.getTotpTimestepType(),
                settings.getTotpTimestepSize(), settings.getTotpStartTime());
        try {
            byte[] otp = TableFetcher.fetchBytesWithBuffer((KeyHandle) token.getConfig(),
                    (NativeHandle) token.getSettings(), (Request2) authInput,
                    settings.getTotpHashAlgorithm().ordinal(), settings.getTotpLength(), counter);
            long lifespan = OathTimeCalculator.timeWindowStart(now, settings.getTotpTimestepType(),
                    settings.getTotpTimestepSize(), settings.getTotpStartTime()) - now;
            lastOtpLifespan = (int) Math.min(lifespan, Integer.MAX_VALUE);
            return new SecureText(otp, true);
        } catch (CryptoException e) {
            throw new IdpRuntimeException(e, e.getMessage(), new Object[0]);
        } finally {
            ByteArrays.wipe(counter);
        }
    }

    @Override
    public int getLastOtpLifespan() {
        return lastOtpLifespan;
    }
}
