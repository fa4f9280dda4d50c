/*
 * Stand-in (see IdpSharedCall): idp-shared's verify call.
 */
package util.memory.at;

public class VerifyCall extends IdpSharedCall {
    private byte[] input;
    private int inputLength;

    public void setInput(byte[] input) {
        this.input = input;
    }

    public void setInputLength(int inputLength) {
        this.inputLength = inputLength;
    }
}
