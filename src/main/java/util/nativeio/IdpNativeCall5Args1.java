/*
 * Binds one int-returning function of the idp-shared native library, taking five arguments,
 * through JNA type mapping.
 */
package util.nativeio;

import com.sun.jna.Library;
import com.sun.jna.Native;

interface IdpNativeCall5Args1 extends Library {
    IdpNativeCall5Args1 library = Native.loadLibrary("idp-shared", IdpNativeCall5Args1.class);

    int _3PhRVUSvQamr8u3sSMggYjDUL4cjM7gBS(Object arg0, Object arg1, Object arg2, Object arg3, Object arg4);
}
