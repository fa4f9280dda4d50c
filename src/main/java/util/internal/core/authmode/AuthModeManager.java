package util.internal.core.authmode;

import com.welrotec.idp.mobile.authentication.AuthInput;
import com.welrotec.idp.mobile.authentication.AuthMode;
import com.welrotec.idp.mobile.core.IdpStorageException;
import com.welrotec.idp.mobile.core.devicefingerprint.DeviceFingerprintException;
import com.welrotec.idp.mobile.core.passwordmanager.PasswordManagerException;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

import util.a.y.fingerprint.Handle;
import util.a.y.fingerprint.Token2;
import util.keystore2.ProvisioningException;
import util.secret.ByteArrays;

/**
 * Keeps the authentication modes activated on a token. Modes other than the PIN can only be
 * activated once the token is in multi auth mode (token type 2). The modes and the token's
 * auth-mode UUID live as long as this manager.
 */
public class AuthModeManager {
    private static final int MULTI_AUTH_MODE_TYPE = 2;

    private final Token2 config;
    private final Handle settings;
    private final Set<AuthMode> activatedModes = new LinkedHashSet<>();
    private final String uuid = UUID.randomUUID().toString();

    public AuthModeManager(Token2 config, Handle settings) {
        ByteArrays.checkNotNull(new Object[]{config});
        ByteArrays.checkNotNull(new Object[]{settings});
        this.config = config;
        this.settings = settings;
    }

    public boolean isMultiAuthModeEnabled()
            throws IdpStorageException, PasswordManagerException, DeviceFingerprintException, ProvisioningException {
        return config.getType() == MULTI_AUTH_MODE_TYPE;
    }

    public void activateAuthMode(AuthMode mode, AuthInput authInput)
            throws IdpStorageException, PasswordManagerException, DeviceFingerprintException, ProvisioningException {
        ByteArrays.checkNotNull(new Object[]{mode, authInput});
        if (!isMultiAuthModeEnabled()) {
            throw new IllegalStateException("token is not in multi auth mode");
        }
        synchronized (activatedModes) {
            activatedModes.add(mode);
        }
    }

    public void deactivateAuthMode(AuthMode mode) throws ProvisioningException {
        ByteArrays.checkNotNull(new Object[]{mode});
        synchronized (activatedModes) {
            activatedModes.remove(mode);
        }
    }

    public Set<AuthMode> getActivatedModes() throws ProvisioningException {
        synchronized (activatedModes) {
            return Collections.unmodifiableSet(new LinkedHashSet<>(activatedModes));
        }
    }

    public boolean isAuthModeActive(AuthMode mode) throws ProvisioningException {
        synchronized (activatedModes) {
            return activatedModes.contains(mode);
        }
    }

    public String getUUID() throws ProvisioningException {
        return uuid;
    }
}
