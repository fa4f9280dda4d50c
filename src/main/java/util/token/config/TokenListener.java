package util.token.config;

import com.welrotec.idp.mobile.core.IdpException;
import com.welrotec.idp.mobile.otp.Token;

import java.util.Map;

/**
 * One token creation: makes the token from its name and provisioning data, then hears the result.
 */
public interface TokenListener {
    Token createToken(String name, byte[] data) throws IdpException;

    void onSuccess(Token token, Map<String, String> extensions);

    void onError(IdpException error);
}
