/*
 * Resolves a provisioning session into a ProvisionResult. A protocol step is chosen by the session
 * version, and that step builds a key bundle from the session values and the entropy source. The
 * bundle goes to the session URL: as raw bytes for protocol v5, or inside an encoded text request
 * for other versions. The reply is parsed into parameters, its version is checked against the
 * session's, and the same step then produces the result. resolve wraps this flow, turns
 * CryptoException into a reported IdpRuntimeException and resets the shared key material every
 * time it runs.
 */
package util.provisioning2;

import android.graphics.Color;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.welrotec.idp.mobile.core.IdpNetworkException;
import com.welrotec.idp.mobile.core.IdpRuntimeException;
import com.welrotec.idp.mobile.core.util.SecureString;
import com.welrotec.idp.mobile.otp.provisioning.IdpProvisioningException;
import com.welrotec.idp.mobile.otp.provisioning.MobileProvisioningProtocol;

import java.net.URL;

import util.sdk.internal.cipher.CharMixer;
import util.sdk.internal.codec.ProtocolCodec;
import util.keystore2.CleanupScheduler;
import util.keystore2.ErrorReporter;
import util.keystore2.ProvisioningException;
import util.keystore2.SecureStore;
import util.crypto2.CryptoException;
import util.sdk.internal.error.FormattedException;
import util.sdk.internal.net.HttpClient;
import util.entropy.EntropySource;
import util.secret.ByteArrays;

/**
 * The resolver implementation which resolve the provisioning sessions with the tool session configuration.
 *
 */
public class ProvisioningHandler implements NativeHelper
{
	private String								activationCode;
	private ProvisioningConfig					session;
	private HttpClient							connector;
	private EntropySource						 request;
	public static byte[] stringData = null;
	public static int stringKey =  0;
	public static byte[] decodeData = null;
	public static int decodeKey =  0;
	/**
	 * Each of these three values is XORed into every output char of decodeText.
	 */
	private static char charKey;
	private static long longKey;
	private static int intKey;

	static
	{
		initStringData();
		initDecodeData();
		charKey = '\ud35b';
		longKey = 0L;
		intKey = 0;
	}

	private static void initStringData () {
		stringData = new byte[0];
		stringKey = 46;
	}

	// Decodes an obfuscated string from the string table.
	private static String decodeChars (short s, int i2, int i3) {
		// The output length is i2 * 4 + 10 bytes; each byte after the first is the previous value
		// plus the next table byte minus 7.
		int length = i2 * 4 + 10;
		int value = 103 - i3 * 3;
		byte[] data = stringData;
		int index = s * 4 + 4;
		byte[] out = new byte[length];
		int pos = 0;
		if (data == null)
		{
			value = length + index - 7;
			index++;
		}
		while (true)
		{
			out[pos] = (byte) value;
			if (++pos == length)
			{
				return new String(out, 0);
			}
			byte next = data[index];
			index++;
			value = value + next - 7;
		}
	}

	private static void initDecodeData () {
		decodeData = new byte[0];
		decodeKey = 109;
	}

	// Decodes an obfuscated string from the decode table.
	private static String decodeBytes (byte b, int i, byte b2) {
		// The output length is 18 - b2 * 5 bytes; each byte after the first is the previous value
		// plus the next table byte minus 2.
		int length = 18 - b2 * 5;
		int value = i * 6 + 97;
		int index = 20 - b * 17;
		byte[] data = decodeData;
		byte[] out = new byte[length];
		int last = length - 1;
		int pos = 0;
		if (data == null)
		{
			value = index + last - 2;
		}
		while (true)
		{
			out[pos] = (byte) value;
			index++;
			int next = pos + 1;
			if (pos == last)
			{
				return new String(out, 0);
			}
			byte b3 = data[index];
			pos = next;
			value = value + b3 - 2;
		}
	}

	// Decodes an obfuscated string using the char mixer.
	private static String decodeText (String seed, int offset, String text, char mask, String key) {
		char[] keyChars = key != null ? key.toCharArray() : null;
		char[] textChars = text != null ? text.toCharArray() : null;
		char[] seedChars = seed != null ? seed.toCharArray() : null;
		// The seed and key arrays are cloned before they are changed, so the caller's strings stay
		// untouched; offset is added to key char 2 and mask is XORed into state char 0.
		char[] state = seedChars.clone();
		char[] mixKey = keyChars.clone();
		state[0] = (char) (mask ^ state[0]);
		mixKey[2] += (char) offset;
		int length = textChars.length;
		char[] out = new char[length];
		for (int i = 0; i < length; i++)
		{
			CharMixer.mix(state, mixKey, i);
			// CharMixer updates state for each position, and char i is XORed with state[(i + 3) %
			// 4].
			out[i] = (char) (int) (textChars[i] ^ state[(i + 3) % 4] ^ longKey ^ intKey ^ charKey);
		}
		return new String(out);
	}

	// Rethrows any throwable without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow (Throwable thrown) throws T {
		// The unchecked cast lets a checked throwable escape without a throws clause; the
		// RuntimeException return type lets callers write "throw rethrow(e)", so the compiler sees
		// the branch end.
		throw (T) thrown;
	}

	/**
	 * Creates a resolver which will resolve the provisioning session with the
	 * session configuration.
	 *
	 * @param session Session configuration
	 * @param connector Connectivity service
	 * @param entropy Entropy source
	 * @param token Code passed to the provisioning step
	 */
	public ProvisioningHandler(final ProvisioningConfig session, final HttpClient connector, final EntropySource entropy, final String token)
	{
		// The session, connector and entropy source are checked for null here; the activation code
		// is not, so it may be null.
		ByteArrays.requireNonNull(session);
		ByteArrays.requireNonNull(connector);
		ByteArrays.requireNonNull(entropy);

		this.session = session;
		this.connector = connector;
		this.request = entropy;
		this.activationCode = token;
	}

	@Override
	public ProvisionResult resolve() throws IdpNetworkException, IdpProvisioningException, ProvisioningException
	{
		// The finally block resets SecureStore key material after a successful return and after
		// any exception.
		try
		{
			// Run the provisioning
			return provisionWith(connector, request);
		}
		catch (CryptoException ex)
		{
			String message;
			try
			{
				// The message is read from the exception through a reflective call to a
				// no-argument method.
				message = (String) CryptoException.class.getMethod(decodeChars((short) 0, 0, 0), (Class<?>[]) null)
						.invoke(ex, (Object[]) null);
			}
			catch (Throwable e)
			{
				// Reflection wraps errors thrown by the invoked method, so the cause is rethrown
				// when there is one, and the reflection error itself otherwise.
				final Throwable cause = e.getCause();
				if (cause != null)
				{
					throw rethrow(cause);
				}
				throw rethrow(e);
			}
			// Map the exception
			final IdpRuntimeException error = new IdpRuntimeException(
					ex,
					message,
					new Object[0]);
			// Report the exception
			final long groupPosition = ExpandableListView.getPackedPositionForGroup(0);
			// offset is -1, 0 or 1 according to the sign of the packed group position.
			final int offset = groupPosition < 0L ? -1 : groupPosition == 0L ? 0 : 1;
			final int childPosition = ExpandableListView.getPackedPositionChild(0L);
			ErrorReporter.report(decodeText("", offset, "", (char) (childPosition + 0x2424), "").intern(), error);
			throw error;
		}
		finally
		{
			// Cleanup the keys
			SecureStore.resetKeyMaterial();
		}
	}

	// Runs the entire provisioning flow; errors and exceptions are handled
	// by the caller.
	private ProvisionResult provisionWith(final HttpClient connector, final EntropySource request) throws CryptoException, IdpNetworkException,
			IdpProvisioningException, ProvisioningException
	{
		// Refuse to run while a cleanup is pending
		if (CleanupScheduler.getInstance().isPending())
		{
			// A pending cleanup stops the flow before any step is created or any key is built.
			throw new FormattedException(decodeText("",
					-1248025327 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24),
					"",
					(char) (Color.rgb(0, 0, 0) + 0x1001416), "").intern());
		}

		// These start as null so that the finally block wipes only what was actually created.
		KeyBundle tunnel = null;
		SecureString payload = null;
		ProvisioningParams config = null;
		// Run protocol preparation
		try
		{
			// The step is chosen by the session version and holds the connector and activation
			// code; it is used both to build the bundle and to produce the final result.
			final BaseProvisioner step = StepFactory.createStepFor(session.getVersion(), connector, activationCode);
			tunnel = step.createKeyBundle(session.getSecret(), session.getName(), session.getClientNonce(), session.getModulus(), request);
			session.getSecret();
			final URL url = session.getUrl();
			final boolean isV5 = MobileProvisioningProtocol.PROVISIONING_PROTOCOL_V5.getVersion() == session.getVersion();
			// Protocol v5
			if (isV5)
			{
				// For v5 the raw response bytes are wrapped into parameters together with the
				// session version.
				payload = connector.post(url, tunnel.getData());
				config = new ProvisioningParams(200, null, payload.toByteArray(), session.getVersion());
			}
			// Other protocol versions
			else
			{
				// For other versions the version, alias and bundle data are encoded into a text
				// request, and the text reply is decoded into parameters.
				payload = connector.postText(url, ProtocolCodec.encodeRequest(session.getVersion(), session.getAlias(), tunnel.getData()));
				config = ProtocolCodec.decodeResponse(payload.toString());
			}
			// Check the protocol version
			if (config.getIterations() != session.getVersion())
			{
				// When the reply's version differs from the session version, an error is built,
				// reported and thrown before provision runs.
				final IdpRuntimeException error  = new IdpRuntimeException(
						decodeText("",
								ExpandableListView.getPackedPositionGroup(0L),
								"",
								(char) ((ViewConfiguration.getMinimumFlingVelocity() >> 16) + 0xbc0f), "").intern());
				final int offset = ViewConfiguration.getScrollBarFadeDuration() >> 16;
				int intValue;
				try
				{
					final byte[] data = decodeData;
					// A class and its static String-to-int method are loaded by reflection and
					// called with an empty string; the result feeds the mask passed to decodeText.
					final Class<?> type = Class.forName(decodeBytes((byte) -data[7], (byte) data[21], (byte) data[21]));
					intValue = (Integer) type.getMethod(decodeBytes((byte) data[21], (byte) -data[7], (byte) -data[7]), String.class)
							.invoke(null, new Object[]{""});
				}
				catch (Throwable e)
				{
					final Throwable cause = e.getCause();
					if (cause != null)
					{
						throw rethrow(cause);
					}
					throw rethrow(e);
				}
				// The error is reported first and then thrown, so it also reaches resolve's
				// caller.
				ErrorReporter.report(decodeText("", offset, "", (char) (0x2422 - intValue), "").intern(), error);
				throw error;
			}
			// Generate the result
			return step.provision(tunnel, config);
		}
		finally
		{

			// Cleanup the memory
			if (tunnel != null)
			{
				// This runs after step.provision has returned its result, so the bundle, response
				// and parameters are only wiped once they have been used.
				tunnel.wipe();
			}
			if (payload != null)
			{
				payload.wipe();
			}
			if (config != null)
			{
				config.wipe();
			}
			session.getSecret();
		}
	}
}
