/*
 * Stand-in for the argument pack of idp-shared's cipher call (the native library can't be had),
 * which util.oob.pointer.NativeBridge fills: context, key handle, input, IV, output, tag and their
 * lengths, and flags; the result code is the library's success code 0 and the output buffers come
 * back as they went in, like the exports of stubs/native/idp-shared.c.
 */
package util.core.oob.memory;

import com.sun.jna.Pointer;

import java.io.IOException;

public class CipherBuffers {
    private Pointer context;
    private Pointer keyHandle;
    private byte[] input;
    private Object iv;
    private int[] inputLengths;
    private byte[] output;
    private int[] outputLengths;
    private int flags;
    private byte[] tag;
    private int[] tagLengths;

    public void setContext(Pointer context) {
        this.context = context;
    }

    public void setKeyHandle(Pointer keyHandle) {
        this.keyHandle = keyHandle;
    }

    public void setInput(byte[] input) {
        this.input = input;
    }

    public void setIv(byte[] iv) {
        this.iv = iv;
    }

    public void setOutputPointer(Pointer iv) {
        this.iv = iv;
    }

    public void setInputLengths(int[] inputLengths) {
        this.inputLengths = inputLengths;
    }

    public void setOutput(byte[] output) {
        this.output = output;
    }

    public void setOutputLengths(int[] outputLengths) {
        this.outputLengths = outputLengths;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public void setTag(byte[] tag) {
        this.tag = tag;
    }

    public void setTagLengths(int[] tagLengths) {
        this.tagLengths = tagLengths;
    }

    public byte[] getOutputBytes() {
        return output;
    }

    public int[] getOutputLengths() {
        return outputLengths;
    }

    public int getResultCode() throws IOException {
        return 0;
    }
}
