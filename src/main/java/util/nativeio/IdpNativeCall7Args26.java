/*
 * Binds one int-returning function of the idp-shared native library, taking seven arguments,
 * through JNA, loaded on first use.
 */
package util.nativeio;

import com.sun.jna.Library;
import com.sun.jna.Native;

interface IdpNativeCall7Args26 extends Library {
    IdpNativeCall7Args26 library = Native.loadLibrary("idp-shared", IdpNativeCall7Args26.class);

    int _3PhRVUSvQamutdqNkTKrcYxq5ip2zVpUQ(Object arg0, Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6);
}
