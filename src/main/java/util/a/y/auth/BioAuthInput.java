/*
 * Keeps a PIN encrypted so that it can be recovered only after a fingerprint step supplies data to
 * this input. Each instance gets a native handle at construction and an id. Data passed to
 * storeBytes is kept under that id in a table shared by all instances. enroll makes or reuses a
 * fingerprint key, derives a cipher key from random bytes, encrypts the PIN and writes seven blobs
 * under the caller's key. unlock reads those blobs back and fails unless storeBytes was called
 * first for the same id. Failures become auth exceptions built through reflection and are rethrown
 * unchecked.
 */
package util.a.y.auth;

import com.welrotec.idp.mobile.authentication.IdpAuthException;
import com.welrotec.idp.mobile.authentication.mode.biofingerprint.BioFingerprintAuthInput;
import com.welrotec.idp.mobile.authentication.mode.biofingerprint.BioFingerprintException;
import com.welrotec.idp.mobile.authentication.mode.biometric.BiometricAuthInput;
import com.welrotec.idp.mobile.core.ApplicationContextHolder;
import com.welrotec.idp.mobile.core.IdpException;
import com.welrotec.idp.mobile.core.IdpStorageException;
import com.welrotec.idp.mobile.core.util.SecureByteArray;
import com.sun.jna.Pointer;
import com.sun.jna.ptr.PointerByReference;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;

import util.sdk.core.annotations.ClearsSecrets;
import util.otp.auth.Request2;
import util.cipher.CipherUtil;
import util.cipher.BlockCipherUtil;
import util.secret.ErrorCheck;
import util.secret.SecureBytes;
import util.secret.ByteArrays;
import util.crypto2.CryptoException;
import util.sdk.core.encoding.ByteConversions;
import util.keystore2.ProvisioningException;
import util.entropy.EntropySource;
import util.lib.crypto.spec.CipherSpec;
import util.sdk.core.cipher.CharCipher;
import util.sdk.support.crypto.mode.CipherMode;

/**
 * <p>Biometric authentication input. It stores the PIN encrypted under a key
 * that can only be rebuilt from the data fed in after a fingerprint authentication.
 */
public final class BioAuthInput implements BioFingerprintAuthInput, BiometricAuthInput, Request2 {

	public static int FLAG_NONE;
	/**
	 * Byte table read by buildString; assigned in initStatics.
	 */
	public static byte[] stringData;
	/**
	 * Key handed to CharCipher.transform and mixed into each character by decodeString; assigned
	 * in initKey.
	 */
	private static long stringKey;

	private AuthModeAdapter adapter;
	/**
	 * Native handle filled by receiveData in the constructor and returned by toPointer.
	 */
	private Pointer handle;
	private String id;

	/** Data buffers per input id, fed by {@link #storeBytes(byte[])}. */
	private static Map<String,byte[]> storedBytes;
	/**
	 * Fingerprint helper fetched at the start of enroll and unlock; the storage-failure path of
	 * enroll calls removeKey on it.
	 */
	private FingerprintAuth auth;

	/**
	 * <p>Initialize fields.
	 */
	static {
		// Runs before any instance exists, so buildString and decodeString see their statics set.
		// A Hashtable synchronizes each single get, put and remove.
		initStatics();
		initKey();
		storedBytes = new Hashtable<>();
	}

	/**
	 * <p>Creates a new biometric auth input.
	 * 
	 * @param tag
	 */
	public BioAuthInput(String tag) {
		super();
		try {
			// The tag is checked before it becomes this input's key into storedBytes.
			ByteArrays.checkStrings(new String[] { tag });
			adapter = new AuthModeAdapter();
			id = tag;
			final PointerByReference handleReference = new PointerByReference();
			try {
				// If this step ends in IdpException, handle is never assigned and construction
				// fails in the branch below.
				ErrorCheck.check(NativeSession.INSTANCE.receiveData(handleReference));
				handle = handleReference.getValue();
			} catch (final IdpException e) {
				// This calls buildString(0, 1, 0). Tracing it gives a first byte of 103, a length
				// of 10 and a table offset of 4. The resulting name is invoked on the caught
				// exception, and its text becomes the IllegalStateException message.
				byte first = (byte) 0;
				byte second = (byte) (first + 1);
				final String text = (String) invokeNoArgs(IdpException.class,
						buildString(first, second, (byte) (second - 1)), e);
				throw new IllegalStateException(text);
			}
		} catch (Throwable t) {
			// sneakyThrow passes any Throwable on unchanged, checked or not, so the
			// IllegalStateException above surfaces as itself.
			throw sneakyThrow(t);
		}
	}

	/**
	 * <p>The internal state handler. It is used to keep a buffer of data to be
	 * fed to the <code>AuthMode</code> upon a later request.
	 * 
	 * @param data
	 */
	public void storeBytes(final byte[] data) {
		// The previous buffer for this id is zeroed before it is replaced. The new array is kept
		// by reference, not copied. A null data makes Hashtable.put throw NullPointerException.
		if (storedBytes.containsKey(id)) {
			ByteArrays.wipe(storedBytes.get(id));
			storedBytes.remove(id);
		}
		storedBytes.put(id, data);
	}

	/**
	 * <p>Checks whether the inner buffer is missing or empty.
	 * 
	 * @return true when there is no data in the buffer
	 */
	private boolean isBufferEmpty() {
		// True when the id has no entry or its array is empty; unlock refuses to proceed in that
		// case.
		if (!storedBytes.containsKey(id) || storedBytes.get(id) == null || storedBytes.get(id).length == 0) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * <p>Returns the native handle of this input.
	 * 
	 * @return
	 */
	@Override
	public Pointer toPointer() {
		return handle;
	}

	/**
	 * <p>Wipes and removes the buffered data of this input.
	 */
	@Override
	@ClearsSecrets
	public void wipe() {
		// Affects every instance built with the same tag, since the table is shared and keyed by
		// id.
		if (storedBytes.containsKey(id)) {
			ByteArrays.wipe(storedBytes.get(id));
			storedBytes.remove(id);
		}
	}

	/**
	 * <p>Encrypts the PIN and saves it with the data needed to decrypt it later.
	 * Used while enrollment is performed.
	 */
	public void enroll(String key, SecureByteArray pin) throws IdpAuthException, ProvisioningException {
		try {
			final EntropySource es = new EntropySource();
			ByteArrays.checkStrings(new String[] { key });
			ByteArrays.checkNotNull(new Object[] { pin });
			// Declared outside the inner try so the finally block can hand every buffer to
			// wipeAll, even those a failure left unassigned.
			byte[] ak = null;
			String storageId = null;
			byte[] storageKey = null;
			byte[] aad = null;
			byte[] wrappedAsymKey = null;
			byte[] iv = null;
			byte[] wrappedFakeSymKey = null;
			byte[] fakeCipheredPCT = null;
			byte[] fakeCipheredData = null;
			byte[] pi = null;
			byte[] encryptedPin = null;
			try {
				auth = FingerprintAuth.getInstance();
				ByteArrays.checkNotNull(new Object[] { auth });
				// A new fingerprint key is generated only when checkKey reports none exists.
				if (!auth.checkKey(decodeString("").intern())) {
					auth.generateKey();
				}
				// These 16 random bytes feed both the wrapped value stored in column 5 and the
				// front of the cipher key built below.
				iv = es.randomBytes(16);
				storageId = KeyConstants.newStorageId();
				ByteArrays.checkStrings(new String[] { storageId });
				auth.storeKey(storageId);
				// Mode 1 returns the value stored in column 7; unlock later passes it back with
				// mode 2.
				storageKey = auth.wrapData(ApplicationContextHolder.getContext(), 1, storageId, null);
				ByteArrays.checkNotNull(new Object[] { storageKey });
				wrappedAsymKey = auth.encrypt(iv, CipherMode.CTYPE_S);
				ByteArrays.checkNotNull(new Object[] { wrappedAsymKey });
				auth.isAvailable(ApplicationContextHolder.getContext(), 1);
				// The CTYPE_S result is encrypted again with CTYPE_A, and only this second result
				// is stored.
				wrappedFakeSymKey = auth.encrypt(wrappedAsymKey, CipherMode.CTYPE_A);
				ByteArrays.checkNotNull(new Object[] { wrappedFakeSymKey });
				// These 32 random bytes are stored in column 3 and are also the input that
				// transform turns into the PIN key.
				fakeCipheredPCT = es.randomBytes(32);
				ByteArrays.checkNotNull(new Object[] { fakeCipheredPCT });
				pi = es.randomBytes(16);
				ByteArrays.checkNotNull(new Object[] { pi });
				aad = ByteConversions.fromString(decodeString("").intern());
				// The key material is the 16 random bytes followed by the bytes of the decoded
				// constant, so its length is 16 plus that string's byte length.
				ak = ByteArrays.concat(iv, aad);
				ByteArrays.checkNotNull(new Object[] { ak });
				// The derived bytes are the key for the PIN; pi, 16 random bytes stored in column
				// 4, is the third argument.
				fakeCipheredData = BlockCipherUtil.transform(CipherSpec.DEFAULT, ak, fakeCipheredPCT, 1, 32);
				encryptedPin = CipherUtil.encrypt(pin.toByteArray(), fakeCipheredData, pi);
				final Map store = new HashMap<>();
				// Column layout: 1 an int marker, 2 the encrypted PIN, 3 the transform input, 4
				// pi, 5 the doubly wrapped value, 6 the storage id in default-charset bytes, 7 the
				// storage key.
				store.put(BlobStore.Columns.REQUIRED_BLOB_1.columnName(), ByteConversions.fromInt(1));
				store.put(BlobStore.Columns.REQUIRED_BLOB_2.columnName(), encryptedPin);
				store.put(BlobStore.Columns.REQUIRED_BLOB_3.columnName(), fakeCipheredPCT);
				store.put(BlobStore.Columns.REQUIRED_BLOB_4.columnName(), pi);
				store.put(BlobStore.Columns.REQUIRED_BLOB_5.columnName(), wrappedFakeSymKey);
				store.put(BlobStore.Columns.REQUIRED_BLOB_6.columnName(), storageId.getBytes());
				store.put(BlobStore.Columns.REQUIRED_BLOB_7.columnName(), storageKey);
				StorageRegistry.get().putEntries(key, store);
			} catch (final IdpStorageException e) {
				// drop the half-created key and the buffered data
				auth.removeKey(storageId);
				wipe();
				throw toAuthException(e.getCode(), IdpStorageException.class, e);
			} catch (final BadPaddingException e) {
				// The code is the exception's hashCode, so it differs between otherwise equal
				// failures.
				throw toAuthException(e.hashCode(), BadPaddingException.class, e);
			} catch (final IllegalBlockSizeException e) {
				// recreateKeys only builds the exception; the throw happens here.
				throw recreateKeys(e);
			} catch (final CryptoException e) {
				throw toAuthException(e.hashCode(), CryptoException.class, e);
			} finally {
				// Runs on success and failure alike, so no derived key or random value outlives
				// the call.
				ByteArrays.wipeAll(fakeCipheredData, fakeCipheredPCT, iv, pi, wrappedAsymKey, wrappedFakeSymKey,
						encryptedPin, aad, ak, storageKey);
			}
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}

	/**
	 * <p>Decrypts the stored PIN with the buffered data. Used while
	 * authentication is performed.
	 */
	public SecureByteArray unlock(String key) throws IdpAuthException, ProvisioningException {
		try {
			ByteArrays.checkStrings(new String[] { key });
			byte[] fakeCipheredData = null;
			byte[] fakeCipheredPCT = null;
			byte[] storageKey = null;
			byte[] rn = null;
			byte[] wrappedFakeSymKey = null;
			byte[] pi = null;
			byte[] aad = null;
			byte[] ak = null;
			byte[] iv = null;
			byte[] wrappedAsymKey = null;
			try {
				final BlobStore engine = StorageRegistry.get();
				// A missing entry ends with code 6213 before any fingerprint work.
				if (!engine.hasEntry(key)) {
					throw new BioFingerprintException(4000, 6213, decodeString("").intern());
				}
				final Map container = engine.loadEntries(key);
				// Compared with enroll, column 3 is the 32-byte transform input, column 4 is the
				// 16-byte pi, column 2 is the encrypted PIN and column 6 is the storage id,
				// whatever the local names say.
				aad = (byte[]) container.get(BlobStore.Columns.REQUIRED_BLOB_3.columnName());
				wrappedFakeSymKey = (byte[]) container.get(BlobStore.Columns.REQUIRED_BLOB_4.columnName());
				fakeCipheredPCT = (byte[]) container.get(BlobStore.Columns.REQUIRED_BLOB_2.columnName());
				pi = (byte[]) container.get(BlobStore.Columns.REQUIRED_BLOB_6.columnName());
				storageKey = (byte[]) container.get(BlobStore.Columns.REQUIRED_BLOB_7.columnName());
				ByteArrays.checkNotNull(new Object[] { aad });
				ByteArrays.checkNotNull(new Object[] { wrappedFakeSymKey });
				ByteArrays.checkNotNull(new Object[] { fakeCipheredPCT });
				ByteArrays.checkNotNull(new Object[] { pi });
				ByteArrays.checkNotNull(new Object[] { storageKey });
				auth = FingerprintAuth.getInstance();
				ByteArrays.checkNotNull(new Object[] { auth });
				// Rebuilds the storage id from the column 6 bytes with the default charset,
				// matching getBytes in enroll.
				final String storageId = new String(pi);
				ByteArrays.checkNotNull(new Object[] { storageId });
				auth.wrapData(ApplicationContextHolder.getContext(), 2, storageId, storageKey);
				// Code 6215 means storeBytes has not supplied data for this id.
				if (true == isBufferEmpty()) {
					throw new BioFingerprintException(4000, 6215, decodeString("").intern());
				}
				// The buffered data decrypted with CTYPE_S gives the bytes placed at the front of
				// the key material, mirroring iv in enroll.
				rn = auth.decrypt(storedBytes.get(id), CipherMode.CTYPE_S);
				ByteArrays.checkNotNull(new Object[] { rn });
				iv = ByteConversions.fromString(decodeString("").intern());
				ByteArrays.checkNotNull(new Object[] { iv });
				ak = ByteArrays.concat(rn, iv);
				// The same transform with the same arguments as in enroll, so the PIN key matches
				// only when rn equals the 16 bytes enroll used.
				fakeCipheredData = BlockCipherUtil.transform(CipherSpec.DEFAULT, ak, aad, 1, 32);
				// Decrypts column 2 with the rebuilt key and the column 4 bytes, giving the PIN
				// bytes.
				wrappedAsymKey = CipherUtil.decrypt(fakeCipheredPCT, fakeCipheredData, wrappedFakeSymKey);
				return new SecureBytes(wrappedAsymKey, true);
			} catch (final IdpStorageException e) {
				throw toAuthException(e.getCode(), IdpStorageException.class, e);
			} catch (final CryptoException e) {
				throw toAuthException(e.hashCode(), CryptoException.class, e);
			} catch (final BadPaddingException e) {
				throw toAuthException(e.hashCode(), BadPaddingException.class, e);
			} catch (final IllegalBlockSizeException e) {
				throw recreateKeys(e);
			} finally {
				ByteArrays.wipeAll(iv, ak, pi, aad, wrappedFakeSymKey, null, wrappedAsymKey, fakeCipheredData, rn,
						fakeCipheredPCT, storageKey);
			}
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}

	/**
	 * <p>Resets the auth mode and creates the keys again after a block size failure.
	 * The returned code tells whether that recovery worked (6216) or failed (6217).
	 */
	private static IdpAuthException recreateKeys(IllegalBlockSizeException e) throws Throwable {
		try {
			// Code 6216 is returned if both the clear and the key generation complete. Any
			// Exception from either one throws code 6217 instead.
			new AuthModeAdapter().clear();
			FingerprintAuth.getInstance().generateKey();
		} catch (Exception failure) {
			throw toAuthException(6217, IllegalBlockSizeException.class, e);
		}
		return toAuthException(6216, IllegalBlockSizeException.class, e);
	}

	/**
	 * <p>Builds an auth exception from a source exception whose details are read
	 * through reflection.
	 */
	private static IdpAuthException toAuthException(int code, Class<?> type, Object source) throws Throwable {
		// The two names come from buildString(0, 0, 1), which gives 8 bytes from offset 13, and
		// buildString(0, 1, 0), which gives 10 bytes from offset 4. Both are invoked reflectively
		// on source.
		byte zero = (byte) 0;
		byte one = (byte) (zero + 1);
		final Throwable reflectedThrowable = (Throwable) invokeNoArgs(type, buildString(zero, zero, one), source);
		final String reflectedText = (String) invokeNoArgs(type, buildString(zero, one, zero), source);
		return new IdpAuthException(code, reflectedThrowable, reflectedText, new Object[] { source });
	}

	/**
	 * <p>Calls a public method without arguments by name, rethrowing the cause of
	 * a failed call where there is one.
	 */
	private static Object invokeNoArgs(Class<?> type, String methodName, Object target) throws Throwable {
		try {
			// Passing null for both arrays means no parameters. Reflection wraps a failure of the
			// invoked method, and its cause is thrown instead; lookup failures have no cause and
			// are thrown as they are.
			return type.getMethod(methodName, (Class<?>[]) null).invoke(target, (Object[]) null);
		} catch (Throwable t) {
			Throwable cause = t.getCause();
			if (cause != null) {
				throw cause;
			}
			throw t;
		}
	}

	/**
	 * <p>Instantiate and initialize fields.
	 */
	private static void initStatics() {
		stringData = new byte[] { };
		FLAG_NONE = 193;
	}

	/**
	 * <p>Initialize key
	 */
	static void initKey() {
		stringKey = 6758931647541114363L;
	}


	/**
	 * 
	 * @param strparam
	 * @return
	 */
	private static String decodeString(String strparam) {
		char[] keychars = null;
		//Check strparam is not null
		if (strparam!=null){
			// With a null input, keychars stays null and is passed on as is.
			keychars = strparam.toCharArray();
		}
		char[] chars = CharCipher.transform(stringKey, keychars);

		// The final new String throws when transform yields fewer than four characters, because
		// the count chars.length-4 is then negative.
		int len = chars.length;
		//Mix in the first four characters and the key
		for (int i=4; i<len; i++){
        	// Indexes 0 to 3 are never changed, so every step reads the original first four. For
        	// example, i=5 mixes chars[1] with 1*stringKey, and i=9 mixes chars[1] with
        	// 5*stringKey. Only the low 16 bits survive the char cast.
        	chars[i]=(char) (chars[i]^chars[i%4]^(i-4)*stringKey);
        }
		//Take from the fifth character
		return new String (chars, 4, chars.length-4);
	}


	/**
	 * <p>Builds a string from the encoded byte table.
	 * 
	 * @return
	 */
	private static String buildString(byte t, int v, byte f) {
		// For t=0 the first byte is 103. f=0 gives 10 bytes and f=1 gives 8. v=0 starts at offset
		// 13 and v=1 at offset 4.
		int value = 103 - t * 3;
		int length = 10 - f * 2;
		byte[] data = stringData;
		int offset = 13 - v * 9;
		byte[] ret = new byte[length];
		int index;
		int pos;
		int end;
		int delta;
		// With no table, the offset itself serves as the first delta and value starts at the
		// length.
		if (data == null) {
			index = offset;
			pos = 0;
			end = length;
			value = length;
			delta = offset;
		} else {
			pos = 0;
			// The first output byte is value itself. When length is 1, that single byte is the
			// whole result.
			ret[pos++] = (byte) value;
			if (pos == length) {
				// This constructor takes each char from one byte with a zero high byte.
				return new String(ret, 0);
			}
			delta = data[offset];
			end = length;
			index = offset;
		}
		while (true) {
			index++;
			// Each further byte is the previous one minus the current table byte minus 9. The
			// first delta is data[offset], and index then moves one byte on per character.
			value = value - delta - 9;
			ret[pos++] = (byte) value;
			if (pos == end) {
				break;
			}
			delta = data[index];
		}
		return new String(ret, 0);
	}

	/**
	 * T is inferred as RuntimeException at each call site, so a checked throwable leaves without
	 * being declared or wrapped. The method never returns; callers write throw in front of it only
	 * for flow analysis.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
