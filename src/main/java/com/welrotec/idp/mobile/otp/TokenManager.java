package com.welrotec.idp.mobile.otp;

import com.welrotec.idp.mobile.core.IdpException;

import java.util.Map;

/**
 * Creates and keeps the tokens of one kind.
 */
public interface TokenManager {

    /** Told when a token creation ends. */
    interface TokenCreationCallback {
        void onSuccess(Token token, Map<String, String> extensions);

        void onError(IdpException exception);
    }
}
