package util.lib.crypto.block;

import org.bouncycastle.crypto.BlockCipher;
import org.bouncycastle.crypto.paddings.PaddedBufferedBlockCipher;

/**
 * A block cipher with PKCS#7 padding over whole messages (bcprov's PaddedBufferedBlockCipher).
 */
public class BlockEngine extends PaddedBufferedBlockCipher {

    public BlockEngine(BlockCipher cipher) {
        super(cipher);
    }
}
