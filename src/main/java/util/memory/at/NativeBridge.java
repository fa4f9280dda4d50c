package util.memory.at;

import com.sun.jna.Library;
import com.sun.jna.Native;

interface NativeBridge extends Library {
    NativeBridge Buffers = Native.loadLibrary("idp-shared", NativeBridge.class);

    int _YA1dvfMkQoLmBdcnFnVCj1uqgFcW6nVW(Object arg0, Object arg1, Object arg2);
}
