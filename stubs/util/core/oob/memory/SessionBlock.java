/*
 * Stand-in for the argument pack of idp-shared's open-session call (the native library can't be
 * had), which util.oob.pointer.NativeBridge fills: the context pointer goes in, the session pointer
 * comes back (the context itself here) with the library's success code 0, like the exports of
 * stubs/native/idp-shared.c.
 */
package util.core.oob.memory;

import com.sun.jna.Pointer;

import java.io.IOException;

public class SessionBlock {
    private Pointer pointer;

    public void init() {
        pointer = null;
    }

    public void setPointer(Pointer pointer) {
        this.pointer = pointer;
    }

    public Pointer getPointer() {
        return pointer;
    }

    public int getStatus() throws IOException {
        return 0;
    }
}
