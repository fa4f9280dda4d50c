/*
 * Binds one int-returning function of the idp-shared native library, taking four arguments,
 * through JNA type mapping.
 */
package util.nativeio;

import com.sun.jna.Library;
import com.sun.jna.Native;

interface IdpNativeCall4Args14 extends Library {
    IdpNativeCall4Args14 library = Native.loadLibrary("idp-shared", IdpNativeCall4Args14.class);

    int _F2Q8SjfKJL7nxcwYh1jpAKL9HaWpn43Kh(Object arg0, Object arg1, Object arg2, Object arg3);
}
