package unnamed;

import java.nio.charset.StandardCharsets;

/**
 * Turns the aid part of a version 1.0 AID back into the Base64 wallet. That part carries the
 * wallet's Base64 text as UTF-8 bytes.
 */
public final class AidProtector {
    private static final AidProtector INSTANCE = new AidProtector();

    private AidProtector() {
    }

    public static AidProtector getInstance() {
        return INSTANCE;
    }

    public String unprotect(byte[] aid) {
        return new String(aid, StandardCharsets.UTF_8);
    }
}
