/*
 * Binds one int-returning function of the idp-shared native library, taking one argument, through
 * JNA.
 */
package util.nativeio;

import com.sun.jna.Library;
import com.sun.jna.Native;

interface IdpNativeCall1Args27 extends Library {
    IdpNativeCall1Args27 library = Native.loadLibrary("idp-shared", IdpNativeCall1Args27.class);

    int _7zVZrrdH5sdDsH6xq9H1BbTncXPQDz6ktfnGJZhffTdw(Object arg0);
}
