/*
 * Stand-in for idp-shared's code verification (the native library can't be had), which
 * util.secret.EnvironmentCheck.isTampered calls. The library answers the caller's seed when the
 * app's code is the one installed and another value otherwise; here the app's code file (the
 * application info's sourceDir) must be there and readable.
 */
package util.core.guard.verify;

import android.content.Context;

import java.io.File;

public final class CipherFactory {
    private CipherFactory() {
    }

    public static int verifyValue(Context context, int seed) {
        String code = context.getApplicationInfo().sourceDir;
        return code != null && new File(code).canRead() ? seed : ~seed;
    }
}
