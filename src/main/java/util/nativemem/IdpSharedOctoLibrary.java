/*
 * Binds, through JNA, one eight-argument native function returning int from the idp-shared
 * library. Each argument is passed as a plain Object and converted by JNA at call time.
 */
package util.nativemem;

import com.sun.jna.Library;
import com.sun.jna.Native;

interface IdpSharedOctoLibrary extends Library {
    /**
     * The library is loaded once, when the interface constant is initialized, so a missing library
     * makes that initialization fail.
     */
    IdpSharedOctoLibrary library = Native.loadLibrary("idp-shared", IdpSharedOctoLibrary.class);

    int _3HGi4QCmHN7ogtzC4U3gw1(
            Object first,
            Object second,
            Object third,
            Object fourth,
            Object fifth,
            Object sixth,
            Object seventh,
            Object eighth);
}
