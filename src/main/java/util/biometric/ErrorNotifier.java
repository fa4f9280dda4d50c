/*
 * Wraps an IdpAuthException and the BiometricAuthenticationCallbacks that receive it in a
 * Runnable, and run() hands the stored exception to onError.
 */
package util.biometric;

import com.welrotec.idp.mobile.authentication.IdpAuthException;
import com.welrotec.idp.mobile.authentication.mode.biometric.BiometricAuthenticationCallbacks;

class ErrorNotifier implements Runnable {
    private static int runParity;
    private static int runCounter = 1;
    final BiometricAuthenticator mobileCore;
    final BiometricAuthenticationCallbacks biometric;
    final IdpAuthException dataCenter;

    ErrorNotifier(BiometricAuthenticator mobileCore, BiometricAuthenticationCallbacks biometricAuthenticationCallbacks, IdpAuthException idpAuthException) {
        this.mobileCore = mobileCore;
        this.biometric = biometricAuthenticationCallbacks;
        this.dataCenter = idpAuthException;
    }

    @Override
    public void run() {
        int state = runCounter;
        // next is runCounter + 71, written as (s ^ 0x47) + 2 * (s & 0x47); with runCounter at 1 it
        // is 72, even, so run() takes the single onError call below.
        int next = (state & ~0x47 | ~state & 0x47) + ((state & 0x47) << 1);
        runParity = next % 128;
        if ((next % 2 != 0 ? 21 : 51) != 51) {
            this.biometric.onError(this.dataCenter);
            ((ErrorNotifier) null).baseHashCode();
            throw null;
        }
        this.biometric.onError(this.dataCenter);
    }

    private int baseHashCode() {
        return super.hashCode();
    }
}
