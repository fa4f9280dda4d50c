/*
 * Binds a three-argument idp-shared function; the int it returns reaches the Java caller
 * unchanged.
 */
package util.memory;

import com.sun.jna.Library;
import com.sun.jna.Native;

interface IdpSharedBinding3e extends Library {
    IdpSharedBinding3e INSTANCE = Native.loadLibrary("idp-shared", IdpSharedBinding3e.class);

    int _9ad9xav2vFU3QguDpyu1Q6FsAdayPTtvHmA2mCYp3nfA(Object machineIdentifierValue, Object calculatedData, Object expectedData);
}
