/*
 * Wraps a native handle in a pointer subclass whose finalizer asks the native bridge to release
 * it; that wrapper is what callers receive and what the size query passes to the bridge.
 */
package util.device;

import com.welrotec.idp.mobile.core.IdpException;
import com.sun.jna.Pointer;

import util.a.y.fingerprint.Handle;
import util.sdk.core.bridge.NativeBridge;
import util.secret.ErrorCheck;

public class NativeHandle implements Handle {

    class NativePointer extends Pointer {
        NativePointer(Pointer p) {
            // Copies only the raw address, so the wrapper and the given pointer refer to the same
            // native memory.
            super(Pointer.nativeValue(p));
        }

        @Override
        public void finalize() throws Throwable {
            try {
                // Release errors surface through ErrorCheck as IdpException and are dropped here.
                ErrorCheck.check(NativeBridge.instance.releaseHandle(this));
            } catch (IdpException e) {
                // release failures are ignored during finalization
            } finally {
                try {
                    super.finalize();
                } catch (Throwable ignored) {
                }
            }
        }
    }

    private NativePointer handle;

    public NativeHandle(Pointer handle) {
        this.handle = new NativePointer(handle);
    }

    /**
     * Returns handle as native pointer.
     * @return handle as native pointer.
     */
    public Pointer getPointer() {
        return handle;
    }

    @Override
    public int getSize() {
        return NativeBridge.instance.getHandleInfo(this.handle);
    }

}
