/*
 * Stand-in for the argument pack of idp-shared's buffer call (the native library can't be had),
 * which util.oob.pointer.NativeBridge fills: two pointers, a byte buffer and its lengths; the status
 * is the library's success code 0 and the buffers come back as they went in, like the exports of
 * stubs/native/idp-shared.c.
 */
package util.core.oob.memory;

import com.sun.jna.Pointer;

import java.io.IOException;

public class BufferSession {
    private Pointer firstPointer;
    private Pointer secondPointer;
    private byte[] bytes;
    private int[] ints;

    public void setFirstPointer(Pointer firstPointer) {
        this.firstPointer = firstPointer;
    }

    public void setSecondPointer(Pointer secondPointer) {
        this.secondPointer = secondPointer;
    }

    public void setBytes(byte[] bytes) {
        this.bytes = bytes;
    }

    public void setInts(int[] ints) {
        this.ints = ints;
    }

    public byte[] getBytes() {
        return bytes;
    }

    public int[] getInts() {
        return ints;
    }

    public int getStatus() throws IOException {
        return 0;
    }
}
