package util.provisioning2;

import com.welrotec.idp.mobile.authentication.mode.pin.PinAuthInput;
import com.welrotec.idp.mobile.otp.provisioning.DskppServerPinCallback;

import java.util.concurrent.Semaphore;

import util.bridge.NativePinInput;
import util.secret.ByteArrays;

/**
 * Holds the server and local PINs the user enters for a server PIN request, and releases the
 * waiting provisioning thread when they are entered or the entry is cancelled.
 */
class DskppPinCallbackHandler implements DskppServerPinCallback {
    private NativePinInput firstPin;
    private NativePinInput secondPin;
    private final Semaphore pinLatch;

    DskppPinCallbackHandler() {
        this.pinLatch = null;
    }

    DskppPinCallbackHandler(Semaphore pinLatch) {
        this.pinLatch = pinLatch;
    }

    @Override
    public void onPinEntered(PinAuthInput serverPin, PinAuthInput localPin) {
        ByteArrays.checkNotNull(new Object[]{serverPin, localPin});
        this.firstPin = (NativePinInput) serverPin.clone();
        this.secondPin = (NativePinInput) localPin.clone();
        releaseLatch();
    }

    @Override
    public void onPinEntryCancelled() {
        wipePins();
        releaseLatch();
    }

    private void releaseLatch() {
        if (pinLatch != null) {
            pinLatch.release();
        }
    }

    NativePinInput getFirstPin() {
        return firstPin != null ? firstPin.duplicate() : null;
    }

    NativePinInput getSecondPin() {
        return secondPin != null ? secondPin.duplicate() : null;
    }

    void wipePins() {
        if (firstPin != null) {
            firstPin.wipe();
            firstPin = null;
        }
        if (secondPin != null) {
            secondPin.wipe();
            secondPin = null;
        }
    }
}
