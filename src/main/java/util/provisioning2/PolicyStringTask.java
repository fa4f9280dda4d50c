/*
 * Runnable posted to the handler thread that delivers policy status text to the application
 * callback, wrapped in SecureText, then releases the semaphore the posting thread waits on.
 */
package util.provisioning2;

import com.welrotec.idp.mobile.otp.provisioning.DskppProvisioningCallback;

import java.util.concurrent.Semaphore;

import util.secret.SecureText;

class PolicyStringTask implements Runnable {
    final PinPolicyCallback callbackOwner;
    final DskppProvisioningCallback callback;
    final String text;
    final Semaphore semaphore;

    PolicyStringTask(PinPolicyCallback callbackOwner, DskppProvisioningCallback callback, String text, Semaphore semaphore) {
        this.callbackOwner = callbackOwner;
        this.callback = callback;
        this.text = text;
        this.semaphore = semaphore;
    }

    @Override
    public void run() {
        // The release comes after the callback returns, so PinPolicyCallback.onStatus resumes only
        // once delivery is done.
        this.callback.onPolicyStringProvided(this.callbackOwner.provisioner.request.getSessionId(), new SecureText(this.text));
        this.semaphore.release();
    }
}
