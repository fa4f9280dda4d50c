/*
 * Handles cancellation of the prompt's CancellationSignal, which cancel() triggers on the
 * canceller's thread, by queuing a CancelErrorNotifier through the authenticator held by its
 * CancelClickListener parent, so the error reaches the listener on the main thread.
 */
package util.biometric;

import android.os.CancellationSignal;

class CancelSignalListener implements CancellationSignal.OnCancelListener
{
    @Override
    public void onCancel() {
        this.parent.authenticator.runOnMainThread(new CancelErrorNotifier(this));
        final int stateA = CancelSignalListener.stateA;
        final int n = ((stateA | 0x22) << 1) - (stateA ^ 0x22) - 1;
        CancelSignalListener.stateB = n % 128;
        if ((n % 2 != 0 ? 0 : 1) != 1) {
            final int n2 = 97 / 0;
        }
    }
    
    CancelSignalListener(final CancelClickListener parent) {
        this.parent = parent;
    }
    
    private static int stateB = 0;
    private static int stateA = 1;
    final CancelClickListener parent;
}
