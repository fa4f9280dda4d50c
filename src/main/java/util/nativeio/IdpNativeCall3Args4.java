/*
 * Binds one int-returning function of the idp-shared native library, taking three arguments,
 * through JNA mapping.
 */
package util.nativeio;

import com.sun.jna.Library;
import com.sun.jna.Native;

interface IdpNativeCall3Args4 extends Library {
    IdpNativeCall3Args4 library = Native.loadLibrary("idp-shared", IdpNativeCall3Args4.class);

    int _3Jgfue26Wuo6TmeELr1jx2A6XHuKWCnDi(Object arg0, Object arg1, Object arg2);
}
