/*
 * Stand-in for the argument pack of an idp-shared call on three pointers (the native library can't
 * be had), which util.crypto.session.NativeBridge fills; execute() returns the library's success
 * code 0, like the exports of stubs/native/idp-shared.c.
 */
package util.nativeio;

import com.sun.jna.Pointer;

import java.io.IOException;

public class NativeSession {
    private Pointer first;
    private Pointer second;
    private Pointer third;

    public void setFirst(Pointer first) {
        this.first = first;
    }

    public void setSecond(Pointer second) {
        this.second = second;
    }

    public void setThird(Pointer third) {
        this.third = third;
    }

    public int execute() throws IOException {
        return 0;
    }
}
