/*
 * Wraps a software OATH token behind the SoftOathToken interface. The constructor stores the token
 * name, its Token2 config and its Handle settings, and builds an AuthSession for PIN changes and
 * an AuthModeManager that answers the auth-mode calls; only a config whose mode is 2 is accepted.
 * PIN, upgrade and mode operations delegate to those helpers and turn a ProvisioningException into
 * an IdpException with code 1010 that carries the provider code, the cause and a message read
 * through reflection. Each method also steps two static counters, opState and opCounter, by fixed
 * amounts modulo 128, and the parity of the new value picks which branch runs.
 */
package util.oath.dcv;

import com.welrotec.idp.mobile.authentication.AuthInput;
import com.welrotec.idp.mobile.authentication.AuthMode;
import com.welrotec.idp.mobile.authentication.IdpAuthException;
import com.welrotec.idp.mobile.authentication.mode.pin.PinAuthInput;
import com.welrotec.idp.mobile.core.IdpException;
import com.welrotec.idp.mobile.core.IdpStorageException;
import com.welrotec.idp.mobile.core.devicefingerprint.DeviceFingerprintException;
import com.welrotec.idp.mobile.core.passwordmanager.PasswordManagerException;
import com.welrotec.idp.mobile.otp.oath.soft.SoftOathToken;

import java.lang.reflect.Method;
import java.util.Set;

import util.internal.core.authmode.AuthModeManager;
import util.secret.ByteArrays;
import util.sdk.core.cipher.CharCipher;
import util.keystore2.ProvisioningException;
import util.bridge.NativePinInput;
import util.secure.engine.AuthSession;
import util.a.y.fingerprint.Handle;
import util.a.y.fingerprint.Token2;
import util.token.config.BaseToken;
import util.crypto.session.SecureOperation;

/**
 * tokenName, metadata and details are assigned here but declared in BaseToken or a class above it,
 * so the getters below return those inherited fields.
 */
public class SoftOathTokenImpl extends BaseToken implements SoftOathToken {

	private final byte configType;
	private final int userTokenId;
	private final AuthSession pinHandler;
	/**
	 * Receives the activate, deactivate, list, query and UUID calls; it is built from the same
	 * config and settings as pinHandler.
	 */
	private final AuthModeManager modeManager;

	/**
	 * Constructor
	 * @param pName name of the token
	 * @param config config for the token
	 * @param settings settings for the token.
	 * @throws IdpStorageException
	 * @throws PasswordManagerException
	 * @throws DeviceFingerprintException
	 * @throws ProvisioningException 
	 */
	public SoftOathTokenImpl(String pName, Token2 config, Handle settings)
			throws IdpStorageException, PasswordManagerException,
			DeviceFingerprintException, ProvisioningException {
		
		// Each argument goes to checkNotNull in its own one-element array: config first, then
		// settings, then the name.
		ByteArrays.checkNotNull(new Object[] { config });
		ByteArrays.checkNotNull(new Object[] { settings });
		ByteArrays.checkNotNull(new Object[] { pName });
		this.tokenName = pName;
		this.metadata = config;
		this.details = settings;
		// The cast keeps only the low eight bits, so a length of 200 becomes -56.
		this.configType = (byte) config.getLength();
		this.userTokenId = config.getVersion();
		// Both helpers are built only after metadata and details are set, because AuthSession is
		// given those fields rather than the parameters.
		this.pinHandler = new AuthSession(this.metadata, this.details);
		this.modeManager = new AuthModeManager(config, settings);
		// The mode check runs after both helpers exist, so a config with another mode still builds
		// them before IllegalStateException ends construction.
		if(config.getMode() != 2) {
			throw new IllegalStateException(decodeString("").intern());
		}
	}

	@Override
	public void changePin(PinAuthInput oldPin, PinAuthInput pin) throws IdpException {
		try {
			int state = opState;
			// The or-and-not plus doubled-and form is plain addition, so sum is opState + 123; for
			// opState 5 it is 128, which gives opCounter 0 and parity 0.
			int shared = state & 0x7b;
			int sum = ((state | 0x7b) & ~shared) + (shared << 1);
			opCounter = sum % 128;
			int parity = sum % 2;
			ByteArrays.checkNotNull(new Object[] { oldPin });
			ByteArrays.checkNotNull(new Object[] { pin });
			try {
				// Both inputs are cast to NativePinInput, so a PinAuthInput of any other class
				// fails here with ClassCastException before the session is used.
				this.pinHandler.enroll((NativePinInput) oldPin, (NativePinInput) pin);
			} catch (ProvisioningException exception) {
				// A provisioning failure is rethrown as IdpException 1010, keeping the provider's
				// code and the original exception as its cause.
				int code = exception.getCode();
				String message;
				// reads the text through a getter looked up by its encoded name
				try {
					Class<ProvisioningException> exceptionClass = ProvisioningException.class;
					byte zero = (byte) 0;
					byte lookupArg = (byte) zero;
					Method getter = exceptionClass.getMethod(decodeLookupName(zero, lookupArg, (byte) lookupArg), new Class[0]);
					message = (String) getter.invoke(exception, new Object[0]);
				} catch (Throwable failure) {
					// Method.invoke wraps the getter's own exception in InvocationTargetException;
					// unwrapping the cause lets that exception leave the method instead of the
					// wrapper, while lookup failures with no cause propagate unchanged.
					Throwable cause = failure.getCause();
					if (cause != null) {
						throw cause;
					}
					throw failure;
				}
				Object[] args = new Object[0];
				throw new IdpException(1010, code, exception, message, args);
			}
			int after = opState;
			// doubled is 2*(after|53) and negated is -(after^53), so total is opState + 53; the
			// step after that adds 113 more for opState.
			int diff = after ^ 0x35;
			int doubled = (after & 0x35 | diff) << 1;
			int negated = -diff;
			int total = (doubled ^ negated) + ((doubled & negated) << 1);
			int counter = total % 128;
			opCounter = counter;
			int totalParity = total % 2;
			int last = (counter & 0x71) - ~(counter | 0x71) - 1;
			opState = last % 128;
			int lastParity = last % 2;
		} catch (Throwable undeclared) {
			// Every throwable, including the IdpException built above, leaves through rethrow
			// unchanged, whatever its checked type.
			throw rethrow(undeclared);
		}
	}

	@Override
	public String getName() {
		try {
			int counter = opCounter;
			int shared = counter & 0x5f;
			// sum is opCounter + 95.
			int sum = ((counter | 0x5f) & ~shared) + (shared << 1);
			opState = sum % 128;
			String pName;
			// Both branches return tokenName; when sum is odd, the method also invokes a
			// no-argument method on Object found by a name from decodeMethodName, rethrowing the
			// cause of any failure.
			if ((sum % 2 != 0 ? 0 : 1) != 0) {
				pName = this.tokenName;
			} else {
				pName = this.tokenName;
				try {
					Class<Object> objectClass = Object.class;
					byte tableByte = keyTable[2];
					byte nameArg = (byte) (tableByte - 1);
					Method trap = objectClass.getMethod(decodeMethodName(nameArg, (byte) nameArg, (byte) -tableByte), new Class[0]);
					((Integer) trap.invoke(null, new Object[0])).intValue();
				} catch (Throwable failure) {
					Throwable cause = failure.getCause();
					if (cause != null) {
						throw cause;
					}
					throw failure;
				}
			}
			int after = opCounter;
			// Subtracting ~x and then 1 adds x, so mixed is opCounter + 103.
			int mixed = (after ^ 0x67) - ~((after & 0x67) << 1) - 1;
			opState = mixed % 128;
			int parity = mixed % 2;
			return pName;
		} catch (Throwable undeclared) {
			throw rethrow(undeclared);
		}
	}

	@Override
	public boolean isSoft() {
		int counter = opCounter;
		// Twice the or minus the xor equals plain addition, so sum is opCounter + 39.
		int sum = ((counter ^ 0x27 | counter & 0x27) << 1) - (~counter & 0x27 | counter & ~0x27);
		opState = sum % 128;
		// Both arms of the conditional are 1, so isSoft returns true for any counter value.
		return (sum % 2 != 0 ? 1 : 1) == 1;
	}

	@Override
	public int getUserTokenId() {
		int counter = opCounter;
		int shared = counter & 0x57;
		// ~-(-x) is -x - 1, so sum reduces to (counter & 87) + (counter | 87), which is opCounter
		// + 87.
		int sum = shared - ~-(-(counter ^ 0x57 | shared)) - 1;
		int state = opState = sum % 128;
		int parity = sum % 2;
		int tokenId = this.userTokenId;
		// ~shifted + 2*shifted is shifted - 1, so opCounter becomes opState + 55 modulo 128; for
		// opState 80 that is 135 % 128 = 7.
		int shifted = state + 57 - 1;
		int next = ~shifted + ((shifted & ~0) << 1);
		opCounter = next % 128;
		int nextParity = next % 2;
		return tokenId;
	}

	/**
	 * When it returns, the result is true exactly when metadata.getType() is not 2; a type-2 token
	 * reports that no upgrade is needed.
	 */
	public boolean isUpgradeRequired() throws IdpException {
		try {
			int counter = opCounter;
			int doubled = (counter ^ 0x49 | counter & 0x49) << 1;
			int negated = -(~counter & 0x49 | counter & ~0x49);
			// and-plus-or is addition, so sum is opCounter + 73.
			int sum = (doubled & negated) + (negated | doubled);
			opState = sum % 128;
			int parity = sum % 2;
			int type = this.metadata.getType();
			boolean result = false;
			// Type 2 leaves result false and sets opCounter to opState + 67. Any other type sets
			// opState to opCounter + 65, then opCounter to that value + 69, and sets result true.
			if ((type != 2 ? 0 : 1) != 0) {
				int state = opState;
				int next = (state & 0x43) + (state | 0x43);
				opCounter = next % 128;
				int nextParity = next % 2;
			} else {
				int current = opCounter;
				int next = (current ^ 0x41) + ((current & 0x41) << 1);
				int state = next % 128;
				opState = state;
				int nextParity = next % 2;
				int shiftedState = (state | 0x45) << 1;
				int negatedState = -(~state & 0x45 | state & ~0x45);
				int last = ((shiftedState | negatedState) << 1) - (negatedState ^ shiftedState);
				opCounter = last % 128;
				int lastParity = last % 2;
				result = true;
			}
			int after = opCounter;
			int low = after & 0x73;
			int high = after | 0x73;
			// Twice high minus (high xor low) equals low + high, so total is opCounter + 115. An
			// even total returns result at once; an odd one makes the reflective call first.
			int total = ((low | high) << 1) - (high ^ low);
			opState = total % 128;
			if ((total % 2 != 0 ? 89 : 82) != 89) {
				return result;
			}
			try {
				Class<Object> objectClass = Object.class;
				byte tableByte = keyTable[2];
				byte nameArg = (byte) (tableByte - 1);
				Method trap = objectClass.getMethod(decodeMethodName(nameArg, (byte) nameArg, (byte) -tableByte), new Class[0]);
				((Integer) trap.invoke(null, new Object[0])).intValue();
				return result;
			} catch (Throwable failure) {
				Throwable cause = failure.getCause();
				if (cause != null) {
					throw cause;
				}
				throw failure;
			}
		} catch (Throwable undeclared) {
			throw rethrow(undeclared);
		}
	}

	/**
	 * Get the configuration for the token.
	 *
	 * @return configuration for the token
	 */
	public Token2 getConfig() {
		int counter = opCounter;
		int shared = counter & 0x4f;
		// sum is opCounter + 79.
		int sum = ((counter | 0x4f) & ~shared) - ~-(-(shared << 1)) - 1;
		opState = sum % 128;
		int parity = sum % 2;
		Token2 config = this.metadata;
		// For opState 40, next is 147, so opCounter becomes 19; because 147 is odd, the method
		// returns config directly.
		int next = opState + 107;
		opCounter = next % 128;
		if ((next % 2 == 0 ? 1 : 0) != 1) {
			return config;
		}
		int trap = 53 / 0;
		return config;
	}

	/**
	 * Get the settings for the token.
	 *
	 * @return settings for the token
	 */
	public Handle getSettings() {
		try {
			int counter = opCounter;
			int doubled = (counter ^ 0x6f | counter & 0x6f) << 1;
			int negated = -(~counter & 0x6f | counter & ~0x6f);
			// sum is opCounter + 111. Both branches take details, and an odd sum also runs the
			// reflective call before returning.
			int sum = (doubled ^ negated) + ((negated & doubled) << 1);
			opState = sum % 128;
			Handle store;
			if ((sum % 2 != 0 ? 50 : 48) != 50) {
				store = this.details;
			} else {
				store = this.details;
				try {
					Class<Object> objectClass = Object.class;
					byte tableByte = keyTable[2];
					byte nameArg = (byte) (tableByte - 1);
					Method trap = objectClass.getMethod(decodeMethodName(nameArg, (byte) nameArg, (byte) -tableByte), new Class[0]);
					((Integer) trap.invoke(null, new Object[0])).intValue();
				} catch (Throwable failure) {
					Throwable cause = failure.getCause();
					if (cause != null) {
						throw cause;
					}
					throw failure;
				}
			}
			int state = opState;
			// opCounter becomes opState + 71 modulo 128.
			int next = (state & 0x47) + (state | 0x47);
			opCounter = next % 128;
			int parity = next % 2;
			return store;
		} catch (Throwable undeclared) {
			throw rethrow(undeclared);
		}
	}

	@Override
	public void upgradeToMultiAuthMode(PinAuthInput currentPin) throws IdpException {
		try {
			int counter = opCounter;
			// sum is opCounter + 107. Either branch asks isUpgradeRequired, which moves both
			// counters again.
			int sum = (counter & 0x6b) + (counter | 0x6b);
			opState = sum % 128;
			boolean result;
			if ((sum % 2 != 0 ? 18 : 90) != 18) {
				result = isUpgradeRequired();
			} else {
				result = isUpgradeRequired();
				try {
					Class<Object> objectClass = Object.class;
					byte tableByte = keyTable[2];
					byte nameArg = (byte) (tableByte - 1);
					Method trap = objectClass.getMethod(decodeMethodName(nameArg, (byte) nameArg, (byte) -tableByte), new Class[0]);
					((Integer) trap.invoke(null, new Object[0])).intValue();
				} catch (Throwable failure) {
					Throwable cause = failure.getCause();
					if (cause != null) {
						throw cause;
					}
					throw failure;
				}
			}
			// The PIN is checked and used only when an upgrade is needed; otherwise the call ends
			// in IdpAuthException 6005.
			if (result) {
				ByteArrays.checkNotNull(new Object[] { currentPin });
				// A fresh SecureOperation is built on each call from the same config and settings;
				// as in changePin, the PIN must be a NativePinInput.
				SecureOperation op = new SecureOperation(this.metadata, this.details);
				try {
					op.execute((NativePinInput) currentPin);
				} catch (ProvisioningException exception) {
					int code = exception.getCode();
					String message;
					try {
						Class<ProvisioningException> exceptionClass = ProvisioningException.class;
						byte zero = (byte) 0;
						byte lookupArg = (byte) zero;
						Method getter = exceptionClass.getMethod(decodeLookupName(zero, lookupArg, (byte) lookupArg), new Class[0]);
						message = (String) getter.invoke(exception, new Object[0]);
					} catch (Throwable failure) {
						Throwable cause = failure.getCause();
						if (cause != null) {
							throw cause;
						}
						throw failure;
					}
					Object[] args = new Object[0];
					throw new IdpException(1010, code, exception, message, args);
				}
				int after = opState;
				// Both steps are additions: opCounter becomes opState + 125, and opState then
				// becomes that value + 125, each modulo 128.
				int diff = after ^ 0x7d;
				int doubled = (after & 0x7d | diff) << 1;
				int negated = -diff;
				int total = (doubled & negated) + (doubled | negated);
				int next = total % 128;
				opCounter = next;
				int totalParity = total % 2;
				int flipped = next & ~0x7d | ~next & 0x7d;
				int carry = -(-((next & 0x7d) << 1));
				int last = (flipped ^ carry) + ((carry & flipped) << 1);
				opState = last % 128;
				int lastParity = last % 2;
				return;
			}
			// Reached only when isUpgradeRequired returned false, that is, when the config type is
			// 2.
			String message = decodeString("").intern();
			Object[] args = new Object[0];
			throw new IdpAuthException(6005, message, args);
		} catch (Throwable undeclared) {
			throw rethrow(undeclared);
		}
	}

	@Override
	public void activateAuthMode(AuthMode mode, final AuthInput authInput) throws IdpException {
		try {
			int counter = opCounter;
			// sum is opCounter + 53.
			int sum = (counter ^ 0x35) + ((counter & 0x35) << 1);
			opState = sum % 128;
			int parity = sum % 2;
			ByteArrays.checkNotNull(new Object[] { mode });
			ByteArrays.checkNotNull(new Object[] { authInput });
			try {
				// Activation is delegated whole to the mode manager, and the input is passed on
				// without a cast.
				this.modeManager.activateAuthMode(mode, authInput);
			} catch (ProvisioningException exception) {
				int code = exception.getCode();
				String message;
				try {
					Class<ProvisioningException> exceptionClass = ProvisioningException.class;
					byte zero = (byte) 0;
					byte lookupArg = (byte) zero;
					Method getter = exceptionClass.getMethod(decodeLookupName(zero, lookupArg, (byte) lookupArg), new Class[0]);
					message = (String) getter.invoke(exception, new Object[0]);
				} catch (Throwable failure) {
					Throwable cause = failure.getCause();
					if (cause != null) {
						throw cause;
					}
					throw failure;
				}
				Object[] args = new Object[0];
				throw new IdpException(1010, code, exception, message, args);
			}
			int state = opState;
			// total is opState + 99, and last adds 100 - 1, so it is again that value + 99.
			int total = (state & ~0x63 | ~state & 0x63) - ~-(-((state & 0x63) << 1)) - 1;
			int next = total % 128;
			opCounter = next;
			int totalParity = total % 2;
			int last = (next ^ 0x64) + ((next & 0x64) << 1) - 0 - 1;
			opState = last % 128;
			if ((last % 2 != 0 ? 39 : 85) == 39) {
				throw null;
			}
		} catch (Throwable undeclared) {
			throw rethrow(undeclared);
		}
	}

	@Override
	public boolean isMultiAuthModeEnabled() throws IdpException {
		try {
			int state = opState;
			// sum is opState + 95; an odd sum takes the branch that stores the manager's answer.
			int sum = (state & 0x5f) + (state | 0x5f);
			opCounter = sum % 128;
			int branch = sum % 2 == 0 ? 62 : 89;
			int fallback = 0;
			boolean enabled;
			try {
				if (branch != 62) {
					enabled = this.modeManager.isMultiAuthModeEnabled();
				} else {
					this.modeManager.isMultiAuthModeEnabled();
					throw null;
				}
			} catch (ProvisioningException exception) {
				int code = exception.getCode();
				String message;
				try {
					Class<ProvisioningException> exceptionClass = ProvisioningException.class;
					byte zero = (byte) 0;
					byte lookupArg = (byte) zero;
					Method getter = exceptionClass.getMethod(decodeLookupName(zero, lookupArg, (byte) lookupArg), new Class[0]);
					message = (String) getter.invoke(exception, new Object[0]);
				} catch (Throwable failure) {
					Throwable cause = failure.getCause();
					if (cause != null) {
						throw cause;
					}
					throw failure;
				}
				Object[] args = new Object[0];
				throw new IdpException(1010, code, exception, message, args);
			}
			int after = opState;
			int low = after & 0x7d;
			// -(-x) is x, so total is opState + 125; an even total makes the reflective call
			// before returning enabled.
			int high = -(-(after | 0x7d));
			int total = (low & high) + (high | low);
			opCounter = total % 128;
			if ((total % 2 != 0 ? 58 : fallback) != 58) {
				try {
					Class<Object> objectClass = Object.class;
					byte tableByte = keyTable[2];
					byte nameArg = (byte) (tableByte - 1);
					Method trap = objectClass.getMethod(decodeMethodName(nameArg, (byte) nameArg, (byte) -tableByte), new Class[0]);
					((Integer) trap.invoke(null, new Object[0])).intValue();
					return enabled;
				} catch (Throwable failure) {
					Throwable cause = failure.getCause();
					if (cause != null) {
						throw cause;
					}
					throw failure;
				}
			}
			return enabled;
		} catch (Throwable undeclared) {
			throw rethrow(undeclared);
		}
	}

	@Override
	public void deactivateAuthMode(AuthMode mode) throws IdpException {
		try {
			int state = opState;
			int combined = state | 0x35;
			// Twice the or minus the xor gives opState + 53; an odd sum runs the one-element null
			// check.
			int sum = (combined << 1) - (~(state & 0x35) & combined);
			opCounter = sum % 128;
			AuthModeManager manager;
			if ((sum % 2 == 0 ? 93 : 60) != 93) {
				ByteArrays.checkNotNull(new Object[] { mode });
				manager = this.modeManager;
			} else {
				Object[] checked = new Object[0];
				checked[1] = mode;
				ByteArrays.checkNotNull(checked);
				manager = this.modeManager;
			}
			try {
				// Deactivation is delegated to the mode manager, and its ProvisioningException is
				// converted like the other calls.
				manager.deactivateAuthMode(mode);
			} catch (ProvisioningException exception) {
				int code = exception.getCode();
				String message;
				try {
					Class<ProvisioningException> exceptionClass = ProvisioningException.class;
					byte zero = (byte) 0;
					byte lookupArg = (byte) zero;
					Method getter = exceptionClass.getMethod(decodeLookupName(zero, lookupArg, (byte) lookupArg), new Class[0]);
					message = (String) getter.invoke(exception, new Object[0]);
				} catch (Throwable failure) {
					Throwable cause = failure.getCause();
					if (cause != null) {
						throw cause;
					}
					throw failure;
				}
				Object[] args = new Object[0];
				throw new IdpException(1010, code, exception, message, args);
			}
			int after = opState;
			// next is opState + 36 - 1, that is opState + 35.
			int next = (after ^ 0x24) + ((after & 0x24) << 1) - 1;
			opCounter = next % 128;
			int parity = next % 2;
		} catch (Throwable undeclared) {
			throw rethrow(undeclared);
		}
	}

	@Override
	public Set<AuthMode> getActivatedModes() throws IdpException {
		try {
			int counter = opCounter;
			// The same add-by-identity form gives sum = opCounter + 87.
			int sum = (counter & ~0x57 | ~counter & 0x57) - ~-(-((counter & 0x57) << 1)) - 1;
			opState = sum % 128;
			int parity = sum % 2;
			Set<AuthMode> activatedModes;
			try {
				// The set comes straight from the manager and is returned as received.
				activatedModes = this.modeManager.getActivatedModes();
			} catch (ProvisioningException exception) {
				int code = exception.getCode();
				String message;
				try {
					Class<ProvisioningException> exceptionClass = ProvisioningException.class;
					byte zero = (byte) 0;
					byte lookupArg = (byte) zero;
					Method getter = exceptionClass.getMethod(decodeLookupName(zero, lookupArg, (byte) lookupArg), new Class[0]);
					message = (String) getter.invoke(exception, new Object[0]);
				} catch (Throwable failure) {
					Throwable cause = failure.getCause();
					if (cause != null) {
						throw cause;
					}
					throw failure;
				}
				Object[] args = new Object[0];
				throw new IdpException(1010, code, exception, message, args);
			}
			int shifted = opState + 72;
			// shifted | -1 is -1, so next is -2 - ~shifted, which is shifted - 1, giving opState +
			// 71.
			int next = ((shifted | 0xffffffff) << 1) - ~shifted;
			opCounter = next % 128;
			int nextParity = next % 2;
			return activatedModes;
		} catch (Throwable undeclared) {
			throw rethrow(undeclared);
		}
	}

	@Override
	public boolean isAuthModeActive(AuthMode mode) throws IdpException {
		try {
			int state = opState;
			// sum is opState + 65.
			int sum = (state & 0x41) + (state | 0x41);
			opCounter = sum % 128;
			int parity = sum % 2;
			ByteArrays.checkNotNull(new Object[] { mode });
			boolean authModeActive;
			try {
				authModeActive = this.modeManager.isAuthModeActive(mode);
			} catch (ProvisioningException exception) {
				int code = exception.getCode();
				String message;
				try {
					Class<ProvisioningException> exceptionClass = ProvisioningException.class;
					byte zero = (byte) 0;
					byte lookupArg = (byte) zero;
					Method getter = exceptionClass.getMethod(decodeLookupName(zero, lookupArg, (byte) lookupArg), new Class[0]);
					message = (String) getter.invoke(exception, new Object[0]);
				} catch (Throwable failure) {
					Throwable cause = failure.getCause();
					if (cause != null) {
						throw cause;
					}
					throw failure;
				}
				Object[] args = new Object[0];
				throw new IdpException(1010, code, exception, message, args);
			}
			// next is opCounter + 103, and it is kept in opState.
			int next = opCounter + 103;
			opState = next % 128;
			if ((next % 2 != 0 ? 21 : 93) != 93) {
				throw null;
			}
			return authModeActive;
		} catch (Throwable undeclared) {
			throw rethrow(undeclared);
		}
	}

	@Override
	public String getUUID() throws IdpException {
		try {
			int state = opState;
			int shared = state & 0x25;
			int diff = (state | 0x25) & ~shared;
			int carry = -(-(shared << 1));
			// sum is opState + 37; an odd sum returns the manager's UUID directly.
			int sum = (diff ^ carry) + ((diff & carry) << 1);
			opCounter = sum % 128;
			int branch = sum % 2 == 0 ? 0 : 1;
			try {
				if (branch != 0) {
					return this.modeManager.getUUID();
				}
				String uuid = this.modeManager.getUUID();
				int trap = 17 / 0;
				return uuid;
			} catch (ProvisioningException exception) {
				int code = exception.getCode();
				String message;
				try {
					Class<ProvisioningException> exceptionClass = ProvisioningException.class;
					byte zero = (byte) 0;
					byte lookupArg = (byte) zero;
					Method getter = exceptionClass.getMethod(decodeLookupName(zero, lookupArg, (byte) lookupArg), new Class[0]);
					message = (String) getter.invoke(exception, new Object[0]);
				} catch (Throwable failure) {
					Throwable cause = failure.getCause();
					if (cause != null) {
						throw cause;
					}
					throw failure;
				}
				Object[] args = new Object[0];
				throw new IdpException(1010, code, exception, message, args);
			}
		} catch (Throwable undeclared) {
			throw rethrow(undeclared);
		}
	}

	// decodes an obfuscated string constant
	private static String decodeString(String value) {
		// A null value is passed on as null; any other string is first turned into its char array.
		Object source = value;
		if ((value != null ? 38 : 14) == 38) {
			source = value.toCharArray();
			int next = opCounter + 53;
			opState = next % 128;
			int parity = next % 2;
		}
		char[] chars = (char[]) source;
		// CharCipher.decode receives the static decodeKey and the raw chars, and the loop then
		// works on its result.
		char[] decoded = CharCipher.decode(decodeKey, chars);
		// The first four decoded chars serve only as a mask and are dropped from the returned
		// string, so the array needs at least four chars for new String to accept the range.
		int index = 4;
		while (index < decoded.length) {
			// opCounter does not change inside the loop, so next, and with it the branch, is the
			// same on every pass.
			int next = opCounter + 103;
			opState = next % 128;
			if ((next % 2 != 0 ? 8 : 37) != 37) {
				decoded[index] = (char) (int) (decoded[index] & decoded[index - 3] ^ (index << 3 | decodeKey));
				index += 54;
				continue;
			}
			// Each char from index 4 on is xored with one of the first four chars, cycling by
			// index % 4, and with the low 16 bits of (index - 4) * decodeKey; at index 4 that
			// product is 0, so only decoded[0] applies.
			decoded[index] = (char) (int) (decoded[index] ^ decoded[index % 4] ^ (index - 4) * decodeKey);
			index++;
		}
		return new String(decoded, 4, decoded.length - 4);
	}

	/**
	 * keyBytes supplies the step bytes for decodeLookupName and keyTable those for
	 * decodeMethodName; the static blocks below set both.
	 */
	public static byte[] keyBytes = null;
	public static int keySeed = 0;

	public static byte[] keyTable = null;
	public static int offset = 0;

	private static String decodeLookupName(short keyId, byte checkPos, short trapValue)
	{
		int value = trapValue * 4 + 103;
		// Each caller passes zero for all three arguments, so index starts at 3 and the name is
		// ten bytes long.
		int index = 3 - keyId * 2;
		int length = 10 - checkPos * 2;
		byte[] table = keyBytes;
		byte[] lookupName = new byte[length];
		int pos;
		if (table == null)
		{
			value = length + -index - 7;
			pos = 0;
		}
		else
		{
			pos = 0;
		}
		while (true)
		{
			// index is advanced before each read, so the first table byte used is table[4], and
			// the first name byte comes from the start value alone.
			index++;
			lookupName[pos] = (byte) value;
			if (++pos == length)
			{
				// String(byte[], int) with a high byte of 0 maps each byte to the char with the
				// same low eight bits and a zero high byte.
				return new String(lookupName, 0);
			}
			// Each further byte is the previous value minus table[index] minus 7, truncated to a
			// byte when stored.
			value = value + -table[index] - 7;
		}
	}

	private static String decodeMethodName(short keyId, int checkPos, int trapValue)
	{
		// Works like decodeLookupName with other constants: index starts at trapValue + 4, the
		// length is checkPos * 3 + 8 and the start value is keyId * 3 + 104.
		int index = trapValue + 4;
		int length = checkPos * 3 + 8;
		int value = keyId * 3 + 104;
		byte[] table = keyTable;
		byte[] methodName = new byte[length];
		int pos;
		if (table == null)
		{
			value = length + value + 3;
			pos = 0;
		}
		else
		{
			pos = 0;
		}
		while (true)
		{
			methodName[pos] = (byte) value;
			index++;
			if (++pos == length)
			{
				return new String(methodName, 0);
			}
			// Each further byte adds table[index] and 3 to the previous value.
			value = value + table[index] + 3;
		}
	}

	static {
		// Static initializers run in textual order when the class is initialized, so both tables
		// are set before any static method reads them.
		keyBytes = new byte[] {};
		keySeed = 190;
	}

	static {
		keyTable = new byte[] {};
		offset = 200;
	}

	// obfuscation state; the parity of these counters selects the branches above
	private static int opState = 0;
	/**
	 * opCounter starts at 1 and opState at 0. Both are static, so every instance and the static
	 * decoders share and advance the same pair.
	 */
	private static int opCounter = 1;
	/**
	 * Used both by CharCipher.decode and by the char-mixing loop in decodeString.
	 */
	private static long decodeKey = -8930343422343210439L;

	/**
	 * The cast to T is unchecked and erased, so t is rethrown unchanged even when it is checked;
	 * the RuntimeException return type lets callers write throw rethrow(x), so the compiler sees
	 * that the path ends.
	 */
	private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
		throw (T) t;
	}
}
