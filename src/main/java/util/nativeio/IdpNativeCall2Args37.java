/*
 * Binds one int-returning function of the idp-shared native library, taking two arguments, through
 * JNA mapping.
 */
package util.nativeio;

import com.sun.jna.Library;
import com.sun.jna.Native;

interface IdpNativeCall2Args37 extends Library {
    IdpNativeCall2Args37 library = Native.loadLibrary("idp-shared", IdpNativeCall2Args37.class);

    int _Gss9mxWU1kt4wf15Waf4Bvqp2dEtwU8Ju(Object arg0, Object arg1);
}
