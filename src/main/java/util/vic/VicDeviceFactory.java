package util.vic;

import util.device.KeyHandle;
import util.device.NativeHandle;

/**
 * A VIC token that gives the verifier its key and its native handle.
 */
public interface VicDeviceFactory {
    KeyHandle getKeyHandle();

    NativeHandle getNativeHandle();
}
