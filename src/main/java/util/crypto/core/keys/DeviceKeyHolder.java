package util.crypto.core.keys;

import android.content.Context;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import util.crypto2.NativeBridge;

/**
 * The device-bound key a secure store uses when its session names no key provider: the SHA-256 of
 * the device's Android id and the app's package name.
 */
public final class DeviceKeyHolder {

    private static final DeviceKeyHolder INSTANCE = new DeviceKeyHolder();

    private DeviceKeyHolder() {
    }

    public static DeviceKeyHolder getInstance() {
        return INSTANCE;
    }

    public byte[] getKey() {
        Context context = NativeBridge.getInstance().getContext();
        if (context == null) {
            return null;
        }
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.update(String.valueOf(androidId).getBytes(StandardCharsets.UTF_8));
            digest.update(context.getPackageName().getBytes(StandardCharsets.UTF_8));
            return digest.digest();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
