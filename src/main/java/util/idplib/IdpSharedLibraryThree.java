package util.idplib;

import com.sun.jna.Library;
import com.sun.jna.Native;

/**
 * JNA interface for the idp-shared library containing three-argument native functions.
 */
interface IdpSharedLibraryThree extends Library {

    IdpSharedLibraryThree INSTANCE = Native.loadLibrary("idp-shared", IdpSharedLibraryThree.class);

    int _AUFaEesvDbATxSEtUHF3g399Wh9LWPnys(Object arg0, Object arg1, Object arg2);
}
