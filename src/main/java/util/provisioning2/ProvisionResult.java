package util.provisioning2;

import com.welrotec.idp.mobile.core.IdpStorageException;
import com.welrotec.idp.mobile.core.devicefingerprint.DeviceFingerprintException;
import com.welrotec.idp.mobile.core.passwordmanager.PasswordManagerException;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import util.a.y.fingerprint.FingerprintToken;
import util.bridge.NativePinInput;
import util.keystore2.ProvisioningException;
import util.sdk.core.storage.StorageKey;
import util.secret.ByteArrays;

/**
 * The outcome of a provisioning step: the protocol state it reached, the storage entries it made
 * for the token, optionally the token's PIN and seed, and the server's attributes. Binding writes
 * the entries into the token being provisioned.
 */
public class ProvisionResult {
    private final byte state;
    private final Map<StorageKey, byte[]> entries = new LinkedHashMap<>();
    private final Map<String, String> attributes = new HashMap<>();
    private NativePinInput pin;
    private byte[] seed;

    public ProvisionResult() {
        this((byte) 0);
    }

    protected ProvisionResult(byte state) {
        this.state = state;
    }

    protected void putEntry(StorageKey key, byte[] data) {
        entries.put(key, data.clone());
    }

    protected void setPinSeed(NativePinInput pin, byte[] seed) {
        this.pin = pin;
        this.seed = seed != null ? seed.clone() : null;
    }

    protected void putAttribute(String name, String value) {
        attributes.put(name, value);
    }

    /** The protocol state (the mobile provisioning protocol version) the step reached. */
    public byte getState() {
        return state;
    }

    /** Writes the step's entries into the token. */
    public void bind(FingerprintToken token)
            throws IdpStorageException, PasswordManagerException, DeviceFingerprintException, ProvisioningException {
        for (Map.Entry<StorageKey, byte[]> entry : entries.entrySet()) {
            token.update(entry.getKey(), entry.getValue());
        }
    }

    /** Whether the step gave a PIN and seed for the token. */
    public boolean isReady() {
        return pin != null && seed != null;
    }

    public NativePinInput getPartA() {
        return pin;
    }

    public byte[] getPartB() {
        return seed;
    }

    public Map<String, String> getAttributes() {
        return attributes;
    }

    /** Wipes the entries, the seed and the PIN. */
    public void release() {
        for (byte[] data : entries.values()) {
            ByteArrays.wipe(data);
        }
        entries.clear();
        ByteArrays.wipe(seed);
        seed = null;
        if (pin != null) {
            pin.wipe();
            pin = null;
        }
    }
}
