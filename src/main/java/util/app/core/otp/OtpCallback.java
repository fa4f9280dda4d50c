/*
 * Reacts to a native pointer callback by applying the configured root-detection policy to stored
 * OTP tokens. It looks up the OtpConfiguration in ServiceRegistry and reads its root policy.
 * REMOVE_ALL_TOKENS removes tokens by name while walking CommonTokenManager's list, reports
 * through ErrorReporter, then calls SecureStore.storeKeyMaterial. REMOVE_TOKEN reads one token id
 * from the pointer by reflection and removes only that token. Any throwable that escapes is
 * rethrown unchecked.
 */
package util.app.core.otp;

import com.welrotec.idp.mobile.core.IdpException;
import com.welrotec.idp.mobile.otp.OtpConfiguration;
import com.sun.jna.Pointer;

import java.io.IOException;
import java.util.Iterator;

import util.app.core.nativeio.NativeBridge;
import util.app.core.services.ServiceRegistry;
import util.app.core.token.CommonTokenManager;
import util.keystore2.ErrorReporter;
import util.keystore2.SecureStore;

public class OtpCallback implements NativeBridge.Callbacks.PointerCallback {
	// Control-flow state; the parity of these values selects between branches.
	private static int flowCounter;
	private static int flowState = 1;
	/**
	 * Only the low 16 bits of this value affect decrypt, because the XOR result is narrowed to
	 * char.
	 */
	private static long cipherKey = -5543745546110675997L;

	@Override
	public void callback(Pointer arg) {
		try {
			int entry = flowState + 7;
			flowCounter = entry % 128;
			OtpConfiguration config = (OtpConfiguration) ServiceRegistry.getInstance().lookup(decrypt("").intern());
			OtpConfiguration.TokenRootPolicy rootDetectAction = config.getRootPolicy();

			// IGNORE skips the token manager entirely, and any other policy outside the two
			// handled cases falls to the default branch, which does nothing.
			if (rootDetectAction != OtpConfiguration.TokenRootPolicy.IGNORE) {
				CommonTokenManager mgr = new CommonTokenManager();

				switch (rootDetectAction) {
					case REMOVE_ALL_TOKENS: {
						try {
							Iterator<String> iterator = mgr.getTokenNames().iterator();
							int loopEntry = flowState + 87;
							flowCounter = loopEntry % 128;
							while (true) {
								if (!iterator.hasNext()) {
									ErrorReporter.report(decrypt("").intern(), decrypt("").intern());
									int loopExit = flowState + 107;
									flowCounter = loopExit % 128;
									break;
								}
								int step = flowState + 49;
								flowCounter = step % 128;
								mgr.removeToken(iterator.next());
								if (step % 2 != 0) {
									throw null;
								}
							}
						} catch (IdpException e) {
							// The sweep stops at the first failure; the store below still runs.
						}
						// This runs whether the sweep finished or stopped on IdpException; an
						// IOException ends the case early and skips the state update.
						try {
							SecureStore.storeKeyMaterial();
						} catch (IOException e) {
							break;
						}
						int stored = flowCounter + 41;
						flowState = stored % 128;
						break;
					}
					case REMOVE_TOKEN: {
						String id;
						try {
							// The token id is the result of a method looked up by reflection and
							// invoked on the pointer with the argument 0L.
							id = (String) Class.forName("").getMethod("", long.class)
									.invoke(arg, new Object[] { 0L });
						} catch (Throwable e) {
							// The wrapped cause, or the throwable itself, is rethrown to the inner
							// catch, which catches only Exception, so an Error reaches the outer
							// handler and leaves callback.
							try {
								Throwable cause = e.getCause();
								if (cause != null) {
									throw cause;
								}
								throw e;
							} catch (Exception failure) {
								break;
							}
						}
						try {
							// If either the removal or the report throws, the case ends without
							// the state update.
							mgr.removeToken(id);
							ErrorReporter.report(decrypt("").intern(),
									decrypt("").intern());
						} catch (Exception e) {
							break;
						}
						int removed = flowState + 125;
						flowCounter = removed % 128;
						break;
					}
					default:
						break;
				}
			}
			int exit = flowCounter + 71;
			flowState = exit % 128;
			if (exit % 2 == 0) {
				throw new ArithmeticException("/ by zero");
			}
		} catch (Throwable t) {
			// rethrow lets checked exceptions leave callback, whose interface signature declares
			// none.
			throw rethrow(t);
		}
	}

	/**
	 * The input must hold at least one character. The first character is the key, and the output
	 * is one character shorter. Output character i-1 is input character i XORed with i times the
	 * key and with cipherKey.
	 */
	private static String decrypt(String encrypted) {
		char[] arr = encrypted != null ? encrypted.toCharArray() : null;
		char key = arr[0];
		char[] data = new char[arr.length - 1];
		int entry = flowCounter + 67;
		flowState = entry % 128;
		for (int i = 1; i < arr.length; i++) {
			int step = flowCounter + 7;
			flowState = step % 128;
			data[i - 1] = (char) (arr[i] ^ i * key ^ cipherKey);
		}

		return new String(data);
	}

	// Rethrows any throwable without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
