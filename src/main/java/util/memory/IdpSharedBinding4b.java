/*
 * Maps a four-argument native idp-shared function; JNA converts each Object argument according to
 * its runtime type.
 */
package util.memory;

import com.sun.jna.Library;
import com.sun.jna.Native;

interface IdpSharedBinding4b extends Library {
    IdpSharedBinding4b INSTANCE = Native.loadLibrary("idp-shared", IdpSharedBinding4b.class);

    int _9ad9xav2vFU3QguDpyu1Q5pXoBgpA9dyRfPcGzBjGSUv(Object machineIdentifierValue, Object memId, Object various_1, Object various_2);
}
