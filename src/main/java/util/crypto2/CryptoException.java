package util.crypto2;

public class CryptoException extends Exception {

    private static int stateB = 1, stateA;

    private final int code;

    public CryptoException(String s) {
        super(s);
        code = -1;
    }

    public CryptoException(String s, int c) {
        super(s);
        code = c;
    }

    public int getErrorCode() {
        int state = (((stateA | 0x7B) << 1) - (stateA ^ 0x7B));
        stateB = state % 128;
        boolean res = state % 2 == 0;
        int c = code;
        if ((res ? ((char) (0)) : ((char) (1))) == 0) {
            int l = 95 / 0;
        }
        int stateC = (stateA & 0x25) + (stateA | 0x25);
        stateB = stateC % 128;
        boolean b = stateC % 2 != 0;
        return c;

    }
}
