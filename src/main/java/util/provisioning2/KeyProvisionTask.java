/*
 * Runnable posted to the request's handler thread that reports a provisioned key to the
 * application callback under the request's session id, then releases the semaphore on which the
 * posting thread waits.
 */
package util.provisioning2;

import com.welrotec.idp.mobile.otp.provisioning.DskppKeyInformation;
import com.welrotec.idp.mobile.otp.provisioning.DskppProvisioningCallback;

import java.util.concurrent.Semaphore;

class KeyProvisionTask implements Runnable {
    final DskppProvisioningCallback callback;
    final DskppKeyInformation information;
    final PinProvisioner provisioner;
    final Semaphore semaphore;

    KeyProvisionTask(PinProvisioner provisioner, DskppProvisioningCallback cb, DskppKeyInformation info, Semaphore s) {
        this.provisioner = provisioner;
        this.callback = cb;
        this.information = info;
        this.semaphore = s;
    }

    @Override
    public void run() {
        this.callback.onKeyProvisioned(this.provisioner.request.getSessionId(), this.information);
        // The release comes after onKeyProvisioned returns, so the waiting thread in
        // notifyKeyProvisioned resumes only once the callback has finished.
        this.semaphore.release();
    }
}
