/*
 * Binds a five-argument idp-shared function through JNA; arguments reach the native side in the
 * order they are declared.
 */
package util.memory;

import com.sun.jna.Library;
import com.sun.jna.Native;

interface IdpSharedBinding5a extends Library {
    IdpSharedBinding5a INSTANCE = Native.loadLibrary("idp-shared", IdpSharedBinding5a.class);

    int _7LNttRD6eBzPnq5fxcDLrzJhw7wLtAqt8vKrD639HbLNJniAuMGq6oF(Object inTkb, Object inTkbSize, Object inKeyPass, Object inKeyPassSize, Object outRefData);
}
