/*
 * Carries a failure category and an optional typed payload through listener callbacks. The payload
 * stays null when the one-argument constructor is used.
 */
package com.ng42.communication;

public class NgError<T> {

	public enum NgErrorCode {GENERAL, SERVICE_ERROR}

	private NgErrorCode errorCode;
	private T errorBody;

	public NgError(NgErrorCode errorCode) {
		this.errorCode = errorCode;
	}

	public NgError(NgErrorCode errorCode, T errorBody) {
		this.errorCode = errorCode;
		this.errorBody = errorBody;
	}

	public NgErrorCode getErrorCode() {
		return errorCode;
	}

	public T getErrorBody() {
		return errorBody;
	}

	@Override
	public String toString() {
		return "NgError{" +
				"errorCode=" + errorCode +
				", errorBody=" + errorBody +
				'}';
	}
}
