package com.belrazo.mepsdk.util;

/**
 * Whether a biometric prompt is on screen, and who waits for it to finish.
 */
public final class BiometricStatusManager {
    private static final BiometricStatusManager INSTANCE = new BiometricStatusManager();

    public interface OnBiometricPromptListener {
        void onPromptFinished();
    }

    private boolean promptShowing;
    private OnBiometricPromptListener listener;

    public static BiometricStatusManager getInstance() {
        return INSTANCE;
    }

    public boolean isPromptShowing() {
        return promptShowing;
    }

    public void setPromptShowing(boolean showing) {
        promptShowing = showing;
        if (!showing && listener != null) {
            OnBiometricPromptListener l = listener;
            listener = null;
            l.onPromptFinished();
        }
    }

    public void setOnBiometricPromptListener(OnBiometricPromptListener listener) {
        this.listener = listener;
    }
}
