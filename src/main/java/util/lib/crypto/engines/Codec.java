package util.lib.crypto.engines;

import org.bouncycastle.crypto.engines.AESEngine;

/**
 * The SDK's block cipher engine: AES (bcprov).
 */
public class Codec extends AESEngine {
}
