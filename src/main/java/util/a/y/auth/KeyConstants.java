package util.a.y.auth;

import com.welrotec.idp.mobile.authentication.IdpAuthException;
import com.welrotec.idp.mobile.core.IdpException;

import java.security.GeneralSecurityException;
import java.util.UUID;

import util.sdk.support.crypto.mode.CipherMode;

/**
 * The keys of an enrolled user: a fresh id for the fingerprint-bound key of an enrollment, and
 * the user's key, unwrapped from the blob store with the fingerprint-bound key pair.
 */
public final class KeyConstants {

    private KeyConstants() {}

    public static String newStorageId() {
        return UUID.randomUUID().toString();
    }

    /** The user's key, or null when the user has no wrapped key stored. */
    public static byte[] getKey(String uuid) throws IdpException {
        byte[] wrapped = StorageRegistry.get().getBlob(uuid, BlobStore.Columns.REQUIRED_BLOB_5.columnName());
        if (wrapped == null) {
            return null;
        }
        try {
            return FingerprintAuth.getInstance().decrypt(wrapped, CipherMode.CTYPE_A);
        } catch (GeneralSecurityException e) {
            throw new IdpAuthException(e.hashCode(), e, e.getMessage());
        }
    }
}
