package util.idp.mobile.device;

import com.welrotec.idp.mobile.core.IdpStorageException;
import com.welrotec.idp.mobile.core.devicefingerprint.DeviceFingerprintException;
import com.welrotec.idp.mobile.core.passwordmanager.PasswordManagerException;

import util.a.y.fingerprint.Handle;
import util.keystore2.ProvisioningException;
import util.oob.pointer.Context2;
import util.secret.ByteArrays;

/**
 * An OTP device on a device context: it builds its native context from its settings on first use.
 */
public abstract class AbstractOtpDevice {
    protected final DeviceContext deviceContext;
    protected final Handle settings;
    protected final BaseSettings config;
    protected Context2 context;

    protected AbstractOtpDevice(DeviceContext aDeviceContext, BaseSettings aSettings)
            throws IdpStorageException, PasswordManagerException, DeviceFingerprintException {
        ByteArrays.checkNotNull(new Object[]{aDeviceContext});
        ByteArrays.checkNotNull(new Object[]{aSettings});
        this.deviceContext = aDeviceContext;
        this.settings = aDeviceContext.getHandle();
        this.config = aSettings;
    }

    public abstract void initEngine();

    public abstract void ensureInitialized()
            throws IdpStorageException, PasswordManagerException, DeviceFingerprintException, ProvisioningException;
}
