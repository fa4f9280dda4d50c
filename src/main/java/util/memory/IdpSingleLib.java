package util.memory;

import com.sun.jna.Library;
import com.sun.jna.Native;

interface IdpSingleLib extends Library {
    IdpSingleLib library = Native.loadLibrary("idp-shared", IdpSingleLib.class);

    int _CQNSdKsFgiQ(Object arg0);
}
