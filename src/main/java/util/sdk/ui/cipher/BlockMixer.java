package util.sdk.ui.cipher;

/*
 * Helper of the string decoders. The tables it would work on are hidden, and it does not decode:
 * each member hands the characters it is given back unchanged.
 */
public final class BlockMixer {

    private BlockMixer() {}

    public static char[] mix(char[] block, Object key, boolean encrypt) { return block; }
}
