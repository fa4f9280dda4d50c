/*
 * Stand-in for the argument packs of idp-shared's OOB session calls (the native library can't be
 * had): a call takes the session, the request context and an output buffer with its length, and
 * execute() returns the library's success code 0, writing nothing, like the exports of
 * stubs/native/idp-shared.c. Replaces the missing util.memory.at call classes that
 * util.oob.pointer.NativeBridge2 fills.
 */
package util.memory.at;

import com.sun.jna.Pointer;

import java.io.IOException;

public abstract class IdpSharedCall {
    protected Pointer session;
    protected Pointer request;
    private byte[] output;
    private int[] outputLength;

    public void setSession(Pointer session) {
        this.session = session;
    }

    public void setRequest(Pointer request) {
        this.request = request;
    }

    public void setOutput(byte[] output) {
        this.output = output;
    }

    public void setOutputLength(int[] outputLength) {
        this.outputLength = outputLength;
    }

    public byte[] getOutput() {
        return output;
    }

    public int[] getOutputLength() {
        return outputLength;
    }

    public int execute() throws IOException {
        return 0;
    }
}
