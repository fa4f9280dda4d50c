/*
 * Binds a two-argument idp-shared function; INSTANCE loads the library when the interface
 * initializes and forwards both arguments.
 */
package util.memory;

import com.sun.jna.Library;
import com.sun.jna.Native;

interface IdpSharedBinding2c extends Library {
    IdpSharedBinding2c INSTANCE = Native.loadLibrary("idp-shared", IdpSharedBinding2c.class);

    int _3UUsfCGDQCBiXJ6nDeYJvEB979qbPNSgi(Object directory, Object inSettingName);
}
