package util.fingerprint.keys;

import com.welrotec.idp.mobile.core.devicefingerprint.DeviceFingerprintSource;
import com.welrotec.idp.mobile.securestorage.IdpSecureStorageException;

/**
 * Property storage whose key a subclass reads itself (fetchKey).
 */
abstract class Agent extends CacheStorage {

    Agent(String slotName, DeviceFingerprintSource deviceSource) throws IdpSecureStorageException {
        super(slotName, deviceSource);
    }
}
