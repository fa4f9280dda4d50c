/*
 * Runnable posted to the handler thread that passes a policy extension check to the application
 * callback. It writes 0 for a true answer or 1 for a false one into a one-element array shared
 * with the waiting thread, then releases that thread's semaphore.
 */
package util.provisioning2;

import com.welrotec.idp.mobile.core.util.SecureString;
import com.welrotec.idp.mobile.otp.provisioning.DskppProvisioningCallback;

import java.util.List;
import java.util.concurrent.Semaphore;

class PolicyExtensionTask implements Runnable {
    final PinPolicyCallback callbackOwner;
    /**
     * Shared with PinPolicyCallback.checkPins, which reads index 0 only after acquiring the
     * semaphore.
     */
    final int[] result;
    final DskppProvisioningCallback callback;
    final SecureString secureString;
    final List extensions;
    final Semaphore semaphore;

    PolicyExtensionTask(PinPolicyCallback owner, int[] result, DskppProvisioningCallback callback, SecureString secureString, List attributes, Semaphore semaphore) {
        this.callbackOwner = owner;
        this.result = result;
        this.callback = callback;
        this.secureString = secureString;
        this.extensions = attributes;
        this.semaphore = semaphore;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void run() {
        int[] results = this.result;
        int status;
        if (!this.callback.onPolicyExtensionProvided(this.callbackOwner.provisioner.request.getSessionId(), this.secureString, this.extensions)) {
            status = 1;
        } else {
            status = 0;
        }
        // The status is written before release, so the waiting thread sees it once acquire
        // returns.
        results[0] = status;
        this.semaphore.release();
    }
}
