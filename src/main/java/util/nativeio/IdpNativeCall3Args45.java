/*
 * Binds one int-returning function of the idp-shared native library, taking three arguments,
 * through JNA mapping.
 */
package util.nativeio;

import com.sun.jna.Library;
import com.sun.jna.Native;

interface IdpNativeCall3Args45 extends Library {
    IdpNativeCall3Args45 library = Native.loadLibrary("idp-shared", IdpNativeCall3Args45.class);

    int _3PhRVUSvQamu2P4UesC5HrihNszNFXKoH(Object arg0, Object arg1, Object arg2);
}
