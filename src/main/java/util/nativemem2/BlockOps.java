package util.nativemem2;

import com.sun.jna.Library;
import com.sun.jna.Native;

interface BlockOps extends Library {
    BlockOps INSTANCE = Native.loadLibrary("idp-shared", BlockOps.class);

    int _EzJNCd7C4ztiu1uqd7G9zYv4TtwUtWFo4(Object arg0, Object arg1);
}
