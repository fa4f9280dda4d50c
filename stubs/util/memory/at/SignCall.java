/*
 * Stand-in (see IdpSharedCall): idp-shared's sign call over several data items.
 */
package util.memory.at;

public class SignCall extends IdpSharedCall {
    private byte[] input;
    private int[] inputLengths;
    private int inputCount;

    public void setInput(byte[] input) {
        this.input = input;
    }

    public void setInputLengths(int[] inputLengths) {
        this.inputLengths = inputLengths;
    }

    public void setInputCount(int inputCount) {
        this.inputCount = inputCount;
    }
}
