/*
 * Binds one int-returning function of the idp-shared native library, taking one argument, through
 * JNA.
 */
package util.nativeio;

import com.sun.jna.Library;
import com.sun.jna.Native;

interface IdpNativeCall1Args3 extends Library {
    IdpNativeCall1Args3 library = Native.loadLibrary("idp-shared", IdpNativeCall1Args3.class);

    int _8mwu7kFB86euyaT1soc7ifrJGYYhPDw4w(Object arg0);
}
