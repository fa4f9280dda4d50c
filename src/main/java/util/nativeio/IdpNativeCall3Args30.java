/*
 * Binds one int-returning function of the idp-shared native library, taking three arguments,
 * through JNA mapping.
 */
package util.nativeio;

import com.sun.jna.Library;
import com.sun.jna.Native;

interface IdpNativeCall3Args30 extends Library {
    IdpNativeCall3Args30 library = Native.loadLibrary("idp-shared", IdpNativeCall3Args30.class);

    int _8dmpoLxUjvwAkyjDV9RA1VT57JxC7Xac1(Object arg0, Object arg1, Object arg2);
}
