package util.core.sdk.common;

import java.nio.charset.StandardCharsets;

import util.cipher.CipherUtil;

/**
 * Binds a value to a device fingerprint: the HMAC-SHA256 of the value keyed with the fingerprint.
 */
public final class BindingCalculator {

    public static final BindingCalculator INSTANCE = new BindingCalculator();

    private BindingCalculator() {}

    public byte[] compute(String value, String fingerprint) {
        return CipherUtil.mac("HmacSHA256", fingerprint.getBytes(StandardCharsets.UTF_8),
                value.getBytes(StandardCharsets.UTF_8));
    }
}
