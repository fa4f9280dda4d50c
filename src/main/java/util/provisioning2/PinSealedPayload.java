/*
 * Seals a secret for PIN-based provisioning. The constructor draws 16 random bytes as a key,
 * encrypts the secret bytes together with the PIN bytes through CipherEngine, and only then
 * validates the header fields. Its local copies of the PIN and secret go to ByteArrays.wipe in a
 * finally block on both success and failure, and the caller's inputs are wiped too when requested.
 * The package-private getters feed SessionAdapter's snapshot and return the stored arrays
 * themselves. clearSecrets passes the same key and ciphertext arrays to ByteArrays.wipe.
 */
package util.provisioning2;

import com.welrotec.idp.mobile.authentication.mode.pin.PinAuthInput;
import com.welrotec.idp.mobile.core.util.SecureByteArray;
import com.welrotec.idp.mobile.otp.provisioning.MobileProvisioningProtocol;
import util.bridge.NativePinInput;
import util.device.CipherEngine;
import util.entropy.EntropySource;
import util.keystore2.ProvisioningException;
import util.secret.ByteArrays;

/**
 * Holds a random 16-byte key and the secret encrypted under it together with the PIN.
 */
public final class PinSealedPayload {
    /**
     * decodeString XORs this into each char; only its low 16 bits survive the cast to char.
     */
    private static long xorKey = 253662323818408847L;
    // Obfuscation counters; some parities lead to deliberate exceptions.
    private static int stateIndexA;
    private static int stateIndexB = 1;

    /**
     * The final header fields are assigned only after encryption and every check succeed;
     * otherwise the constructor throws and no instance is created.
     */
    private final byte protocolId;
    private final int flag;
    private final int index;
    private final int version;
    private final int length;
    /**
     * Both start empty and are replaced by the generated key and the ciphertext. clearSecrets
     * wipes whichever arrays are held.
     */
    private byte[] encryptionKey = new byte[0];
    private byte[] ciphertext = new byte[0];


    public PinSealedPayload(byte protocolId, int flag, int index,
            int version, PinAuthInput pinInput, SecureByteArray secret,
            boolean wipeInputs) throws ProvisioningException {
        // Each value is checked on its own; version is an int and is boxed into the array.
        ByteArrays.checkNotNull(new Object[]{pinInput});
        ByteArrays.checkNotNull(new Object[]{secret});
        ByteArrays.checkNotNull(new Object[]{version});
        // Only protocol version 3 is accepted, and this is checked before any key or ciphertext is
        // made.
        if (version != MobileProvisioningProtocol.PROVISIONING_PROTOCOL_V3.getVersion()) {
            throw new IllegalArgumentException(decodeString("").intern());
        }
        EntropySource entropySource = new EntropySource();
        // pinInput must be a NativePinInput, or the cast throws before anything is generated.
        // getBytes() encodes the PIN block's string form with the platform default charset.
        byte[] pinBytes = ((NativePinInput) pinInput).getPinBlock().toString().getBytes();
        byte[] secretBytes = secret.toByteArray();
        try {
            // A second EntropySource supplies the 16-byte key, while the first one is passed to
            // CipherEngine.
            byte[] generated = new EntropySource().randomBytes(16);
            this.encryptionKey = generated;
            // CipherEngine receives the key, the entropy source, the version and the secret
            // length; encrypt takes the secret bytes and then the PIN bytes.
            generated = new CipherEngine(this.encryptionKey, entropySource, version, secret.length()).encrypt(secretBytes, pinBytes);
            this.ciphertext = generated;
        } finally {
            ByteArrays.wipe(pinBytes);
            ByteArrays.wipe(secretBytes);
            if (wipeInputs) {
                secret.wipe();
                pinInput.wipe();
            }
        }
        // These checks run after encryption and wiping, so invalid arguments still consume the
        // inputs when wipeInputs is true. Accepted values are protocolId 2, flag 255 and index 0
        // to 255; for example, index 256 is rejected.
        if (protocolId != 2) {
            throw new IllegalArgumentException(decodeString("").intern());
        } else if (flag != 255) {
            throw new IllegalArgumentException(decodeString("").intern());
        } else if (index < 0 || index > 255) {
            throw new IllegalArgumentException(decodeString("").intern());
        } else {
            this.protocolId = protocolId;
            this.flag = flag;
            this.index = index;
            this.version = version;
            this.length = secret.length();
        }
    }

    // The first char of the encoded string seeds the XOR key stream for the rest.
    private static String decodeString(String encoded) {
        Object source = encoded;
        int counter = stateIndexA + 125;
        stateIndexB = counter % 128;
        if ((counter % 2 == 0 ? 62 : 46) != 46) {
            ((PinSealedPayload) null).superHashCode();
            throw null;
        }
        char[] chars = (char[]) ((encoded != null ? 0 : 30) == 0 ? encoded.toCharArray() : source);
        char seed = chars[0];
        char[] decoded = new char[chars.length - 1];
        for (int position = 1; position < chars.length; position++) {
            int step = stateIndexA + 121;
            stateIndexB = step % 128;
            int stepParity = step % 2;
            // position*seed is computed as an int, widened to long for the XOR with xorKey, then
            // narrowed back to char.
            decoded[position - 1] = (char) (int) (chars[position] ^ position * seed ^ xorKey);
        }
        return new String(decoded);
    }

    /**
     * Returns 2 for any constructed instance, since the constructor rejects every other protocol
     * id.
     */
    byte getProtocolId() {
        int state = stateIndexB;
        int step = (state ^ 0x7e) + ((state & 0x7e) << 1) - 1;
        int nextState = step % 128;
        stateIndexA = nextState;
        int parity = step % 2;
        byte result = this.protocolId;
        int masked = nextState & 0x45;
        int nextStep = masked - ~-(-(nextState ^ 0x45 | masked)) - 1;
        stateIndexB = nextStep % 128;
        int nextParity = nextStep % 2;
        return result;
    }

    /**
     * Returns 255 for any constructed instance, since the constructor rejects every other flag.
     */
    int getFlag() {
        int state = stateIndexA;
        int shifted = (state ^ 0x5d | state & 0x5d) << 1;
        int negated = -(~state & 0x5d | state & ~0x5d);
        int step = (shifted ^ negated) + ((negated & shifted) << 1);
        stateIndexB = step % 128;
        if ((step % 2 == 0 ? 42 : 40) != 40) {
            ((PinSealedPayload) null).superHashCode();
            throw null;
        }
        return this.flag;
    }

    /**
     * The value lies within 0 to 255, as the constructor enforces.
     */
    int getIndex() {
        int state = stateIndexB;
        int masked = state & 0x4d;
        int combined = -(-(state | 0x4d));
        int step = ((masked | combined) << 1) - (masked ^ combined);
        stateIndexA = step % 128;
        int result;
        if ((step % 2 != 0 ? 11 : 62) != 11) {
            result = this.index;
        } else {
            result = this.index;
            int trap = 83 / 0;
        }
        int nextStep = ((state | 0x5c) << 1) - (state ^ 0x5c) - 1;
        stateIndexA = nextStep % 128;
        int parity = nextStep % 2;
        return result;
    }

    /**
     * Holds secret.length() read after the finally block, so after secret.wipe() when wipeInputs
     * is true.
     */
    int getLength() {
        int state = stateIndexB;
        int step = ((state | 0x1e) << 1) - (state ^ 0x1e);
        int nextStep = ((step | 0xffffffff) << 1) - ~step;
        stateIndexA = nextStep % 128;
        int result;
        if ((nextStep % 2 != 0 ? 1 : 0) != 0) {
            result = this.length;
            int trap = 58 / 0;
        } else {
            result = this.length;
        }
        int finalStep = ((state ^ 0x45 | state & 0x45) << 1) - ~-(~state & 0x45 | state & ~0x45) - 1;
        stateIndexA = finalStep % 128;
        if ((finalStep % 2 != 0 ? 80 : 1) != 1) {
            ((PinSealedPayload) null).superHashCode();
            throw null;
        }
        return result;
    }

    /**
     * Returns the stored array, not a copy, so clearSecrets works on what earlier callers hold.
     */
    byte[] getCiphertext() {
        int state = stateIndexB;
        int step = (state & 0x5d) - ~(state | 0x5d) - 1;
        stateIndexA = step % 128;
        byte[] result;
        if ((step % 2 != 0 ? 0 : 1) != 1) {
            result = this.ciphertext;
            int trap = 33 / 0;
        } else {
            result = this.ciphertext;
        }
        return result;
    }

    /**
     * Returns the key array itself, which SessionAdapter passes straight into the snapshot.
     */
    byte[] getEncryptionKey() {
        int state = stateIndexB;
        int flipped = state & ~0xd | ~state & 0xd;
        int carry = (state & 0xd) << 1;
        int step = ((flipped | carry) << 1) - (carry ^ flipped);
        int nextState = step % 128;
        stateIndexA = nextState;
        int parity = step % 2;
        byte[] result = this.encryptionKey;
        int nextStep = (nextState & 0x7b) + (nextState | 0x7b);
        stateIndexB = nextStep % 128;
        int nextParity = nextStep % 2;
        return result;
    }

    /**
     * Wipes the key, then the ciphertext. A second call hands the same arrays to ByteArrays.wipe
     * again.
     */
    public void clearSecrets() {
        int state = stateIndexB;
        int step = (state & 0x7b) + (state | 0x7b);
        stateIndexA = step % 128;
        int parity = step % 2;
        ByteArrays.wipe(this.encryptionKey);
        ByteArrays.wipe(this.ciphertext);
        int laterState = stateIndexB;
        int shifted = (laterState ^ 0x55 | laterState & 0x55) << 1;
        int negated = -(~laterState & 0x55 | laterState & ~0x55);
        int nextStep = ((shifted | negated) << 1) - (negated ^ shifted);
        stateIndexA = nextStep % 128;
        if ((nextStep % 2 != 0 ? 78 : 84) != 84) {
            throw null;
        }
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
