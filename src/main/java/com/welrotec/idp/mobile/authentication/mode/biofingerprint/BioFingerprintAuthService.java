package com.welrotec.idp.mobile.authentication.mode.biofingerprint;

import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.welrotec.idp.mobile.authentication.AuthService;
import com.welrotec.idp.mobile.authentication.AuthenticationModule;

import util.a.y.auth.AuthModeAdapter;
import util.a.y.auth.AuthResultCallback;
import util.a.y.auth.FingerprintAuthContainer;
import util.a.y.auth.FingerprintAvailability;
import util.a.y.auth.NativeSession;
import util.a.y.auth.StateFlags;
import util.a.y.auth.WriteCallback;
import util.secret.ByteArrays;
import util.sdk.internal.cipher.CharMixer;

@Deprecated
public class BioFingerprintAuthService implements AuthService
{
	private static char keyChar;
	private static int keyInt;
	private static long keyLong;
	private StateFlags support;
	private BioFingerprintAuthMode authMode;
	private FingerprintAuthContainer container;
	private static AuthResultCallback dataStore = null;
	private static WriteCallback dataHandler = null;


	static {
		initStatics();
	}

	public static BioFingerprintAuthService create(AuthenticationModule authenticationModule)
	{
		final char xorChar = (char) ExpandableListView.getPackedPositionGroup(0L);

		int timeoutShift = ViewConfiguration
				.getLongPressTimeout() >> 16;
		final int offset = -1770127993 - timeoutShift;

		final String offsetKey = "";

		final String data = "";

		final String xorKey = "";

		ByteArrays.register(authenticationModule, decryptString(xorChar, offset, offsetKey,
				data, xorKey).intern());
		return new BioFingerprintAuthService(authenticationModule);
	}

	private BioFingerprintAuthService(AuthenticationModule authenticationModule) {

		if (dataStore == null) {
			dataStore = new AuthResultCallback();
			dataHandler = new WriteCallback();

			NativeSession.INSTANCE.execute(dataStore, dataHandler);
		}
	}

	@Override
	public BioFingerprintAuthMode getAuthMode() {
		if (this.authMode == null) {
			this.authMode = new AuthModeAdapter();
		}
		return this.authMode;
	}

	@Override
	public boolean isSupported() {
		support = new FingerprintAvailability();
		return support.isActive();
	}

	@Override
	public boolean isConfigured() {
		support = new FingerprintAvailability();
		return support.isEnabled();
	}

	private static String decryptString(final char xorChar, final int offset,
			final String offsetKey, final String data, final String xorKey)
	{
		final char[] xorKeyChars = (xorKey != null ? xorKey.toCharArray() : null);
		final char[] dataChars = (data != null ? data.toCharArray() : null);
		final char[] offsetKeyChars = (offsetKey != null ? offsetKey.toCharArray() : null);
		final char[] mixedXorKey = xorKeyChars.clone();
		final char[] mixedOffsetKey = offsetKeyChars.clone();
		mixedXorKey[0] ^= xorChar;
		mixedOffsetKey[2] += (char) offset;
		final int length = dataChars.length;
		final char[] result = new char[length];
		for (int index = 0; index < length; ++index) {
			CharMixer.mix(mixedXorKey, mixedOffsetKey, index);
			result[index] = (char) (dataChars[index] ^ mixedXorKey[(index + 3) % 4] ^ keyLong ^ keyInt ^ keyChar);
		}
		return new String(result);
	}

	public synchronized BioFingerprintContainer getBioFingerprintContainer() {
		if (container == null)
			container = new FingerprintAuthContainer(this);
		return container;
	}
	static void initStatics()
	{
		keyChar = '\u0000';
		keyInt = 0;
		keyLong = -8202226303088856363L;
	}
}
