/*
 * Holds the settings for provisioning a mobile OTP token: an activation secret, server URL,
 * optional name, alias, protocol version and, for the public constructor, a client nonce and RSA
 * modulus. Construction checks the secret length and name against the version, then checks the
 * modulus size against a per-version minimum. Getters expose the stored fields, and wipe() clears
 * the secret material. openSession() combines the credentials map and TLS configuration into an
 * HttpClientStack and hands that stack, this config and a fresh EntropySource to a
 * ProvisioningHandler. Most methods also step two static counters shared by all instances.
 */
package util.provisioning2;

import android.text.TextUtils;

import com.welrotec.idp.mobile.core.net.TlsConfiguration;
import com.welrotec.idp.mobile.core.util.SecureString;
import com.welrotec.idp.mobile.otp.provisioning.MobileProvisioningProtocol;

import java.math.BigInteger;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import util.secret.ByteArrays;
import util.secret.SecureText;
import util.entropy.EntropySource;
import util.sdk.core.http.HeaderValidator;
import util.sdk.core.http.HttpClientStack;

public class ProvisioningConfig extends BaseProvisioningConfig {
    /**
     * Minimum modulus size in bits for each supported protocol version: 1536 for V1 and V2, 2048
     * for V3 and V5. validateModulus rejects any version missing from this map.
     */
    private static final Map<Integer, Integer> minKeyBitsByVersion = new HashMap<Integer, Integer>() {
        {
            put(MobileProvisioningProtocol.PROVISIONING_PROTOCOL_V1.getVersion(), 1536);
            put(MobileProvisioningProtocol.PROVISIONING_PROTOCOL_V2.getVersion(), 1536);
            put(MobileProvisioningProtocol.PROVISIONING_PROTOCOL_V3.getVersion(), 2048);
            put(MobileProvisioningProtocol.PROVISIONING_PROTOCOL_V5.getVersion(), 2048);
        }
    };
    public static int decodeSeed;
    private String name;
    private String alias;
    private SecureString secret;
    private URL url;
    /**
     * Starts empty and is replaced as a whole by setCredentials. openSession may add an entry to
     * it.
     */
    private Map<String, SecureString> credentials = new HashMap();
    /**
     * Set only by the public constructor, which stores a clone. The private constructor leaves
     * this null.
     */
    private byte[] clientNonce;
    private byte[] modulus;
    /**
     * A default instance is used until setTlsConfiguration supplies another one.
     */
    private TlsConfiguration tlsConfiguration = new TlsConfiguration();
    /**
     * Shared by every instance. Methods overwrite these counters with (value + constant) % 128, so
     * they always stay in the range 0 to 127.
     */
    private static int opCounter = 0;
    private static int opState = 1;
    public static byte[] decodeTable;
    private static long decodeKey;

    /**
     * Delegates the secret, URL, name and alias checks first. It then null-checks and clones both
     * arrays, so later changes to the caller's arrays do not reach this config.
     */
    public ProvisioningConfig(SecureString secret, URL url, String name, int version, String alias, byte[] clientNonce, byte[] modulus) {
        this(secret, url, name, version, alias);
        ByteArrays.checkNotNull(new Object[]{clientNonce});
        ByteArrays.checkNotNull(new Object[]{modulus});
        this.clientNonce = (byte[])clientNonce.clone();
        this.modulus = (byte[])modulus.clone();

        // Must run after modulus is assigned, because it reads this.modulus and the version set by
        // the super constructor.
        this.validateModulus();
    }

    /**
     * The length rules depend on the version. Versions up to 3 need a secret of 2 to 14
     * characters, and versions 5 and above need 6 to 32 characters. A name is required only from
     * version 5 on. Version 4 passes both length checks.
     */
    private ProvisioningConfig(SecureString secret, URL url, String name, int version, String alias) {
        super(version);
        ByteArrays.checkNotNull(new Object[]{secret});
        ByteArrays.checkNotNull(new Object[]{url});
        ByteArrays.checkNotNull(new Object[]{alias});
        // Example: a version 3 secret of 15 characters fails here, while a version 5 secret of 15
        // characters passes the next check.
        if(version <= 3 && (secret.stringLength() < 2 || secret.stringLength() > 14)) {
            throw new IllegalArgumentException(decodeString("").intern());
        } else if(version >= 5 && (secret.stringLength() < 6 || secret.stringLength() > 32)) {
            throw new IllegalArgumentException(decodeString("").intern());
        } else if(TextUtils.isEmpty(name) && version >= 5) {
            throw new IllegalArgumentException(decodeString("").intern());
        } else {
            this.secret = secret.clone();
            this.url = url;
            this.name = name;
            this.alias = alias;
        }
    }

    private void validateModulus() {
        int step = opState + 89;
        opCounter = step % 128;
        // An unsupported version, such as 4, fails here before the modulus is examined.
        if(!minKeyBitsByVersion.containsKey(Integer.valueOf(version))) {
            throw new IllegalArgumentException(decodeString("").intern());
        } else if((new BigInteger(1, this.modulus)).bitLength() < ((Integer)minKeyBitsByVersion.get(Integer.valueOf(version))).intValue()) {
            throw new IllegalArgumentException(decodeString("").intern());
        }
        step = opCounter + 51;
        opState = step % 128;
    }

    public SecureString getSecret() {
        int step = opCounter + 51;
        opState = step % 128;
        step = opState + 67;
        opCounter = step % 128;
        if (step % 2 != 0) {
            runGuard();
        }
        return this.secret;
    }

    public URL getUrl() {
        int step = opState + 97;
        opCounter = step % 128;
        step = opCounter + 111;
        opState = step % 128;
        if (step % 2 == 0) {
            runGuard();
        }
        return this.url;
    }

    public String getName() {
        int current = opState;
        opCounter = (current + 83) % 128;
        int step = current + 65;
        opCounter = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return this.name;
    }

    public String getAlias() {
        int current = opCounter;
        opState = (current + 59) % 128;
        int step = current + 91;
        opState = step % 128;
        if (step % 2 == 0) {
            runGuard();
        }
        return this.alias;
    }

    /**
     * Returns the stored array itself, the same one that wipe() zeroes.
     */
    public byte[] getClientNonce() {
        int current = opState;
        opCounter = (current + 73) % 128;
        int step = current + 59;
        opCounter = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return this.clientNonce;
    }

    public byte[] getModulus() {
        int current = opCounter;
        int step = current + 23;
        opState = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        opState = (current + 7) % 128;
        return this.modulus;
    }

    public TlsConfiguration getTlsConfiguration() {
        int step = opCounter + 95;
        opState = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        return this.tlsConfiguration;
    }

    public void setTlsConfiguration(TlsConfiguration tlsConfiguration) {
        int step = opCounter + 3;
        opState = step % 128;
        if(tlsConfiguration == null) {
            throw new IllegalArgumentException(decodeString("").intern());
        } else {
            this.tlsConfiguration = tlsConfiguration;
        }
        step = opState + 77;
        opCounter = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
    }

    /**
     * A null map is rejected. A non-null map is passed to HeaderValidator.validate and then stored
     * as given.
     */
    public void setCredentials(Map<String, SecureString> credentials) {
        int step = opCounter + 93;
        opState = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        if(credentials == null) {
            throw new IllegalArgumentException(decodeString("").intern());
        } else {
            HeaderValidator.validate(credentials);
            this.credentials = credentials;
        }
        step = opState + 111;
        opCounter = step % 128;
        if (step % 2 != 0) {
            runGuard();
        }
    }

    /**
     * openSession depends on this returning the stored map, since it adds its V5 entry through
     * this reference.
     */
    public Map<String, SecureString> getCredentials() {
        int current = opCounter;
        opState = (current + 25) % 128;
        int step = current + 123;
        opState = step % 128;
        if (step % 2 == 0) {
            runGuard();
        }
        return this.credentials;
    }

    @Override
    public void wipe() {
        int step = opCounter + 35;
        opState = step % 128;
        this.credentials.clear();
        this.secret.wipe();
        ByteArrays.wipe(this.clientNonce);
        ByteArrays.wipe(this.modulus);
        step = opState + 99;
        opCounter = step % 128;
        if (step % 2 != 0) {
            int fault = 25 / 0;
        }
    }

    @Override
    public NativeHelper openSession(String deviceName) {
        int step = opCounter + 119;
        opState = step % 128;
        Map<String, SecureString> credentials = this.getCredentials();
        // Only V5 adds an extra credential entry before the HTTP stack is built. Other versions
        // use the map unchanged.
        if(this.getVersion() == MobileProvisioningProtocol.PROVISIONING_PROTOCOL_V5.getVersion()) {
            credentials.put(decodeString("").intern(), new SecureText(decodeString("").intern()));
            step = opState + 59;
            opCounter = step % 128;
        }

        // The stack is built from the credentials map, including any V5 entry, and from the
        // current TLS configuration. Any setters must therefore be called before openSession.
        HttpClientStack httpClientStack = new HttpClientStack(credentials, this.getTlsConfiguration());
        ProvisioningHandler handle = new ProvisioningHandler(this, httpClientStack, new EntropySource(), deviceName);
        step = opCounter + 47;
        opState = step % 128;
        if (step % 2 == 0) {
            int fault = 42 / 0;
        }
        return handle;
    }

    static {
        // Runs once when the class loads. It fills decodeTable, decodeSeed and decodeKey before
        // any constructor or method can call decodeString.
        initDecodeTable();
        initDecodeKey();
        int step = opCounter + 113;
        opState = step % 128;
        if (step % 2 == 0) {
            int fault = 67 / 0;
        }
    }

    private static void initDecodeTable() {
        byte[] bytesList = {};
        decodeTable = bytesList;
        decodeSeed = 88;
    }

    static void initDecodeKey() {
        long keyList = -1211159946388349715L;
        decodeKey = keyList;
    }

    // The first char is the key; each following char is XORed with its index times the key and with decodeKey.
    private static String decodeString(String str) {
        char[] encoded = null;
        if (str != null) {
            int step = opState + 35;
            opCounter = step % 128;
            encoded = str.toCharArray();
        }
        char firstChar = encoded[0];
        // The output is one char shorter than the input because the first input char serves only
        // as the key.
        char[] chars = new char[encoded.length - 1];
        int i = 1;
        while (i < encoded.length) {
            int step = opState + 99;
            opCounter = step % 128;
            if (step % 2 != 0) {
                chars[i + 0] = (char) ((encoded[i] ^ i / firstChar) - decodeKey);
                i += 59;
                continue;
            }
            // Input index i writes to output index i - 1, which drops the key char.
            chars[i - 1] = (char) (encoded[i] ^ i * firstChar ^ decodeKey);
            i++;
        }
        return new String(chars);
    }

    // Builds a method name from decodeTable; with the empty table it fails before returning.
    private static String decodeMethodName(short length, int offset, int base) {
        // The output length is length * 3 + 8. In runGuard's call (length 0, offset -1, base 0),
        // size is 8, index starts at 3 and the first byte is 104. The loop then reads table[4],
        // which throws ArrayIndexOutOfBoundsException on the empty table.
        int size = length * 3 + 8;
        byte[] table = decodeTable;
        int index = offset + 4;
        int value = 104 - base * 2;
        byte[] out = new byte[size];
        int pos = 0;
        if (table == null) {
            value = size + value + 3;
        }
        while (true) {
            int next = pos + 1;
            out[pos] = (byte) value;
            index++;
            if (next == size) {
                // The String(byte[], int hibyte) constructor uses hibyte 0, so each byte becomes a
                // char in the range 0 to 255.
                return new String(out, 0);
            }
            value = value + table[index] + 3;
            pos = next;
        }
    }

    // Reflective call on a generated name; rethrows the underlying failure unchecked.
    private static void runGuard() {
        // Looks up a public no-argument method on Object by the generated name and invokes it with
        // a null target. Any Throwable raised along the way lands in the catch block.
        try {
            byte zero = (byte) 0;
            byte minusOne = (byte) (zero - 1);
            ((Integer) Object.class.getMethod(decodeMethodName(zero, minusOne, (byte) (minusOne + 1)), (Class<?>[]) null).invoke(null, (Object[]) null)).intValue();
        } catch (Throwable e) {
            // For an InvocationTargetException the cause is the invoked method's own exception. A
            // failure inside decodeMethodName has no cause, so that exception itself is rethrown.
            Throwable cause = e.getCause();
            throw ProvisioningConfig.<RuntimeException>sneakyThrow(cause != null ? cause : e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
