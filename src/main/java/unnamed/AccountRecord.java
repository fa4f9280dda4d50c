package unnamed;

/**
 * The key record of a wallet entry: the pin-encrypted private key and how it was encrypted.
 */
public class AccountRecord {
    public KeyInfo2 keyInfo;
    public byte[] encryptedKey;
}
