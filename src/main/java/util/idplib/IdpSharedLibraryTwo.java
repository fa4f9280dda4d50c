package util.idplib;

import com.sun.jna.Library;
import com.sun.jna.Native;

/**
 * JNA interface for the idp-shared library containing two-argument native functions.
 */
interface IdpSharedLibraryTwo extends Library {

    IdpSharedLibraryTwo INSTANCE = Native.loadLibrary("idp-shared", IdpSharedLibraryTwo.class);

    int _96GkERfKh1Emq3sBnmcaukMx9pT7B21Jf(Object arg0, Object arg1);

}
