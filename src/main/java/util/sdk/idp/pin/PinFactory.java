package util.sdk.idp.pin;

import java.nio.charset.StandardCharsets;

import util.bridge.NativePinInput;

/**
 * Creates PIN inputs.
 */
public class PinFactory {

    /**
     * Creates the PIN input of a text: its UTF-8 bytes and its character codes.
     */
    public NativePinInput fromText(String text) {
        short[] codes = new short[text.length()];
        for (int i = 0; i < codes.length; i++) {
            codes[i] = (short) text.charAt(i);
        }
        return new NativePinInput(text.getBytes(StandardCharsets.UTF_8), codes);
    }
}
