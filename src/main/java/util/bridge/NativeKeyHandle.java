package util.bridge;

import com.sun.jna.Pointer;

/**
 * The handle of a PIN key in native memory.
 */
public class NativeKeyHandle extends Pointer {

    public NativeKeyHandle(Pointer key) {
        super(Pointer.nativeValue(key));
    }
}
