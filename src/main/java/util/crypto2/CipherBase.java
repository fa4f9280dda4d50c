package util.crypto2;

import util.core.crypto.codec.CredentialsImpl;

public abstract class CipherBase {

    private static int stateA, stateB = 1;

    protected CipherBase() {
    }

    public static Builder wrap(byte[] b) {
        Builder res = new CredentialsImpl.BuilderImpl(b);
        int state = (((stateB & 0x1F) << 1) + (stateB ^ 0x1F));
        stateA = state % 128;
        boolean z = state % 2 != 0;
        if (z) {
            throw null;
        }
        return res;
    }

    public interface Builder {

        Builder put(String s, Object o);

        Builder append(Algorithm a);

        CipherBase build();
    }
}
