/*
 * Gathers device fingerprint inputs into a DeviceInfoCollector, recording each category only when
 * the source reports that type as active, and renders a text description. Subclasses share the
 * protected source, recorder and customData fields; source is never assigned here, so it must be
 * set before any collect or load method runs.
 */
package util.sdk.core.fingerprint;

import android.os.SystemClock;

import com.welrotec.idp.mobile.core.devicefingerprint.DeviceFingerprintException;
import com.welrotec.idp.mobile.core.devicefingerprint.DeviceFingerprintSource;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

import util.keystore2.ErrorReporter;
import util.secret.ByteArrays;

public abstract class DeviceFingerprintCollector
{
	protected DeviceFingerprintSource source;
	protected byte[] customData = null;
	
	/**
	 * Package-private, so only classes in this package can subclass; each instance gets its own
	 * recorder.
	 */
	DeviceFingerprintCollector()
	{
		
		this.recorder = new DeviceInfoCollector();
	}
	
	protected DeviceInfoCollector recorder;
	
	protected void collectSoft() throws IOException, DeviceFingerprintException
	{
		if (source.isActive(DeviceFingerprintSource.Type.SOFT))
		{
			try
			{
				recorder.recordSecureSetting();
			}
			catch (SecurityException e)
			{
				// A SecurityException from the recorder is rethrown as a checked
				// DeviceFingerprintException with code 3102, keeping it as the cause.
				throw new DeviceFingerprintException(3102, e, decodeString(null, null, "", 127).intern());
			}
		}
	}
	
	protected void loadCustomData() throws IOException
	{
		// Hands the source's custom data to the recorder; the customData field itself is left
		// untouched.
		recorder.appendData(source.getCustomData());
	}
	
	protected void collectHardware()
	{
		
		if (source.isActive(DeviceFingerprintSource.Type.HARDWARE_KEY))
		{
			recorder.recordExtraInfo();
		}
	}
	
	public byte[] getCustomData()
	{
			return customData;
	}
	
	public void clearCustomData()
	{
		// getCustomData returns this same array rather than a copy, so callers holding it are
		// affected too.
		ByteArrays.zeroize(customData);
	}
	
	public String buildDescription()
	{
		long timeSinceStartup = SystemClock.uptimeMillis();
		// The shift follows uptime's sign: 5000 ms gives signum 1 and a shift of 127, while
		// exactly 0 gives 128.
		String desc = decodeString(null, null, "", 128 - Long.signum(timeSinceStartup)).intern();
		
		StringBuilder collectedData = new StringBuilder(desc);
		
		// Errors while adding the details leave the description as built so far
		try
		{
			// Only Error is caught around this block, so a RuntimeException from the recorder or
			// ErrorReporter still reaches the caller.
			if (recorder != null)
			{

				// Without error reporting, the result is just the decoded prefix with no
				// parenthesised summary.
				if (ErrorReporter.isEnabled())
				{
					collectedData.append('(');
					
					{
						byte[] idb = recorder.getSummary();
						String id = new String(idb);
						collectedData.append(id);
					}
					
					collectedData.append(')');
				}
			}
		}
		catch (Error ignored)
		{
		}
		
		String data = collectedData.toString();
		return data;
	}

	// Decodes a string by reading its codes in reverse order and mapping them through the lookup table
	private static String decodeString(int[] values, String keyString, String valueString, int rawDataShift)
    {
        byte[] keyData;
        try
        {
            keyData = valueString != null ? valueString.getBytes("ISO-8859-1") : null;
        }
        catch (UnsupportedEncodingException e)
        {
            throw new IllegalStateException(e);
        }
        char[] keyChars = keyString != null ? keyString.toCharArray() : null;
        char[] processedKey = lookupTable;
        int valueBytes = shiftAmount;
        
        // With both flags as initialised to true, only the last branch runs, decoding the value
        // string's bytes and ignoring values and keyString.
        if (!fallbackEnabled)
        {
            if (!enabled)
            {
                int valueLength = values.length;
                char[] decoded = new char[valueLength];
                for (int i = 0; i < valueLength; i++)
                {
                    decoded[i] = (char) (processedKey[values[valueLength - 1 - i] - rawDataShift] - valueBytes);
                }
                return new String(decoded);
            }
            
            int valueLength = keyChars.length;
            char[] decoded = new char[valueLength];
            for (int i = 0; i < valueLength; i++)
            {
                decoded[i] = (char) (processedKey[keyChars[valueLength - 1 - i] - rawDataShift] - valueBytes);
            }
            return new String(decoded);
        }
        
        int valueLength = keyData.length;
        char[] decoded = new char[valueLength];
        for (int i = 0; i < valueLength; i++)
        {
            // Bytes are signed, so the index is byte plus shift; a byte of 65 with shift 127 reads
            // entry 192, then shiftAmount is subtracted.
            decoded[i] = (char) (processedKey[keyData[valueLength - 1 - i] + rawDataShift] - valueBytes);
        }
        return new String(decoded);
    }

	private static boolean fallbackEnabled = true;
	private static boolean enabled = true;
	private static int opIndex = 1;
	private static int stateCounter = 0;
	private static int shiftAmount = 6;
	private static char[] lookupTable = {}; 
}
