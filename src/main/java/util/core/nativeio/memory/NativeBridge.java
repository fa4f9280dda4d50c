package util.core.nativeio.memory;

import com.sun.jna.Library;
import com.sun.jna.Native;

interface NativeBridge extends Library {
    NativeBridge library = Native.loadLibrary("idp-shared", NativeBridge.class);

    int _485a2wdgkUMw4jieszJwxr(Object arg0, Object arg1, Object arg2);
}
