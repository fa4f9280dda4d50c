/*
 * Stand-in helper (not a class of play-services-fido): lets the Fido2ApiClient stand-in build the
 * served AuthenticatorAttestationResponse, AuthenticatorAssertionResponse and
 * AuthenticatorErrorResponse, whose constructors are package-private in play-services-fido 20.1.0.
 * Google Play Services builds these itself on a device.
 */
package com.google.android.gms.fido.fido2.api.common;

public final class StandInResponses {

    private StandInResponses() {
    }

    public static byte[] attestation(byte[] keyHandle, byte[] clientDataJSON, byte[] attestationObject) {
        return new AuthenticatorAttestationResponse(keyHandle, clientDataJSON, attestationObject, new String[]{"internal"}).serializeToBytes();
    }

    public static byte[] assertion(byte[] keyHandle, byte[] clientDataJSON, byte[] authenticatorData, byte[] signature, byte[] userHandle) {
        return new AuthenticatorAssertionResponse(keyHandle, clientDataJSON, authenticatorData, signature, userHandle).serializeToBytes();
    }

    public static byte[] error(ErrorCode code, String message) {
        return new AuthenticatorErrorResponse(code.getCode(), message, 0).serializeToBytes();
    }
}
