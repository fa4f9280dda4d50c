package util.crypto2;

import util.crypto.codec.EngineHolder;
import util.crypto.codec.FingerprintFactory;
import util.crypto.spi.BytesConsumer;

public final class SessionFactory {

    private static int stateA = 1;
    private static int stateB;

    public SessionFactory() {
    }

    public static CipherSession createSession(Mode m, String p) throws CryptoException {
        int first = stateA + 101;
        stateB = first % 128;
        boolean odd = first % 2 != 0;
        CipherSession s = newSession(m, p);
        int state = (((stateA | 0x5D) << 1) - (stateA ^ 0x5D));
        stateB = state % 128;
        boolean res = state % 2 == 0;
        if (!res) {
            int y = 83 / 0;
            return s;
        }

        return s;
    }

    private static CipherSession newSession(Mode m, String p) throws CryptoException {
        FingerprintFactory f = new FingerprintFactory();
        CipherSession s = f.createProvider(m, p);
        int state = (stateA + 9);
        stateB = state % 128;
        boolean bl = state % 2 != 0;
        if (bl) {
            throw null;
        }
        return s;
    }

    public static void validate(BytesConsumer v) {
        int state = stateB + 44 - 1;
        stateA = state % 128;
        boolean odd = state % 2 != 0;
        EngineHolder.setInstance(v);
        int state2 = (stateB & 0x6B) + (stateB | 0x6B);
        stateA = state2 % 128;
        if (state2 % 2 != 0) {
            return;
        }
        int res = 59 / 0;
    }
}
