package util.idp.mobile.device;

import com.sun.jna.Pointer;

import util.a.y.fingerprint.Handle;
import util.device.KeyHandle;

/**
 * The context an OTP device works in: the token's native key handle together with the native
 * handle of its settings.
 */
public class DeviceContext extends KeyHandle {
    private final Handle handle;

    public DeviceContext(Pointer token, Handle handle) {
        super(token);
        this.handle = handle;
    }

    public Handle getHandle() {
        return handle;
    }
}
