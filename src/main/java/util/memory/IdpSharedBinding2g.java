/*
 * Declares the JNA mapping for a two-argument idp-shared function that returns a native int.
 */
package util.memory;

import com.sun.jna.Library;
import com.sun.jna.Native;

interface IdpSharedBinding2g extends Library {
    IdpSharedBinding2g INSTANCE = Native.loadLibrary("idp-shared", IdpSharedBinding2g.class);

    int _DfQnnyFarJz3jwtxTC8BNt(Object inInput, Object hashOutput);
}
