/*
 * Holds string constants for the FIDO flows: a log tag, the Authorization header name, and
 * challenge paths for registration, authentication and transaction signing. It also holds request
 * field names and an error enum that pairs a numeric code with a message.
 */
package com.elberen.layer7authentication.fido2;

/**
 * Inline constants for Auth.
 *
 */
public class AuthFidoConstants {
    public static final String TAG = "AuthFido";
    public static final String AUTHORIZATION = "Authorization";

    /*
    * Registration endpoints
    * */
    public static final String FIDO_ENDPOINTS_REGISTER_GET_CHALLENGE = "/factor/v1/FIDORegChallengeGenerator";
    /**
     * These paths equal the matching AHUrlPath values, so a change to one must be repeated in the
     * other.
     */
    public static final String FIDO_ENDPOINTS_REGISTER_VERIFY_CHALLENGE = "/factor/v1/FIDORegChallengeVerifier";

    public static final String FIDO_ENDPOINTS_AUTH_GET_CHALLENGE = "/factor/v1/FIDOAuthChallengeGenerator";
    public static final String FIDO_ENDPOINTS_AUTH_VERIFY_CHALLENGE = "/factor/v1/FIDOAuthChallengeVerifier";

    public static final String FIDO_ENDPOINTS_AUTH_TRANSACTION_SIGNINING_GET_CHALLENGE = "/factor/v1/FIDOTransactionSigningChallengeGenerator";
    public static final String FIDO_ENDPOINTS_AUTH_TRANSACTION_SIGNINING_VERIFY_CHALLENGE = "/factor/v1/FIDOTransactionSigningChallengeVerifier";

    public static final String FIDO_AUTHENTICATE_GET_CHALLENGE_RESPONSE = "";

    /*
     * REQUEST Parameters
     * */

    public static final String FLOWSTATE         = "flowState";
    public static final String X_FLOW_STATE      = "X-Flow-State";
    public static final String DATA         = "data";


    /*
    * Errors
    * */
    public enum AuthHubErrors {
        /**
         * The only error constant: code 909 with its fixed message.
         */
        FIDO_CREDENTIAL_NOT_FOUND_ERROR(909, "FIDO credential not found for given FIDO identifier");
        private int code;
        private String message;

        private AuthHubErrors(int code,String message) {
            this.code=code;
            this.message=message;
        }
        public String getMessage() {
            return message;
        }

        public int getCode() {
            return code;
        }

        /**
         * Formats as code, colon, message, e.g. "909: FIDO credential not found for given FIDO
         * identifier".
         */
        public String toString() {
            return code + ": " + message;
        }
    }
}
