/*
 * Stand-in for idp-shared's data handle facade (the native library can't be had): the size of a
 * secret opened through util.a.y.fingerprint.NativeBridge (which holds the secrets in memory) and
 * its release. Status codes follow the library: 0 is success, -1 an unknown handle.
 */
package util.sdk.core.bridge;

import com.sun.jna.Pointer;

public final class NativeBridge {
    public static final NativeBridge instance = new NativeBridge();

    private NativeBridge() {
    }

    public int getHandleInfo(Pointer handle) {
        return util.a.y.fingerprint.NativeBridge.INSTANCE.secretSize(handle);
    }

    public int releaseHandle(Pointer handle) {
        return util.a.y.fingerprint.NativeBridge.INSTANCE.closeSecret(handle);
    }
}
