/*
 * Binds, through JNA, a four-argument int-returning native function from the same idp-shared
 * library, loaded into the interface constant.
 */
package util.nativemem;

import com.sun.jna.Library;
import com.sun.jna.Native;

interface IdpSharedQuadLibrary extends Library {
    IdpSharedQuadLibrary library = Native.loadLibrary("idp-shared", IdpSharedQuadLibrary.class);

    int _83GRp1fHQTXy9Q7iUzAdaaGFGjTe5rTuz(
            Object first,
            Object second,
            Object third,
            Object fourth);
}
