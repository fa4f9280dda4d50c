/*
 * Stand-in for idp-shared's debugger check (the native library can't be had), which
 * util.secret.EnvironmentCheck.isCompromised calls. The library answers the caller's seed when the
 * process is clean and another value when it is traced; here the tracer is read from
 * /proc/self/status (TracerPid), where a debugger or ptrace-based tool shows up.
 */
package util.core.guard.verify;

import android.content.Context;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public final class NativeBridge {
    private NativeBridge() {
    }

    public static int checkValue(Context context, int seed) {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/self/status"))) {
            for (String line; (line = reader.readLine()) != null; ) {
                if (line.startsWith("TracerPid:")) {
                    return Integer.parseInt(line.substring("TracerPid:".length()).trim()) == 0 ? seed : ~seed;
                }
            }
        } catch (IOException | NumberFormatException e) {
            // unreadable: answered as not clean
        }
        return ~seed;
    }
}
