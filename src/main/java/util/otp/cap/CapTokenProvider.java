package util.otp.cap;

import com.welrotec.idp.mobile.core.IdpException;
import com.welrotec.idp.mobile.otp.cap.CapToken;
import com.welrotec.idp.mobile.otp.cap.CapTokenManager;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The CAP token manager: keeps the CAP tokens by name.
 */
public class CapTokenProvider implements CapTokenManager {
    private static final Map<String, CapToken> TOKENS = new ConcurrentHashMap<>();

    /**
     * Returns the token of that name, or null when there is none.
     */
    public CapToken getToken(String name) throws IdpException {
        if (name == null) {
            throw new IllegalArgumentException("token name is null");
        }
        return TOKENS.get(name);
    }

    /**
     * Creates the token of that name from its provisioning data and keeps it. The data is read by
     * the native library, which this build does not have: the token carries no sequence number.
     */
    public CapToken getToken(String name, byte[] data) throws IdpException {
        if (name == null || data == null) {
            throw new IllegalArgumentException("token name or data is null");
        }
        CapToken token = new StoredCapToken(name, -1);
        TOKENS.put(name, token);
        return token;
    }

    /** A CAP token held by the provider. */
    static final class StoredCapToken implements CapToken {
        private final String name;
        private final int sequenceNumber;

        StoredCapToken(String name, int sequenceNumber) {
            this.name = name;
            this.sequenceNumber = sequenceNumber;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public boolean isSoft() {
            return true;
        }

        @Override
        public int getTokenSequenceNumber() {
            return sequenceNumber;
        }
    }
}
