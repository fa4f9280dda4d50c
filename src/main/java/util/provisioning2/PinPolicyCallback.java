/*
 * Adapts the PIN policy listener used by the protocol session to the application's provisioning
 * callback. describePolicy goes to the provisioner's server PIN request and applyPolicy to its
 * local PIN request, while status text and policy extensions are forwarded to the callback. When
 * the request has a handler whose looper thread is not the current one, each forward is posted as
 * a task and the caller blocks on a semaphore until the task releases it. Otherwise the callback
 * is called directly.
 */
package util.provisioning2;

import android.os.Handler;
import android.util.Pair;

import com.welrotec.idp.mobile.core.util.SecureString;
import com.welrotec.idp.mobile.otp.provisioning.DskppPinPolicy;
import com.welrotec.idp.mobile.otp.provisioning.DskppProvisioningCallback;

import java.util.List;
import java.util.concurrent.Semaphore;

import util.pin.PinPolicyListener;
import util.secret.SecureText;

class PinPolicyCallback implements PinPolicyListener {
    final PinProvisioner provisioner;

    PinPolicyCallback(PinProvisioner provisioner) {
        this.provisioner = provisioner;
    }

    @Override
    public String describePolicy(DskppPinPolicy policy) {
        // Goes through the static bridge because requestServerPin is private. The returned string
        // is the first PIN's block, or null if the wait was interrupted.
        return PinProvisioner.accessServerPin(this.provisioner, policy);
    }

    @Override
    public void applyPolicy(DskppPinPolicy policy) {
        // Returns nothing to the session; the PIN is kept in the provisioner's currentKey for
        // encryptRequest, and a missing PIN surfaces as an IdpRuntimeException.
        this.provisioner.requestLocalPin(policy);
    }

    @Override
    public void onStatus(String string) {
        Handler handler = this.provisioner.request.getHandler();
        DskppProvisioningCallback callback = this.provisioner.request.getCallback();
        // A null handler, or a handler whose looper runs on this thread, takes the direct call
        // below. Posting and then waiting from the looper's own thread would block it before the
        // task could run.
        if (handler != null && handler.getLooper().getThread() != Thread.currentThread()) {
            Semaphore s = new Semaphore(0);
            handler.post(new PolicyStringTask(this, callback, string, s));
            try {
                // An interrupted wait just returns, so the status may not have been delivered yet.
                s.acquire();
            } catch (InterruptedException e) {
                // Stop waiting for the handler thread.
            }
            return;
        }
        callback.onPolicyStringProvided(this.provisioner.request.getSessionId(), new SecureText(string));
    }

    @Override
    public int checkPins(SecureString string, List<Pair<String, SecureString>> list) {
        Handler handler = this.provisioner.request.getHandler();
        DskppProvisioningCallback callback = this.provisioner.request.getCallback();
        if (handler != null && handler.getLooper().getThread() != Thread.currentThread()) {
            Semaphore sem = new Semaphore(0);
            // The one-element array carries the posted task's status back to this thread. It is
            // read only after acquire succeeds, and the task writes it before release.
            int[] view = new int[1];
            handler.post(new PolicyExtensionTask(this, view, callback, string, list, sem));
            try {
                sem.acquire();
            } catch (InterruptedException e) {
                // An interrupted wait reports failure status 1 without waiting for the task's
                // answer.
                return 1;
            }
            return view[0];
        }
        int result;
        // A false answer from the callback maps to 1 and a true answer to 0, the same mapping
        // PolicyExtensionTask uses on the handler thread.
        if (!callback.onPolicyExtensionProvided(this.provisioner.request.getSessionId(), string, list)) {
            result = 1;
        } else {
            result = 0;
        }
        return result;
    }
}
