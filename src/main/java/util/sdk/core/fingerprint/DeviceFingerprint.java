package util.sdk.core.fingerprint;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.os.Build;
import android.os.SystemClock;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyInfo;
import android.security.keystore.StrongBoxUnavailableException;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.welrotec.idp.mobile.core.ApplicationContextHolder;
import com.welrotec.idp.mobile.core.devicefingerprint.DeviceFingerprintException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableEntryException;
import java.security.cert.CertificateException;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.security.auth.DestroyFailedException;

import util.net.annotation.MethodMarker;
import util.cipher.CipherUtil;
import util.sdk.core.encoding.Base64Encoder;
import util.secret.ByteArrays;
import util.keystore2.ProvisioningException;
import util.entropy.EntropySource;
import util.sdk.core.strings.BigramCipher;
import util.sdk.core.cipher.CharCipher;

/**
 * Device fingerprint kept in a file that is encrypted with a key held in a
 * {@link KeyStore}. The key may be requested StrongBox backed.
 */
public class DeviceFingerprint {

    private static long cipherKey;
    private static char shiftStep;
    private static char[] alphabet;
    public static byte[] nameTable;
    public static int nameTableSize;
    private static final KeyInfo cachedKeyInfo = null;
    private Context context = ApplicationContextHolder.getContext();
    private final File cacheFile = getFingerprintFile();

    static {
        initTables();
        initAlphabet();
    }

    private static String decodeChars(String s) {
        char[] c = s == null ? null : s.toCharArray();
        char[] r = CharCipher.decrypt(cipherKey, c);
        for (int i = 4; i < r.length; i++) {
            r[i] = (char) (r[i] ^ r[i % 4] ^ (i - 4) * cipherKey);
        }
        return new String(r, 4, r.length - 4);
    }

    /*
     * Write the device fingerprint into the given stream.
     */
    @MethodMarker
    void writeFingerprint(ByteArrayOutputStream out) {
        try {
            try {
                if (!this.checkFingerprintFile()) {
                    return;
                }
            } catch (DeviceFingerprintException e) {
                return;
            }

            byte[] in;
            try {
                in = this.readFingerprint();
            } catch (DeviceFingerprintException e) {
                // Fallback when no stored fingerprint can be read
                in = new byte[17];
                byte[] table;
                Object filler;
                try {
                    table = nameTable;
                    byte first = table[14];
                    filler = Class.forName(decodeName(first, (short) (first | 0x72), table[67]))
                            .getDeclaredConstructor().newInstance();
                } catch (Throwable t) {
                    Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }
                try {
                    Object[] args = {in};
                    byte first = table[14];
                    Class<?> fillerClass = Class.forName(decodeName(first, (short) (first | 0x72), table[67]));
                    byte second = table[235];
                    fillerClass.getMethod(decodeName(second, (short) (second | 0x60), (byte) (table[82] - 1)),
                            byte[].class).invoke(filler, args);
                } catch (Throwable t) {
                    Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }
            }

            try {
                out.write(in);
            } catch (IOException e) {
                // ignored, nothing more is written
            } finally {
                ByteArrays.clear(in);
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /*
     * Check if a valid file can be found in the file system.
     */
    @MethodMarker
    public boolean isValid() {
        boolean valid = false;
        try {
            valid = this.checkFingerprintFile();
        } catch (DeviceFingerprintException ignored) {
            // treated as invalid
        }
        return valid;
    }

    /*
     * Check the key and the fingerprint file; a missing key is generated and the file written again.
     */
    @MethodMarker
    boolean checkFingerprintFile() throws DeviceFingerprintException {
        try {
            SecretKey key = null;
            boolean valid;
            try {
                key = this.loadKey();
                if (key != null) {
                    if (!this.isHardwareBacked(key)) {
                        valid = false;
                    } else {
                        File file = this.cacheFile;
                        boolean fileState;
                        try {
                            byte[] table = nameTable;
                            byte first = table[14];
                            Class<?> fileClass = Class.forName(decodeName(first, (short) (first | 0xd0), table[24]));
                            byte second = table[74];
                            fileState = (Boolean) fileClass.getMethod(decodeName(second, (short) (second | 0xe0),
                                    table[60])).invoke(file);
                        } catch (Throwable t) {
                            Throwable cause = t.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw t;
                        }
                        if (fileState) {
                            valid = true;
                        } else {
                            valid = this.saveFingerprint(key);
                        }
                    }
                } else {
                    File file = this.cacheFile;
                    byte[] table;
                    boolean fileState;
                    try {
                        table = nameTable;
                        byte first = table[14];
                        Class<?> fileClass = Class.forName(decodeName(first, (short) (first | 0xd0), table[24]));
                        byte second = table[74];
                        fileState = (Boolean) fileClass.getMethod(decodeName(second, (short) (second | 0xe0),
                                table[60])).invoke(file);
                    } catch (Throwable t) {
                        Throwable cause = t.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw t;
                    }
                    if (fileState) {
                        try {
                            byte first = table[14];
                            ((Boolean) Class.forName(decodeName(first, (short) (first | 0xd0), table[24]))
                                    .getMethod(decodeName(table[113], (short) table[41], table[60]))
                                    .invoke(file)).booleanValue();
                        } catch (Throwable t) {
                            Throwable cause = t.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw t;
                        }
                    }
                    try {
                        key = this.generateKey(true);
                    } catch (StrongBoxUnavailableException e) {
                        // key stays null and is generated without StrongBox below
                    }
                    if (key == null) {
                        key = this.generateKey(false);
                    }
                    if (key == null) {
                        valid = false;
                    } else if (!this.isHardwareBacked(key)) {
                        valid = false;
                    } else {
                        valid = this.saveFingerprint(key);
                    }
                }
            } catch (Throwable e) {
                if (key != null && !key.isDestroyed()) {
                    try {
                        key.destroy();
                    } catch (DestroyFailedException destroyError) {
                        throw e;
                    }
                }
                throw e;
            }

            if (key != null && !key.isDestroyed()) {
                try {
                    key.destroy();
                } catch (DestroyFailedException e) {
                    // ignored
                }
            }
            return valid;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Decode a string two characters at a time using the character grid.
     */
    private static String decodeBigram(int max, byte min, String s) {
        char[] c = s == null ? null : s.toCharArray();
        char[] v = alphabet;
        char k = shiftStep;

        char[] result = new char[max];

        // An odd length leaves the last character without a partner
        if (max % 2 != 0) {
            max--;
            result[max] = (char) (c[max] - min);
        }
        for (int i = 0, j = 1; j < max; i += 2, j += 2) {
            char a = c[i]; // first character of a pair
            char b = c[j]; // second character of a pair
            if (a == b) {
                result[i] = (char) ((a - min));
                result[j] = (char) ((b - min));
                continue;
            }
            int a1 = BigramCipher.column(a, k);
            int a2 = BigramCipher.row(a, k);
            int b1 = BigramCipher.column(b, k);
            int b2 = BigramCipher.row(b, k);

            // both characters in the same row?
            if (a2 == b2) {
                a1 = BigramCipher.offset(a1, k);
                b1 = BigramCipher.offset(b1, k);
                int ai = BigramCipher.index(a1, a2, k);
                int bi = BigramCipher.index(b1, b2, k);
                result[i] = v[ai];
                result[j] = v[bi];

            } else if (a1 == b1) {
                // Characters are in same column
                a2 = BigramCipher.offset(a2, k);
                b2 = BigramCipher.offset(b2, k);
                int ai = BigramCipher.index(a1, a2, k);
                int bi = BigramCipher.index(b1, b2, k);
                result[i] = v[ai];
                result[j] = v[bi];
            } else {
                int ai = BigramCipher.index(a1, b2, k);
                int bi = BigramCipher.index(b1, a2, k);
                result[i] = v[ai];
                result[j] = v[bi];
            }
        }
        return new String(result);
    }

    /**
     * Check if the provided key is stored in HW backed storage or not.
     *
     * @return true if hardware backed.
     */
    boolean isHardwareBacked(SecretKey key) throws DeviceFingerprintException {
        try {
            boolean isHardwareBacked = false;
            if (key != null) {
                try {
                    String algorithm = key.getAlgorithm();
                    float length = PointF.length(0.0F, 0.0F);
                    int lengthSign = length > 0.0F ? 1 : length == 0.0F ? 0 : -1;
                    int size = 15 - (~lengthSign & ~0 | lengthSign & 0);
                    int lastIndex = TextUtils.lastIndexOf("", '0');
                    int both = lastIndex & 0x61;
                    int either = lastIndex ^ 0x61 | both;
                    SecretKeyFactory factory = SecretKeyFactory.getInstance(algorithm,
                            decodeBigram(~size + ((size & ~0) << 1), (byte) ((both ^ either) + ((either & both) << 1)),
                                    "")
                                    .intern());

                    KeyInfo keyInfo = cachedKeyInfo;
                    if (keyInfo == null) {
                        keyInfo = (KeyInfo) factory.getKeySpec(key, KeyInfo.class);
                    }

                    isHardwareBacked = keyInfo.isInsideSecureHardware();
                } catch (NoSuchAlgorithmException | NoSuchProviderException | InvalidKeySpecException e) {
                    String message;
                    try {
                        byte[] table = nameTable;
                        message = (String) GeneralSecurityException.class
                                .getMethod(decodeName(table[153], (short) 187, table[19])).invoke(e);
                    } catch (Throwable t) {
                        Throwable cause = t.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw t;
                    }
                    throw new DeviceFingerprintException(-101, e, message);
                }
            }
            return isHardwareBacked;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /*
     * Return the File that holds the encrypted fingerprint.
     */
    File getFingerprintFile() {
        try {
            Context context = this.context;
            byte[] table;
            Object parentDir;
            try {
                table = nameTable;
                Class<?> contextClass = Class.forName(decodeName(table[7], (short) table[25], table[47]));
                byte first = table[153];
                parentDir = contextClass.getMethod(decodeName(first, (short) (first | 0xa1), table[52]))
                        .invoke(context);
            } catch (Throwable t) {
                Throwable cause = t.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw t;
            }
            String deviceId = this.buildDeviceId();
            File file;
            try {
                Object[] args = new Object[2];
                args[1] = deviceId;
                args[0] = parentDir;
                byte first = table[14];
                Class<?> fileClass = Class.forName(decodeName(first, (short) (first | 0xd0), table[24]));
                Class<?>[] parameterTypes = new Class<?>[2];
                byte second = table[14];
                parameterTypes[0] = Class.forName(decodeName(second, (short) (second | 0xd0), table[24]));
                parameterTypes[1] = String.class;
                file = (File) fileClass.getDeclaredConstructor(parameterTypes).newInstance(args);
            } catch (Throwable t) {
                Throwable cause = t.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw t;
            }
            return file;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /*
     * Create a device unique identifier.
     */
    private String buildDeviceId() {
        try {
            StringBuilder sb = new StringBuilder();
            Context context = this.context;
            String contextText;
            try {
                byte[] table = nameTable;
                contextText = (String) Class.forName(decodeName(table[7], (short) table[25], table[47]))
                        .getMethod(decodeName(table[153], (short) 264, table[45])).invoke(context);
            } catch (Throwable t) {
                Throwable cause = t.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw t;
            }
            int positionType = -ExpandableListView.getPackedPositionType(0L);
            int tapShift = ViewConfiguration.getTapTimeout() >> 16;
            String plain = sb.append(contextText).append(Build.MODEL)
                    .append(decodeBigram((positionType & 0x28) + (positionType | 0x28),
                            (byte) ((tapShift ^ 0x2f) + ((tapShift & 0x2f) << 1)), "")
                            .intern())
                    .toString();

            byte[] idBytes = null;
            try {
                byte[] plainBytes = plain.getBytes(decodeChars("").intern());
                idBytes = CipherUtil.digest(decodeChars("").intern(), plainBytes, 0, plainBytes.length);
            } catch (UnsupportedEncodingException e) {
                // the id is built without the digest
            }

            sb = new StringBuilder();
            int staticValue;
            try {
                byte[] table = nameTable;
                byte first = table[7];
                staticValue = (Integer) Class.forName(decodeName(first, (short) (first | 0x5c), table[4]))
                        .getMethod(decodeName(table[16], (short) 53, table[215])).invoke(null);
            } catch (Throwable t) {
                Throwable cause = t.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw t;
            }
            int valueShift = staticValue >> 22;
            int deadChar = -KeyEvent.getDeadChar(0, 0);
            sb.append(decodeBigram(1 - (~valueShift & ~0 | valueShift & 0) - 1,
                    (byte) (((deadChar | 0x32) << 1) - (deadChar ^ 0x32)), "")
                    .intern());

            sb.append(Base64Encoder.encode(idBytes));

            return sb.toString();
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Load the key from the key store.
     *
     * @return the secret key from the store, or null when there is none.
     * @throws DeviceFingerprintException when loading fails.
     */
    SecretKey loadKey() throws DeviceFingerprintException {
        try {
            SecretKey key = null;
            try {
                KeyStore keyStore = this.loadKeyStore();

                int bitsPerPixel = -ImageFormat.getBitsPerPixel(0);
                int inverted = -((bitsPerPixel | 0xffffffff) & ~(bitsPerPixel & ~0));
                int sum = ((inverted | 0x27) << 1) - (inverted ^ 0x27);
                int scrollShift = ViewConfiguration.getScrollBarSize() >> 8;
                String entryName = decodeBigram((sum & ~0) + (sum | 0xffffffff),
                        (byte) (((scrollShift | 9) << 1) - (scrollShift ^ 9)), "")
                        .intern();

                byte[] table;
                int mask;
                boolean found;
                try {
                    Object[] args = {entryName};
                    table = nameTable;
                    byte first = table[14];
                    mask = nameTableSize;
                    found = (Boolean) Class.forName(decodeName(first, (short) (mask & 0x3e5), table[16]))
                            .getMethod(decodeName(table[13], (short) (table[118] - 1), table[73]), String.class)
                            .invoke(keyStore, args);
                } catch (Throwable t) {
                    Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }

                if (found) {
                    int deadChar = KeyEvent.getDeadChar(0, 0);
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    int frictionSign = -(scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
                    String entryAlias = decodeBigram((deadChar & 0x28) + (deadChar | 0x28),
                            (byte) (((frictionSign | 0xa) << 1) - (frictionSign ^ 0xa)), "")
                            .intern();
                    Object entry;
                    try {
                        Object[] args = new Object[2];
                        args[1] = null;
                        args[0] = entryAlias;
                        entry = Class.forName(decodeName(table[14], (short) (mask & 0x3e5), table[16]))
                                .getMethod(decodeName(table[153], (short) 177, table[82]), String.class,
                                        KeyStore.ProtectionParameter.class).invoke(keyStore, args);
                    } catch (Throwable t) {
                        Throwable cause = t.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw t;
                    }
                    key = ((KeyStore.SecretKeyEntry) entry).getSecretKey();
                }
            } catch (KeyStoreException | NoSuchAlgorithmException | UnrecoverableEntryException e) {
                String message;
                try {
                    byte[] table = nameTable;
                    message = (String) GeneralSecurityException.class
                            .getMethod(decodeName(table[153], (short) 187, table[19])).invoke(e);
                } catch (Throwable t) {
                    Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }
                throw new DeviceFingerprintException(-102, e, message);
            }
            return key;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /*
     * Encrypt fresh random bytes with the key and store them in the file.
     */
    boolean saveFingerprint(SecretKey key) throws DeviceFingerprintException {
        try {
            try {
                byte[] plain = new EntropySource().randomBytes(16);

                int argb = -Color.argb(0, 0, 0, 0);
                int scrollShift = ViewConfiguration.getScrollBarSize() >> 8;
                int both = scrollShift & 0x2a;
                String engineName = decodeBigram((argb & 0x11) + (argb | 0x11),
                        (byte) (both - ~(scrollShift ^ 0x2a | both) - 1), "")
                        .intern();

                byte[] table;
                int mask;
                Object engine;
                try {
                    Object[] args = {engineName};
                    table = nameTable;
                    byte first = table[14];
                    mask = nameTableSize;
                    engine = Class.forName(decodeName(first, (short) (mask & 0x16b), table[12]))
                            .getMethod(decodeName(table[153], (short) 277, table[52]), String.class)
                            .invoke(null, args);
                } catch (Throwable t) {
                    Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }

                try {
                    Object[] args = new Object[2];
                    args[1] = key;
                    args[0] = 1;
                    Class<?> engineClass = Class.forName(decodeName(table[14], (short) (mask & 0x16b), table[12]));
                    byte first = table[67];
                    engineClass.getMethod(decodeName(first, (short) (first | 0xb0), (byte) (mask & 0x3f)), int.class,
                            Key.class).invoke(engine, args);
                } catch (Throwable t) {
                    Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }

                byte[] encrypted;
                try {
                    Object[] args = {plain};
                    encrypted = (byte[]) Class.forName(decodeName(table[14], (short) (mask & 0x16b), table[12]))
                            .getMethod(decodeName(table[113], (short) 117, table[195]), byte[].class)
                            .invoke(engine, args);
                } catch (Throwable t) {
                    Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }

                byte[] iv;
                try {
                    iv = (byte[]) Class.forName(decodeName(table[14], (short) (mask & 0x16b), table[12]))
                            .getMethod(decodeName(table[153], (short) 163, table[215]))
                            .invoke(engine);
                } catch (Throwable t) {
                    Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }

                if (iv.length != 12) {
                    String message = decodeChars("").intern();
                    throw new DeviceFingerprintException(message);
                }

                // True until the written stream has been closed
                boolean writing = true;
                Throwable failure = null;
                try {
                    FileOutputStream out = new FileOutputStream(this.cacheFile);
                    try {
                        // Marker byte, then the IV, then the encrypted bytes
                        out.write(new byte[]{1});
                        out.write(iv);
                        out.write(encrypted);
                    } catch (Throwable writeError) {
                        try {
                            out.close();
                        } catch (Throwable closeError) {
                            try {
                                Object[] args = {closeError};
                                byte first = nameTable[7];
                                Throwable.class.getMethod(decodeName(first, (short) (first | 0x94), nameTable[73]),
                                        Throwable.class).invoke(writeError, args);
                            } catch (Throwable t) {
                                Throwable cause = t.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw t;
                            }
                        }
                        throw writeError;
                    }
                    writing = false;
                    out.close();
                } catch (IOException ioe) {
                    try {
                        String message;
                        try {
                            message = (String) IOException.class
                                    .getMethod(decodeName(table[153], (short) 187, table[19])).invoke(ioe);
                        } catch (Throwable t) {
                            Throwable cause = t.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw t;
                        }
                        failure = new DeviceFingerprintException(-103, ioe, message);
                    } catch (Throwable t) {
                        failure = t;
                    }
                } catch (Throwable e) {
                    failure = e;
                }

                if (failure != null) {
                    if (writing) {
                        try {
                            byte first = table[14];
                            ((Boolean) Class.forName(decodeName(first, (short) (first | 0xd0), table[24]))
                                    .getMethod(decodeName(table[113], (short) table[41], table[60]))
                                    .invoke(this.cacheFile)).booleanValue();
                        } catch (Throwable t) {
                            Throwable cause = t.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw t;
                        }
                    }
                    throw failure;
                }

                boolean fileState;
                try {
                    byte first = table[14];
                    Class<?> fileClass = Class.forName(decodeName(first, (short) (first | 0xd0), table[24]));
                    byte second = table[74];
                    fileState = (Boolean) fileClass.getMethod(decodeName(second, (short) (second | 0xe0),
                            table[60])).invoke(this.cacheFile);
                } catch (Throwable t) {
                    Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }
                return fileState;
            } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException | BadPaddingException
                    | IllegalBlockSizeException e) {
                String errorMessage;
                try {
                    byte[] table = nameTable;
                    errorMessage = (String) GeneralSecurityException.class
                            .getMethod(decodeName(table[153], (short) 187, table[19])).invoke(e);
                } catch (Throwable t) {
                    Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }
                throw new DeviceFingerprintException(-103, e, errorMessage);
            } catch (ProvisioningException pe) {
                String message;
                try {
                    byte[] table = nameTable;
                    message = (String) ProvisioningException.class
                            .getMethod(decodeName(table[153], (short) 187, table[19])).invoke(pe);
                } catch (Throwable t) {
                    Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }
                throw new DeviceFingerprintException(-103, pe, message);
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /*
     * Read the file and decrypt the stored fingerprint.
     */
    byte[] readFingerprint() throws DeviceFingerprintException {
        try {
            Class<?> byteArrayClass = byte[].class;
            try {
                FileInputStream inputStream = new FileInputStream(this.cacheFile);
                byte[] decrypted;
                try {
                    // Skip the marker byte
                    inputStream.read();

                    // Read the IV
                    byte[] iv = new byte[12];
                    inputStream.read(iv);

                    // Read the remaining file
                    ByteArrayOutputStream bos = new ByteArrayOutputStream();
                    byte[] buffer = new byte[1024];
                    int l;
                    while ((l = inputStream.read(buffer)) != -1) {
                        bos.write(buffer, 0, l);
                    }

                    SecretKey key = this.loadKey();
                    try {
                        int flingShift = -(ViewConfiguration.getMaximumFlingVelocity() >> 16);
                        int doubled = (flingShift ^ 0x11 | flingShift & 0x11) << 1;
                        int negated = -(~flingShift & 0x11 | flingShift & ~0x11);
                        float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                        int fractionSign = fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1;
                        String engineName = decodeBigram(((doubled | negated) << 1) - (doubled ^ negated),
                                (byte) ((fractionSign ^ 0x2a) + ((fractionSign & 0x2a) << 1)), "")
                                .intern();

                        byte[] table;
                        int mask;
                        Object engine;
                        try {
                            Object[] args = {engineName};
                            table = nameTable;
                            byte first = table[14];
                            mask = nameTableSize;
                            engine = Class.forName(decodeName(first, (short) (mask & 0x16b), table[12]))
                                    .getMethod(decodeName(table[153], (short) 277, table[52]), String.class)
                                    .invoke(null, args);
                        } catch (Throwable t) {
                            Throwable cause = t.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw t;
                        }

                        Object parameters;
                        try {
                            Object[] args = new Object[2];
                            args[1] = iv;
                            args[0] = 128;
                            byte first = table[14];
                            parameters = Class.forName(decodeName(first, (short) (first | 0x116), table[7]))
                                    .getDeclaredConstructor(int.class, byteArrayClass).newInstance(args);
                        } catch (Throwable t) {
                            Throwable cause = t.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw t;
                        }

                        try {
                            Object[] args = new Object[3];
                            args[2] = parameters;
                            args[1] = key;
                            args[0] = 2;
                            Class<?> engineClass = Class.forName(decodeName(table[14], (short) (mask & 0x16b),
                                    table[12]));
                            byte first = table[67];
                            engineClass.getMethod(decodeName(first, (short) (first | 0xb0), (byte) (mask & 0x3f)),
                                    int.class, Key.class, AlgorithmParameterSpec.class).invoke(engine, args);
                        } catch (Throwable t) {
                            Throwable cause = t.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw t;
                        }

                        byte[] encrypted = bos.toByteArray();
                        try {
                            Object[] args = {encrypted};
                            decrypted = (byte[]) Class.forName(decodeName(table[14], (short) (mask & 0x16b),
                                    table[12]))
                                    .getMethod(decodeName(table[113], (short) 117, table[195]), byteArrayClass)
                                    .invoke(engine, args);
                        } catch (Throwable t) {
                            Throwable cause = t.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw t;
                        }
                    } catch (NoSuchAlgorithmException nae) {
                        String message;
                        try {
                            byte[] table = nameTable;
                            message = (String) NoSuchAlgorithmException.class
                                    .getMethod(decodeName(table[153], (short) 187, table[19])).invoke(nae);
                        } catch (Throwable t) {
                            Throwable cause = t.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw t;
                        }
                        throw new DeviceFingerprintException(-104, nae, message);
                    } catch (NoSuchPaddingException | InvalidKeyException
                            | InvalidAlgorithmParameterException exPadding) {
                        String message;
                        try {
                            byte[] table = nameTable;
                            message = (String) GeneralSecurityException.class
                                    .getMethod(decodeName(table[153], (short) 187, table[19])).invoke(exPadding);
                        } catch (Throwable t) {
                            Throwable cause = t.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw t;
                        }
                        throw new DeviceFingerprintException(-104, exPadding, message);
                    } catch (BadPaddingException | IllegalBlockSizeException p) {
                        String message;
                        try {
                            byte[] table = nameTable;
                            message = (String) GeneralSecurityException.class
                                    .getMethod(decodeName(table[153], (short) 187, table[19])).invoke(p);
                        } catch (Throwable t) {
                            Throwable cause = t.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw t;
                        }
                        throw new DeviceFingerprintException(-104, p, message);
                    }
                } catch (Throwable e) {
                    try {
                        inputStream.close();
                    } catch (Throwable closeError) {
                        try {
                            Object[] args = {closeError};
                            byte first = nameTable[7];
                            Throwable.class.getMethod(decodeName(first, (short) (first | 0x94), nameTable[73]),
                                    Throwable.class).invoke(e, args);
                        } catch (Throwable t) {
                            Throwable cause = t.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw t;
                        }
                    }
                    throw e;
                }
                inputStream.close();
                return decrypted;
            } catch (IOException exIO) {
                // reported below without the cause
            }
            int length = 33 - ~-(ViewConfiguration.getScrollBarFadeDuration() >> 16) - 1;
            int jumpShift = ViewConfiguration.getJumpTapTimeout() >> 16;
            String message = decodeBigram(length,
                    (byte) ((~jumpShift & 0x4b | jumpShift & ~0x4b) - ~-(-((jumpShift & 0x4b) << 1)) - 1),
                    "")
                    .intern();
            throw new DeviceFingerprintException(message);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /*
     * Load the key store instance.
     */
    KeyStore loadKeyStore() throws DeviceFingerprintException {
        try {
            KeyStore keyStore = null;
            try {
                try {
                    long elapsed = SystemClock.elapsedRealtime();
                    int elapsedSign = elapsed < 0L ? -1 : elapsed == 0L ? 0 : 1;
                    String type = decodeBigram(((elapsedSign | 0xe) << 1) - (elapsedSign ^ 0xe),
                            (byte) ((KeyEvent.getMaxKeyCode() >> 16) + 96),
                            "")
                            .intern();
                    byte[] table;
                    int mask;
                    try {
                        Object[] args = {type};
                        table = nameTable;
                        byte first = table[14];
                        mask = nameTableSize;
                        keyStore = (KeyStore) Class.forName(decodeName(first, (short) (mask & 0x3e5), table[16]))
                                .getMethod(decodeName(table[153], (short) 277, table[52]), String.class)
                                .invoke(null, args);
                    } catch (Throwable t) {
                        Throwable cause = t.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw t;
                    }
                    try {
                        Object[] args = {null};
                        Class.forName(decodeName(table[14], (short) (mask & 0x3e5), table[16]))
                                .getMethod(decodeName(table[47], (short) 160, (byte) (mask & 0x3f)),
                                        KeyStore.LoadStoreParameter.class).invoke(keyStore, args);
                    } catch (Throwable t) {
                        Throwable cause = t.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw t;
                    }
                } catch (KeyStoreException ex) {
                    // the store obtained so far is returned
                }
            } catch (CertificateException | IOException | NoSuchAlgorithmException exception) {
                String message;
                try {
                    byte[] table = nameTable;
                    message = (String) Exception.class
                            .getMethod(decodeName(table[153], (short) 187, table[19])).invoke(exception);
                } catch (Throwable t) {
                    Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }
                throw new DeviceFingerprintException(-100, exception, message);
            }
            return keyStore;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /*
     * Create a new key in the key store.
     *
     * @param keyOnly passed on as the StrongBox request when the context check succeeds.
     */
    SecretKey generateKey(boolean keyOnly) throws DeviceFingerprintException {
        try {
            int indexOf = -TextUtils.indexOf("", "", 0, 0);
            int offsetAfter = TextUtils.getOffsetAfter("", 0);
            String keyName = decodeBigram((indexOf ^ 0x28) + ((indexOf & 0x28) << 1),
                    (byte) ((offsetAfter & 9) + (offsetAfter | 9)),
                    "")
                    .intern();

            KeyGenParameterSpec.Builder builder = new KeyGenParameterSpec.Builder(keyName, 3);

            String[] blockModes = new String[1];
            int pressShift = -(ViewConfiguration.getLongPressTimeout() >> 16);
            int pressBoth = pressShift & 3;
            int pressEither = (pressShift | 3) & ~pressBoth;
            int pressCarry = pressBoth << 1;
            int defaultSize = -View.getDefaultSize(0, 0);
            int sizeDoubled = (defaultSize | 0x5c) << 1;
            int sizeNegated = -(defaultSize & ~0x5c | ~defaultSize & 0x5c);
            blockModes[0] = decodeBigram((pressEither ^ pressCarry) + ((pressEither & pressCarry) << 1),
                    (byte) ((sizeDoubled ^ sizeNegated) + ((sizeNegated & sizeDoubled) << 1)), "")
                    .intern();
            KeyGenParameterSpec.Builder withBlockModes = builder.setBlockModes(blockModes);

            String[] paddings = new String[1];
            float scrollFriction = ViewConfiguration.getScrollFriction();
            int frictionSign = scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1;
            int frictionBoth = frictionSign & 8;
            int frictionDoubled = (frictionSign ^ 8 | frictionBoth) << 1;
            int frictionNegated = -((frictionSign | 8) & ~frictionBoth);
            int charIndex = -TextUtils.indexOf("", '0', 0, 0);
            int charEither = ~charIndex & 0x35 | charIndex & ~0x35;
            int charCarry = (charIndex & 0x35) << 1;
            paddings[0] = decodeBigram((frictionDoubled & frictionNegated) + (frictionNegated | frictionDoubled),
                    (byte) (((charEither | charCarry) << 1) - (charCarry ^ charEither)),
                    "").intern();

            KeyGenParameterSpec.Builder specBuilder = withBlockModes.setEncryptionPaddings(paddings).setKeySize(128);

            Context context = this.context;
            byte[] table;
            Object contextResult;
            try {
                table = nameTable;
                contextResult = Class.forName(decodeName(table[7], (short) table[25], table[47]))
                        .getMethod(decodeName(table[153], (short) 233, table[6])).invoke(context);
            } catch (Throwable t) {
                Throwable cause = t.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw t;
            }
            String queryText = decodeChars("")
                    .intern();
            boolean supported;
            try {
                Object[] args = {queryText};
                supported = (Boolean) Class.forName(decodeName(table[7], (short) table[73], table[50]))
                        .getMethod(decodeName(table[88], (short) 249, table[77]), String.class)
                        .invoke(contextResult, args);
            } catch (Throwable t) {
                Throwable cause = t.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw t;
            }
            if (supported) {
                specBuilder.setIsStrongBoxBacked(keyOnly);
            }

            SecretKey key;
            try {
                int red = -Color.red(0);
                int redFlip = red ^ 3;
                int redDoubled = (red & 3 | redFlip) << 1;
                int redNegated = -redFlip;
                int scrollShift = -(ViewConfiguration.getScrollBarSize() >> 8);
                String algorithm = decodeBigram((redDoubled ^ redNegated) + ((redDoubled & redNegated) << 1),
                        (byte) (((scrollShift | 0x71) << 1) - (scrollShift ^ 0x71)),
                        "").intern();
                int providerLength = 15 - View.resolveSize(0, 0);
                float complexValue = TypedValue.complexToFloat(0);
                int complexSign = complexValue > 0.0F ? 1 : complexValue == 0.0F ? 0 : -1;

                KeyGenerator keyGenerator = KeyGenerator.getInstance(algorithm,
                        decodeBigram(providerLength,
                                (byte) (96 - ~-((complexSign | 0xffffffff) & ~(complexSign & ~0)) - 1 - 1),
                                "").intern());

                keyGenerator.init(specBuilder.build());

                key = keyGenerator.generateKey();
            } catch (NoSuchProviderException | NoSuchAlgorithmException
                    | InvalidAlgorithmParameterException gse) {
                String message;
                try {
                    byte[] names = nameTable;
                    message = (String) GeneralSecurityException.class
                            .getMethod(decodeName(names[153], (short) 187, names[19])).invoke(gse);
                } catch (Throwable t) {
                    Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }
                throw new DeviceFingerprintException(-101, gse, message);
            }

            return key;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    private static void initTables() {
        nameTable = new byte[]{};
        nameTableSize = 222;
    }

    static void initAlphabet() {
        shiftStep = '\u0007';
        alphabet = new char[]{};
        cipherKey = 1271854185046931447L;
    }

    private static String decodeName(byte nameStarts, int nameMax, int nameMin) {
        int letter = nameStarts + 97;
        int position = nameMax + 4;
        byte[] table = nameTable;
        int length = 34 - nameMin;
        byte[] nameResult = new byte[length];
        int count = 0;
        if (table == null) {
            letter = letter + position - 3;
        }
        while (true) {
            position++;
            int next = count + 1;
            nameResult[count] = (byte) letter;
            if (next == length) {
                return new String(nameResult, 0);
            }
            letter = letter + table[position] - 3;
            count = next;
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
