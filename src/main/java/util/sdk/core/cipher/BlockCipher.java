package util.sdk.core.cipher;

/*
 * Helper of the string decoders. The tables it would work on are hidden, and it does not decode:
 * each member hands the characters it is given back unchanged.
 */
public final class BlockCipher {

    private BlockCipher() {}

    public static char[] transform(char[] block, Object key, boolean encrypt) { return block; }

    public static char[] process(char[] block, Object key, boolean encrypt) { return block; }

    public static char[] processBlock(char[] block, Object key, boolean encrypt) { return block; }

    public static char[] shift(char[] block, Object key, boolean encrypt) { return block; }
}
