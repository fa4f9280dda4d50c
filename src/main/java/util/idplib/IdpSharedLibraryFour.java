package util.idplib;

import com.sun.jna.Library;
import com.sun.jna.Native;

/**
 * JNA interface for the idp-shared library containing four-argument native functions.
 */
interface IdpSharedLibraryFour extends Library {

    IdpSharedLibraryFour INSTANCE =
        Native.loadLibrary("idp-shared", IdpSharedLibraryFour.class);

    int _JKb4n2Qq1jBViXvQBCeW3wyNRAs9bYiwU(Object arg0, Object arg1, Object arg2, Object arg3);

}
