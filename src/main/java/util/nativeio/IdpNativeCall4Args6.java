/*
 * Binds one int-returning function of the idp-shared native library, taking four arguments,
 * through JNA type mapping.
 */
package util.nativeio;

import com.sun.jna.Library;
import com.sun.jna.Native;

interface IdpNativeCall4Args6 extends Library {
    IdpNativeCall4Args6 library = Native.loadLibrary("idp-shared", IdpNativeCall4Args6.class);

    int _3Jgfue26WunuLvAFbZWX25dGbeVtGv75S(Object arg0, Object arg1, Object arg2, Object arg3);
}
