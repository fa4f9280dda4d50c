/*
 * Unchecked exception that keeps a numeric error code next to the message and cause, readable
 * through getErrorCode.
 */
package util.sdk.core.fingerprint;

import com.welrotec.idp.mobile.core.IdpRuntimeException;

public class FingerprintRuntimeException extends IdpRuntimeException
{
	private int errorCode;
	
	public FingerprintRuntimeException(int errorCode, String message, Throwable cause)
	{
		super(message, cause);
		this.errorCode = errorCode;
		
	}
	
	public int getErrorCode() {
		return errorCode;
	}
	
	private static int counter = 1;
	private static int lastCounter = 0;
	private int defaultErrorCode = 1002;
	}
