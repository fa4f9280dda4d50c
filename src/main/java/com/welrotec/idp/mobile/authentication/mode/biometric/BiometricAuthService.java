package com.welrotec.idp.mobile.authentication.mode.biometric;

import android.view.ViewConfiguration;

import com.welrotec.idp.mobile.authentication.AuthenticationModule;

import java.lang.reflect.Method;

import util.a.y.auth.AuthModeAdapter;
import util.a.y.auth.AuthResultCallback;
import util.a.y.auth.NativeSession;
import util.a.y.auth.WriteCallback;
import util.secret.ByteArrays;
import util.sdk.core.cipher.CharCipher2;
import util.biometric.BiometricSupport;
import util.sdk.core.biometric.KeyConstants;

public class BiometricAuthService {
	private static char[] keyTable;
	private static char keyChar;
	public static byte[] dataBytes;
	public static int DEFAULT_FLAG;

	private static AuthResultCallback dataStore = null;
	private static WriteCallback dataHandler = null;
	private BiometricAuthMode authMode;
	private KeyConstants container;

	static {
		initStatics();
	}

	public static BiometricAuthService create(AuthenticationModule authenticationModule)
	{
		final int length = 37 - (ViewConfiguration
				.getScrollDefaultDelay() >> 16);
		int resultValue;
		try {
			final Object[] arguments = { 0 };
			final byte[] bytes = dataBytes;
			final byte classSeed = (byte) -bytes[7];
			final Class<?> targetClass = Class
					.forName(buildKeyString(classSeed, classSeed, bytes[21]));
			final byte methodSeed = bytes[21];
			final Method method = targetClass
					.getMethod(buildKeyString(methodSeed, methodSeed, (byte) -bytes[7]),
							Integer.TYPE);
			resultValue = (Integer) method.invoke(null, arguments);
		}
		catch (Throwable thrown) {
			// Rethrow the reflective call's cause unchecked, or the failure itself
			final Throwable cause = thrown.getCause();
			if (cause != null) {
				throw sneakyThrow(cause);
			}
			throw sneakyThrow(thrown);
		}
		final String encoded = "";
		final byte offset = (byte) ((resultValue + 20 >> 6) + 47);
		final String decoded = decryptString(length, encoded, offset);
		final String intern = decoded.intern();
		ByteArrays.register(authenticationModule, intern);
		return new BiometricAuthService(authenticationModule);
	}

	private BiometricAuthService(AuthenticationModule authenticationModule) {

		if (dataStore == null) {
			dataStore = new AuthResultCallback();
			dataHandler = new WriteCallback();

			NativeSession.INSTANCE.execute(dataStore, dataHandler);
		}
	}

	public BiometricAuthMode getAuthMode() {
		if (this.authMode == null) {
			this.authMode = new AuthModeAdapter();
		}
		return this.authMode;
	}

	public int canAuthenticate() {
		BiometricSupport support = new BiometricSupport();
		return support.check();
	}

	public synchronized BiometricContainer getBiometricContainer() {
		if (container == null)
			container = new KeyConstants(this);
		return container;
	}

	private static String decryptString(int length, final String encoded, final byte offset)
	{
		final char[] source = (encoded != null ? encoded.toCharArray() : null);
		final char[] table = keyTable;
		final char key = keyChar;
		final char[] result = new char[length];
		if (length % 2 != 0) {
			length--;
			result[length] = (char) (source[length] - offset);
		}
		if (length > 1) {
			for (int index = 0; index < length; index += 2) {
				final char first = source[index];
				final char second = source[index + 1];
				if (first == second) {
					result[index] = (char) (first - offset);
					result[index + 1] = (char) (second - offset);
				}
				else {
					final int firstRow = CharCipher2.row(first, key);
					final int firstColumn = CharCipher2.column(first, key);
					final int secondRow = CharCipher2.row(second, key);
					final int secondColumn = CharCipher2.column(second, key);
					if (firstColumn == secondColumn) {
						final int firstShifted = CharCipher2.shift(firstRow, key);
						final int secondShifted = CharCipher2.shift(secondRow, key);
						result[index] = table[CharCipher2.combine(firstShifted, firstColumn, key)];
						result[index + 1] = table[CharCipher2.combine(secondShifted, secondColumn, key)];
					}
					else if (firstRow != secondRow) {
						result[index] = table[CharCipher2.combine(firstRow, secondColumn, key)];
						result[index + 1] = table[CharCipher2.combine(secondRow, firstColumn, key)];
					}
					else {
						final int firstShifted = CharCipher2.shift(firstColumn, key);
						final int secondShifted = CharCipher2.shift(secondColumn, key);
						result[index] = table[CharCipher2.combine(firstRow, firstShifted, key)];
						result[index + 1] = table[CharCipher2.combine(secondRow, secondShifted, key)];
					}
				}
			}
		}
		return new String(result);
	}

	private static String buildKeyString(final short valueSeed, final short indexSeed,
			final short lengthSeed)
	{
		int value = 103 - valueSeed * 6;
		final byte[] source = dataBytes;
		int index = 20 - indexSeed * 17;
		final int length = 18 - lengthSeed;
		final byte[] result = new byte[length];
		final int last = length - 1;
		int position;
		if (source == null) {
			value = last + value - 2;
			position = 0;
		}
		else {
			position = 0;
		}
		while (true) {
			index++;
			result[position] = (byte) value;
			if (position == last) {
				return new String(result, 0);
			}
			position++;
			value = value + source[index] - 2;
		}
	}

    static void initStatics() {
		keyChar = '\u0004';
		keyTable = new char[] {};
        dataBytes = new byte[] {};
        DEFAULT_FLAG = 15;
    }

	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
		throw (T) thrown;
	}
}
