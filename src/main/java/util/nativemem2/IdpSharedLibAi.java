package util.nativemem2;

import com.sun.jna.Library;
import com.sun.jna.Native;

interface IdpSharedLibAi extends Library {
    IdpSharedLibAi INSTANCE = Native.loadLibrary("idp-shared", IdpSharedLibAi.class);

    int _BKxHrKWf2jSHBhEuwiYjwNtLjhH7cJhf9f8v5zgsq1C1(Object arg0, Object arg1);
}
