/*
 * Stand-in (see IdpSharedCall): idp-shared's crypt call, with the PIN, the data and the nonce.
 */
package util.memory.at;

import com.sun.jna.Pointer;

public class CryptCall extends IdpSharedCall {
    private byte[] pin;
    private int pinLength;
    private Object data;
    private int dataLength;
    private Object nonce;
    private int nonceLength;

    public void setPin(byte[] pin) {
        this.pin = pin;
    }

    public void setPinLength(int pinLength) {
        this.pinLength = pinLength;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public void setDataPointer(Pointer data) {
        this.data = data;
    }

    public void setDataLength(int dataLength) {
        this.dataLength = dataLength;
    }

    public void setNonce(byte[] nonce) {
        this.nonce = nonce;
    }

    public void setNoncePointer(Pointer nonce) {
        this.nonce = nonce;
    }

    public void setNonceLength(int nonceLength) {
        this.nonceLength = nonceLength;
    }
}
