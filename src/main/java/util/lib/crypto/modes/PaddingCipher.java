package util.lib.crypto.modes;

import org.bouncycastle.crypto.BlockCipher;
import org.bouncycastle.crypto.modes.CBCBlockCipher;

/**
 * CBC chaining over a block cipher (bcprov's CBCBlockCipher).
 */
public class PaddingCipher extends CBCBlockCipher {

    public PaddingCipher(BlockCipher cipher) {
        super(cipher);
    }
}
