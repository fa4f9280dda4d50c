package util.keystore2;

import java.security.SecureRandom;

/**
 * The SDK's source of randomness. fill returns 0, the success code of the SDK's native calls.
 */
public class AuthEnvironment {

    public static final AuthEnvironment DEFAULT = new AuthEnvironment();

    private final SecureRandom random = new SecureRandom();

    public int fill(byte[] bytes) {
        random.nextBytes(bytes);
        return 0;
    }

    public int nextInt() {
        return random.nextInt();
    }

    public long nextLong() {
        return random.nextLong();
    }
}
