/*
 * Binds the idp-shared native library through JNA, exposing one int-returning function with three
 * untyped arguments.
 */
package util.memory;

import com.sun.jna.Library;
import com.sun.jna.Native;

interface IdpSharedLibraryA extends Library {
    IdpSharedLibraryA INSTANCE = Native.loadLibrary("idp-shared", IdpSharedLibraryA.class);

    int _24ksh12t63KSkoYpzB5cnh(Object buffer, Object size, Object context);
}
