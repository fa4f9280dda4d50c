package com.welrotec.idp.mobile.core.devicefingerprint;

import java.util.EnumSet;

/**
 * Which sources feed the device fingerprint, with optional custom data.
 */
public class DeviceFingerprintSource {

    /** A source of the device fingerprint. */
    public enum Type {
        SOFT,
        SERVICE,
        HARDWARE_KEY
    }

    /** The default: the soft fingerprint alone, without custom data. */
    public static final DeviceFingerprintSource DEFAULT = new DeviceFingerprintSource(null, Type.SOFT);

    private final byte[] customData;
    private final EnumSet<Type> types;

    public DeviceFingerprintSource(byte[] customData, Type... types) {
        this.customData = customData != null ? customData.clone() : null;
        this.types = EnumSet.noneOf(Type.class);
        if (types != null) {
            for (Type type : types) {
                this.types.add(type);
            }
        }
    }

    public byte[] getCustomData() {
        return customData != null ? customData.clone() : null;
    }

    public boolean isActive(Type type) {
        return types.contains(type);
    }
}
