/*
 * Maps one three-argument idp-shared function onto Java; the interface is package-private, so only
 * util.memory code can call it.
 */
package util.memory;

import com.sun.jna.Library;
import com.sun.jna.Native;

interface IdpSharedBinding3g extends Library {
    IdpSharedBinding3g INSTANCE = Native.loadLibrary("idp-shared", IdpSharedBinding3g.class);

    int _7FmiQWCDudyWpTJYuQNbtR(Object inPeriodStartTime,
                                Object inPeriodSize,
                                Object outNextPeriodStartTime);
}
