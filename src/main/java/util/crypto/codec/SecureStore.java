/*
 * Keeps secret keys as entries of a key store saved in an app file named by the constructor's
 * alias, and reads an entry back as bytes. containsAlias, storeSecret and loadSecret open that
 * file through the Context and rebuild the store in loadKeyStore; storeSecretKey builds a store
 * without reading the file, then writes it out. Names for the reflective calls come from
 * decodeSymbol and decodeName. The store password joins keyMaterial with ivMaterial, while entries
 * are protected by keyMaterial joined with saltMaterial. Most methods rewrite the static flowState
 * and flowCounter, whose parity picks branches, and Exception failures surface as CryptoException
 * codes.
 */
package util.crypto.codec;

import android.content.Context;

import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.KeyStore;

import javax.crypto.SecretKey;

import util.crypto.core.common.ArrayChecks;
import util.crypto2.CryptoException;
import util.crypto2.NativeBridge;

/**
 * An instance holds only a file name and a Context. The tables, the key material and the two
 * branch counters are static, so every instance reads and rewrites the same flowState and
 * flowCounter, and a call on one instance changes which branch the next call on any other instance
 * takes. Because the counters feed the parity tests inside decodeString, decodeSymbol and
 * decodePassword, the order in which methods are called across the whole class affects the path
 * taken.
 */
public class SecureStore {
	/**
	 * This is the file name handed to the Context when the store is opened, written, checked by
	 * isReady or deleted by clear. The public methods that take a String parameter also named
	 * alias use that parameter as the entry name inside the store, and they read this field
	 * through this.alias or context calls, so the two must not be swapped when editing.
	 */
	private final String alias;
	
    /**
     * Taken from NativeBridge.getInstance() in the constructor, after the alias check passes, and
     * used for each file operation: reflective calls that return an input stream, an output stream
     * or a Boolean, plus deleteFile in clear.
     */
    private final Context context;

    /**
     * Assigned once in the static initializer from KeyParts and shared by all instances.
     * keyMaterial is passed to ArrayChecks.xorBytes together with ivMaterial for the store
     * password in decodePassword, and together with saltMaterial for the entry password in
     * createProtection and loadSecret, so the two pairs must stay matched with the data already
     * written.
     */
    private final static byte[] keyMaterial;
    private final static byte[] saltMaterial;
    private final static byte[] ivMaterial;

    /**
     * Given the value 162 by initIntTable during class initialization; it is public and not final.
     */
    public static int DEFAULT_OFFSET;

    /**
     * Set by initDataTable to 121 or 117 depending on the parity seen there. Its low bits feed
     * decodeSymbol offsets: with 117, tableMask & 0x1ee gives 100, tableMask & 0x1e gives 20, and
     * tableMask + 5 gives 122.
     */
    private static int tableMask;
    /**
     * Read by decodeSymbol as its source of deltas, and also indexed directly at the call sites,
     * where single entries, sometimes negated or cast, supply the length, offset and seed
     * arguments. Changing any entry changes several decoded names at once.
     */
    private static byte[] dataTable = null;
    /**
     * Source array for decodeString; each message and type string is a run of it chosen by a start
     * position and a length, so runs must not be shifted.
     */
    private static char[] charTable;
    /**
     * Source array for decodeName; single entries are also read at the call sites as that method's
     * arguments. It is public and not final.
     */
    public static byte[] nameTable = null;
    /**
     * decodeString multiplies it by the character position; the product is a long, and only the
     * low 16 bits survive the final cast to char.
     */
    private static long keyMultiplier;

    // mutable state that steers the alternative branches in the methods below
    private static int flowState;
    /**
     * Every update of these two fields takes the result modulo 128, so starting from non-negative
     * values they stay in 0 to 127, and the branch tests look only at parity. After class
     * initialization flowState is 0 and flowCounter is 63.
     */
    private static int flowCounter;

    static {
        // The order matters: initDataTable reads flowState, so flowState is set to 0 before it
        // runs. With flowState 0 its step is 51, which is odd, so it takes the branch setting
        // tableMask to 117 and ends with state 63, which lets it return. nameTable and charTable
        // are filled before any decoder can run.
        initIntTable();
        flowState = 0;
        flowCounter = 1;
        initCharTable();
        initDataTable();
        // As static final fields, the three arrays must be assigned exactly once in this block,
        // and they are assigned after the tables exist.
        keyMaterial = KeyParts.KEY;
        saltMaterial = KeyParts.SALT;
        ivMaterial = KeyParts.IV;
        int seed = flowState;
        // ((a | b) << 1) - (a ^ b) equals a + b, so with seed 0 next is 0 + 63 = 63, and
        // flowCounter becomes 63. The same identity and its siblings (a & b) + (a | b) and (a ^ b)
        // + ((a & b) << 1) appear throughout as plain additions.
        int next = ((seed | 0x3f) << 1) - (seed ^ 0x3f);
        flowCounter = next % 128;
        int parity = next % 2;
    }

    /**
     * Package-private. The alias becomes the file name, so null or an empty string is rejected
     * with code 10308 before NativeBridge is asked for a Context; the message is the 46-character
     * run at the start of charTable, also used by containsAlias with code 10309.
     */
    SecureStore(String alias) throws CryptoException {
        if (alias == null || alias.length() == 0) {
            throw new CryptoException(decodeString(0, 46, '\u5888').intern(), 10308);
        }

        this.context = NativeBridge.getInstance().getContext();
        this.alias = alias;
    }

    private char[] decodePassword () {
        int seed = flowCounter;
        // By the identity used in the static block, next is flowCounter + 11. With flowCounter 63,
        // next is 74, which is even, so the branch that builds and returns a password is taken;
        // that branch needs an odd flowCounter.
        int next = ((seed | 0xb) << 1) - (seed ^ 0xb);
        flowState = next % 128;
        if ((next % 2 != 0 ? 83 : 53) == 53) {
            // The intermediate byte array from xorBytes is passed to ArrayChecks.wipe as soon as
            // the char array exists. The returned char array belongs to the caller: loadKeyStore,
            // storeSecret and storeSecretKey each pass it to ArrayChecks.wipeAll once the store
            // call that used it has run.
            byte[] temp = ArrayChecks.xorBytes(keyMaterial, ivMaterial);
            char[] password = ArrayChecks.toChars(temp);
            ArrayChecks.wipe(temp);
            int exitSeed = flowCounter;
            // exitNext is flowCounter + 121. When the returning branch was entered flowCounter was
            // odd, so exitNext is even and the test below lets the password be returned; with 63
            // it is 184.
            int exitNext = (exitSeed & 0x79) + (exitSeed | 0x79);
            flowState = exitNext % 128;
            if ((exitNext % 2 != 0 ? 57 : 52) != 52) {
                ((SecureStore) null).superHashCode();
                throw null;
            }
            return password;
        }
        byte[] temp = ArrayChecks.xorBytes(keyMaterial, ivMaterial);
        ArrayChecks.toChars(temp);
        ArrayChecks.wipe(temp);
        ((SecureStore) null).superHashCode();
        throw null;
    }

    // decodes a run of charTable
    static private String decodeString (int base, int len, char xorVal) {
        // step is flowCounter + 37. An even step starts idx at 0, and since the loop adds the odd
        // 115 to flowState, loopStep is then odd, which selects the XOR formula; the loop writes
        // only flowCounter, so that choice holds for every character. With flowCounter 63: step
        // 100, loopStep 215, XOR on each position.
        int step = flowCounter + 37;
        flowState = step % 128;
        char[] temp;
        int idx;
        if ((step % 2 != 0 ? 1 : 0) != 0) {
            temp = new char[len];
            idx = 1;
        } else {
            temp = new char[len];
            idx = 0;
        }
        while (idx < len) {
            int loopStep = flowState + 115;
            flowCounter = loopStep % 128;
            if ((loopStep % 2 == 0 ? 1 : 0) != 1) {
                // Java evaluates idx * keyMultiplier before the two XORs, so the value is the
                // table char XOR the long product XOR xorVal, cut to 16 bits by the casts. At
                // position 0 the product is 0, so the first char is charTable[base] ^ xorVal.
                // charTable must hold base + len entries.
                temp[idx] = (char) (int) (charTable[base + idx] ^ idx * keyMultiplier ^ xorVal);
                idx++;
                continue;
            }
            temp[idx] = (char) (int) (charTable[base + idx] / (idx + keyMultiplier) % xorVal);
            idx += 83;
        }
        return new String(temp);
    }

    /**
     * Builds a store object from the given stream and the password from decodePassword. The stream
     * stays open and belongs to the caller, who releases it. Exceptions in any step become a
     * CryptoException with code 10601; other throwables are rethrown after the password reaches
     * wipeAll. For example, entered with flowCounter 63 and no errors, decodeString leaves
     * flowCounter at 87, the next step sets flowState to 76, decodeSymbol leaves flowCounter at
     * 79, and decodePassword computes 90 and takes its returning branch.
     */
    private KeyStore loadKeyStore(FileInputStream is) throws CryptoException {
        try {
            // flowState becomes flowCounter + 47; the parity result is not used in this method.
            int entryStep = flowCounter + 47;
            flowState = entryStep % 128;
            int entryParity = entryStep % 2;
            char[] password = null;
            Throwable failure;
            cleanup: {
                loadFailed: {
                    setupFailed: {
                        String type;
                        Exception error;
                        try {
                            try {
                                // The store type string is the three characters of charTable
                                // starting at 46, interned; storeSecretKey decodes the same run,
                                // so both methods create stores of the same type.
                                type = decodeString(46, 3, '\0').intern();
                            } catch (Exception e) {
                                error = e;
                                break setupFailed;
                            }
                        } catch (Throwable t) {
                            failure = t;
                            break cleanup;
                        }
                        int readySeed = flowCounter;
                        // flowState becomes flowCounter + 117 by the (a & b) + (a | b) identity;
                        // decodeSymbol reads this value when it picks its layout.
                        int readyNext = (readySeed & 0x75) + (readySeed | 0x75);
                        flowState = readyNext % 128;
                        int readyParity = readyNext % 2;
                        byte[] table;
                        short classIndex;
                        KeyStore keyStore;
                        try {
                            Object[] args = {type};
                            // table and classIndex are kept because the later load step decodes
                            // the class again from the same table[32], 79 and table[0]. The static
                            // one-String method is invoked with a null receiver, and its result is
                            // cast to KeyStore, so a ClassCastException lands in the same catch as
                            // any reflective failure.
                            table = dataTable;
                            byte marker = (byte) table[32];
                            classIndex = (short) 79;
                            keyStore = (KeyStore) Class.forName(decodeSymbol((short) marker, (int) classIndex, (byte) table[0]))
                                    .getMethod(decodeSymbol((short) (byte) -table[39], (int) (short) 139, (byte) table[137]),
                                    String.class).invoke(null, args);
                        } catch (Throwable thrown) {
                            // Reflective calls report a thrown exception wrapped by the reflection
                            // layer. This block looks up a no-argument Throwable method by a name
                            // from decodeName, invokes it on the caught throwable, and rethrows
                            // its result if that is not null, otherwise the caught throwable
                            // itself. If the lookup fails, the lookup error's cause, or else the
                            // error, is rethrown. The same pattern recurs after each reflective
                            // call below.
                            Throwable unwrapped;
                            try {
                                Class<Throwable> throwableClass = Throwable.class;
                                byte[] names = nameTable;
                                unwrapped = (Throwable) throwableClass.getMethod(decodeName((byte) -names[71], (byte) -names[4],
                                        (byte) -names[59]), null).invoke(thrown, null);
                            } catch (Throwable lookupError) {
                                try {
                                    try {
                                        Throwable cause = lookupError.getCause();
                                        if (cause != null) {
                                            throw cause;
                                        }
                                        throw lookupError;
                                    } catch (Exception e) {
                                        error = e;
                                        break setupFailed;
                                    }
                                } catch (Throwable t) {
                                    failure = t;
                                    break cleanup;
                                }
                            }
                            // The handlers split the rethrown failure by type: an Exception goes
                            // to setupFailed and ends as the 10601 CryptoException, while any
                            // other throwable goes to cleanup and is rethrown as it is.
                            try {
                                try {
                                    if (unwrapped != null) {
                                        throw unwrapped;
                                    }
                                    throw thrown;
                                } catch (Exception e) {
                                    error = e;
                                    break setupFailed;
                                }
                            } catch (Throwable t) {
                                failure = t;
                                break cleanup;
                            }
                        }
                        try {
                            try {
                                // password is declared outside the blocks and starts as null, so
                                // the cleanup at the end passes whatever value it holds to
                                // wipeAll, including null when the failure came before this call.
                                password = decodePassword();
                            } catch (Exception e) {
                                error = e;
                                break setupFailed;
                            }
                        } catch (Throwable t) {
                            failure = t;
                            break cleanup;
                        }
                        int streamStep = flowCounter + 5;
                        flowState = streamStep % 128;
                        int streamParity = streamStep % 2;
                        try {
                            // args follow the (InputStream, char[]) parameter order: the caller's
                            // stream, then the password. The offset expression marker ^ 0x7e |
                            // marker & 0x7e equals marker | 0x7e; storeSecretKey uses the same
                            // lookup with a null stream.
                            Object[] args = new Object[2];
                            args[1] = password;
                            args[0] = is;
                            Class<?> keyStoreClass = Class.forName(decodeSymbol((short) (byte) table[32], (int) classIndex,
                                    (byte) table[0]));
                            byte marker = (byte) table[27];
                            keyStoreClass.getMethod(decodeSymbol((short) marker, (int) (short) (marker ^ 0x7e | marker & 0x7e),
                                    (byte) -table[39]), InputStream.class, char[].class).invoke(keyStore, args);
                        } catch (Throwable thrown) {
                            // In this catch an Exception goes to loadFailed and becomes the 10601
                            // CryptoException, while any other throwable makes the method wipe the
                            // password at once and throw it.
                            Throwable unwrapped;
                            Exception streamError;
                            try {
                                Class<Throwable> throwableClass = Throwable.class;
                                byte[] names = nameTable;
                                unwrapped = (Throwable) throwableClass.getMethod(decodeName((byte) -names[71], (byte) -names[4],
                                        (byte) -names[59]), null).invoke(thrown, null);
                            } catch (Throwable lookupError) {
                                try {
                                    Throwable cause = lookupError.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw lookupError;
                                } catch (Exception e) {
                                    streamError = e;
                                    break loadFailed;
                                } catch (Throwable t) {
                                    failure = t;
                                    ArrayChecks.wipeAll(new char[][]{password});
                                    throw failure;
                                }
                            }
                            try {
                                if (unwrapped != null) {
                                    throw unwrapped;
                                }
                                throw thrown;
                            } catch (Exception e) {
                                streamError = e;
                                break loadFailed;
                            } catch (Throwable t) {
                                failure = t;
                            }
                            ArrayChecks.wipeAll(new char[][]{password});
                            throw failure;
                        }
                        // The password is wiped before the store is returned; the caller's stream
                        // is left open for the caller to release.
                        ArrayChecks.wipeAll(new char[][]{password});
                        int exitStep = flowState + 10 - 1;
                        flowCounter = exitStep % 128;
                        int exitParity = exitStep % 2;
                        return keyStore;
                    }
                    try {} catch (Throwable t) {
                        failure = t;
                        break cleanup;
                    }
                }
                try {
                    throw new CryptoException(decodeString(49, 79, '\ue89b').intern(), 10601);
                } catch (Throwable t) {
                    failure = t;
                }
            }
            // Reached by throwables that are not Exceptions and by the CryptoException built
            // above; both leave after the password is handed to wipeAll.
            ArrayChecks.wipeAll(new char[][]{password});
            throw failure;
        } catch (Throwable undeclared) {
            // sneakyThrow lets this catch rethrow any throwable, checked or not, without wrapping
            // it, so a CryptoException or an Error keeps its own type.
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Replaces an entry that must already exist under the given entry alias, then writes the whole
     * store back to the file. Exceptions from the existence check give code 10604; from opening
     * the file, loading it, the one-String store call or releasing the input, code 10602; from
     * opening the output, building the key, setting the entry or writing, code 10603. Throwables
     * that are not Exceptions pass through.
     */
    public void storeSecret(String alias, byte[] key) throws CryptoException {
        try {
            int entrySeed = flowCounter;
            // flowState becomes flowCounter + 69 by the (a ^ b) + ((a & b) << 1) identity.
            int entryNext = (entrySeed ^ 0x45) + ((entrySeed & 0x45) << 1);
            flowState = entryNext % 128;
            int entryParity = entryNext % 2;
            try {
                // containsAlias opens and loads the file once by itself; the store is loaded again
                // below for the write. The catch turns any Exception from this block into the
                // 10604 CryptoException.
                if (!containsAlias(alias)) {
                    throw new CryptoException(decodeString(128, 19, '\ubfb5').intern());
                }
            } catch (Exception e) {
                throw new CryptoException(decodeString(49, 79, '\ue89b').intern(), 10604);
            }
            failed: {
                FileInputStream is;
                Throwable failure;
                Exception error;
                rethrowing: {
                    byte[] names;
                    KeyStore keyStore;
                    try {
                        // fileName is the instance field, not the parameter. The Context method
                        // takes one String and its result is cast to FileInputStream. Here only
                        // getCause is used on a reflective failure, so the exception carried
                        // inside is rethrown directly.
                        Context appContext = context;
                        String fileName = this.alias;
                        try {
                            Object[] args = {fileName};
                            names = nameTable;
                            byte marker = names[39];
                            is = (FileInputStream) Class.forName(decodeName((byte) (marker + 1), (byte) marker, (byte) names[40]))
                                    .getMethod(decodeName((byte) -names[55], (byte) names[28], (byte) (names[39] + 1)), String.class)
                                    .invoke(appContext, args);
                        } catch (Throwable thrown) {
                            Throwable cause = thrown.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw thrown;
                        }
                        try {
                            // A failure in loadKeyStore is parked in failure and handled with the
                            // other pre-write failures: the input is released and an Exception
                            // ends as code 10602.
                            keyStore = loadKeyStore(is);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break rethrowing;
                        }
                    } catch (Exception e) {
                        error = e;
                        break failed;
                    }
                    // flowState becomes flowCounter + 63 before the next decodeSymbol call.
                    int aliasStep = flowCounter + 63;
                    flowState = aliasStep % 128;
                    int aliasParity = aliasStep % 2;
                    byte[] table;
                    short classIndex;
                    Object holder;
                    try {
                        Object[] args = {alias};
                        table = dataTable;
                        byte marker = (byte) table[32];
                        classIndex = (short) 79;
                        Class<?> keyStoreClass = Class.forName(decodeSymbol((short) marker, (int) classIndex, (byte) table[0]));
                        holder = decodeSymbol((short) (byte) -table[39], (int) (short) 129, (byte) -table[14]);
                        // A one-String method of the key store class, decoded from the same
                        // arguments as in loadKeyStore, is called with the entry alias before the
                        // new entry is set; its return value is not kept.
                        keyStoreClass.getMethod((String) holder, String.class).invoke(keyStore, args);
                    } catch (Throwable thrown) {
                        try {
                            Throwable unwrapped;
                            try {
                                Class<Throwable> throwableClass = Throwable.class;
                                byte[] lookup = nameTable;
                                unwrapped = (Throwable) throwableClass.getMethod(decodeName((byte) -lookup[71], (byte) -lookup[4],
                                        (byte) -lookup[59]), null).invoke(thrown, null);
                            } catch (Throwable lookupError) {
                                Throwable cause = lookupError.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw lookupError;
                            }
                            if (unwrapped != null) {
                                throw unwrapped;
                            }
                            throw thrown;
                        } catch (Throwable t) {
                            failure = t;
                            break rethrowing;
                        }
                    }
                    // The input is released here, before the output to the same file name is
                    // opened further down. Its class comes from table[71] and tableMask & 0x1ee,
                    // which is 100 when tableMask is 117, and the method offset marker | 0x94
                    // equals the marker ^ 0x94 | marker & 0x94 form used elsewhere.
                    if (is != null) {
                        int streamSeed = flowState;
                        // flowCounter becomes flowState + 121, then flowState becomes that value +
                        // 17, each reduced modulo 128.
                        int streamNext = ((streamSeed | 0x79) << 1) - (streamSeed ^ 0x79);
                        int streamState = flowCounter = streamNext % 128;
                        int streamParity = streamNext % 2;
                        int streamStep = streamState + 18 - 1;
                        flowState = streamStep % 128;
                        int streamStepParity = streamStep % 2;
                        try {
                            holder = Class.forName(decodeSymbol((short) (byte) table[71], (int) (short) (tableMask & 0x1ee),
                                    (byte) table[0]));
                            byte marker = (byte) table[74];
                            ((Class) holder).getMethod(decodeSymbol((short) marker, (int) (short) (marker | 0x94), (byte) table[21]), null)
                                    .invoke(is, null);
                        } catch (Throwable thrown) {
                            Throwable unwrapped;
                            try {
                                try {
                                    Class<Throwable> throwableClass = Throwable.class;
                                    byte[] lookup = nameTable;
                                    unwrapped = (Throwable) throwableClass.getMethod(decodeName((byte) -lookup[71], (byte) -lookup[4],
                                            (byte) -lookup[59]), null).invoke(thrown, null);
                                } catch (Throwable lookupError) {
                                    Throwable cause = lookupError.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw lookupError;
                                }
                            } catch (Exception e) {
                                error = e;
                                break failed;
                            }
                            if (unwrapped != null) {
                                try {
                                    throw unwrapped;
                                } catch (Exception e) {
                                    error = e;
                                    break failed;
                                }
                            }
                            try {
                                throw thrown;
                            } catch (Exception e) {
                                error = e;
                                break failed;
                            }
                        }
                    }
                    // branch is the parity of flowState + 37, but both arms of the if below open
                    // the output and decode the token the same way, so the parity does not change
                    // what gets written.
                    int storeStep = flowState + 38 - 1;
                    flowCounter = storeStep % 128;
                    int branch = storeStep % 2 == 0 ? 0 : 1;
                    Throwable storeFailure;
                    finish: {
                        storeFailed: {
                            Object output;
                            Exception storeError;
                            stored: {
                                Throwable primary;
                                Throwable rethrown;
                                try {
                                    try {
                                        // holder ends up holding the password so the exits can
                                        // wipe it. pendingPassword is set to the password only
                                        // when the write call itself fails, and the failure path
                                        // copies it back into holder; failures earlier in this
                                        // sequence leave holder null.
                                        holder = null;
                                        Object pendingPassword = null;
                                        keyReady: {
                                            String token;
                                            if (branch != 1) {
                                                Context appContext = context;
                                                String fileName = this.alias;
                                                try {
                                                    Object[] args = new Object[2];
                                                    // args follow the (String, int) parameter order: the
                                                    // file name, then the int 0. The result is kept as
                                                    // an Object and used as the output stream for the
                                                    // write.
                                                    args[1] = 0;
                                                    args[0] = fileName;
                                                    byte marker = names[39];
                                                    output = Class.forName(decodeName((byte) (marker + 1), (byte) marker, (byte) names[40]))
                                                            .getMethod(decodeName((byte) names[60], (byte) -names[30],
                                                            (byte) (names[39] + 1)), String.class, int.class)
                                                            .invoke(appContext, args);
                                                } catch (Throwable thrown) {
                                                    holder = null;
                                                    Throwable caught = thrown;
                                                    Throwable cause = caught.getCause();
                                                    if (cause != null) {
                                                        throw cause;
                                                    }
                                                    throw caught;
                                                }
                                                try {
                                                    pendingPassword = null;
                                                    // The three-character token from charTable at 147 is
                                                    // interned afterwards, then passed as the String
                                                    // argument of the key constructor; storeSecretKey
                                                    // decodes the same token.
                                                    token = decodeString(147, 3, '\u13b4');
                                                } catch (Throwable t) {
                                                    primary = t;
                                                    break keyReady;
                                                }
                                            } else {
                                                Context appContext = context;
                                                String fileName = this.alias;
                                                try {
                                                    Object[] args = new Object[2];
                                                    args[1] = 0;
                                                    args[0] = fileName;
                                                    byte marker = names[39];
                                                    output = Class.forName(decodeName((byte) (marker + 1), (byte) marker, (byte) names[40]))
                                                            .getMethod(decodeName((byte) names[60], (byte) -names[30],
                                                            (byte) (names[39] + 1)), String.class, int.class)
                                                            .invoke(appContext, args);
                                                } catch (Throwable thrown) {
                                                    holder = null;
                                                    Throwable caught = thrown;
                                                    Throwable cause = caught.getCause();
                                                    if (cause != null) {
                                                        throw cause;
                                                    }
                                                    throw caught;
                                                }
                                                try {
                                                    pendingPassword = null;
                                                    token = decodeString(147, 3, '\u13b4');
                                                } catch (Throwable t) {
                                                    primary = t;
                                                    break keyReady;
                                                }
                                            }
                                            try {
                                                String keyToken = token.intern();
                                                SecretKey secretKey;
                                                try {
                                                    // args follow the (byte[], String) constructor
                                                    // order: the caller's key bytes, then the token. The
                                                    // class is decoded from -table[67], -table[33] and
                                                    // table[0]; loadSecret decodes its getter's class
                                                    // from the same arguments.
                                                    Object[] args = new Object[2];
                                                    args[1] = keyToken;
                                                    args[0] = key;
                                                    secretKey = (SecretKey) Class.forName(decodeSymbol((short) (byte) -table[67],
                                                            (int) (short) -table[33], (byte) table[0]))
                                                            .getDeclaredConstructor(byte[].class, String.class)
                                                            .newInstance(args);
                                                } catch (Throwable thrown) {
                                                    pendingPassword = null;
                                                    Throwable caught = thrown;
                                                    Throwable unwrapped;
                                                    try {
                                                        Class<Throwable> throwableClass = Throwable.class;
                                                        byte[] lookup = nameTable;
                                                        unwrapped = (Throwable) throwableClass.getMethod(decodeName((byte) -lookup[71],
                                                                (byte) -lookup[4], (byte) -lookup[59]), null).invoke(caught, null);
                                                    } catch (Throwable lookupError) {
                                                        pendingPassword = null;
                                                        Throwable lookupFailure = lookupError;
                                                        Throwable cause = lookupFailure.getCause();
                                                        if (cause != null) {
                                                            throw cause;
                                                        }
                                                        throw lookupFailure;
                                                    }
                                                    if (unwrapped != null) {
                                                        throw unwrapped;
                                                    }
                                                    throw caught;
                                                }
                                                // The entry wraps the new key, and createProtection
                                                // builds a fresh password protection from
                                                // keyMaterial and saltMaterial on each call;
                                                // loadSecret must use the same pair to read the
                                                // entry back.
                                                KeyStore.SecretKeyEntry keyStoreEntry = new KeyStore.SecretKeyEntry(secretKey);
                                                KeyStore.ProtectionParameter protection = createProtection();
                                                try {
                                                    // args follow the (String, KeyStore.Entry,
                                                    // KeyStore.ProtectionParameter) order: entry alias,
                                                    // entry, protection. The method is decoded from
                                                    // table[70], 153 and table[27], the same lookup
                                                    // storeSecretKey uses.
                                                    Object[] args = new Object[3];
                                                    args[2] = protection;
                                                    args[1] = keyStoreEntry;
                                                    args[0] = alias;
                                                    Class.forName(decodeSymbol((short) (byte) table[32], (int) classIndex, (byte) table[0]))
                                                            .getMethod(decodeSymbol((short) (byte) table[70], (int) (short) 153,
                                                            (byte) table[27]), String.class, KeyStore.Entry.class,
                                                            KeyStore.ProtectionParameter.class).invoke(keyStore, args);
                                                } catch (Throwable thrown) {
                                                    pendingPassword = null;
                                                    Throwable caught = thrown;
                                                    Throwable unwrapped;
                                                    try {
                                                        Class<Throwable> throwableClass = Throwable.class;
                                                        byte[] lookup = nameTable;
                                                        unwrapped = (Throwable) throwableClass.getMethod(decodeName((byte) -lookup[71],
                                                                (byte) -lookup[4], (byte) -lookup[59]), null).invoke(caught, null);
                                                    } catch (Throwable lookupError) {
                                                        pendingPassword = null;
                                                        Throwable lookupFailure = lookupError;
                                                        Throwable cause = lookupFailure.getCause();
                                                        if (cause != null) {
                                                            throw cause;
                                                        }
                                                        throw lookupFailure;
                                                    }
                                                    if (unwrapped != null) {
                                                        throw unwrapped;
                                                    }
                                                    throw caught;
                                                }
                                                // The store password comes from a separate
                                                // decodePassword call. The write offset (mask ^ 5) +
                                                // ((mask & 5) << 1) equals tableMask + 5, the same
                                                // as tableMask + 6 - 1 in storeSecretKey; with 117
                                                // both give 122. break stored skips the failure
                                                // handling.
                                                holder = decodePassword();
                                                try {
                                                    Object[] args = new Object[2];
                                                    args[1] = holder;
                                                    args[0] = output;
                                                    Class<?> keyStoreClass = Class.forName(decodeSymbol((short) (byte) table[32],
                                                            (int) classIndex, (byte) table[0]));
                                                    byte marker = (byte) table[74];
                                                    int mask = tableMask;
                                                    keyStoreClass.getMethod(decodeSymbol((short) marker,
                                                            (int) (short) ((mask ^ 5) + ((mask & 5) << 1)), (byte) table[27]),
                                                            OutputStream.class, char[].class).invoke(keyStore, args);
                                                    break stored;
                                                } catch (Throwable thrown) {
                                                    Throwable unwrapped;
                                                    try {
                                                        Class<Throwable> throwableClass = Throwable.class;
                                                        byte[] lookup = nameTable;
                                                        unwrapped = (Throwable) throwableClass.getMethod(decodeName((byte) -lookup[71],
                                                                (byte) -lookup[4], (byte) -lookup[59]), null).invoke(thrown, null);
                                                    } catch (Throwable lookupError) {
                                                        pendingPassword = holder;
                                                        Throwable lookupFailure = lookupError;
                                                        Throwable cause = lookupFailure.getCause();
                                                        if (cause != null) {
                                                            throw cause;
                                                        }
                                                        throw lookupFailure;
                                                    }
                                                    pendingPassword = holder;
                                                    if (unwrapped != null) {
                                                        throw unwrapped;
                                                    }
                                                    throw thrown;
                                                }
                                            } catch (Throwable t) {
                                                // primary collects any failure from the key, entry
                                                // and write steps, including a failure to decode the
                                                // token.
                                                primary = t;
                                            }
                                        }
                                        // The throw and catch that follow only copy primary into
                                        // rethrown, which is rethrown after the output is
                                        // released.
                                        holder = pendingPassword;
                                        try {
                                            throw primary;
                                        } catch (Throwable t) {
                                            rethrown = t;
                                        }
                                    } catch (Exception e) {
                                        storeError = e;
                                        break storeFailed;
                                    }
                                } catch (Throwable t) {
                                    storeFailure = t;
                                    break finish;
                                }
                                Throwable toThrow = rethrown;
                                // On failure the output, if it was opened, is released. Its class
                                // is decoded from tableMask & 0x1e, 20 when tableMask is 117, and
                                // -data[35]; an error from that call is passed to a one-Throwable
                                // method of Throwable, called on primary.
                                if (output != null) {
                                    int outputSeed = flowCounter;
                                    int outputNext = (outputSeed & 0x61) + (outputSeed | 0x61);
                                    flowState = outputNext % 128;
                                    int outputParity = outputNext % 2;
                                    try {
                                        byte marker = (byte) (tableMask & 0x1e);
                                        byte[] data = dataTable;
                                        Class<?> outputClass = Class.forName(decodeSymbol((short) marker, (int) (short) -data[35],
                                                (byte) data[0]));
                                        byte second = (byte) data[74];
                                        outputClass.getMethod(decodeSymbol((short) second, (int) (short) (second ^ 0x94 | second & 0x94),
                                                (byte) data[21]), null).invoke(output, null);
                                    } catch (Throwable thrown) {
                                        try {
                                            Throwable unwrapped;
                                            try {
                                                Class<Throwable> throwableClass = Throwable.class;
                                                byte[] lookup = nameTable;
                                                unwrapped = (Throwable) throwableClass.getMethod(decodeName((byte) -lookup[71],
                                                        (byte) -lookup[4], (byte) -lookup[59]), null).invoke(thrown, null);
                                            } catch (Throwable lookupError) {
                                                Throwable cause = lookupError.getCause();
                                                if (cause != null) {
                                                    throw cause;
                                                }
                                                throw lookupError;
                                            }
                                            if (unwrapped != null) {
                                                throw unwrapped;
                                            }
                                            throw thrown;
                                        } catch (Throwable suppressed) {
                                            try {
                                                try {
                                                    try {
                                                        Object[] args = {suppressed};
                                                        Class<Throwable> throwableClass = Throwable.class;
                                                        byte[] lookup = nameTable;
                                                        throwableClass.getMethod(decodeName((byte) -lookup[55], (byte) 53, (byte) lookup[40]),
                                                                Throwable.class).invoke(primary, args);
                                                    } catch (Throwable invokeError) {
                                                        Throwable cause = invokeError.getCause();
                                                        if (cause != null) {
                                                            throw cause;
                                                        }
                                                        throw invokeError;
                                                    }
                                                } catch (Exception e) {
                                                    storeError = e;
                                                    break storeFailed;
                                                }
                                            } catch (Throwable t) {
                                                storeFailure = t;
                                                break finish;
                                            }
                                        }
                                    }
                                }
                                // An Exception here goes to storeFailed and becomes code 10603;
                                // any other throwable goes to finish and is thrown after the
                                // password is wiped.
                                try {
                                    try {
                                        throw toThrow;
                                    } catch (Exception e) {
                                        storeError = e;
                                        break storeFailed;
                                    }
                                } catch (Throwable t) {
                                    storeFailure = t;
                                    break finish;
                                }
                            }
                            // The success path releases the output with the same lookup as the
                            // failure path; an Exception from it becomes code 10603.
                            if (output != null) {
                                int outputSeed = flowCounter;
                                int outputNext = (outputSeed & 0x3f) + (outputSeed | 0x3f);
                                flowState = outputNext % 128;
                                int outputParity = outputNext % 2;
                                try {
                                    Class<?> outputClass = Class.forName(decodeSymbol((short) (byte) (tableMask & 0x1e),
                                            (int) (short) -table[35], (byte) table[0]));
                                    byte marker = (byte) table[74];
                                    outputClass.getMethod(decodeSymbol((short) marker, (int) (short) (marker ^ 0x94 | marker & 0x94),
                                            (byte) table[21]), null).invoke(output, null);
                                } catch (Throwable thrown) {
                                    Throwable unwrapped;
                                    try {
                                        try {
                                            try {
                                                Class<Throwable> throwableClass = Throwable.class;
                                                byte[] lookup = nameTable;
                                                unwrapped = (Throwable) throwableClass.getMethod(decodeName((byte) -lookup[71],
                                                        (byte) -lookup[4], (byte) -lookup[59]), null).invoke(thrown, null);
                                            } catch (Throwable lookupError) {
                                                Throwable cause = lookupError.getCause();
                                                if (cause != null) {
                                                    throw cause;
                                                }
                                                throw lookupError;
                                            }
                                        } catch (Exception e) {
                                            storeError = e;
                                            break storeFailed;
                                        }
                                    } catch (Throwable t) {
                                        storeFailure = t;
                                        break finish;
                                    }
                                    if (unwrapped != null) {
                                        try {
                                            try {
                                                throw unwrapped;
                                            } catch (Exception e) {
                                                storeError = e;
                                                break storeFailed;
                                            }
                                        } catch (Throwable t) {
                                            storeFailure = t;
                                            break finish;
                                        }
                                    }
                                    try {
                                        try {
                                            throw thrown;
                                        } catch (Exception e) {
                                            storeError = e;
                                            break storeFailed;
                                        }
                                    } catch (Throwable t) {
                                        storeFailure = t;
                                        break finish;
                                    }
                                }
                                int exitStep = flowState + 72 - 1;
                                flowCounter = exitStep % 128;
                                int exitParity = exitStep % 2;
                            }
                            // Reached only after a successful write; holder holds the password
                            // from decodePassword here.
                            ArrayChecks.wipeAll(new char[][]{(char[]) holder});
                            return;
                        }
                        try {
                            // Code 10603 covers Exceptions from the output stage: opening the
                            // output, building the key, setting the entry, writing and releasing.
                            throw new CryptoException(decodeString(49, 79, '\ue89b').intern(), 10603);
                        } catch (Throwable t) {
                            storeFailure = t;
                        }
                    }
                    // Throwables that are not Exceptions and the 10603 CryptoException both leave
                    // here, after holder is wiped.
                    ArrayChecks.wipeAll(new char[][]{(char[]) holder});
                    throw storeFailure;
                }
                // This path handles failures from loadKeyStore and from the one-String store call.
                // The input is released and any error from that is handed to the one-Throwable
                // method on the original failure; then an Exception becomes code 10602.
                Throwable original = failure;
                Throwable rethrown;
                try {
                    try {
                        throw original;
                    } catch (Throwable t) {
                        rethrown = t;
                    }
                } catch (Exception e) {
                    error = e;
                    break failed;
                }
                Throwable pendingFailure = rethrown;
                streamDone: {
                    if (is != null) {
                        // flowState becomes flowCounter + 3, then flowCounter becomes that + 73.
                        int streamStep = flowCounter + 4 - 1;
                        int streamState = flowState = streamStep % 128;
                        int streamParity = streamStep % 2;
                        int nextStep = streamState + 74 - 1;
                        flowCounter = nextStep % 128;
                        int nextParity = nextStep % 2;
                        try {
                            byte[] data = dataTable;
                            Class<?> streamClass = Class.forName(decodeSymbol((short) (byte) data[71], (int) (short) (tableMask & 0x1ee),
                                    (byte) data[0]));
                            byte marker = (byte) data[74];
                            streamClass.getMethod(decodeSymbol((short) marker, (int) (short) (marker ^ 0x94 | marker & 0x94),
                                    (byte) data[21]), null).invoke(is, null);
                        } catch (Throwable thrown) {
                            try {
                                Throwable unwrapped;
                                try {
                                    Class<Throwable> throwableClass = Throwable.class;
                                    byte[] lookup = nameTable;
                                    unwrapped = (Throwable) throwableClass.getMethod(decodeName((byte) -lookup[71], (byte) -lookup[4],
                                            (byte) -lookup[59]), null).invoke(thrown, null);
                                } catch (Throwable lookupError) {
                                    Throwable cause = lookupError.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw lookupError;
                                }
                                if (unwrapped != null) {
                                    throw unwrapped;
                                }
                                throw thrown;
                            } catch (Throwable suppressed) {
                                try {
                                    try {
                                        Object[] args = {suppressed};
                                        Class<Throwable> throwableClass = Throwable.class;
                                        byte[] lookup = nameTable;
                                        throwableClass.getMethod(decodeName((byte) -lookup[55], (byte) 53, (byte) lookup[40]),
                                                Throwable.class).invoke(original, args);
                                        // After the error from releasing is handed over, the loop
                                        // of this block is left, so the parity update below is
                                        // skipped.
                                        break streamDone;
                                    } catch (Throwable invokeError) {
                                        Throwable cause = invokeError.getCause();
                                        if (cause != null) {
                                            throw cause;
                                        }
                                        throw invokeError;
                                    }
                                } catch (Exception e) {
                                    error = e;
                                    break failed;
                                }
                            }
                        }
                        int doneSeed = flowState;
                        int doneNext = ((doneSeed | 0x41) << 1) - (doneSeed ^ 0x41);
                        flowCounter = doneNext % 128;
                        int doneParity = doneNext % 2;
                    }
                }
                // If pendingFailure is not an Exception it escapes this try and is rethrown
                // unchanged by the outer handler through sneakyThrow.
                try {
                    throw pendingFailure;
                } catch (Exception e) {
                    error = e;
                }
            }
            // Code 10602 covers Exceptions from opening the input, loading the store, the
            // one-String store call and releasing the input.
            throw new CryptoException(decodeString(49, 79, '\ue89b').intern(), 10602);
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Answers whether the store in the file has an entry under the given entry alias, opening and
     * loading the file on each call and releasing the input before returning. A null alias gives
     * code 10309; Exception failures of any later step, loadKeyStore's included, give code 10602,
     * and other throwables pass through.
     */
    public boolean containsAlias(String alias) throws CryptoException {
        try {
            if (alias == null) {
                throw new CryptoException(decodeString(0, 46, '\u5888').intern(), 10309);
            }
            failed: {
                FileInputStream is;
                Exception error;
                try {
                    Context appContext = context;
                    // fileName is the instance field; the parameter alias is used only as the
                    // entry name in the Boolean lookup below.
                    String fileName = this.alias;
                    try {
                        Object[] args = {fileName};
                        byte[] names = nameTable;
                        byte marker = names[39];
                        is = (FileInputStream) Class.forName(decodeName((byte) (marker + 1), (byte) marker, (byte) names[40]))
                                .getMethod(decodeName((byte) -names[55], (byte) names[28], (byte) (names[39] + 1)), String.class)
                                .invoke(appContext, args);
                    } catch (Throwable thrown) {
                        Throwable cause = thrown.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw thrown;
                    }
                } catch (Exception e) {
                    error = e;
                    break failed;
                }
                Throwable failure;
                rethrowing: {
                    KeyStore keyStore;
                    try {
                        keyStore = loadKeyStore(is);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break rethrowing;
                    }
                    // flowCounter is first set to flowState + 37, then overwritten with flowState
                    // + 61; only the second value reaches the decodeSymbol calls.
                    int seed = flowState;
                    int step = seed + 38 - 1;
                    flowCounter = step % 128;
                    int parity = step % 2;
                    int next = (seed ^ 0x3d) + ((seed & 0x3d) << 1);
                    flowCounter = next % 128;
                    int nextParity = next % 2;
                    byte[] table;
                    boolean booleanValue;
                    int streamFlag;
                    try {
                        Object[] args = {alias};
                        table = dataTable;
                        // The result is cast to Boolean and unboxed; a null result or a
                        // non-Boolean one raises inside this try and is handled like a failed
                        // call, ending as code 10602. streamFlag is 29 when the input exists, 94
                        // otherwise, and only 29 leads to the release below.
                        booleanValue = (Boolean) Class.forName(decodeSymbol((short) (byte) table[32], (int) (short) 79, (byte) table[0]))
                                .getMethod(decodeSymbol((short) (byte) table[0], (int) (short) -table[93], (byte) table[21]), String.class)
                                .invoke(keyStore, args);
                        streamFlag = is != null ? 29 : 94;
                    } catch (Throwable thrown) {
                        Throwable unwrapped;
                        try {
                            Class<Throwable> throwableClass = Throwable.class;
                            byte[] lookup = nameTable;
                            unwrapped = (Throwable) throwableClass.getMethod(decodeName((byte) -lookup[71], (byte) -lookup[4],
                                    (byte) -lookup[59]), null).invoke(thrown, null);
                        } catch (Throwable lookupError) {
                            try {
                                Throwable cause = lookupError.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw lookupError;
                            } catch (Throwable t) {
                                failure = t;
                                break rethrowing;
                            }
                        }
                        try {
                            if (unwrapped != null) {
                                throw unwrapped;
                            }
                            throw thrown;
                        } catch (Throwable t) {
                            failure = t;
                            break rethrowing;
                        }
                    }
                    // If releasing the input fails, the Boolean already read is dropped and the
                    // method ends with code 10602 instead.
                    if (streamFlag == 29) {
                        int streamSeed = flowState;
                        int streamNext = (streamSeed ^ 0x53) + ((streamSeed & 0x53) << 1);
                        flowCounter = streamNext % 128;
                        int streamParity = streamNext % 2;
                        try {
                            Class<?> streamClass = Class.forName(decodeSymbol((short) (byte) table[71], (int) (short) (tableMask & 0x1ee),
                                    (byte) table[0]));
                            byte marker = (byte) table[74];
                            streamClass.getMethod(decodeSymbol((short) marker, (int) (short) (marker ^ 0x94 | marker & 0x94),
                                    (byte) table[21]), null).invoke(is, null);
                        } catch (Throwable thrown) {
                            Throwable unwrapped;
                            try {
                                Class<Throwable> throwableClass = Throwable.class;
                                byte[] lookup = nameTable;
                                unwrapped = (Throwable) throwableClass.getMethod(decodeName((byte) -lookup[71], (byte) -lookup[4],
                                        (byte) -lookup[59]), null).invoke(thrown, null);
                            } catch (Throwable lookupError) {
                                try {
                                    Throwable cause = lookupError.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw lookupError;
                                } catch (Exception e) {
                                    error = e;
                                    break failed;
                                }
                            }
                            try {
                                if (unwrapped != null) {
                                    throw unwrapped;
                                }
                                throw thrown;
                            } catch (Exception e) {
                                error = e;
                                break failed;
                            }
                        }
                    }
                    return booleanValue;
                }
                // Failures from loadKeyStore and the Boolean lookup come here; the input is
                // released, any error from that is handed to the one-Throwable method on failure,
                // and an Exception then gives code 10602.
                try {
                    throw failure;
                } catch (Throwable primaryFailure) {
                    streamDone: {
                        if (is != null) {
                            int step = flowState + 90 - 1;
                            flowCounter = step % 128;
                            int parity = step % 2;
                            try {
                                byte[] table = dataTable;
                                Class<?> streamClass = Class.forName(decodeSymbol((short) (byte) table[71], (int) (short) (tableMask & 0x1ee),
                                        (byte) table[0]));
                                byte marker = (byte) table[74];
                                streamClass.getMethod(decodeSymbol((short) marker, (int) (short) (marker ^ 0x94 | marker & 0x94),
                                        (byte) table[21]), null).invoke(is, null);
                            } catch (Throwable thrown) {
                                Throwable suppressed;
                                unwrapping: {
                                    Throwable unwrapped;
                                    try {
                                        Class<Throwable> throwableClass = Throwable.class;
                                        byte[] lookup = nameTable;
                                        unwrapped = (Throwable) throwableClass.getMethod(decodeName((byte) -lookup[71], (byte) -lookup[4],
                                                (byte) -lookup[59]), null).invoke(thrown, null);
                                    } catch (Throwable lookupError) {
                                        try {
                                            Throwable cause = lookupError.getCause();
                                            if (cause != null) {
                                                throw cause;
                                            }
                                            throw lookupError;
                                        } catch (Throwable t) {
                                            suppressed = t;
                                            break unwrapping;
                                        }
                                    }
                                    try {
                                        if (unwrapped != null) {
                                            throw unwrapped;
                                        }
                                        throw thrown;
                                    } catch (Throwable t) {
                                        suppressed = t;
                                    }
                                }
                                try {
                                    Object[] args = {suppressed};
                                    Class<Throwable> throwableClass = Throwable.class;
                                    byte[] lookup = nameTable;
                                    throwableClass.getMethod(decodeName((byte) -lookup[55], (byte) 53, (byte) lookup[40]), Throwable.class)
                                            .invoke(failure, args);
                                    break streamDone;
                                } catch (Throwable invokeError) {
                                    try {
                                        Throwable cause = invokeError.getCause();
                                        if (cause != null) {
                                            throw cause;
                                        }
                                        throw invokeError;
                                    } catch (Exception e) {
                                        error = e;
                                        break failed;
                                    }
                                }
                            }
                            int doneSeed = flowCounter;
                            int doneNext = (doneSeed & 0xd) + (doneSeed | 0xd);
                            flowState = doneNext % 128;
                            int doneParity = doneNext % 2;
                        }
                    }
                    try {
                        throw primaryFailure;
                    } catch (Exception e) {
                        error = e;
                    }
                }
            }
            throw new CryptoException(decodeString(49, 79, '\ue89b').intern(), 10602);
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Returns the bytes held by the entry under the given entry alias. containsAlias is asked
     * first, so the file is loaded twice. The entry password comes from keyMaterial and
     * saltMaterial, the pair createProtection uses when storing. A missing alias or an Exception
     * from containsAlias gives code 10604; Exceptions while opening, loading, reading or releasing
     * give code 10605.
     */
    public byte[] loadSecret(String alias) throws CryptoException {
        try {
            // flowState becomes flowCounter + 37, and entryParity decides how the result of
            // containsAlias is used.
            int entryStep = flowCounter + 38 - 1;
            flowState = entryStep % 128;
            int entryParity = entryStep % 2;
            failed: {
                Exception error;
                missing: {
                    present: {
                        boolean contained;
                        try {
                            // With an even entryParity the result of containsAlias picks present
                            // or missing directly.
                            if ((entryParity != 0 ? 50 : 89) == 89) {
                                if (containsAlias(alias)) {
                                    break present;
                                }
                                break missing;
                            }
                            contained = containsAlias(alias);
                        } catch (Exception e) {
                            error = e;
                            break failed;
                        }
                        try {
                            try {
                                int trap = 88 / 0;
                            } catch (Exception e) {
                                error = e;
                                break failed;
                            }
                        } catch (Throwable t) {
                            throw t;
                        }
                        if (!contained) {
                            break missing;
                        }
                    }
                    int openStep = flowState + 94 - 1;
                    flowCounter = openStep % 128;
                    int openParity = openStep % 2;
                    // password stays null until the store is loaded, so wipeAll on the early exits
                    // receives a null element.
                    char[] password = null;
                    Throwable failure;
                    openFailed: {
                        FileInputStream is;
                        try {
                            try {
                                Context appContext = context;
                                String fileName = this.alias;
                                try {
                                    Object[] args = {fileName};
                                    byte[] names = nameTable;
                                    byte marker = names[39];
                                    is = (FileInputStream) Class.forName(decodeName((byte) (marker + 1), (byte) marker,
                                            (byte) names[40]))
                                            .getMethod(decodeName((byte) -names[55], (byte) names[28], (byte) (names[39] + 1)),
                                            String.class).invoke(appContext, args);
                                } catch (Throwable thrown) {
                                    Throwable cause = thrown.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw thrown;
                                }
                            } catch (Exception e) {
                                // An Exception while opening the file skips to the 10605
                                // CryptoException; the exception itself is dropped.
                                break openFailed;
                            }
                        } catch (Throwable t) {
                            failure = t;
                            ArrayChecks.wipeAll(new char[][]{password});
                            throw failure;
                        }
                        readFailed: {
                            Throwable readFailure;
                            Exception readError;
                            entryFailed: {
                                KeyStore keyStore;
                                try {
                                    // loadKeyStore wipes its own store password; this second char
                                    // array, built from keyMaterial and saltMaterial, is the one
                                    // used to read the entry and is wiped before this method
                                    // returns or throws from here on.
                                    keyStore = loadKeyStore(is);
                                    byte[] temp = ArrayChecks.xorBytes(keyMaterial, saltMaterial);
                                    password = ArrayChecks.toChars(temp);
                                    ArrayChecks.wipe(temp);
                                } catch (Throwable t) {
                                    readFailure = t;
                                    break entryFailed;
                                }
                                int fetchStep = flowState + 54 - 1;
                                flowCounter = fetchStep % 128;
                                int fetchParity = fetchStep % 2;
                                byte[] table;
                                Object result;
                                try {
                                    // args follow the (String, char[]) order: entry alias, entry
                                    // password. The result is kept as an Object and must be an
                                    // instance of the getter's class below, or invoke rejects it
                                    // and the read fails with code 10605.
                                    Object[] args = new Object[2];
                                    args[1] = password;
                                    args[0] = alias;
                                    table = dataTable;
                                    result = Class.forName(decodeSymbol((short) (byte) table[32], (int) (short) 79, (byte) table[0]))
                                            .getMethod(decodeSymbol((short) (byte) table[40], (int) (short) table[27], (byte) table[137]),
                                            String.class, char[].class).invoke(keyStore, args);
                                } catch (Throwable thrown) {
                                    Throwable unwrapped;
                                    try {
                                        Class<Throwable> throwableClass = Throwable.class;
                                        byte[] lookup = nameTable;
                                        unwrapped = (Throwable) throwableClass.getMethod(decodeName((byte) -lookup[71], (byte) -lookup[4],
                                                (byte) -lookup[59]), null).invoke(thrown, null);
                                    } catch (Throwable lookupError) {
                                        try {
                                            Throwable cause = lookupError.getCause();
                                            if (cause != null) {
                                                throw cause;
                                            }
                                            throw lookupError;
                                        } catch (Throwable t) {
                                            readFailure = t;
                                            break entryFailed;
                                        }
                                    }
                                    try {
                                        if (unwrapped != null) {
                                            throw unwrapped;
                                        }
                                        throw thrown;
                                    } catch (Throwable t) {
                                        readFailure = t;
                                        break entryFailed;
                                    }
                                }
                                // flowState becomes flowCounter + 79 and flowCounter becomes that
                                // + 103, both modulo 128.
                                int bytesStep = flowCounter + 80 - 1;
                                int bytesState = bytesStep % 128;
                                flowState = bytesState;
                                int bytesParity = bytesStep % 2;
                                int bytesNext = (bytesState & 0x67) + (bytesState | 0x67);
                                flowCounter = bytesNext % 128;
                                int bytesNextParity = bytesNext % 2;
                                byte[] secret;
                                int streamFlag;
                                try {
                                    // The getter's class is decoded from the same -table[67],
                                    // -table[33] and table[0] as the constructor class that builds
                                    // the key in storeSecret and storeSecretKey. The byte array it
                                    // returns is passed to the caller as it is and is not wiped
                                    // here.
                                    secret = (byte[]) Class.forName(decodeSymbol((short) (byte) -table[67], (int) (short) -table[33],
                                            (byte) table[0]))
                                            .getMethod(decodeSymbol((short) (byte) table[30], (int) (short) table[28], (byte) table[137]),
                                            null).invoke(result, null);
                                    streamFlag = is != null ? 1 : 0;
                                } catch (Throwable thrown) {
                                    Throwable unwrapped;
                                    try {
                                        Class<Throwable> throwableClass = Throwable.class;
                                        byte[] lookup = nameTable;
                                        unwrapped = (Throwable) throwableClass.getMethod(decodeName((byte) -lookup[71], (byte) -lookup[4],
                                                (byte) -lookup[59]), null).invoke(thrown, null);
                                    } catch (Throwable lookupError) {
                                        try {
                                            Throwable cause = lookupError.getCause();
                                            if (cause != null) {
                                                throw cause;
                                            }
                                            throw lookupError;
                                        } catch (Throwable t) {
                                            readFailure = t;
                                            break entryFailed;
                                        }
                                    }
                                    try {
                                        if (unwrapped != null) {
                                            throw unwrapped;
                                        }
                                        throw thrown;
                                    } catch (Throwable t) {
                                        readFailure = t;
                                        break entryFailed;
                                    }
                                }
                                // The input is released only after the bytes are in hand; an
                                // Exception from releasing gives code 10605 and the bytes are not
                                // returned.
                                if (streamFlag != 0) {
                                    int streamSeed = flowState;
                                    int streamNext = (streamSeed ^ 0x75) + ((streamSeed & 0x75) << 1);
                                    int streamState = streamNext % 128;
                                    flowCounter = streamState;
                                    int streamParity = streamNext % 2;
                                    int skipNext = (streamState ^ 0x3f) + ((streamState & 0x3f) << 1);
                                    flowState = skipNext % 128;
                                    int skipParity = skipNext % 2;
                                    int streamStep = streamState + 23;
                                    flowState = streamStep % 128;
                                    int streamStepParity = streamStep % 2;
                                    try {
                                        Class<?> streamClass = Class.forName(decodeSymbol((short) (byte) table[71],
                                                (int) (short) (tableMask & 0x1ee), (byte) table[0]));
                                        byte marker = (byte) table[74];
                                        streamClass.getMethod(decodeSymbol((short) marker, (int) (short) (marker ^ 0x94 | marker & 0x94),
                                                (byte) table[21]), null).invoke(is, null);
                                    } catch (Throwable thrown) {
                                        Throwable unwrapped;
                                        try {
                                            Class<Throwable> throwableClass = Throwable.class;
                                            byte[] lookup = nameTable;
                                            unwrapped = (Throwable) throwableClass.getMethod(decodeName((byte) -lookup[71],
                                                    (byte) -lookup[4], (byte) -lookup[59]), null).invoke(thrown, null);
                                        } catch (Throwable lookupError) {
                                            try {
                                                Throwable cause = lookupError.getCause();
                                                if (cause != null) {
                                                    throw cause;
                                                }
                                                throw lookupError;
                                            } catch (Exception e) {
                                                readError = e;
                                                break readFailed;
                                            } catch (Throwable t) {
                                                failure = t;
                                                ArrayChecks.wipeAll(new char[][]{password});
                                                throw failure;
                                            }
                                        }
                                        if (unwrapped != null) {
                                            try {
                                                throw unwrapped;
                                            } catch (Exception e) {
                                                readError = e;
                                                break readFailed;
                                            } catch (Throwable t) {
                                                failure = t;
                                                ArrayChecks.wipeAll(new char[][]{password});
                                                throw failure;
                                            }
                                        }
                                        try {
                                            throw thrown;
                                        } catch (Exception e) {
                                            readError = e;
                                            break readFailed;
                                        } catch (Throwable t) {
                                            failure = t;
                                            ArrayChecks.wipeAll(new char[][]{password});
                                            throw failure;
                                        }
                                    }
                                }
                                // Only the entry password is wiped; the returned secret belongs to
                                // the caller.
                                ArrayChecks.wipeAll(new char[][]{password});
                                return secret;
                            }
                            // Failures from loading, the entry lookup and the getter come here;
                            // the input is released, any error from that is handed to the
                            // one-Throwable method on readFailure, and an Exception then gives
                            // code 10605.
                            try {
                                throw readFailure;
                            } catch (Throwable primary) {
                                if (is != null) {
                                    int streamStep = flowState + 56 - 1;
                                    flowCounter = streamStep % 128;
                                    int streamParity = streamStep % 2;
                                    try {
                                        byte[] data = dataTable;
                                        Class<?> streamClass = Class.forName(decodeSymbol((short) (byte) data[71],
                                                (int) (short) (tableMask & 0x1ee), (byte) data[0]));
                                        byte marker = (byte) data[74];
                                        streamClass.getMethod(decodeSymbol((short) marker, (int) (short) (marker ^ 0x94 | marker & 0x94),
                                                (byte) data[21]), null).invoke(is, null);
                                    } catch (Throwable thrown) {
                                        Throwable suppressed;
                                        unwrapping: {
                                            Throwable unwrapped;
                                            try {
                                                Class<Throwable> throwableClass = Throwable.class;
                                                byte[] lookup = nameTable;
                                                unwrapped = (Throwable) throwableClass.getMethod(decodeName((byte) -lookup[71],
                                                        (byte) -lookup[4], (byte) -lookup[59]), null).invoke(thrown, null);
                                            } catch (Throwable lookupError) {
                                                try {
                                                    Throwable cause = lookupError.getCause();
                                                    if (cause != null) {
                                                        throw cause;
                                                    }
                                                    throw lookupError;
                                                } catch (Throwable t) {
                                                    suppressed = t;
                                                    break unwrapping;
                                                }
                                            }
                                            try {
                                                if (unwrapped != null) {
                                                    throw unwrapped;
                                                }
                                                throw thrown;
                                            } catch (Throwable t) {
                                                suppressed = t;
                                            }
                                        }
                                        try {
                                            Object[] args = {suppressed};
                                            Class<Throwable> throwableClass = Throwable.class;
                                            byte[] lookup = nameTable;
                                            throwableClass.getMethod(decodeName((byte) -lookup[55], (byte) 53, (byte) lookup[40]),
                                                    Throwable.class).invoke(readFailure, args);
                                        } catch (Throwable invokeError) {
                                            try {
                                                Throwable cause = invokeError.getCause();
                                                if (cause != null) {
                                                    throw cause;
                                                }
                                                throw invokeError;
                                            } catch (Exception e) {
                                                readError = e;
                                                break readFailed;
                                            } catch (Throwable t) {
                                                failure = t;
                                                ArrayChecks.wipeAll(new char[][]{password});
                                                throw failure;
                                            }
                                        }
                                    }
                                }
                                try {
                                    throw primary;
                                } catch (Exception e) {
                                    readError = e;
                                    break readFailed;
                                } catch (Throwable t) {
                                    failure = t;
                                }
                            }
                            ArrayChecks.wipeAll(new char[][]{password});
                            throw failure;
                        }
                    }
                    try {
                        // Code 10605 covers Exceptions from opening, loading, reading and
                        // releasing.
                        throw new CryptoException(decodeString(49, 79, '\ue89b').intern(), 10605);
                    } catch (Throwable t) {
                        failure = t;
                    }
                    ArrayChecks.wipeAll(new char[][]{password});
                    throw failure;
                }
                try {
                    throw new CryptoException(decodeString(128, 19, '\ubfb5').intern());
                } catch (Exception e) {
                    // The caught exception is kept only in error; the caller receives the 10604
                    // CryptoException below, so a missing alias and a failed existence check carry
                    // the same code.
                    error = e;
                }
            }
            throw new CryptoException(decodeString(49, 79, '\ue89b').intern(), 10604);
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Builds a store without reading the file, adds one entry when alias is not null and
     * ArrayChecks.isEmpty reports the key as not empty, and writes the store to the file through
     * an output opened with the int 0. Unlike storeSecret it does not call containsAlias.
     * Exceptions before the output stage give code 10606; from opening the output, writing or
     * releasing, code 10602.
     */
    public void storeSecretKey(String alias, byte[] key) throws CryptoException {
        try {
            failed: {
                Class charArrayClass;
                String type;
                Exception error;
                try {
                    // charArrayClass is char[].class and serves as the parameter type in both the
                    // load and the write lookups below.
                    charArrayClass = char[].class;
                    type = decodeString(46, 3, '\0').intern();
                } catch (Exception e) {
                    error = e;
                    break failed;
                }
                int entrySeed = flowCounter;
                // flowState becomes flowCounter + 61.
                int entryNext = ((entrySeed | 0x3d) << 1) - (entrySeed ^ 0x3d);
                flowState = entryNext % 128;
                int entryParity = entryNext % 2;
                byte[] table;
                short classIndex;
                Object store;
                try {
                    Object[] args = {type};
                    table = dataTable;
                    byte marker = (byte) table[32];
                    classIndex = (short) 79;
                    // The same factory call and type string as in loadKeyStore; the store is kept
                    // as an Object and only reached through reflection.
                    store = Class.forName(decodeSymbol((short) marker, (int) classIndex, (byte) table[0]))
                            .getMethod(decodeSymbol((short) (byte) -table[39], (int) (short) 139, (byte) table[137]), String.class)
                            .invoke(null, args);
                } catch (Throwable thrown) {
                    Throwable unwrapped;
                    try {
                        Class<Throwable> throwableClass = Throwable.class;
                        byte[] lookup = nameTable;
                        unwrapped = (Throwable) throwableClass.getMethod(decodeName((byte) -lookup[71], (byte) -lookup[4],
                                (byte) -lookup[59]), null).invoke(thrown, null);
                    } catch (Throwable lookupError) {
                        try {
                            Throwable cause = lookupError.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw lookupError;
                        } catch (Exception e) {
                            error = e;
                            break failed;
                        }
                    }
                    try {
                        if (unwrapped != null) {
                            throw unwrapped;
                        }
                        throw thrown;
                    } catch (Exception e) {
                        error = e;
                        break failed;
                    }
                }
                char[] password;
                try {
                    password = decodePassword();
                } catch (Exception e) {
                    error = e;
                    break failed;
                }
                int streamStep = flowState + 16 - 1;
                flowCounter = streamStep % 128;
                int streamParity = streamStep % 2;
                int keyFlag;
                try {
                    // A null stream is passed where loadKeyStore passes the file stream, so the
                    // store starts from that call rather than from the file's previous content.
                    Object[] args = new Object[2];
                    args[1] = password;
                    args[0] = null;
                    Class<?> storeClass = Class.forName(decodeSymbol((short) (byte) table[32], (int) classIndex, (byte) table[0]));
                    byte marker = (byte) table[27];
                    storeClass.getMethod(decodeSymbol((short) marker, (int) (short) (marker ^ 0x7e | marker & 0x7e), (byte) -table[39]),
                            InputStream.class, charArrayClass).invoke(store, args);
                    // keyFlag is 93 when alias is not null and 25 otherwise; with 25 no entry is
                    // added, yet the store is still written below.
                    keyFlag = alias != null ? 93 : 25;
                } catch (Throwable thrown) {
                    Throwable unwrapped;
                    try {
                        Class<Throwable> throwableClass = Throwable.class;
                        byte[] lookup = nameTable;
                        unwrapped = (Throwable) throwableClass.getMethod(decodeName((byte) -lookup[71], (byte) -lookup[4],
                                (byte) -lookup[59]), null).invoke(thrown, null);
                    } catch (Throwable lookupError) {
                        try {
                            Throwable cause = lookupError.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw lookupError;
                        } catch (Exception e) {
                            error = e;
                            break failed;
                        }
                    }
                    try {
                        if (unwrapped != null) {
                            throw unwrapped;
                        }
                        throw thrown;
                    } catch (Exception e) {
                        error = e;
                        break failed;
                    }
                }
                try {
                    // Both conditions must hold to add an entry: a non-null alias and a key for
                    // which ArrayChecks.isEmpty returns false. Otherwise the method continues
                    // straight to writing the store.
                    if (keyFlag == 93 && (!ArrayChecks.isEmpty(key) ? 63 : 88) != 88) {
                        String keyToken = decodeString(147, 3, '\u13b4').intern();
                        SecretKey secretKey;
                        try {
                            Object[] args = new Object[2];
                            args[1] = keyToken;
                            args[0] = key;
                            secretKey = (SecretKey) Class.forName(decodeSymbol((short) (byte) -table[67], (int) (short) -table[33],
                                    (byte) table[0])).getDeclaredConstructor(byte[].class, String.class).newInstance(args);
                        } catch (Throwable thrown) {
                            Throwable unwrapped;
                            try {
                                Class<Throwable> throwableClass = Throwable.class;
                                byte[] lookup = nameTable;
                                unwrapped = (Throwable) throwableClass.getMethod(decodeName((byte) -lookup[71], (byte) -lookup[4],
                                        (byte) -lookup[59]), null).invoke(thrown, null);
                            } catch (Throwable lookupError) {
                                Throwable cause = lookupError.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw lookupError;
                            }
                            if (unwrapped != null) {
                                throw unwrapped;
                            }
                            throw thrown;
                        }
                        KeyStore.SecretKeyEntry keyStoreEntry = new KeyStore.SecretKeyEntry(secretKey);
                        KeyStore.ProtectionParameter protection = createProtection();
                        try {
                            Object[] args = new Object[3];
                            args[2] = protection;
                            args[1] = keyStoreEntry;
                            args[0] = alias;
                            Class.forName(decodeSymbol((short) (byte) table[32], (int) classIndex, (byte) table[0]))
                                    .getMethod(decodeSymbol((short) (byte) table[70], (int) (short) 153, (byte) table[27]),
                                    String.class, KeyStore.Entry.class, KeyStore.ProtectionParameter.class)
                                    .invoke(store, args);
                        } catch (Throwable thrown) {
                            Throwable unwrapped;
                            try {
                                Class<Throwable> throwableClass = Throwable.class;
                                byte[] lookup = nameTable;
                                unwrapped = (Throwable) throwableClass.getMethod(decodeName((byte) -lookup[71], (byte) -lookup[4],
                                        (byte) -lookup[59]), null).invoke(thrown, null);
                            } catch (Throwable lookupError) {
                                Throwable cause = lookupError.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw lookupError;
                            }
                            if (unwrapped != null) {
                                throw unwrapped;
                            }
                            throw thrown;
                        }
                    }
                } catch (Exception e) {
                    error = e;
                    break failed;
                }
                // outputParity, from flowState + 93, picks between two arms that open the output
                // in the same way.
                int outputStep = flowState + 94 - 1;
                flowCounter = outputStep % 128;
                int outputParity = outputStep % 2;
                Throwable failure;
                cleanup: {
                    storeFailed: {
                        Object output;
                        Exception storeError;
                        try {
                            try {
                                if ((outputParity == 0 ? 44 : 64) != 44) {
                                    Context appContext = context;
                                    String fileName = this.alias;
                                    try {
                                        Object[] args = new Object[2];
                                        args[1] = 0;
                                        args[0] = fileName;
                                        byte[] names = nameTable;
                                        byte marker = names[39];
                                        output = Class.forName(decodeName((byte) (marker + 1), (byte) marker, (byte) names[40]))
                                                .getMethod(decodeName((byte) names[60], (byte) -names[30], (byte) (names[39] + 1)),
                                                String.class, int.class).invoke(appContext, args);
                                    } catch (Throwable thrown) {
                                        Throwable cause = thrown.getCause();
                                        if (cause != null) {
                                            throw cause;
                                        }
                                        throw thrown;
                                    }
                                } else {
                                    Context appContext = context;
                                    String fileName = this.alias;
                                    try {
                                        Object[] args = new Object[2];
                                        args[1] = 0;
                                        args[0] = fileName;
                                        byte[] names = nameTable;
                                        byte marker = names[39];
                                        output = Class.forName(decodeName((byte) (marker + 1), (byte) marker, (byte) names[40]))
                                                .getMethod(decodeName((byte) names[60], (byte) -names[30], (byte) (names[39] + 1)),
                                                String.class, int.class).invoke(appContext, args);
                                    } catch (Throwable thrown) {
                                        Throwable cause = thrown.getCause();
                                        if (cause != null) {
                                            throw cause;
                                        }
                                        throw thrown;
                                    }
                                }
                            } catch (Exception e) {
                                storeError = e;
                                break storeFailed;
                            }
                        } catch (Throwable t) {
                            failure = t;
                            break cleanup;
                        }
                        int writeSeed = flowState;
                        int writeNext = (writeSeed & 0x77) + (writeSeed | 0x77);
                        flowCounter = writeNext % 128;
                        int writeParity = writeNext % 2;
                        int outputFlag;
                        try {
                            Object[] args = new Object[2];
                            args[1] = password;
                            args[0] = output;
                            // The write offset tableMask + 6 - 1 is tableMask + 5, the same value
                            // storeSecret reaches with its XOR and AND form; args follow the
                            // (OutputStream, char[]) order.
                            Class.forName(decodeSymbol((short) (byte) table[32], (int) classIndex, (byte) table[0]))
                                    .getMethod(decodeSymbol((short) (byte) table[74], (int) (short) (tableMask + 6 - 1), (byte) table[27]),
                                    OutputStream.class, charArrayClass).invoke(store, args);
                            // outputFlag is 1 when the output exists, which decides whether the
                            // success path releases it.
                            outputFlag = output != null ? 1 : 0;
                        } catch (Throwable thrown) {
                            Throwable primary;
                            unwrapping: {
                                Throwable unwrapped;
                                try {
                                    Class<Throwable> throwableClass = Throwable.class;
                                    byte[] lookup = nameTable;
                                    unwrapped = (Throwable) throwableClass.getMethod(decodeName((byte) -lookup[71], (byte) -lookup[4],
                                            (byte) -lookup[59]), null).invoke(thrown, null);
                                } catch (Throwable lookupError) {
                                    try {
                                        Throwable cause = lookupError.getCause();
                                        if (cause != null) {
                                            throw cause;
                                        }
                                        throw lookupError;
                                    } catch (Throwable t) {
                                        primary = t;
                                        break unwrapping;
                                    }
                                }
                                try {
                                    if (unwrapped != null) {
                                        throw unwrapped;
                                    }
                                    throw thrown;
                                } catch (Throwable t) {
                                    primary = t;
                                }
                            }
                            try {
                                throw primary;
                            } catch (Throwable rethrown) {
                                released: {
                                    if (output != null) {
                                        // pendingNext is flowState + 19; when it is odd the output
                                        // is released and any error from that is handed to the
                                        // one-Throwable method on primary.
                                        int pendingSeed = flowState;
                                        int pendingNext = (pendingSeed ^ 0x13) + ((pendingSeed & 0x13) << 1);
                                        flowCounter = pendingNext % 128;
                                        Throwable suppressed;
                                        suppressing: {
                                            if ((pendingNext % 2 == 0 ? 0 : 1) != 0) {
                                                try {
                                                    byte marker = (byte) (tableMask & 0x1e);
                                                    byte[] data = dataTable;
                                                    Class<?> outputClass = Class.forName(decodeSymbol((short) marker, (int) (short) -data[35],
                                                            (byte) data[0]));
                                                    byte second = (byte) data[74];
                                                    outputClass.getMethod(decodeSymbol((short) second, (int) (short) (second ^ 0x94 | second & 0x94),
                                                            (byte) data[21]), null).invoke(output, null);
                                                    break released;
                                                } catch (Throwable outputThrown) {
                                                    Throwable outputUnwrapped;
                                                    try {
                                                        Class<Throwable> throwableClass = Throwable.class;
                                                        byte[] lookup = nameTable;
                                                        outputUnwrapped = (Throwable) throwableClass.getMethod(decodeName((byte) -lookup[71],
                                                                (byte) -lookup[4], (byte) -lookup[59]), null).invoke(outputThrown, null);
                                                    } catch (Throwable lookupError) {
                                                        try {
                                                            Throwable cause = lookupError.getCause();
                                                            if (cause != null) {
                                                                throw cause;
                                                            }
                                                            throw lookupError;
                                                        } catch (Throwable t) {
                                                            suppressed = t;
                                                            break suppressing;
                                                        }
                                                    }
                                                    try {
                                                        if (outputUnwrapped != null) {
                                                            throw outputUnwrapped;
                                                        }
                                                        throw outputThrown;
                                                    } catch (Throwable t) {
                                                        suppressed = t;
                                                    }
                                                }
                                            } else {
                                                try {
                                                    ((SecureStore) null).superHashCode();
                                                    throw null;
                                                } catch (Throwable t) {
                                                    suppressed = t;
                                                }
                                            }
                                        }
                                        try {
                                            Object[] args = {suppressed};
                                            Class<Throwable> throwableClass = Throwable.class;
                                            byte[] lookup = nameTable;
                                            throwableClass.getMethod(decodeName((byte) -lookup[55], (byte) 53, (byte) lookup[40]),
                                                    Throwable.class).invoke(primary, args);
                                        } catch (Throwable invokeError) {
                                            try {
                                                try {
                                                    Throwable cause = invokeError.getCause();
                                                    if (cause != null) {
                                                        throw cause;
                                                    }
                                                    throw invokeError;
                                                } catch (Exception e) {
                                                    storeError = e;
                                                    break storeFailed;
                                                }
                                            } catch (Throwable t) {
                                                failure = t;
                                                break cleanup;
                                            }
                                        }
                                    }
                                }
                                // After the release attempt the write failure is rethrown: an
                                // Exception becomes code 10602, any other throwable leaves after
                                // the password is wiped.
                                try {
                                    try {
                                        throw rethrown;
                                    } catch (Exception e) {
                                        storeError = e;
                                        break storeFailed;
                                    }
                                } catch (Throwable t) {
                                    failure = t;
                                    break cleanup;
                                }
                            }
                        }
                        // flowState becomes flowCounter + 49 before the output is released on the
                        // success path.
                        if (outputFlag != 0) {
                            int tailSeed = flowCounter;
                            int tailNext = ((tailSeed | 0x31) << 1) - (tailSeed ^ 0x31);
                            flowState = tailNext % 128;
                            int tailParity = tailNext % 2;
                            try {
                                Class<?> outputClass = Class.forName(decodeSymbol((short) (byte) (tableMask & 0x1e), (int) (short) -table[35],
                                        (byte) table[0]));
                                byte marker = (byte) table[74];
                                outputClass.getMethod(decodeSymbol((short) marker, (int) (short) (marker ^ 0x94 | marker & 0x94), (byte) table[21]),
                                        null).invoke(output, null);
                            } catch (Throwable thrown) {
                                Throwable unwrapped;
                                try {
                                    Class<Throwable> throwableClass = Throwable.class;
                                    byte[] lookup = nameTable;
                                    unwrapped = (Throwable) throwableClass.getMethod(decodeName((byte) -lookup[71], (byte) -lookup[4],
                                            (byte) -lookup[59]), null).invoke(thrown, null);
                                } catch (Throwable lookupError) {
                                    try {
                                        try {
                                            Throwable cause = lookupError.getCause();
                                            if (cause != null) {
                                                throw cause;
                                            }
                                            throw lookupError;
                                        } catch (Exception e) {
                                            storeError = e;
                                            break storeFailed;
                                        }
                                    } catch (Throwable t) {
                                        failure = t;
                                        break cleanup;
                                    }
                                }
                                try {
                                    try {
                                        if (unwrapped != null) {
                                            throw unwrapped;
                                        }
                                        throw thrown;
                                    } catch (Exception e) {
                                        storeError = e;
                                        break storeFailed;
                                    }
                                } catch (Throwable t) {
                                    failure = t;
                                    break cleanup;
                                }
                            }
                        }
                        // The password from decodePassword is wiped once the write and release
                        // have finished.
                        ArrayChecks.wipeAll(new char[][]{password});
                        int exitSeed = flowCounter;
                        int exitNext = ((exitSeed | 0x5d) << 1) - (exitSeed ^ 0x5d);
                        flowState = exitNext % 128;
                        if ((exitNext % 2 != 0 ? 1 : 0) == 1) {
                            throw null;
                        }
                        return;
                    }
                    try {
                        // Code 10602 covers Exceptions from opening the output, writing and
                        // releasing it.
                        throw new CryptoException(decodeString(49, 79, '\ue89b').intern(), 10602);
                    } catch (Throwable t) {
                        failure = t;
                    }
                }
                ArrayChecks.wipeAll(new char[][]{password});
                throw failure;
            }
            // Code 10606 covers Exceptions from decoding the type, building the store, the
            // password, the null-stream call and building or setting the entry.
            throw new CryptoException(decodeString(49, 79, '\ue89b').intern(), 10606);
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }
    
    private KeyStore.ProtectionParameter createProtection () {
    	// The protection password comes from keyMaterial and saltMaterial, the same pair
    	// loadSecret uses to read entries. The char array is handed to wipeAll only after the
    	// protection object has been built from it.
    	byte[] temp2 = ArrayChecks.xorBytes(keyMaterial, saltMaterial);
    	char[] temp = ArrayChecks.toChars(temp2);
    	ArrayChecks.wipe(temp2);
        KeyStore.PasswordProtection protection = new KeyStore.PasswordProtection(temp);
        ArrayChecks.wipeAll(new char[][] {temp});
        // flowState becomes flowCounter + 15; an even step returns right away, which an odd
        // flowCounter gives: 63 yields 78.
        int step = flowCounter + 16 - 1;
        flowState = step % 128;
        if ((step % 2 != 0 ? 0 : 1) != 0) {
            return protection;
        }
        int trap = 13 / 0;
        return protection;
    }
    
    /** Removes the key store file and every secret in it. */
    public void clear() {
        // The instance alias is the file name used by each stream above, so this deletes the same
        // file; the boolean result of Context.deleteFile is ignored, so a missing file gives no
        // error.
        context.deleteFile(alias);
    }

    protected boolean isReady () {
        try {
            int seed = flowState;
            // next is flowState + 57; when it is odd, the Boolean from the Context method called
            // with the file name is returned as the answer.
            int next = ((seed | 0x39) << 1) - (seed ^ 0x39);
            flowCounter = next % 128;
            if ((next % 2 == 0 ? 0 : 1) == 1) {
                Context appContext = context;
                String fileName = alias;
                try {
                    Object[] args = {fileName};
                    byte[] names = nameTable;
                    byte marker = names[39];
                    return (Boolean) Class.forName(decodeName((byte) (marker + 1), (byte) marker, (byte) names[40]))
                            .getMethod(decodeName((byte) -names[44], (byte) 65, (byte) -names[38]), String.class)
                            .invoke(appContext, args);
                } catch (Throwable thrown) {
                    Throwable cause = thrown.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw thrown;
                }
            }
            Context appContext = context;
            String fileName = alias;
            try {
                Object[] args = {fileName};
                byte[] names = nameTable;
                byte marker = names[39];
                ((Boolean) Class.forName(decodeName((byte) (marker + 1), (byte) marker, (byte) names[40]))
                        .getMethod(decodeName((byte) -names[44], (byte) 65, (byte) -names[38]), String.class)
                        .invoke(appContext, args)).booleanValue();
            } catch (Throwable thrown) {
                Throwable cause = thrown.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw thrown;
            }
            throw null;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    static private void initIntTable () {
        // Runs first in the static initializer, so nameTable exists before any decodeName call.
        nameTable = new byte[]{};
        DEFAULT_OFFSET = 162;
    }

    static void initCharTable() {
        // Runs before decodeString can be called, since decodeString reads both charTable and
        // keyMultiplier.
        charTable = new char[]{};
        keyMultiplier = -1787692385674836261L;
    }

    // decodes a run of nameTable
    static private String decodeName (byte base, int len, byte seed) {
        // base sets the output length as 23 - base and len sets where reading starts, so 23 - base
        // must be at least 1. The first byte is 111 - seed; each later byte subtracts the next
        // nameTable entry and 8. For base 20, len 0 and seed 100 the output has 3 bytes: 11, then
        // values using nameTable[5] and nameTable[6].
        byte[] localTable = nameTable;
        int value = 111 - seed;
        int localIdx = len + 4;
        int size = 23 - base;
        byte[] temp = new byte[size];
        int lastIdx = size - 1;
        int idx;
        if (localTable == null) {
            idx = 0;
            value = localIdx + -value - 8;
        } else {
            idx = 0;
        }
        while (true) {
            temp[idx] = (byte) value;
            int nextIdx = idx + 1;
            if (idx == lastIdx) {
                // new String(bytes, 0) sets each char to the byte's unsigned value with a high
                // byte of 0, so every char is in 0 to 255.
                return new String(temp, 0);
            }
            localIdx++;
            byte delta = localTable[localIdx];
            idx = nextIdx;
            value = value + -delta - 8;
        }
    }

    // decodes a run of dataTable
    private static String decodeSymbol(short length, int offset, byte seed) {
        // step is flowState + 3, so an even flowState gives an odd step and the layout with length
        // + 4 bytes starting at table[offset + 4] with first value 115 - seed. Each later byte
        // subtracts the next table entry and 3. For length 2, offset 10 and seed 5 that is 6
        // bytes, first 110, then values using table[14] through table[18].
        int state = flowState;
        int step = state + 3;
        flowCounter = step % 128;
        int index;
        int value;
        byte[] table;
        byte[] result;
        int lastIdx;
        int idx;
        prepared: {
            if ((step % 2 == 0 ? 1 : 0) != 1) {
                index = offset + 4;
                int size = length + 4;
                value = 115 - seed;
                table = dataTable;
                result = new byte[size];
                lastIdx = size - 1;
                if ((table == null ? 0 : 1) != 0) {
                    idx = 0;
                    break prepared;
                }
                idx = 0;
            } else {
                index = offset + 66;
                int size = length + 35;
                value = 94 >> seed;
                table = dataTable;
                result = new byte[size];
                lastIdx = size + 3;
                if ((table == null ? 1 : 0) != 1) {
                    idx = 1;
                    break prepared;
                }
                idx = 1;
            }
            state += 111;
            flowCounter = state % 128;
            int parity = state % 2;
            value = index++ + -value - 3;
        }
        while (true) {
            result[idx] = (byte) value;
            if (idx == lastIdx) {
                return new String(result, 0);
            }
            idx++;
            // The first delta read is table[offset + 4], since index is not advanced before the
            // first read on this path; decodeName, by contrast, advances first.
            byte delta = table[index];
            index++;
            value = value + -delta - 3;
        }
    }

    private static void initDataTable() {
        // step is flowState + 51, so an odd step, from an even flowState such as the initial 0,
        // selects mask 117, and an even one selects 121. The final check uses flowState + 63,
        // which for 0 is 63 and lets the method return.
        int state = flowState;
        int step = state + 51;
        flowCounter = step % 128;
        int mask;
        if ((step % 2 == 0 ? 29 : 50) != 50) {
            dataTable = new byte[]{};
            mask = 121;
        } else {
            dataTable = new byte[]{};
            mask = 117;
        }
        tableMask = mask;
        state += 63;
        flowCounter = state % 128;
        if ((state % 2 == 0 ? 1 : 0) != 0) {
            throw null;
        }
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so it never fails at run time, and at the call
        // sites T is taken as RuntimeException, letting checked throwables pass methods that do
        // not declare them. The RuntimeException return type exists so callers can write throw
        // before the call.
        throw (T) thrown;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
