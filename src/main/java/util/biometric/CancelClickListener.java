/*
 * Turns a click on the prompt dialog into a cancellation: it hooks a CancelSignalListener onto the
 * caller's CancellationSignal and then cancels that signal, so the click reaches the listener as
 * an authentication error through CancelSignalListener and CancelErrorNotifier. It keeps the
 * authenticator so that chain can use runOnMainThread.
 */
package util.biometric;

import android.content.DialogInterface;
import android.os.CancellationSignal;

import com.welrotec.idp.mobile.authentication.mode.biometric.BiometricAuthenticationCallbacks;

class CancelClickListener implements DialogInterface.OnClickListener
{
    @Override
    public void onClick(final DialogInterface dialogInterface, final int n) {
        // The hook goes in before cancel(), because cancel() calls the current listener, and
        // setOnCancelListener replaces any listener set earlier on this signal.
        this.signal.setOnCancelListener((CancellationSignal.OnCancelListener)new CancelSignalListener(this));
        this.signal.cancel();
        final int stateB = CancelClickListener.stateB;
        final int n1 = stateB & 0x45;
        final int n2 = (stateB ^ 0x45 | n1) << 1;
        final int n3 = -((stateB | 0x45) & ~n1);
        final int n4 = (n2 ^ n3) + ((n3 & n2) << 1);
        CancelClickListener.stateA = n4 % 128;
        final int n5 = n4 % 2;
    }
    
    CancelClickListener(final BiometricAuthenticator authenticator, final CancellationSignal signal, final BiometricAuthenticationCallbacks callbacks) {
        this.authenticator = authenticator;
        this.signal = signal;
        this.callbacks = callbacks;
    }
    
    private static int stateA = 0;
    private static int stateB = 1;
    final BiometricAuthenticator authenticator;
    final BiometricAuthenticationCallbacks callbacks;
    final CancellationSignal signal;
}
