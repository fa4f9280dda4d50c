/*
 * Callback for NativeResources that unlocks a secret. It copies len bytes from input,
 * Base64-encodes them and passes the text to BioAuthInput.unlock. It then stores the result length
 * at writtenPointer and, unless the caller placed zero there, copies the result bytes into
 * outData. Returns 0 after writing, -102 after a length-only call, -101 for null input or
 * non-positive len, -100 for IdpAuthException and -3000 for ProvisioningException. Every exit path
 * that holds an unlocked SecureByteArray wipes it, and the static phase and cursor counters are
 * stepped throughout and shared across calls.
 */
package util.a.y.auth;

import com.welrotec.idp.mobile.authentication.IdpAuthException;
import com.welrotec.idp.mobile.core.util.SecureByteArray;
import com.sun.jna.Pointer;

import util.sdk.core.encoding.Base64Encoder;
import util.idplib.NativeResources;
import util.keystore2.ProvisioningException;

public class WriteCallback implements NativeResources.QuadCallbackLibrary.QuadCallback {
	private static int phase = 1;
	private static int cursor;

	@Override
	public int callback(Pointer input, int len, Pointer outData, Pointer writtenPointer) {
		try {
			int f = phase;
			int overlapStart = f & 0x4b;
			int one = 1;
			int shifted = (f ^ 0x4b | overlapStart) << 1;
			int negated = -(~overlapStart & (f | 0x4b));
			// sum is phase + 75; with phase 1 that gives 76, which is even, so g is 91.
			int sum = ((shifted | negated) << 1) - (shifted ^ negated);
			int current = sum % 128;
			cursor = current;
			int g = sum % 2 != 0 ? 57 : 91;
			SecureByteArray result = null;
			if (g != 91) {
				throw null;
			}
			int zero = 0;
			// A null input or a len of zero or less is refused with -101 before anything is read.
			if ((input != null ? 39 : 35) != 39 || (len > 0 ? 44 : 11) != 44) {
				int z = current & 0x29;
				int widened = -(-(current | 0x29));
				int rejected = ((z | widened) << 1) - (z ^ widened);
				phase = rejected % 128;
				if ((rejected % 2 != 0 ? 0 : one) != 0) {
					throw null;
				}
				return -101;
			}
			f += 33;
			cursor = f % 128;
			byte[] data;
			// Both parity branches read len bytes from offset 0, so the parity here does not
			// change the data.
			if ((f % 2 != 0 ? 6 : 83) != 6) {
				try {
					Object[] args = new Object[2];
					args[1] = len;
					args[0] = 0L;
					data = (byte[]) Class.forName("").getMethod("getByteArray", long.class, int.class)
							.invoke(input, args);
				} catch (Throwable e) {
					Throwable cause = e.getCause();
					if (cause != null) {
						throw cause;
					}
					throw e;
				}
			} else {
				try {
					Object[] args = new Object[2];
					args[1] = len;
					args[0] = 0L;
					data = (byte[]) Class.forName("").getMethod("getByteArray", long.class, int.class)
							.invoke(input, args);
				} catch (Throwable e) {
					Throwable cause = e.getCause();
					if (cause != null) {
						throw cause;
					}
					throw e;
				}
			}
			// The Base64 text of the input bytes both builds BioAuthInput and is the unlock
			// argument.
			String pass = Base64Encoder.encode(data);
			// A zero capacity only asks for the length of the result
			sizeQuery: {
				int present;
				try {
					BioAuthInput bi = new BioAuthInput(pass);
					result = bi.unlock(pass);
					int lowByte;
					try {
						Object[] args = {0L};
						// The int at writtenPointer is read before setInt overwrites it with the
						// result length; the code only tests whether it was zero.
						lowByte = (Integer) Class.forName("").getMethod("getInt", long.class)
								.invoke(writtenPointer, args);
					} catch (Throwable e) {
						Throwable cause = e.getCause();
						if (cause != null) {
							throw cause;
						}
						throw e;
					}
					int length = result.length();
					int sizeFlag;
					try {
						Object[] args = new Object[2];
						args[1] = length;
						args[0] = 0L;
						Class.forName("").getMethod("setInt", long.class, int.class)
								.invoke(writtenPointer, args);
						sizeFlag = lowByte == 0 ? 96 : 93;
					} catch (Throwable e) {
						Throwable cause = e.getCause();
						if (cause != null) {
							throw cause;
						}
						throw e;
					}
					// When zero was passed, the data write is skipped and control leaves the block
					// to the path that wipes the result and returns -102; the length was still
					// stored.
					if (sizeFlag != 93) {
						break sizeQuery;
					}
					byte[] resultBytes = result.toByteArray();
					int bytesToWrite = result.length();
					try {
						Object[] args = new Object[4];
						args[3] = bytesToWrite;
						args[2] = 0;
						args[1] = resultBytes;
						args[0] = 0L;
						// Writes every result byte, from array index 0, at offset 0 of outData.
						Class.forName("")
								.getMethod("write", long.class, byte[].class, int.class, int.class)
								.invoke(outData, args);
						// result is non-null here, so present is 17 and the wipe below runs.
						present = result != null ? 17 : 69;
					} catch (Throwable e) {
						Throwable cause = e.getCause();
						if (cause != null) {
							throw cause;
						}
						throw e;
					}
				} catch (IdpAuthException e) {
					// result is still null if BioAuthInput or unlock itself threw, hence the null
					// check before each wipe.
					if (result != null) {
						result.wipe();
						int base = phase;
						int overlap = base & 0x71;
						int mixed = base ^ 0x71 | overlap;
						int next = (overlap ^ mixed) + ((mixed & overlap) << 1);
						cursor = next % 128;
						int s = next % 2;
					}
					int base = cursor;
					int flipped = base ^ 0x2d;
					int doubled = -(-((base & 0x2d) << 1));
					int next = (flipped ^ doubled) + ((doubled & flipped) << 1);
					phase = next % 128;
					if ((next % 2 == 0 ? 1 : zero) == 1) {
						throw null;
					}
					return -100;
				} catch (ProvisioningException ex) {
					if (result != null) {
						result.wipe();
						int step = cursor + 89;
						phase = step % 128;
						int r = step % 2;
					}
					int step = cursor + 50;
					int next = ((step | 0xffffffff) << 1) - ~step;
					phase = next % 128;
					int r = next % 2;
					return -3000;
				} catch (Throwable e) {
					if (result != null) {
						result.wipe();
						int step = cursor + 90 - 1;
						phase = step % 128;
						int r = step % 2;
					}
					throw e;
				}
				if (present != 69) {
					int base = phase;
					int next = ((base | 0x6d) << 1) - (~base & 0x6d | base & ~0x6d);
					cursor = next % 128;
					if ((next % 2 != 0 ? 68 : 45) != 45) {
						result.wipe();
						throw null;
					}
					result.wipe();
				}
				int base = phase;
				int doubled = (base ^ 0x77 | base & 0x77) << 1;
				int minus = -(~base & 0x77 | base & ~0x77);
				int next = (doubled & minus) + (minus | doubled);
				cursor = next % 128;
				int r = next % 2;
				// 0 is returned only after the bytes were written and wipe was called.
				return 0;
			}
			int base = phase;
			int flipped = base ^ 0x47;
			// next reduces to phase + 71 on this length-only path.
			int next = ((base & 0x47 | flipped) << 1) - flipped;
			int nextCursor = next % 128;
			cursor = nextCursor;
			int r = next % 2;
			// result was set by unlock before the break, so it is wiped before -102 is returned.
			if ((result != null ? 78 : 53) != 53) {
				int overlap = nextCursor & 0x77;
				int wiped = ((nextCursor ^ 0x77 | overlap) << 1) - ((nextCursor | 0x77) & ~overlap);
				phase = wiped % 128;
				int wipedParity = wiped % 2;
				result.wipe();
				int after = cursor;
				int afterStep = ((after | 0x26) << 1) - (after ^ 0x26) - 0 - 1;
				phase = afterStep % 128;
				int afterParity = afterStep % 2;
			}
			int last = cursor + 107;
			phase = last % 128;
			int lastParity = last % 2;
			return -102;
		} catch (Throwable thrown) {
			// Rethrowing unchecked keeps callback free of a throws clause.
			throw rethrow(thrown);
		}
	}

	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
