/*
 * Declares, for use only inside util.pin, seven operations that take URLs, SecureString values,
 * key names and session data and return strings, a string array, a SecretHolder or a boolean. All
 * but verifyPolicy declare AuthException, and signData also declares GeneralSecurityException.
 */
package util.pin;

import com.welrotec.idp.mobile.core.util.SecureString;

import util.secure.sdk.config.AuthConfig;
import util.keystore2.AuthException;

import java.security.GeneralSecurityException;
import java.util.Hashtable;
import java.util.List;

interface CryptoOperations 
{
	String unwrapPayload( String apiUrl, SecretHolder sName) throws AuthException;
	String encryptPayload( SecureString apiUrl, SecureString apiPassword, int size, 
						   SecureString tokenAlg, SecureString pinAlg, SecureString pinSalt, SecureString message, SecureString tag) throws AuthException;
	String signData( SecureString input, SecureString sName, SecureString cAlg) throws AuthException,GeneralSecurityException;
	String[] splitSegments( SecureString message, SecureString signature, SecureString tag, int prvIDType, SecureString sValue ) throws AuthException;
	String encryptWithKeys( String input, String[] pNames, SecureString credential) throws AuthException;
	/**
	 * Returns a SecretHolder, the same type unwrapPayload takes as its second argument.
	 */
	SecretHolder createSession( String sessionUrl, Hashtable<String,String> method, String oAuthToken) throws AuthException;
	boolean verifyPolicy( AuthConfig sessionName, List<SecureString> signingCerts);
}
