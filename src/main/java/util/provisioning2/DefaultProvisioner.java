/*
 * Implements BaseProvisioner by handing the cryptographic work to ProvisioningCrypto.
 * createKeyBundle wraps a RandomSource, seeded from the caller's EntropySource, in a CipherStream.
 * It passes the stream's data, a copy of the user key and the protocol version fixed at
 * construction to ProvisioningCrypto.createBundle. provision builds its result through
 * createPacket, which derives an encrypted payload and a digest from the bundle's primary key and
 * the params. Every method also advances the static counters lastIndex and recentIndex, which all
 * instances share, and the branch taken depends on the parity of the counter value.
 */
package util.provisioning2;

import com.welrotec.idp.mobile.core.util.SecureString;
import com.welrotec.idp.mobile.otp.provisioning.IdpProvisioningException;

import java.security.SecureRandom;

import util.cipher.CipherUtil;
import util.provisioning2.ProvisioningCrypto.CryptoResult;
import util.entropy.EntropySource;
import util.crypto2.CryptoException;
import util.keystore2.ProvisioningException;
import util.random.RandomSource;
import util.secret.ByteArrays;
import util.secret.CipherStream;
import util.secret.SecureBytes;

public class DefaultProvisioner extends BaseProvisioner {
    /**
     * The static block at the end of the class runs after this initializer, so initConstants
     * replaces the null with an empty array when the class is initialised.
     */
    public static byte[] cachedBytes = null;
    public static int MODE_DEFAULT = 0;
    private static int lastIndex;
    private static int recentIndex;
    /**
     * Set once per instance and passed unchanged to ProvisioningCrypto.createBundle.
     */
    private int protocolVersion;

    @Override // util.provisioning2.BaseProvisioner
    public ProvisionResult provision(KeyBundle bundle, ProvisioningParams params) throws CryptoException, IdpProvisioningException, ProvisioningException {
        try {
            int index = lastIndex;
            // The bit arithmetic reduces to index + 19, so the initial lastIndex of 1 gives 20.
            int next = (index & ~0x13 | ~index & 0x13) - ~-(-((index & 0x13) << 1)) - 1;
            recentIndex = next % 128;
            // An even value, such as 20, selects 26 and skips the reflective call below; an odd
            // value runs it.
            int branch = next % 2 != 0 ? 20 : 26;
            // The packet from createPacket is returned as the ProvisionResult, so
            // ProvisioningPacket has to be assignable to that type.
            ProvisioningPacket payload = createPacket(bundle, params);
            if (branch != 26) {
                try {
                    Class<Object> objectClass = Object.class;
                    byte zero = (byte) 0;
                    byte zeroCopy = zero;
                    ((Integer) objectClass.getMethod(decodeLookup(zero, zeroCopy, zeroCopy), null).invoke(null, null)).intValue();
                } catch (Throwable cause) {
                    // Reflective invocation wraps the target's exception in
                    // InvocationTargetException, so the cause is rethrown when present and the
                    // original error surfaces.
                    Throwable ite = cause.getCause();
                    if (ite != null) {
                        throw ite;
                    }
                    throw cause;
                }
            }
            int current = recentIndex;
            int diff = current & ~0x67 | ~current & 0x67;
            int carry = -(-((current & 0x67) << 1));
            // diff plus carry equals current + 103, so a recentIndex of 20 stores 123 in
            // lastIndex.
            int result = (diff ^ carry) + ((carry & diff) << 1);
            lastIndex = result % 128;
            int parity = result % 2;
            return payload;
        } catch (Throwable undeclared) {
            // Passes any Throwable on unchanged, including checked ones this method does not
            // declare.
            throw rethrow(undeclared);
        }
    }

    public DefaultProvisioner(int protocolVersion) {
        this.protocolVersion = protocolVersion;
    }

    @Override // util.provisioning2.BaseProvisioner
    public KeyBundle createKeyBundle(SecureString usrProvisioningKey, String providerId, byte[] originalUdata, byte[] encryptedUdata, final EntropySource entropySource) throws CryptoException, ProvisioningException {
        // The anonymous source keeps its own counters, apart from the outer class's, and its
        // randomness comes from whatever SecureRandom the caller's EntropySource supplies.
        RandomSource randomSource = new RandomSource() {
            public static byte[] cachedBytes = null;
            public static int MODE_SEED = 0;
            private static int recentIndex;
            private static int lastIndex;

            static {
                initConstants();
                recentIndex = 0;
                lastIndex = 1;
            }

            @Override // util.random.RandomSource
            public void seed(byte[] source) {
                try {
                    int next = recentIndex + 73;
                    lastIndex = next % 128;
                    int parity = next % 2;
                    // createSecureRandom is called on every seed call, and the seed bytes reach
                    // that instance through a reflectively found method that takes a byte array.
                    SecureRandom random = entropySource.createSecureRandom();
                    try {
                        Object[] args = {source};
                        byte[] table = cachedBytes;
                        byte first = table[20];
                        Class<?> randomClass = Class.forName(decodeString(first, first, table[18]));
                        byte second = table[18];
                        randomClass.getMethod(decodeString(second, second, table[20]), byte[].class).invoke(random, args);
                    } catch (Throwable cause) {
                        Throwable ite = cause.getCause();
                        if (ite != null) {
                            throw ite;
                        }
                        throw cause;
                    }
                    int current = lastIndex;
                    int both = current & 0x77;
                    // Reduces to current + 119 before the modulo, so a lastIndex of 73 gives 192
                    // and stores 64.
                    int after = ((current ^ 0x77 | both) << 1) - ((current | 0x77) & ~both);
                    recentIndex = after % 128;
                    int afterParity = after % 2;
                } catch (Throwable undeclared) {
                    throw rethrow(undeclared);
                }
            }

            private static void initConstants() {
                cachedBytes = new byte[]{};
                MODE_SEED = 205;
            }

            // Produces size * 17 + 9 bytes. The first byte is start * 4 + 106, and each later byte
            // is the previous one plus a cachedBytes entry minus 3, with reads starting at index
            // 12 - step * 8. The hibyte String constructor then maps each byte to one char.
            private static String decodeString(int start, byte step, int size) {
                int limit = 12 - step * 8;
                int sum = start * 4 + 106;
                int length = size * 17 + 9;
                byte[] table = cachedBytes;
                byte[] out = new byte[length];
                int index = 0;
                if (table == null) {
                    sum = limit + sum - 3;
                    limit++;
                }
                while (true) {
                    int nextIndex = index + 1;
                    out[index] = (byte) sum;
                    if (nextIndex == length) {
                        return new String(out, 0);
                    }
                    sum = sum + table[limit] - 3;
                    limit++;
                    index = nextIndex;
                }
            }

            // The unchecked cast to T is erased, so the original Throwable is thrown as is, and
            // the RuntimeException return type lets callers write throw rethrow(...).
            private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        };
        CipherStream stream = new CipherStream(CipherUtil.randomCipher(randomSource), true);
        // The key is copied out of the SecureString as bytes, and the finally block wipes that
        // copy whether createBundle returns or throws.
        byte[] keyBytes = usrProvisioningKey.toByteArray();
        KeyBundle generateBundle;
        try {
            generateBundle = ProvisioningCrypto.createBundle(this.protocolVersion, keyBytes, originalUdata, encryptedUdata, entropySource, new SecureBytes(stream.getData(), true));
        } finally {
            ByteArrays.wipe(keyBytes);
        }
        int index = recentIndex;
        int both = index & 0x71;
        // Reduces to index + 113, and the bundle is returned when that is odd; a recentIndex of 20
        // gives 133.
        int next = both - ~(index ^ 0x71 | both) - 1;
        lastIndex = next % 128;
        if ((next % 2 == 0 ? 73 : 11) != 73) {
            return generateBundle;
        }
        int trap = 64 / 0;
        return generateBundle;
    }

    /**
     * Public, so it can be called without provision. The primary key copy and the derived digest
     * are wiped in the finally block after the packet has been constructed from them.
     */
    public ProvisioningPacket createPacket(KeyBundle bundle, ProvisioningParams params) throws CryptoException {
        byte[] keyMaterial = bundle.getPrimaryKey().toByteArray();
        CryptoResult cryptoResult = ProvisioningCrypto.derive(params.getIterations(), params.getPayload(), keyMaterial);
        ProvisioningPacket packet;
        try {
            packet = new ProvisioningPacket(params.getIterations(), cryptoResult.getEncrypted(), cryptoResult.getDigest());
        } finally {
            ByteArrays.wipe(cryptoResult.getDigest());
            ByteArrays.wipe(keyMaterial);
        }
        int index = recentIndex;
        int both = index & 0xf;
        // Reduces to index + 15, and the packet is returned only when that is odd; a recentIndex
        // of 20 gives 35.
        int next = both - ~-(-(index ^ 0xf | both)) - 1;
        lastIndex = next % 128;
        if ((next % 2 == 0 ? 0 : 84) == 0) {
            throw null;
        }
        return packet;
    }

    /**
     * Returns 114 when recentIndex + 85 is even and 8 when it is odd, so a recentIndex of 20 gives
     * 105 and returns 8.
     */
    public static byte getStateByte() {
        int index = recentIndex;
        int diff = index ^ 0x55;
        int doubled = (index & 0x55 | diff) << 1;
        int negated = -diff;
        int next = ((doubled | negated) << 1) - (negated ^ doubled);
        lastIndex = next % 128;
        int result = (next % 2 == 0 ? 1 : 0) != 1 ? 8 : 114;
        // Overwrites the lastIndex just stored with index + 123 modulo 128, because adding shifted
        // | 0xffffffff subtracts one.
        index += 125;
        int shifted = index - 1;
        int after = (shifted & ~0) + (shifted | 0xffffffff);
        lastIndex = after % 128;
        int parity = after % 2;
        return (byte) result;
    }

    private static void initConstants() {
        cachedBytes = new byte[]{};
        MODE_DEFAULT = 188;
    }

    /**
     * Produces 8 - other * 3 bytes starting from 104 - info * 3. Each later byte adds a
     * cachedBytes entry plus 3, reading from index 4 - index * 3 onward.
     */
    private static String decodeLookup(short index, byte info, byte other) {
        byte[] table = cachedBytes;
        int start = 4 - index * 3;
        int limit = 8 - other * 3;
        int sum = 104 - info * 3;
        byte[] out = new byte[limit];
        int position = 0;
        if (table == null) {
            sum = start++ + sum + 3;
        }
        while (true) {
            int nextPosition = position + 1;
            out[position] = (byte) sum;
            if (nextPosition == limit) {
                return new String(out, 0);
            }
            byte delta = table[start];
            start++;
            sum = sum + delta + 3;
            position = nextPosition;
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        initConstants();
        // These starting values, recentIndex 0 and lastIndex 1, are the ones the worked numbers
        // above assume.
        recentIndex = 0;
        lastIndex = 1;
    }
}
