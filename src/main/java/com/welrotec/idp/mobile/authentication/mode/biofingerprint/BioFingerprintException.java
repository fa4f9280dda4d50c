/*
 * Exception for the fingerprint mode that passes code2 and message to IdpAuthException, with code
 * wrapped as the only element of an Object array, and keeps an optional underlying Exception.
 */
package com.welrotec.idp.mobile.authentication.mode.biofingerprint;

import com.welrotec.idp.mobile.authentication.IdpAuthException;

@Deprecated
public class BioFingerprintException extends IdpAuthException {
	private Exception exception;

	/**
	 * With this constructor, getException returns null until setException is called.
	 */
	public BioFingerprintException(int code, int code2, String message) {
		super(code2, message, new Object[] { code });
		this.exception = null;
	}

	public BioFingerprintException(int code, int code2, String message,
			Exception e) {
		super(code2, message, new Object[] { code });
		this.exception = e;
	}

	public Exception getException() {
		return this.exception;
	}

	public void setException(Exception e) {
		this.exception = e;
	}
}
