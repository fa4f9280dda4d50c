/*
 * Stand-in for the argument pack of idp-shared's OOB request call (the native library can't be
 * had), which util.oob.pointer.CryptoBridge fills: four buffers with their lengths, three flags, the
 * context and the handle. execute() returns the library's success code 0 and the result pointer
 * stays null, like the exports of stubs/native/idp-shared.c.
 */
package util.memory.at;

import com.sun.jna.Pointer;

import java.io.IOException;

public class RequestBuilder {
    private Pointer context;
    private Pointer handle;
    private final byte[][] buffers = new byte[4][];
    private final int[] lengths = new int[4];
    private final byte[] flags = new byte[3];
    private Pointer result;

    /** Starts a new request: clears what an earlier one set. */
    public void begin() {
        context = null;
        handle = null;
        result = null;
    }

    public void setContext(Pointer context) {
        this.context = context;
    }

    public void setHandle(Pointer handle) {
        this.handle = handle;
    }

    public void setFirstBuffer(byte[] buffer) {
        buffers[0] = buffer;
    }

    public void setFirstLength(int length) {
        lengths[0] = length;
    }

    public void setSecondBuffer(byte[] buffer) {
        buffers[1] = buffer;
    }

    public void setSecondLength(int length) {
        lengths[1] = length;
    }

    public void setThirdBuffer(byte[] buffer) {
        buffers[2] = buffer;
    }

    public void setThirdLength(int length) {
        lengths[2] = length;
    }

    public void setFourthBuffer(byte[] buffer) {
        buffers[3] = buffer;
    }

    public void setFourthLength(int length) {
        lengths[3] = length;
    }

    public void setFirstFlag(byte flag) {
        flags[0] = flag;
    }

    public void setSecondFlag(byte flag) {
        flags[1] = flag;
    }

    public void setThirdFlag(byte flag) {
        flags[2] = flag;
    }

    public int execute() throws IOException {
        return 0;
    }

    public Pointer getResult() {
        return result;
    }
}
