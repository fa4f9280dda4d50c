package util.crypto.core.common;

import util.keystore2.RequestExecutor;

/**
 * Whether the platform is compromised: the SDK's detection engine has taken hooking as found
 * (and the app did not choose to go on), so the secure stores refuse to open.
 */
public final class PlatformChecks {

    private PlatformChecks() {
    }

    public static boolean isCompromised() {
        return RequestExecutor.INSTANCE.isHooked();
    }
}
