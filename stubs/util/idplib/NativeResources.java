/*
 * Stand-in for idp-shared's callback registration (the native library can't be had). The library
 * keeps the two callbacks and calls them back to unlock and to write the biometric secrets; here
 * they are kept and readInt reports success (0), as the library does once both are registered.
 */
package util.idplib;

import com.sun.jna.Callback;
import com.sun.jna.Pointer;

import java.io.IOException;

public class NativeResources {
    private static IntCallbackLibrary.IntCallback authCallback;
    private static QuadCallbackLibrary.QuadCallback writeCallback;

    /** The callback the library asks for a secret with. */
    public interface IntCallbackLibrary {
        interface IntCallback extends Callback {
            int callback(Pointer token, int length, Pointer pass, int passLength);
        }
    }

    /** The callback the library hands data to write with. */
    public interface QuadCallbackLibrary {
        interface QuadCallback extends Callback {
            int callback(Pointer input, int length, Pointer outData, Pointer written);
        }
    }

    public void registerCallback(IntCallbackLibrary.IntCallback callback) {
        authCallback = callback;
    }

    public void bindCallback(QuadCallbackLibrary.QuadCallback callback) {
        writeCallback = callback;
    }

    /** Registers the callbacks with the library; 0 once both are there. */
    public int readInt() throws IOException {
        if (authCallback == null || writeCallback == null) {
            throw new IOException("callbacks missing");
        }
        return 0;
    }
}
