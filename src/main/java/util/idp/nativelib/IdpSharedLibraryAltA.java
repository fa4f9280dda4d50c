package util.idp.nativelib;

import com.sun.jna.Library;
import com.sun.jna.Native;

interface IdpSharedLibraryAltA extends Library {
    /**
     * Loads the same "idp-shared" library again, binding a separate four-argument export.
     */
    IdpSharedLibraryAltA INSTANCE = Native.loadLibrary("idp-shared", IdpSharedLibraryAltA.class);

    // Bound by name to an export of the native library
    int _NfP6z1DeA5cXt7GLP1z9V9ndVcaUEr62b(Object arg0, Object arg1, Object arg2, Object arg3);
}
