/*
 * Runs one provisioning attempt from a KeySource and wipes the key buffers it pulled before it
 * returns or rethrows. resolve copies the primary key into a byte array, collects the secondary
 * and optional secrets, and wraps them in a KeyBundle and ProvisioningParams. Both go to the step
 * that StepFactory picks for the source's count. A successful call returns the step's result and a
 * provisioning exception yields null; any other throwable is rethrown after the same wipes and
 * SecureStore.resetKeyMaterial, and a CryptoException is first turned into a reported
 * IdpRuntimeException. The static counters step through bitwise additions modulo 128 as the method
 * runs.
 */
package util.provisioning2;

import com.welrotec.idp.mobile.core.IdpRuntimeException;
import com.welrotec.idp.mobile.otp.provisioning.IdpProvisioningException;

import util.sdk.core.cipher.CharCipher;
import util.crypto2.CryptoException;
import util.keystore2.ErrorReporter;
import util.keystore2.ProvisioningException;
import util.keystore2.SecureStore;
import util.secret.ByteArrays;
import util.secret.SecureBytes;

public class ProvisioningHandler2 implements ResultSource {
	/**
	 * Read by decodeName and set by initNameTable, which the static initializer calls before it
	 * assigns cipherKey.
	 */
	public static byte[] nameTable = null;
	public static int nameSeed = 0;
	// Shared counters updated by every member; their parity selects the trap branches.
	private static int stepCounter;
	private static int checkCounter;
	/**
	 * Passed to CharCipher.transform and also mixed into each output character in decryptText.
	 */
	private static long cipherKey;
	private KeySource keySource;

	static {
		initNameTable();
		stepCounter = 0;
		checkCounter = 1;
		cipherKey = -2278687799504680405L;
	}

	public ProvisioningHandler2(KeySource keySource) {
		ByteArrays.checkNotNull(new Object[]{keySource});
		this.keySource = keySource;
	}

	@Override
	public ProvisionResult resolve() {
		try {
			// checkCounter becomes stepCounter + 85 modulo 128; a stepCounter of 0 gives an odd
			// value, so evenStart is false and the first trap is skipped.
			int start = stepCounter + 85;
			checkCounter = start % 128;
			boolean evenStart = start % 2 == 0;
			SecureBytes optional = null;
			byte[] primary = null;
			SecureBytes secondary = null;
			KeyBundle credentials = null;
			ProvisioningParams params = null;
			ProvisionResult result = null;
			boolean provisioned = false;
			Throwable failure = null;
			try {
				// The primary key is held as a raw array and is wiped with ByteArrays.wipe on both
				// exit paths below.
				primary = keySource.getPrimary().toByteArray();
				secondary = keySource.getSecondary();
				if (evenStart) {
					keySource.getOptional();
					int trap = 20 / 0;
				}
				if (keySource.getOptional() != null) {
					optional = keySource.getOptional();
					int counter = stepCounter;
					// These two lines add 115 to stepCounter: sum is counter + 116, and next
					// subtracts one from it.
					int sum = (counter & 116) + (counter | 116);
					int next = ((sum | 0xffffffff) << 1) - ~sum;
					checkCounter = next % 128;
				}
				// The source's count sets both the bundle's count and the provisioning step that
				// is used; the fourth bundle argument is always null here.
				credentials = new KeyBundle(keySource.getCount(), secondary, optional, null);
				params = new ProvisioningParams(0, null, primary, keySource.getCount());
				BaseProvisioner provisioner = StepFactory.createStep(keySource.getCount());
				try {
					// provisioned stays false when either provisioning exception is caught, and
					// that selects the null-returning cleanup below.
					result = provisioner.provision(credentials, params);
					provisioned = true;
				} catch (IdpProvisioningException | ProvisioningException ignored) {
					// provisioning failures yield a null result after cleanup
				}
			} catch (Throwable thrown) {
				// Any throwable other than CryptoException, including the arithmetic and
				// null-pointer traps above, is kept in failure and rethrown only after cleanup.
				if (!(thrown instanceof CryptoException)) {
					failure = thrown;
				} else {
					CryptoException cryptoFailure = (CryptoException) thrown;
					try {
						String message;
						try {
							Class<CryptoException> cryptoClass = CryptoException.class;
							byte zero = (byte) 0;
							// The method name comes from decodeName and is invoked with no
							// arguments on the caught exception; its String result becomes the
							// wrapped exception's message.
							message = (String) cryptoClass.getMethod(decodeName(zero, zero, zero), (Class<?>[]) null).invoke(cryptoFailure, (Object[]) null);
						} catch (Throwable reflectionFailure) {
							// Unwraps an InvocationTargetException so that the underlying error,
							// and not the reflection wrapper, is what gets stored.
							Throwable cause = reflectionFailure.getCause();
							if (cause != null) {
								throw cause;
							}
							throw reflectionFailure;
						}
						IdpRuntimeException wrapped = new IdpRuntimeException(cryptoFailure, message, new Object[0]);
						ErrorReporter.report(decryptText("").intern(), wrapped);
						// The wrapped exception is thrown into the enclosing catch, so after it is
						// reported it ends up in failure and is rethrown after cleanup like any
						// other error.
						throw wrapped;
					} catch (Throwable reportFailure) {
						failure = reportFailure;
					}
				}
			}

			if (failure == null) {
				// Reached both after success and after a caught provisioning exception; primary is
				// wiped in either case.
				ByteArrays.wipe(primary);
				if (provisioned) {
					if (secondary != null) {
						int counter = stepCounter;
						int low = counter & 1;
						int doubled = ((counter ^ 1) | low) << 1;
						int negated = -((counter | 1) & ~low);
						// These lines compute stepCounter + 1; an even result wipes secondary and
						// then throws.
						int sum = (doubled ^ negated) + ((negated & doubled) << 1);
						checkCounter = sum % 128;
						if (sum % 2 == 0) {
							secondary.wipe();
							throw null;
						}
						secondary.wipe();
					}
					if (optional != null) {
						int counter = stepCounter;
						int raised = counter | 23;
						// sum is stepCounter + 23; an odd value wipes optional and goes on.
						int sum = (raised << 1) - ~-(~(23 & counter) & raised) - 1;
						checkCounter = sum % 128;
						if (sum % 2 != 0) {
							optional.wipe();
						} else {
							optional.wipe();
							int trap = 52 / 0;
						}
						counter = stepCounter;
						int shared = counter & 43;
						sum = shared + (counter ^ 43 | shared);
						checkCounter = sum % 128;
					}
					int counter = stepCounter;
					int sum = (counter & ~81 | ~counter & 81) + ((counter & 81) << 1);
					checkCounter = sum % 128;
					credentials.wipe();
					counter = stepCounter;
					int shared = counter & 91;
					sum = ((counter ^ 91 | shared) << 1) - ~-((counter | 91) & ~shared) - 1;
					checkCounter = sum % 128;
					counter = checkCounter;
					shared = counter & 123;
					int mixed = (counter | 123) & ~shared;
					int carry = shared << 1;
					sum = (mixed ^ carry) + ((mixed & carry) << 1);
					stepCounter = sum % 128;
					params.wipe();
					counter = checkCounter;
					shared = counter & 65;
					int merged = counter ^ 65 | shared;
					sum = ((shared | merged) << 1) - (merged ^ shared);
					stepCounter = sum % 128;
					// The reset runs last, after credentials and params are wiped, here just as on
					// the other exits.
					SecureStore.resetKeyMaterial();
					counter = checkCounter;
					sum = (counter & 63) + (63 | counter);
					stepCounter = sum % 128;
					return result;
				}

				// Provisioning failed without an unexpected error, so the same buffers are wiped
				// and null is returned.
				if (secondary != null) {
					secondary.wipe();
					int counter = stepCounter;
					int mixed = counter & ~105 | ~counter & 105;
					int carry = (counter & 105) << 1;
					int sum = (mixed & carry) + (carry | mixed);
					checkCounter = sum % 128;
				}
				if (optional != null) {
					int counter = checkCounter;
					int shared = counter & 97;
					int doubled = (counter ^ 97 | shared) << 1;
					int negated = -((counter | 97) & ~shared);
					int sum = (doubled & negated) + (negated | doubled);
					stepCounter = sum % 128;
					optional.wipe();
					counter = checkCounter;
					shared = counter & 105;
					int mixed = (105 | counter) & ~shared;
					int carry = shared << 1;
					sum = (mixed & carry) + (mixed | carry);
					stepCounter = sum % 128;
				}
				int sum = checkCounter + 69 - 1 - 1;
				stepCounter = sum % 128;
				credentials.wipe();
				int counter = stepCounter;
				int shared = counter & 77;
				sum = shared + (counter ^ 77 | shared);
				checkCounter = sum % 128;
				int raised = checkCounter + 69 - 1;
				// ~raised + 2 * raised equals raised - 1, so sum is checkCounter + 67, and an odd
				// value throws after params is wiped.
				sum = ~raised + ((raised & ~0) << 1);
				stepCounter = sum % 128;
				if (sum % 2 != 0) {
					params.wipe();
					throw null;
				}
				params.wipe();
				counter = checkCounter;
				shared = counter & 35;
				sum = shared + (counter ^ 35 | shared);
				stepCounter = sum % 128;
				SecureStore.resetKeyMaterial();
				counter = checkCounter;
				sum = ((counter | 69) << 1) - (counter ^ 69);
				stepCounter = sum % 128;
				return null;
			}

			// On the failure path, each object is wiped only if it was created before the error,
			// hence the null checks; the stored throwable is rethrown afterwards.
			ByteArrays.wipe(primary);
			if (secondary != null) {
				secondary.wipe();
				int counter = checkCounter;
				int mixed = counter & ~45 | ~counter & 45;
				int carry = (counter & 45) << 1;
				int sum = (mixed ^ carry) + ((carry & mixed) << 1);
				stepCounter = sum % 128;
			}
			if (optional != null) {
				int counter = stepCounter;
				int raised = (counter ^ 62) + ((counter & 62) << 1);
				int sum = ~raised + ((raised & ~0) << 1);
				checkCounter = sum % 128;
				if (sum % 2 == 0) {
					optional.wipe();
					int trap = 87 / 0;
				} else {
					optional.wipe();
				}
				counter = checkCounter;
				int shared = counter & 59;
				int merged = -(-(counter | 59));
				sum = ((shared | merged) << 1) - (merged ^ shared);
				stepCounter = sum % 128;
			}
			if (credentials != null) {
				int counter = stepCounter;
				int shared = counter & 31;
				int merged = -(-(counter ^ 31 | shared));
				int sum = (shared & merged) + (merged | shared);
				checkCounter = sum % 128;
				if (sum % 2 == 0) {
					credentials.wipe();
					throw null;
				}
				credentials.wipe();
			}
			if (params != null) {
				int counter = stepCounter;
				int merged = counter | 125;
				int doubled = merged << 1;
				int negated = -(~(counter & 125) & merged);
				int sum = (doubled & negated) + (negated | doubled);
				checkCounter = sum % 128;
				if (sum % 2 == 0) {
					params.wipe();
					int trap = 9 / 0;
				} else {
					params.wipe();
				}
			}
			// SecureStore.resetKeyMaterial runs before the rethrow, as on the two returning exits.
			SecureStore.resetKeyMaterial();
			throw failure;
		} catch (Throwable undeclared) {
			// rethrow lets checked throwables leave resolve without a throws clause.
			throw rethrow(undeclared);
		}
	}

	/**
	 * Turns text into chars, runs them through CharCipher.transform with cipherKey, then XORs each
	 * char from index 4 on with one of the first four chars and with (i - 4) times the key. The
	 * first four chars serve only as that mask and are left out of the result.
	 */
	private static String decryptText(String text) {
		char[] chars = null;
		if (text != null) {
			int counter = checkCounter + 99;
			stepCounter = counter % 128;
			if (counter % 2 != 0) {
				text.toCharArray();
				((ProvisioningHandler2) null).hashCode();
				throw null;
			}
			chars = text.toCharArray();
		}
		char[] decoded = CharCipher.transform(cipherKey, chars);
		for (int i = 4; i < decoded.length; i++) {
			int counter = checkCounter + 45;
			stepCounter = counter % 128;
			decoded[i] = (char) (decoded[i] ^ decoded[i % 4] ^ (i - 4) * cipherKey);
		}
		return new String(decoded, 4, decoded.length - 4);
	}

	private static void initNameTable() {
		nameTable = new byte[]{};
		nameSeed = 236;
	}

	/**
	 * Builds a string of sizeIndex * 4 + 10 bytes. The first byte is seed * 2 + 103, and each next
	 * byte subtracts table[index] + 7 from the one before, with index starting just after 3 -
	 * offset * 2.
	 */
	private static String decodeName(int sizeIndex, int seed, byte offset) {
		int value = seed * 2 + 103;
		int index = 3 - offset * 2;
		byte[] table = nameTable;
		int length = sizeIndex * 4 + 10;
		byte[] decoded = new byte[length];
		int position = -1;
		int last = length - 1;
		if (table == null) {
			value = last + -value - 7;
		}
		while (true) {
			position++;
			decoded[position] = (byte) value;
			if (position == last) {
				// String(byte[], int) gives every char a high byte of 0, so each byte maps to one
				// char.
				return new String(decoded, 0);
			}
			index++;
			value = value + -table[index] - 7;
		}
	}

	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
