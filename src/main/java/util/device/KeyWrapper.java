package util.device;

import com.welrotec.idp.mobile.core.IdpRuntimeException;
import com.welrotec.idp.mobile.core.IdpStorageException;
import com.welrotec.idp.mobile.core.devicefingerprint.DeviceFingerprintException;
import com.welrotec.idp.mobile.core.passwordmanager.PasswordManagerException;

import util.sdk.core.padding.BytePadding;
import util.core.natives.codec.CharMixer2;
import util.sdk.core.storage.SecureStorage;
import util.sdk.core.storage.SecureWriter;
import util.sdk.core.storage.StorageKey;
import util.crypto2.CryptoException;
import util.sdk.core.store.BlobStore;
import util.cipher.CipherUtil;
import util.a.y.fingerprint.Algorithms;
import util.keystore2.ErrorReporter;
import util.keystore2.ProvisioningException;
import util.secret.ByteArrays;

public class KeyWrapper implements BlobStore {

	private SecureStorage keyStore;
	private SecureWriter secureWriter;
	private byte[] key;
	private byte[] salt;

	/**
	 * Create a key wrapper with a key store, a writer and a key / salt pair.
	 */
	public KeyWrapper(SecureStorage store, SecureWriter secureWriter,
			byte[] privateKey, byte[] salt) {
		if (store == null)
			throw new IllegalArgumentException(decryptString("").intern());
		if (secureWriter == null)
			throw new IllegalArgumentException(decryptString("").intern());
		this.keyStore = store;
		this.secureWriter = secureWriter;
		this.key = privateKey == null ? null : privateKey.clone();
		this.salt = salt != null ? salt.clone() : null;
	}

	/**
	 * Load a data blob and return it decrypted; a blob under the plain storage key is returned as read.
	 * @return unencrypted data
	 *
	 * @throws IdpStorageException
	 * @throws PasswordManagerException
	 * @throws DeviceFingerprintException
	 * @throws ProvisioningException
	 */
	@Override
	public byte[] load(StorageKey id) throws IdpStorageException,
			PasswordManagerException, DeviceFingerprintException, ProvisioningException {
		byte[] encrypedBytes = keyStore.read(id);
		final boolean isFPKey = id == Algorithms.DEFAULT_KEY;
		if (!isFPKey) {
			byte[] pw = BytePadding.pad(key, salt);
			try {
				return CipherUtil.decrypt(encrypedBytes, pw);
			} catch (CryptoException e) {
				// Read the message of the crypto failure by reflection
				String messageKey = null;
				try {
					messageKey = (String) CryptoException.class.getMethod(decodeLiteral((byte) 0, (byte) 0, (byte) 0), new Class[0]).invoke(e, new Object[]{});
				} catch (Throwable t) {
					Throwable cause = t.getCause();
					if (cause != null)
						throw rethrow(cause);
					else
						throw rethrow(t);
				}
				IdpRuntimeException wrapper = new IdpRuntimeException(e, messageKey,
						new Object[]{ });
				ErrorReporter.report(decryptString("").intern(), wrapper);
				throw wrapper;				
			} finally {
				ByteArrays.wipe(encrypedBytes);
				ByteArrays.wipe(pw);
			}
		} else {
			return encrypedBytes;
		}
	}

	/**
	 * Encrypt and store the data blob; a blob under the plain storage key is stored as given.
	 *
	 * @throws IdpStorageException
	 * @throws PasswordManagerException
	 * @throws DeviceFingerprintException
	 * @throws ProvisioningException
	 */
	@Override
	public void store(StorageKey id, byte[] data)
			throws IdpStorageException, PasswordManagerException,
			DeviceFingerprintException, ProvisioningException {
		boolean isFPKey = id == Algorithms.DEFAULT_KEY;
		if (!isFPKey) {
			byte[] encryptedBytes = null;
			byte[] pw = BytePadding.pad(key, salt);
			try {
				encryptedBytes = CipherUtil.encrypt(data, pw);
				secureWriter.update(id, encryptedBytes);
			} catch (CryptoException e) {
				// Read the message of the crypto failure by reflection
				String messageKey = null;
				try {
					messageKey = (String) CryptoException.class.getMethod(decodeLiteral((byte) 0, (byte) 0, (byte) 0), new Class[0]).invoke(e, new Object[]{});
				} catch (Throwable t) {
					Throwable cause = t.getCause();
					if (cause != null)
						throw rethrow(cause);
					else
						throw rethrow(t);
				}
				IdpRuntimeException wrapper = new IdpRuntimeException(e, messageKey,
						new Object[]{ });
				ErrorReporter.report(decryptString("").intern(), wrapper);
				throw wrapper;				
			} finally {
				ByteArrays.wipe(pw);
				ByteArrays.wipe(encryptedBytes);
			}
		} else {
			secureWriter.update(id, data);
		}
	}


	// Keys for the character mixer
	private static char s1, s2, s3, s4;
	// The byte table read by decodeLiteral.
	public static byte[] literalBytes = null;
	public static int literalSeed = 0;

	private static String decryptString(String toBeDecrypted) {
		final char[] elements = toBeDecrypted.toCharArray();
		final char[] currentTuple = new char[elements.length];
		final char[] tuple = new char[2];
		for (int i = 0; i < elements.length; i += 2) {
			tuple[0] = elements[i];
			tuple[1] = elements[i + 1];

			CharMixer2.mix(tuple, s1, s4, s2, s3);

			currentTuple[i] = tuple[0];
			currentTuple[i + 1] = tuple[1];
		}

		final char stringLength = currentTuple[0];
		return new String(currentTuple, 1, stringLength);
	}

	static {
		initLiterals();
		s1 = (char) 28105;
		s4 = (char) 33523;
		s2 = (char) 32536;
		s3 = (char) 26889;
	}

	private static void initLiterals() {
		literalBytes = new byte[] {};
		literalSeed = 211;
	}

	/**
	 * Decodes a literal from the byte table.
	 */
	private static String decodeLiteral(short seed1, byte seed2, int seed3) {
		int index = (4 - (seed2 * 4));
		int key = (seed3 * 4) + 103;
		byte[] result = new byte[(seed1 * 2) + 10];
		int count = 0;
		int number = result.length - 1;
		if (literalBytes == null) {
			key = number + index++ - 7;
		}
		while (true) {
			result[count++] = (byte) key;
			if (count != result.length) {
				key += literalBytes[index++] - 7;
			} else {
				break;
			}
		}
		return new String(result, 0);
	}

	// Throws any throwable without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
