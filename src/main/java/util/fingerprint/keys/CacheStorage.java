package util.fingerprint.keys;

import com.welrotec.idp.mobile.core.devicefingerprint.DeviceFingerprintException;
import com.welrotec.idp.mobile.core.devicefingerprint.DeviceFingerprintSource;
import com.welrotec.idp.mobile.core.passwordmanager.PasswordManagerException;
import com.welrotec.idp.mobile.core.util.SecureByteArray;
import com.welrotec.idp.mobile.securestorage.IdpSecureStorageException;
import com.welrotec.idp.mobile.securestorage.PropertyStorage;

import java.util.List;
import java.util.Set;

import util.crypto.spi.BytesProvider;
import util.crypto2.CryptoException;
import util.keystore.SecureStore;

/**
 * Property storage over a keystore.SecureStore, keyed with the device fingerprint.
 */
class CacheStorage implements PropertyStorage {

    protected final DeviceFingerprintSource deviceSource;
    private final SecureStore store;
    private BytesProvider keyProvider;

    CacheStorage(String name, DeviceFingerprintSource deviceSource) throws IdpSecureStorageException {
        this.deviceSource = deviceSource;
        try {
            this.store = new SecureStore(name);
        } catch (CryptoException cex) {
            throw storageException(cex);
        }
        this.keyProvider = new BytesProvider() {
            @Override
            public byte[] toBytes() {
                return deriveKey(false, 0);
            }
        };
    }

    /**
     * @return the device fingerprint of the given source, in the variant the flag and number name
     */
    static byte[] deriveKey(DeviceFingerprintSource deviceSource, boolean single, int param) {
        return new FingerprintReader$1(deviceSource, single, param).toBytes();
    }

    byte[] deriveKey(boolean single, int param) {
        return fetchKey(single, param);
    }

    protected byte[] fetchKey(boolean edtMode, int packageUid) {
        return deriveKey(deviceSource, edtMode, packageUid);
    }

    void setKeyProvider(BytesProvider keyProvider) {
        this.keyProvider = keyProvider;
    }

    void open() throws PasswordManagerException, DeviceFingerprintException, IdpSecureStorageException {
        try {
            store.initialize(keyProvider);
        } catch (CryptoException cex) {
            throw storageException(cex);
        }
    }

    void close() {
        store.refresh();
    }

    Store getStore() {
        return new Store();
    }

    List<byte[]> listKeys() throws CryptoException {
        return store.loadKeyList();
    }

    boolean isReadable(byte[] key) throws CryptoException {
        return store.verify(key);
    }

    byte[] decryptKey(byte[] key) throws CryptoException {
        return store.decryptData(key);
    }

    byte[] decodeKey(byte[] key) throws CryptoException {
        return decryptKey(key);
    }

    Set<byte[]> getAllKeys() throws IdpSecureStorageException {
        try {
            return store.getKeys();
        } catch (CryptoException cex) {
            throw storageException(cex);
        }
    }

    boolean hasProperty(byte[] key) throws IdpSecureStorageException {
        try {
            return store.containsKey(key);
        } catch (CryptoException cex) {
            throw storageException(cex);
        }
    }

    SecureByteArray readProperty(byte[] key) throws IdpSecureStorageException {
        try {
            return store.retrieve(key);
        } catch (CryptoException cex) {
            throw storageException(cex);
        }
    }

    void writeProperty(byte[] key, SecureByteArray value, boolean wipeValue) throws IdpSecureStorageException {
        try {
            store.store(key, value, wipeValue);
        } catch (CryptoException cex) {
            throw storageException(cex);
        }
    }

    void removeKey(byte[] key) throws IdpSecureStorageException {
        try {
            store.removeKey(key);
        } catch (CryptoException cex) {
            throw storageException(cex);
        }
    }

    private static IdpSecureStorageException storageException(CryptoException cex) {
        return new IdpSecureStorageException(cex.getErrorCode(), cex, cex.getMessage());
    }

    /**
     * The whole store: loaded to check that its key reads it, deleted once moved.
     */
    class Store {

        Set<byte[]> load() throws CryptoException {
            return store.getKeys();
        }

        void delete() throws CryptoException {
            store.clear();
        }
    }
}
