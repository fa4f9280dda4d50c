package util.memory.at;

import com.sun.jna.Library;
import com.sun.jna.Native;

interface IdpSharedTwoArgB extends Library {
    IdpSharedTwoArgB shared = Native.loadLibrary("idp-shared", IdpSharedTwoArgB.class);

    int _KxFg3nbC2dmSsCDYGQHco(Object arg0, Object arg1);
}
