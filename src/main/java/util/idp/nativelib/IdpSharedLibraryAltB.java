package util.idp.nativelib;

import com.sun.jna.Library;
import com.sun.jna.Native;

interface IdpSharedLibraryAltB extends Library {
    /**
     * Loads "idp-shared" once more, binding another four-argument export under this interface.
     */
    IdpSharedLibraryAltB INSTANCE = Native.loadLibrary("idp-shared", IdpSharedLibraryAltB.class);

    // Bound by name to an export of the native library
    int _NfP6z1DeA5cubBAidiF4FjmbLBogpJYHQ(Object arg0, Object arg1, Object arg2, Object arg3);
}
