/*
 * Biometric-mode exception that passes code2 and message to IdpAuthException with code in a
 * one-element array; its stored Exception stays null until setException.
 */
package com.welrotec.idp.mobile.authentication.mode.biometric;

import com.welrotec.idp.mobile.authentication.IdpAuthException;

public class BiometricException extends IdpAuthException {
	private Exception exception = null;

	public BiometricException(int code, int code2, String message) {
		super(code2, message, new Object[] { code });
	}

	public Exception getException() {
		return this.exception;
	}

	public void setException(Exception e) {
		this.exception = e;
	}
}
