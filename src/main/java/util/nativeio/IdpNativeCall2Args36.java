/*
 * Binds one int-returning function of the idp-shared native library, taking two arguments, through
 * JNA mapping.
 */
package util.nativeio;

import com.sun.jna.Library;
import com.sun.jna.Native;

interface IdpNativeCall2Args36 extends Library {
    IdpNativeCall2Args36 library = Native.loadLibrary("idp-shared", IdpNativeCall2Args36.class);

    int _Gss9mxWU1kt9xrB3TEiXPi8GQcwnTEw4K(Object arg0, Object arg1);
}
