/*
 * Binds a two-argument idp-shared function through JNA, which converts each Object argument by its
 * runtime type.
 */
package util.memory;

import com.sun.jna.Library;
import com.sun.jna.Native;

interface IdpSharedBinding2a extends Library {
    IdpSharedBinding2a INSTANCE = Native.loadLibrary("idp-shared", IdpSharedBinding2a.class);

    int _Cd3cjfaT4UqfGMFvsHVFx3p87PonJjQVL(Object theSectionName, Object theCBuffer);
}
