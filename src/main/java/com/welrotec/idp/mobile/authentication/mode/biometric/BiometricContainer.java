package com.welrotec.idp.mobile.authentication.mode.biometric;

/**
 * Runs a biometric authentication (see {@link BiometricAuthService#getBiometricContainer()}).
 */
public abstract class BiometricContainer {
}
