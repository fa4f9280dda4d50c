/*
 * Binds a three-argument idp-shared export whose long symbol name must match the library's
 * exported name exactly.
 */
package util.memory;

import com.sun.jna.Library;
import com.sun.jna.Native;

interface IdpSharedBinding3j extends Library {
    IdpSharedBinding3j INSTANCE = Native.loadLibrary("idp-shared", IdpSharedBinding3j.class);

    int _7LNttRD6eBzMV8nDcs2QyoRkz1JGQKyYQYdRLwN6cydwWMnN4UHyXhJ(Object inTkb, Object inTkbSize, Object outSKI);
}
