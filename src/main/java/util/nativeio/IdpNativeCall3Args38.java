/*
 * Binds one int-returning function of the idp-shared native library, taking three arguments,
 * through JNA mapping.
 */
package util.nativeio;

import com.sun.jna.Library;
import com.sun.jna.Native;

interface IdpNativeCall3Args38 extends Library {
    IdpNativeCall3Args38 library = Native.loadLibrary("idp-shared", IdpNativeCall3Args38.class);

    int _BCa6c5bEgPt8FaA93VAuS5QHGmxP1iuvw(Object arg0, Object arg1, Object arg2);
}
