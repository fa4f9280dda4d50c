package util.provisioning2;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;

import com.welrotec.idp.mobile.core.IdpRuntimeException;
import com.welrotec.idp.mobile.core.util.SecureString;
import com.welrotec.idp.mobile.core.util.Tools;
import com.welrotec.idp.mobile.otp.provisioning.IdpProvisioningException;
import com.welrotec.idp.mobile.otp.provisioning.MobileProvisioningProtocol;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

import util.sdk.core.cipher.CharCipher2;
import util.secret.CipherStream;
import util.secret.SecureBytes;
import util.secret.SecureText;
import util.secret.ByteArrays;
import util.sdk.core.padding.BytePadding;
import util.codec.ByteEncoder;
import util.entropy.EntropySource;
import util.sdk.mobile.engine.MessageDigestObserver;
import util.cipher.CipherUtil;
import util.keystore2.CleanupScheduler;
import util.keystore2.ErrorReporter;
import util.keystore2.ProvisioningException;
import util.sdk.internal.error.FormattedException;
import util.crypto2.CryptoException;
import javax.crypto.spec.SecretKeySpec;

public class ProvisioningCrypto extends BaseProvisioner {

	public static byte[] key = null;
	public static int keyIndex;
	private static char[] alphabet;
	private static char alphabetShift;
	private static int cursor;
	private static int position;
	private static final int[] expectedLengths;

	static {
		try {
			keyIndex = 0;
			initKeys();
			cursor = 0;
			position = 1;
			initAlphabet();
			expectedLengths = new int[] {};
			int state = position;
			int xorPart = state ^ 0x51;
			int carryPart = (state & 0x51) << 1;
			int next = (xorPart ^ carryPart) + ((carryPart & xorPart) << 1);
			cursor = next % 128;
			// Reflective probe, only on odd counter states
			if ((next % 2 != 0 ? 1 : 0) == 1) {
				try {
					Class<Object> target = Object.class;
					byte code = key[21];
					byte codeCopy = code;
					((Integer) target.getMethod(newString(code, codeCopy, codeCopy), null).invoke(null, null))
							.intValue();
				} catch (Throwable probeError) {
					Throwable cause = probeError.getCause();
					if (cause != null) {
						throw cause;
					}
					throw probeError;
				}
			}
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	/**
	 * Unwraps the key from the key bundle.
	 * 
	 * @param k
	 *            the key bundle
	 * @param p
	 *            the provisioning params
	 * @exception CryptoException
	 *                a crypto exception occurred
	 * @exception ProvisioningException
	 *                a provisioning exception occurred
	 */
	@Override
	public ProvisionResult provision(KeyBundle k, ProvisioningParams p)
			throws CryptoException, IdpProvisioningException,
			ProvisioningException {
		int state = position;
		int doubled = (state ^ 0x75 | state & 0x75) << 1;
		int negated = -(~state & 0x75 | state & ~0x75);
		int next = (doubled & negated) + (negated | doubled);
		cursor = next % 128;
		int even = next % 2 != 0 ? 0 : 1;
		SessionSnapshotImpl unwrapKey = unwrapKey(k, p);
		if (even != 1) {
			int trap = 59 / 0;
		}
		return unwrapKey;
	}

	/**
	 * Creates a key bundle from the given secret, using two fresh 16-byte
	 * random keys.
	 * 
	 * @param m
	 *            the secret
	 * @param d
	 *            not used
	 * @param t
	 *            first input to the encryption
	 * @param s
	 *            second input to the encryption
	 * @param b
	 *            the entropy source
	 * @return KeyBundle containing the created key bundle
	 * @throws IllegalArgumentException
	 *             if m, t, s or b is null
	 * @exception CryptoException
	 *                a crypto exception occurred
	 * @exception ProvisioningException
	 *                a provisioning exception occurred
	 */
	@Override
	public KeyBundle createKeyBundle(SecureString m, String d, byte[] t,
			byte[] s, EntropySource b) throws CryptoException,
			ProvisioningException {
		try {
			int state = position;
			int shared = state & 0x2b;
			int next = shared - ~(state ^ 0x2b | shared) - 1;
			cursor = next % 128;
			invalid: {
				if ((next % 2 != 0 ? 0 : 1) != 1) {
					int present;
					try {
						Class<Object> target = Object.class;
						byte code = key[21];
						byte codeCopy = code;
						((Integer) target.getMethod(newString(code, codeCopy, codeCopy), null).invoke(null, null))
								.intValue();
						present = m != null ? 1 : 0;
					} catch (Throwable probeError) {
						Throwable cause = probeError.getCause();
						if (cause != null) {
							throw cause;
						}
						throw probeError;
					}
					if (present != 1) {
						break invalid;
					}
				} else if ((m != null ? 37 : 75) == 75) {
					break invalid;
				}
				int sum = cursor + 27 - 1;
				int shifted = ((sum | 0xffffffff) << 1) - ~sum;
				position = shifted % 128;
				if ((shifted % 2 == 0 ? 44 : 83) != 83) {
					int present;
					try {
						Class<Object> target = Object.class;
						byte code = key[21];
						byte codeCopy = code;
						((Integer) target.getMethod(newString(code, codeCopy, codeCopy), null).invoke(null, null))
								.intValue();
						present = t != null ? 59 : 47;
					} catch (Throwable probeError) {
						Throwable cause = probeError.getCause();
						if (cause != null) {
							throw cause;
						}
						throw probeError;
					}
					if (present == 47) {
						break invalid;
					}
				} else if ((t != null ? 13 : 96) != 13) {
					break invalid;
				}
				if ((s != null ? 67 : 5) == 67) {
					int inner = position;
					int innerShared = inner & 0x65;
					int innerMix = -(-(inner ^ 0x65 | innerShared));
					int innerNext = (innerShared ^ innerMix) + ((innerMix & innerShared) << 1);
					cursor = innerNext % 128;
					if ((innerNext % 2 != 0 ? 15 : 72) != 15) {
						if (b == null) {
							break invalid;
						}
					} else {
						int trap = 97 / 0;
						if (b == null) {
							break invalid;
						}
					}
					CipherStream sbParam2 = new CipherStream(b.randomBytes(16), true);
					CipherStream sbParam3 = new CipherStream(b.randomBytes(16), true);
					KeyBundle keyBundle = buildEnvelope(m, t, s, b, new SecureBytes(
							sbParam2.getData(), true), new SecureBytes(sbParam3.getData(),
									true));
					int last = cursor;
					int lastShared = last & 0x17;
					int lastNext = lastShared + (last ^ 0x17 | lastShared);
					position = lastNext % 128;
					if ((lastNext % 2 == 0 ? 84 : 62) != 62) {
						try {
							Class<Object> target = Object.class;
							byte code = key[21];
							byte codeCopy = code;
							((Integer) target.getMethod(newString(code, codeCopy, codeCopy), null).invoke(null, null))
									.intValue();
							return keyBundle;
						} catch (Throwable probeError) {
							Throwable cause = probeError.getCause();
							if (cause != null) {
								throw cause;
							}
							throw probeError;
						}
					}
					return keyBundle;
				}
			}
			int alpha;
			int masked;
			int mixed;
			int red;
			throw new IllegalArgumentException(decryptString(((masked = (alpha = -Color.alpha(0)) & 0x17)
					^ (mixed = -(-(alpha ^ 0x17 | masked)))) + ((mixed & masked) << 1),
					(byte) (((red = -Color.red(0)) ^ 0x1e) + ((red & 0x1e) << 1)),
					"")
					.intern());
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	public KeyBundle buildEnvelope(SecureString m, byte[] d, byte[] t,
			EntropySource b, SecureBytes raSecKey, SecureBytes asymKey)
					throws CryptoException, ProvisioningException {
		try {
			int state = position;
			int shared = state & 0x37;
			int mixed = state ^ 0x37 | shared;
			int next = (shared ^ mixed) + ((mixed & shared) << 1);
			cursor = next % 128;
			int parity = next % 2;
			int zero = 0;
			cleanedUp: {
				if ((parity != 0 ? 0 : 1) != 1) {
					boolean done = CleanupScheduler.getInstance().isCleanedUp();
					int trap = 88 / 0;
					if (done) {
						break cleanedUp;
					}
				} else if (CleanupScheduler.getInstance().isCleanedUp()) {
					break cleanedUp;
				}
				byte[] strSalt = new byte[48];
				byte[] tArray = ((SecureText) m).toByteArray();
				byte[] tmpArray = null;
				byte[] encSalt = null;
				byte[] macKey = null;
				KeyBundle keyBundle;
				try {
					tmpArray = BytePadding.pad(tArray, 2, 14, 8, true, b);
					ByteBuffer bb = (ByteBuffer.allocate(8)).order(ByteOrder.BIG_ENDIAN)
							.putLong(Tools.getUtc());
					encSalt = raSecKey.toByteArray();
					macKey = asymKey.toByteArray();
					strSalt = ByteArrays.concat(encSalt, macKey, tmpArray, bb.array());
					byte[] encBytes = CipherUtil.encrypt(d, t, strSalt);
					keyBundle = new KeyBundle(
							MobileProvisioningProtocol.PROVISIONING_PROTOCOL_V3.getVersion(), raSecKey,
							asymKey, encBytes);
				} finally {
					ByteArrays.wipe(strSalt);
					ByteArrays.wipe(tmpArray);
					ByteArrays.wipe(encSalt);
					ByteArrays.wipe(macKey);
					ByteArrays.wipe(tArray);
				}
				int last = cursor;
				int lastNext = (last ^ 0x3f) + ((last & 0x3f) << 1);
				position = lastNext % 128;
				if ((lastNext % 2 != 0 ? 1 : zero) != 1) {
					try {
						Class<Object> target = Object.class;
						byte code = key[21];
						byte codeCopy = code;
						((Integer) target.getMethod(newString(code, codeCopy, codeCopy), null).invoke(null, null))
								.intValue();
						return keyBundle;
					} catch (Throwable probeError) {
						Throwable cause = probeError.getCause();
						if (cause != null) {
							throw cause;
						}
						throw probeError;
					}
				}
				return keyBundle;
			}
			int caps;
			int negCaps;
			int sum;
			int alpha;
			int low;
			int carry;
			throw new FormattedException(decryptString((((sum = ((negCaps = -(~(caps = -(-TextUtils.getCapsMode("", 0,
					0))) & ~0 | caps & 0)) ^ 0x11) + ((negCaps & 0x11) << 1)) | 0xffffffff) << 1) - ~sum,
					(byte) (((low = ~(alpha = -Color.alpha(0)) & 0x76 | alpha & ~0x76)
							& (carry = -(-((alpha & 0x76) << 1)))) + (carry | low)),
					"")
					.intern());
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	private static String decryptString(int size, final byte offset,
			final String str) {
		char[] ca = null;
		int state = cursor;
		int next = state + 45;
		position = next % 128;
		int parity = next % 2;
		if ((str != null ? 1 : 0) == 1) {
			state += 13;
			position = state % 128;
			int innerParity = state % 2;
			ca = str.toCharArray();
		}
		char[] keyChars = alphabet;
		final char xorKey = alphabetShift;
		final char[] ret = new char[size];
		// Handle an odd number of characters
		if (size % 2 != 0) {
			size--;
			ret[size] = (char) (ca[size] - offset);
		}
		if (size > 1) {
			int step = position + 113;
			cursor = step % 128;
			int stepParity = step % 2;
			for (int i = 0; i < size; i += 2) {
				int round = cursor + 101;
				int roundLow = round % 128;
				position = roundLow;
				char left;
				char right;
				samePair: {
					if ((round % 2 == 0 ? 56 : 38) != 38) {
						left = ca[i];
						right = ca[i % 1];
						if (left == right) {
							break samePair;
						}
					} else {
						left = ca[i];
						right = ca[i + 1];
						if ((left == right ? 1 : 0) == 1) {
							break samePair;
						}
					}
					int leftRow = CharCipher2.rowOf(left, xorKey);
					int leftColumn = CharCipher2.columnOf(left, xorKey);
					int rightRow = CharCipher2.rowOf(right, xorKey);
					int rightColumn = CharCipher2.columnOf(right, xorKey);
					if ((leftColumn == rightColumn ? 0 : 1) != 0) {
						if (leftRow == rightRow) {
							int leftShifted = CharCipher2.shift(leftColumn, xorKey);
							int rightShifted = CharCipher2.shift(rightColumn, xorKey);
							int leftIndex = CharCipher2.indexAt(leftRow, leftShifted, xorKey);
							int rightIndex = CharCipher2.indexAt(rightRow, rightShifted, xorKey);
							ret[i] = keyChars[leftIndex];
							ret[i + 1] = keyChars[rightIndex];
							continue;
						}
						int leftIndex = CharCipher2.indexAt(leftRow, rightColumn, xorKey);
						int rightIndex = CharCipher2.indexAt(rightRow, leftColumn, xorKey);
						ret[i] = keyChars[leftIndex];
						ret[i + 1] = keyChars[rightIndex];
						continue;
					}
					int columnStep = cursor + 73;
					position = columnStep % 128;
					int columnParity = columnStep % 2;
					int leftShifted = CharCipher2.shift(leftRow, xorKey);
					int rightShifted = CharCipher2.shift(rightRow, xorKey);
					int leftIndex = CharCipher2.indexAt(leftShifted, leftColumn, xorKey);
					int rightIndex = CharCipher2.indexAt(rightShifted, rightColumn, xorKey);
					ret[i] = keyChars[leftIndex];
					ret[i + 1] = keyChars[rightIndex];
					continue;
				}
				// Identical pair: plain offset shift
				roundLow += 47;
				cursor = roundLow % 128;
				int pairParity = roundLow % 2;
				ret[i] = (char) (left - offset);
				ret[i + 1] = (char) (right - offset);
			}
		}
		return new String(ret);
	}

	/**
	 * Verifies and decrypts the payload of the params with the keys of the
	 * bundle and returns a SessionSnapshotImpl.
	 * 
	 * @param k
	 *            key bundle
	 * @param p
	 *            the provisioning params
	 * @return SessionSnapshotImpl built from the decrypted payload
	 */
	public SessionSnapshotImpl unwrapKey(KeyBundle k, ProvisioningParams p) {
		try {
			int state = cursor;
			int doubled = (state ^ 0x6f | state & 0x6f) << 1;
			int negated = -(~state & 0x6f | state & ~0x6f);
			int next = (doubled ^ negated) + ((negated & doubled) << 1);
			position = next % 128;
			int parity = next % 2;
			long actionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
			int actionSign = -(-(actionKeyTimeout < 0L ? -1 : actionKeyTimeout == 0L ? 0 : 1));
			int actionLow = actionSign & 0x5d;
			int actionMix = actionSign ^ 0x5d | actionLow;
			long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
			int zoomSign = zoomTimeout < 0L ? -1 : zoomTimeout == 0L ? 0 : 1;
			int zoomLow = zoomSign & 3;
			String errorMessage = decryptString((actionLow ^ actionMix) + ((actionMix & actionLow) << 1),
					(byte) (zoomLow - ~-(-(zoomSign ^ 3 | zoomLow)) - 1),
					"")
					.intern();
			int emptyIndex = -(-TextUtils.indexOf("", "", 0));
			int offsetAfter = TextUtils.getOffsetAfter("", 0);
			int offsetLow = offsetAfter & 0x4b;
			String logTag = decryptString((emptyIndex & 4) + (emptyIndex | 4),
					(byte) (((offsetAfter | 0x4b) & ~offsetLow) + (offsetLow << 1)),
					"").intern();
			if (!CleanupScheduler.getInstance().isCleanedUp()) {
				invalid: {
					if ((k != null ? 0 : 1) != 1) {
						int check = position;
						int checkNext = ((check | 0xd) << 1) - (check ^ 0xd);
						cursor = checkNext % 128;
						if ((checkNext % 2 != 0 ? 0 : 1) != 0) {
							if ((p != null ? 0 : 1) != 0) {
								break invalid;
							}
						} else {
							int present;
							try {
								Class<Object> target = Object.class;
								byte code = key[21];
								byte codeCopy = code;
								((Integer) target.getMethod(newString(code, codeCopy, codeCopy), null).invoke(null,
										null)).intValue();
								present = p != null ? 28 : 55;
							} catch (Throwable probeError) {
								Throwable cause = probeError.getCause();
								if (cause != null) {
									throw cause;
								}
								throw probeError;
							}
							if (present == 55) {
								break invalid;
							}
						}
						if (p.getPayload() != null) {
							if (MobileProvisioningProtocol.PROVISIONING_PROTOCOL_V3.getVersion() == k
									.getType()) {
								int step = cursor + 23;
								position = step % 128;
								int stepParity = step % 2;
								int index = 0;
								while (true) {
									int[] lengths = expectedLengths;
									// Look up the payload length among the expected lengths
									lengthFound: {
										if ((index < lengths.length ? 1 : 0) != 0) {
											int loop = position;
											int loopNext = ((loop | 5) << 1) - ~-(loop ^ 5) - 1;
											cursor = loopNext % 128;
											lengthDiffers: {
												if ((loopNext % 2 != 0 ? 0 : 1) != 0) {
													if (p.getPayload().length != lengths[index]) {
														break lengthDiffers;
													}
												} else {
													int payloadLength = p.getPayload().length;
													int expected = lengths[index];
													try {
														Class<Object> target = Object.class;
														byte code = key[21];
														byte codeCopy = code;
														((Integer) target.getMethod(newString(code, codeCopy, codeCopy),
																null).invoke(null, null)).intValue();
													} catch (Throwable probeError) {
														Throwable cause = probeError.getCause();
														if (cause != null) {
															throw cause;
														}
														throw probeError;
													}
													if (payloadLength != expected) {
														break lengthDiffers;
													}
												}
												int hit = position;
												int hitShared = hit & 0x4d;
												int hitNext = hitShared + (hit ^ 0x4d | hitShared);
												cursor = hitNext % 128;
												int hitParity = hitNext % 2;
												break lengthFound;
											}
											int offsetIndex = ((index | 0xffffffb2) << 1) - (index ^ 0xffffffb2);
											int advanced = ((offsetIndex | 0xffffffff) << 1) - ~offsetIndex;
											int advancedShared = advanced & 0x50;
											int advancedDouble = (advanced ^ 0x50 | advancedShared) << 1;
											int advancedNeg = -((advanced | 0x50) & ~advancedShared);
											index = (advancedNeg | advancedDouble) + (advancedDouble & advancedNeg);
											int skip = cursor + 34;
											int skipNext = ~skip + ((skip & ~0) << 1);
											position = skipNext % 128;
											int skipParity = skipNext % 2;
											continue;
										}
									}
									if (lengths.length == index) {
										long zoomTimeoutAgain = ViewConfiguration.getZoomControlsTimeout();
										int zoomSignAgain = -(zoomTimeoutAgain < 0L ? -1
												: zoomTimeoutAgain == 0L ? 0 : 1);
										int pressedShift = -(ViewConfiguration.getPressedStateDuration() >> 16);
										String message = decryptString(((zoomSignAgain | 0x1c) << 1)
												- (zoomSignAgain ^ 0x1c),
												(byte) ((pressedShift & 0x49) + (pressedShift | 0x49)),
												"")
												.intern();
										throw new IllegalArgumentException(message);
									}
									byte[] salt = null;
									byte[] digestSalt = null;
									byte[] server_checkBytes = null;
									byte[] digestBytes = null;
									byte[] expectedDigest = null;
									byte[] clearBytes = null;
									byte[] sn = null;
									byte[] pin = null;
									SessionSnapshotImpl session;
									try {
										salt = ByteArrays.copyOfRange(p.getPayload(), 0,
												p.getPayload().length - 31 - 1);
										byte[] payload = p.getPayload();
										int payloadLength = p.getPayload().length;
										int highBits = payloadLength & ~0x1f;
										digestSalt = ByteArrays.copyOfRange(payload,
												((payloadLength | 0xffffffe0) & ~highBits) + (highBits << 1),
												p.getPayload().length);
										server_checkBytes = k.getPrimaryKey().toByteArray();
										digestBytes = k.getSecondaryKey().toByteArray();
										int bitsPerPixel = -ImageFormat.getBitsPerPixel(0);
										int bitsShared = bitsPerPixel & 6;
										int bitsHigh = (bitsPerPixel | 6) & ~bitsShared;
										int bitsCarry = bitsShared << 1;
										expectedDigest = CipherUtil.mac(decryptString(((bitsHigh | bitsCarry) << 1)
												- (bitsHigh ^ bitsCarry),
												(byte) (39
														- ~-(ViewConfiguration.getDoubleTapTimeout()
																>> 16) - 1),
												"")
												.intern(), digestBytes, salt);
										if (expectedDigest.length != digestSalt.length) {
											IdpRuntimeException error = new IdpRuntimeException(errorMessage,
													new Object[0]);
											ErrorReporter.report(logTag, error);
											throw error;
										}
										if (!Arrays.equals(expectedDigest, digestSalt)) {
											IdpRuntimeException error = new IdpRuntimeException(errorMessage,
													new Object[0]);
											ErrorReporter.report(logTag, error);
											throw error;
										}
										MessageDigestObserver obs = MessageDigestObserver.getInstance(3);
										float complex = TypedValue.complexToFloat(0);
										int complexSign = -(complex > 0.0F ? 1
												: complex == 0.0F ? 0 : -1);
										float maxVolume = AudioTrack.getMaxVolume();
										String keyLabel = decryptString(((complexSign | 3) << 1) - (complexSign ^ 3),
												(byte) (39 - ~-(maxVolume > 0.0F ? 1
														: maxVolume == 0.0F ? 0 : -1) - 1),
												"").intern();
										clearBytes = obs.decrypt(new SecretKeySpec(server_checkBytes, keyLabel), salt,
												new byte[obs.getIvLength()]);
										// Validate the header of the decrypted payload
										if (MobileProvisioningProtocol.PROVISIONING_PROTOCOL_V3.getVersion()
												!= clearBytes[0]) {
											IdpRuntimeException error = new IdpRuntimeException(errorMessage,
													new Object[0]);
											ErrorReporter.report(logTag, error);
											throw error;
										}
										byte keyType = clearBytes[1];
										headerChecked: {
											if (keyType == 1) {
												if (16 != clearBytes[2]) {
													IdpRuntimeException error = new IdpRuntimeException(errorMessage,
															new Object[0]);
													ErrorReporter.report(logTag, error);
													throw error;
												}
												if (clearBytes[3] > 99) {
													IdpRuntimeException error = new IdpRuntimeException(errorMessage,
															new Object[0]);
													ErrorReporter.report(logTag, error);
													throw error;
												}
												break headerChecked;
											}
											if (keyType != 2) {
												break headerChecked;
											}
											byte lengthByte = clearBytes[2];
											int lengthCode = 20 != lengthByte ? 52 : 10;
											lengthAccepted: {
												if (lengthCode == 52) {
													int probe = position;
													int probeShared = probe & 0x65;
													int probeOr = -(-(probe | 0x65));
													int probeNext = ((probeShared | probeOr) << 1) - (probeOr ^ probeShared);
													int probeLow = probeNext % 128;
													cursor = probeLow;
													if ((probeNext % 2 != 0 ? 1 : 0) != 1) {
														if ((32 != lengthByte ? 0 : 1) != 0) {
															break lengthAccepted;
														}
													} else {
														int differs = 77 != clearBytes[4] ? 1 : 0;
														if (differs != 1) {
															break lengthAccepted;
														}
													}
													int mixShared = probeLow & 0x5d;
													int mixHigh = ~mixShared & (probeLow | 0x5d);
													int mixCarry = mixShared << 1;
													int mixNext = ((mixHigh | mixCarry) << 1) - (mixCarry ^ mixHigh);
													position = mixNext % 128;
													if ((mixNext % 2 == 0 ? 32 : 16) != 32 ? 64 != lengthByte
															: 35 != lengthByte) {
														IdpRuntimeException error = new IdpRuntimeException(errorMessage,
																new Object[0]);
														ErrorReporter.report(logTag, error);
														throw error;
													}
												}
											}
											if (clearBytes[3] != -1) {
												IdpRuntimeException error = new IdpRuntimeException(errorMessage,
														new Object[0]);
												ErrorReporter.report(logTag, error);
												throw error;
											}
										}
										byte keyLength = clearBytes[2];
										int lengthField = clearBytes[3] & 0xff;
										byte flags = clearBytes[4];
										int flagsField = flags & 0xff;
										int encoded = -(-ByteEncoder.encodedLength(false, keyLength, 16));
										int inverted = ~encoded;
										int negatedLength = -(encoded & 0 | inverted & ~0);
										if ((negatedLength ^ 0x15) + ((negatedLength & 0x15) << 1) + 0 - 1
												> clearBytes.length) {
											IdpRuntimeException error = new IdpRuntimeException(errorMessage,
													new Object[0]);
											ErrorReporter.report(logTag, error);
											throw error;
										}
										int lengthLow = inverted & 0x15 | encoded & ~0x15;
										int lengthCarry = -(-((encoded & 0x15) << 1));
										pin = ByteArrays.copyOfRange(clearBytes, 21,
												(lengthLow ^ lengthCarry) + ((lengthLow & lengthCarry) << 1));
										sn = ByteArrays.copyOfRange(clearBytes, 5, 21);
										session = new SessionSnapshotImpl(keyType, keyLength, lengthField,
												flagsField, sn, pin);
									} finally {
										ByteArrays.wipeAll(salt, digestSalt, expectedDigest, clearBytes);
										ByteArrays.wipe(server_checkBytes);
										ByteArrays.wipe(digestBytes);
										ByteArrays.wipeAll(sn, pin);
									}
									int done = cursor;
									int doneShared = done & 0x2f;
									int doneDouble = (done ^ 0x2f | doneShared) << 1;
									int doneNeg = -((done | 0x2f) & ~doneShared);
									int doneNext = (doneDouble & doneNeg) + (doneNeg | doneDouble);
									position = doneNext % 128;
									int doneParity = doneNext % 2;
									return session;
								}
							}
							long zoomTimeoutLast = ViewConfiguration.getZoomControlsTimeout();
							int versionLength = 42 - ~-(zoomTimeoutLast < 0L ? -1 : zoomTimeoutLast == 0L ? 0 : 1) - 1;
							int scrollShift = -(ViewConfiguration.getScrollDefaultDelay() >> 16);
							int scrollShared = scrollShift & 0x6f;
							String message = decryptString(versionLength,
									(byte) (scrollShared + (scrollShift ^ 0x6f | scrollShared)),
									"")
									.intern();
							throw new IllegalArgumentException(message);
						}
					}
				}
				int offsetAfterAgain = TextUtils.getOffsetAfter("", 0);
				int negatedOffset = -(offsetAfterAgain & 0 | ~offsetAfterAgain & ~0);
				int emptyIndexAgain = TextUtils.indexOf("", "", 0, 0);
				int indexMix = emptyIndexAgain ^ 0x1e;
				int indexDouble = (emptyIndexAgain & 0x1e | indexMix) << 1;
				int indexNeg = -indexMix;
				String message = decryptString(((negatedOffset | 0x17) << 1) - (negatedOffset ^ 0x17) - 1,
						(byte) ((indexDouble & indexNeg) + (indexDouble | indexNeg)),
						"")
						.intern();
				throw new IllegalArgumentException(message);
			}
			int resolved;
			try {
				Object[] args = {""};
				int seed = keyIndex;
				byte[] data = key;
				Class<?> target = Class.forName(newString((byte) (seed & 7), (byte) (seed & 0x1d), (byte) -data[20]));
				byte code = data[7];
				resolved = (Integer) target.getMethod(newString(code, (byte) (seed & 0xc), code), String.class)
						.invoke(null, args);
			} catch (Throwable probeError) {
				Throwable cause = probeError.getCause();
				if (cause != null) {
					throw cause;
				}
				throw probeError;
			}
			int resolvedValue = -(-resolved);
			int defaultSize = -View.getDefaultSize(0, 0);
			int sizeMix = defaultSize ^ 0x76;
			String message = decryptString((resolvedValue ^ 0x12) + ((resolvedValue & 0x12) << 1),
					(byte) (((defaultSize & 0x76 | sizeMix) << 1) - ~-sizeMix - 1),
					"").intern();
			throw new FormattedException(message, new Object[0]);
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	/** A payload encrypted under a key and the HMAC-SHA256 of the encrypted bytes under it. */
	public static final class CryptoResult {
		private final byte[] encrypted;
		private final byte[] digest;

		CryptoResult(byte[] encrypted, byte[] digest) {
			this.encrypted = encrypted;
			this.digest = digest;
		}

		public byte[] getEncrypted() {
			return encrypted;
		}

		public byte[] getDigest() {
			return digest;
		}
	}

	/** The payload encrypted under the key material, and its digest, for the protocol version. */
	public static CryptoResult derive(int version, byte[] payload, byte[] keyMaterial) throws CryptoException {
		byte[] encrypted = CipherUtil.encrypt(payload, keyMaterial);
		return new CryptoResult(encrypted, CipherUtil.mac("HmacSHA256", keyMaterial, encrypted));
	}

	/**
	 * The key bundle of a protocol V1/V2 provisioning: the random key, and the user data (original
	 * and encrypted) encrypted under the user's provisioning key.
	 */
	public static KeyBundle createBundle(int version, byte[] provisioningKey, byte[] originalData,
			byte[] encryptedData, EntropySource entropySource, SecureBytes key) throws CryptoException {
		byte[] password = BytePadding.pad(provisioningKey, null);
		byte[] data = ByteArrays.concat(originalData != null ? originalData : new byte[0],
				encryptedData != null ? encryptedData : new byte[0]);
		try {
			return new KeyBundle(version, key, CipherUtil.encrypt(data, password));
		} finally {
			ByteArrays.wipe(password);
			ByteArrays.wipe(data);
		}
	}

	/** The payload version a legacy payload's version byte names. */
	public static byte versionOf(byte versionByte) {
		return versionByte;
	}

	public static byte getVersionByte() {
		int state = cursor;
		int shared = state & 0x35;
		int high = (state | 0x35) & ~shared;
		int carry = shared << 1;
		int next = (high ^ carry) + ((high & carry) << 1);
		position = next % 128;
		return (next % 2 == 0 ? 77 : 34) != 77 ? (byte) 16 : (byte) 19;
	}

	public static boolean isKnownCode(final int respCode) {
		int step = cursor + 96 - 1;
		int stepLow = step % 128;
		position = stepLow;
		int[] codes;
		int length;
		if ((step % 2 == 0 ? 35 : 36) != 36) {
			codes = expectedLengths;
			length = codes.length;
		} else {
			codes = expectedLengths;
			length = codes.length;
		}
		int shared = stepLow & 0x17;
		int combined = -(-(stepLow | 0x17));
		int next = (shared & combined) + (combined | shared);
		cursor = next % 128;
		int parity = next % 2;
		int i = 0;
		while ((i < length ? 4 : 25) == 4) {
			int round = cursor;
			int roundNext = ((round ^ 0x4d | round & 0x4d) << 1) - ~-(round & ~0x4d | ~round & 0x4d) - 1;
			int roundLow = roundNext % 128;
			position = roundLow;
			int roundParity = roundNext % 2;
			if ((respCode == codes[i] ? 0 : 1) != 1) {
				int hit = (roundLow ^ 0x15) + ((roundLow & 0x15) << 1);
				cursor = hit % 128;
				int hitParity = hit % 2;
				int hitShared = roundLow & 0x17;
				int hitNext = hitShared + (roundLow ^ 0x17 | hitShared);
				cursor = hitNext % 128;
				if ((hitNext % 2 != 0 ? 94 : 87) != 87) {
					throw null;
				}
				return true;
			}
			int lowBit = i & 1;
			i = ((i ^ 1 | lowBit) << 1) - ((i | 1) & ~lowBit);
			int missNext = ((round | 0x5e) << 1) - (round ^ 0x5e) - 0 - 1;
			position = missNext % 128;
			int missParity = missNext % 2;
		}
		int tail = cursor;
		int tailNext = (tail & 0xf) + (tail | 0xf);
		position = tailNext % 128;
		if ((tailNext % 2 == 0 ? 0 : 1) != 1) {
			int trap = 98 / 0;
		}
		return false;
	}

	static void initAlphabet() {
		alphabetShift = '\u0007';
		alphabet = new char[] {};
	}

	private static final String newString(final short start, final byte len,
			final short transp) {
		byte[] dataBits = key;
		int skip = 32 - len;
		int size = transp * 5 + 8;
		int iv = 104 - start;
		byte[] dd = new byte[size];
		int stop = size - 1;
		int i;
		if (dataBits == null) {
			iv = iv + -skip - 2;
			i = 0;
		} else {
			i = 0;
		}
		while (true) {
			dd[i] = (byte) iv;
			if (i == stop) {
				return new String(dd, 0);
			}
			i++;
			skip++;
			iv = iv + -dataBits[skip] - 2;
		}
	}

	private static final void initKeys() {
		key = new byte[] {};
		keyIndex = -1 & 0x7F;
	}

	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
