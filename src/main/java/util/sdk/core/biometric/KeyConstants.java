package util.sdk.core.biometric;

import com.welrotec.idp.mobile.authentication.mode.biometric.BiometricAuthService;
import com.welrotec.idp.mobile.authentication.mode.biometric.BiometricContainer;

/**
 * The biometric container of a {@link BiometricAuthService}.
 */
public class KeyConstants extends BiometricContainer {
    private final BiometricAuthService service;

    public KeyConstants(BiometricAuthService service) {
        this.service = service;
    }
}
