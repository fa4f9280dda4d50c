/*
 * Binds one int-returning function of the idp-shared native library, taking three arguments,
 * through JNA mapping.
 */
package util.nativeio;

import com.sun.jna.Library;
import com.sun.jna.Native;

interface IdpNativeCall3Args18 extends Library {
    IdpNativeCall3Args18 library = Native.loadLibrary("idp-shared", IdpNativeCall3Args18.class);

    int _N8uYUase6SMH7oryoUCCL4gXNZvUaHqG2(Object arg0, Object arg1, Object arg2);
}
