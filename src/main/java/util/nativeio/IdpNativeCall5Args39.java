/*
 * Binds one int-returning function of the idp-shared native library, taking five arguments,
 * through JNA type mapping.
 */
package util.nativeio;

import com.sun.jna.Library;
import com.sun.jna.Native;

interface IdpNativeCall5Args39 extends Library {
    IdpNativeCall5Args39 library = Native.loadLibrary("idp-shared", IdpNativeCall5Args39.class);

    int _beYsf2rmcjyXRFjuktzaRqre5MUSScLm(Object arg0, Object arg1, Object arg2, Object arg3, Object arg4);
}
