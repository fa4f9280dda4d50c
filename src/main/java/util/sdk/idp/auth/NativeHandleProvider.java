package util.sdk.idp.auth;

import com.sun.jna.Pointer;

/**
 * An authentication input backed by a native session.
 */
public interface NativeHandleProvider {
    Pointer getNativeHandle();
}
