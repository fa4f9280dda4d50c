package util.bridge;

import com.sun.jna.Pointer;

/**
 * The handle of a native session opened on a PIN key.
 */
public class NativeSession extends Pointer {

    public NativeSession(Pointer session) {
        super(Pointer.nativeValue(session));
    }
}
