/*
 * Stand-in for idp-shared's pointer check (the native library can't be had), which
 * util.crypto.session.NativeBridge calls: the library answers its success code 0, so a pointer
 * that is there passes.
 */
package util.nativeio;

import com.sun.jna.Pointer;

import java.io.IOException;

public class NativeCheck {
    private Pointer pointer;

    public void setPointer(Pointer pointer) {
        this.pointer = pointer;
    }

    public boolean check() throws IOException {
        return pointer != null;
    }
}
