package util.sdk.internal.net;

import com.welrotec.idp.mobile.core.IdpNetworkException;
import com.welrotec.idp.mobile.core.util.SecureString;

import java.net.URL;

/**
 * The connection a provisioning session posts its requests over: a binary request (protocol v5)
 * or a text one (the earlier versions); each answers the server's response body.
 */
public interface HttpClient {
    SecureString post(URL url, byte[] request) throws IdpNetworkException;

    SecureString postText(URL url, String request) throws IdpNetworkException;
}
