package util.pinning;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;

import java.lang.reflect.Method;
import java.math.BigInteger;
import java.security.PublicKey;
import java.security.interfaces.RSAPublicKey;
import java.util.List;

import javax.net.ssl.X509TrustManager;

import util.core.sdk.cipher.Mixer;
import util.core.sdk.engine.CipherEngine;
import util.net.client.api.ConnectionException;
import util.core.sdk.http.Headers;
import util.crypto.spi.BytesProvider;
import util.crypto.spi.BytesSupplier;
import util.crypto2.Algorithm;

public class CertificatePinner {
    private final PublicKey publicKey;
    private final Context context;
    private final CipherEngine callback;
    private final BytesProvider verifier;
    private final String pattern;
    private final String hostname;
    private final BytesSupplier hostVerifier;
    private final String token;
    private final String appName;
    private final Headers pinStore;
    private final X509TrustManager trustManager;
    private final List<String> pins;
    private final List<String> fallbackPins;
    private final Algorithm reporter;
    private final int retryCount;
    private static int stateCounter = 0;
    private static int cipherShift = 9;
    private static int stateIndex = 1;

    private CertificatePinner(Builder b) {
        this.publicKey = b.publicKey;
        this.context = b.context;
        this.hostname = b.hostname;
        this.pattern = b.pattern;
        this.appName = b.appName;
        this.callback = b.callback;
        this.verifier = b.verifier;
        this.hostVerifier = b.hostVerifier;
        this.token = b.token;
        this.pinStore = b.pinStore;
        this.trustManager = b.trustManager;
        this.pins = b.pinList;
        this.fallbackPins = b.fallbackPins;
        this.reporter = b.reporter;
        this.retryCount = b.retryCount;
    }

    public X509TrustManager getTrustManager() {
        int n2 = stateCounter;
        stateIndex = (n2 + 53) % 128;
        int n3 = (n2 + 53) % 2;
        int n4 = stateCounter;
        stateIndex = (n4 + 39) % 128;
        int n5 = (n4 + 39) % 2 == 0 ? 47 : 21;
        if (n5 != 47) return this.trustManager;
        super.hashCode();
        throw null;
    }

    public Headers getPinStore() {
        int n2 = stateCounter;
        stateIndex = (n2 + 121) % 128;
        int n3 = (n2 + 121) % 2 == 0 ? 72 : 9;
        if (n3 == 72) throw null;
        Headers headers = this.pinStore;
        stateIndex = (n2 + 95) % 128;
        int n4 = (n2 + 95) % 2;
        return headers;
    }

    public String getScheme() {
        int n = stateCounter + 37;
        stateIndex = n % 128;
        int n2 = n % 2;
        String string = decodeString(true, 114, 3, 7, "").intern();
        int n3 = stateIndex + 25;
        stateCounter = n3 % 128;
        int n4 = n3 % 2;
        return string;
    }

    // Decodes an obfuscated string: shifts each char, rotates by offset and optionally reverses the result.
    private static String decodeString(boolean reverse, int shift, int offset, int length, String interned) {
        int n2 = stateCounter + 53;
        stateIndex = n2 % 128;
        char[] source = null;
        if (n2 % 2 != 0) {
            if (interned != null) {
                source = interned.toCharArray();
            }
        } else {
            int n3 = 9 / 0;
            if (interned != null) {
                source = interned.toCharArray();
            }
        }
        char[] result = new char[length];
        int n4 = 0;
        while (n4 < length) {
            int n5 = stateIndex + 39;
            stateCounter = n5 % 128;
            if (n5 % 2 != 0) {
                result[n4] = (char) ((char) (shift >>> source[n4]) + cipherShift);
                n4 += 70;
                continue;
            }
            result[n4] = (char) ((char) (source[n4] + shift) - cipherShift);
            n4++;
        }
        if (offset > 0) {
            char[] copy = new char[length];
            System.arraycopy(result, 0, copy, 0, length);
            System.arraycopy(copy, 0, result, length - offset, offset);
            System.arraycopy(copy, offset, result, 0, length - offset);
        }
        if (reverse) {
            int n6 = stateIndex + 31;
            stateCounter = n6 % 128;
            int n7 = n6 % 2;
            char[] reversed = new char[length];
            for (int n5 = 0; n5 < length; ++n5) {
                reversed[n5] = result[length - n5 - 1];
            }
            result = reversed;
        }
        return new String(result);
    }

    public String getAppName() {
        int n = stateIndex + 63;
        stateCounter = n % 128;
        int n2 = n % 2 != 0 ? 91 : 80;
        if (n2 == 80) {
            return this.appName;
        }
        super.hashCode();
        throw null;
    }

    public String getPattern() {
        int n = stateIndex;
        stateCounter = (n + 109) % 128;
        int n2 = (n + 109) % 2;
        String string = this.pattern;
        stateCounter = (n + 117) % 128;
        int n3 = (n + 117) % 2;
        return string;
    }

    public String getHostname() {
        int n = stateCounter;
        stateIndex = (n + 5) % 128;
        int n2 = (n + 5) % 2 == 0 ? 6 : 46;
        if (n2 == 46) {
            String string = this.hostname;
            stateIndex = (n + 33) % 128;
            int n3 = (n + 33) % 2 == 0 ? 41 : 70;
            if (n3 == 70) return string;
            int n4 = 42 / 0;
            return string;
        }
        throw null;
    }

    public PublicKey getPublicKey() {
        int n = stateCounter;
        stateIndex = (n + 87) % 128;
        int n2 = (n + 87) % 2 == 0 ? 45 : 13;
        if (n2 != 45) {
            PublicKey publicKey = this.publicKey;
            stateIndex = (n + 7) % 128;
            if ((n + 7) % 2 == 0) {
                super.hashCode();
                throw null;
            }
            return publicKey;
        }
        PublicKey publicKey = this.publicKey;
        int n3 = 21 / 0;
        return publicKey;
    }

    public Context getContext() {
        int n = stateCounter;
        stateIndex = (n + 11) % 128;
        int n2 = (n + 11) % 2 == 0 ? 88 : 29;
        if (n2 != 88) {
            return this.context;
        }
        Context context = this.context;
        int n3 = 82 / 0;
        return context;
    }

    public CipherEngine getCallback() {
        int n = stateCounter;
        stateIndex = (n + 27) % 128;
        int n2 = (n + 27) % 2;
        CipherEngine cipherEngine = this.callback;
        stateIndex = (n + 21) % 128;
        if ((n + 21) % 2 == 0) {
            int n3 = 69 / 0;
        }
        return cipherEngine;
    }

    public BytesProvider getVerifier() {
        int n = stateCounter;
        stateIndex = (n + 29) % 128;
        int n2 = (n + 29) % 2 == 0 ? 8 : 97;
        if (n2 == 97) {
            BytesProvider bytesProvider = this.verifier;
            stateIndex = (n + 19) % 128;
            int n3 = (n + 19) % 2 == 0 ? 1 : 0;
            if (n3 == 1) {
                super.hashCode();
                throw null;
            }
            return bytesProvider;
        }
        BytesProvider bytesProvider = this.verifier;
        int n4 = 60 / 0;
        return bytesProvider;
    }

    public BytesSupplier getHostVerifier() {
        int n = stateCounter + 51;
        int n1 = stateIndex = n % 128;
        int n2 = n % 2;
        BytesSupplier bytesSupplier = this.hostVerifier;
        int n3 = n1 + 49;
        stateCounter = n3 % 128;
        if (n3 % 2 == 0) {
            return bytesSupplier;
        }
        int n4 = 91 / 0;
        return bytesSupplier;
    }

    public Algorithm getReporter() {
        int n = stateCounter;
        stateIndex = (n + 3) % 128;
        int n1 = (n + 3) % 2;
        Algorithm algorithm = this.reporter;
        stateIndex = (n + 111) % 128;
        int n2 = (n + 111) % 2 == 0 ? 62 : 88;
        if (n2 == 88) return algorithm;
        super.hashCode();
        throw null;
    }

    /** The device's id (its Android id), which the signed requests carry. */
    public String getDeviceId() {
        return Settings.Secure.getString(this.context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public String getToken() {
        int n = stateCounter;
        stateIndex = (n + 3) % 128;
        int n1 = (n + 3) % 2;
        String string = this.token;
        stateIndex = (n + 13) % 128;
        int n2 = (n + 13) % 2;
        return string;
    }

    public List<String> getPins() {
        int n = stateCounter + 41;
        int n1 = stateIndex = n % 128;
        int n2 = n % 2;
        List<String> list = this.pins;
        int n3 = n1 + 39;
        stateCounter = n3 % 128;
        int n4 = n3 % 2;
        return list;
    }

    public List<String> getFallbackPins() {
        int n = stateIndex;
        stateCounter = (n + 115) % 128;
        if ((n + 115) % 2 != 0) throw null;
        List<String> list = this.fallbackPins;
        stateCounter = (n + 45) % 128;
        if ((n + 45) % 2 == 0) return list;
        int n2 = 47 / 0;
        return list;
    }

    public int getRetryCount() {
        int n = stateCounter;
        stateIndex = (n + 21) % 128;
        int n1 = (n + 21) % 2;
        int n2 = this.retryCount;
        if (n2 > 0) {
            stateIndex = (n + 123) % 128;
            int n3 = (n + 123) % 2;
            return n2;
        }
        return 3;
    }

    public static class Builder {
        private BytesProvider verifier;
        private Context context;
        private CipherEngine callback;
        private String hostname;
        private String pattern;
        private BytesSupplier hostVerifier;
        private X509TrustManager trustManager;
        private PublicKey publicKey;
        private String appName;
        private String token;
        private Headers pinStore;
        private List<String> pinList;
        private List<String> fallbackPins;
        private Algorithm reporter;
        private int retryCount = 3;
        public static int keyOffset;
        public static byte[] keyBytes;
        private static int sequence = 0;
        private static int sequenceAlt = 1;
        private static char xorSeed = 0;
        private static int mask = 0;
        private static long seedLong = 6125048629113708078L;

        static {
            initKeyTable();
        }

        public Builder(Context context, String appName, PublicKey publicKey, String hostname, String authToken) throws ConnectionException {
            try {
                String string = "";
                char c = '\u0000';
                if (publicKey == null) {
                    throw new IllegalArgumentException(Builder.decodeText(string, 0, c, string, string).intern());
                }
                if (publicKey instanceof RSAPublicKey) {
                    RSAPublicKey rsa = (RSAPublicKey) publicKey;
                    if (rsa.getPublicExponent() == null) {
                        throw new IllegalArgumentException(Builder.decodeText(string, 0, c, string, string).intern());
                    }
                    if (rsa.getModulus() == null) {
                        throw new IllegalArgumentException(Builder.decodeText(string, 1532750139, '\u053c', string, string).intern());
                    }
                    BigInteger modulus = new BigInteger(rsa.getModulus().toByteArray());
                    if (modulus.bitLength() < 2048) {
                        throw new IllegalArgumentException(Builder.decodeText(string, 0, c, string, string).intern());
                    }
                }
                if (context == null) {
                    throw new IllegalArgumentException(Builder.decodeText(string, 0, c, string, string).intern());
                }
                if (context instanceof Activity) {
                    byte by2 = 0;
                    byte b = by2;
                    byte by = (byte) (b - 1);
                    // The context to keep is obtained through a reflective call on the activity.
                    try {
                        Class<?> clazz = Class.forName(Builder.decodeBytes(by2, b, by));
                        byte bit = (byte) (keyOffset & 1);
                        String string2 = Builder.decodeBytes(bit, bit, (byte) (-keyBytes[4]));
                        Method method = clazz.getMethod(string2, new Class[0]);
                        Object[] objectArray = new Object[]{};
                        this.context = (Context) method.invoke(context, objectArray);
                    } catch (Throwable throwable) {
                        Throwable e = throwable.getCause();
                        if (e != null) {
                            throw e;
                        }
                        throw throwable;
                    }
                } else {
                    byte by = 0;
                    Class<?> clazz = Class.forName(Builder.decodeBytes(by, by, (byte) (by - 1)));
                    if (clazz.isInstance(context)) {
                        this.context = context;
                    } else {
                        throw new IllegalArgumentException(Builder.decodeText(string, 0, c, string, string).intern());
                    }
                }
                if (appName == null || appName.length() == 0 || hostname == null || hostname.length() == 0 || authToken == null || authToken.length() == 0) {
                    throw new IllegalArgumentException(Builder.decodeText(string, 0, c, string, string).intern());
                }
                this.token = authToken;
                this.publicKey = publicKey;
                this.appName = appName;
                this.hostname = hostname;
            } catch (Throwable throwable) {
                throw Builder.<RuntimeException>rethrow(throwable);
            }
        }

        public Builder setCallback(CipherEngine callback) {
            int n = sequenceAlt + 75;
            int n1 = sequence = n % 128;
            int n2 = n % 2;
            this.callback = callback;
            int n3 = n1 + 101;
            sequenceAlt = n3 % 128;
            if (n3 % 2 == 0) throw null;
            return this;
        }

        public Builder setVerifier(BytesProvider verifier) {
            int n = sequenceAlt + 109;
            int n1 = n % 128;
            Builder.sequence = n1;
            if (n % 2 != 0) {
                this.verifier = verifier;
                int n2 = 20 / 0;
            } else {
                this.verifier = verifier;
            }
            sequenceAlt = (n1 + 81) % 128;
            int n3 = (n1 + 81) % 2;
            return this;
        }

        public Builder setPattern(String pattern) {
            int n = sequence + 93;
            int n1 = Builder.sequenceAlt = n % 128;
            int n2 = n % 2;
            this.pattern = pattern;
            sequence = (n1 + 103) % 128;
            int n3 = (n1 + 103) % 2;
            return this;
        }

        public Builder setPinStore(Headers pinStore, X509TrustManager trustManager) {
            int n = sequenceAlt;
            Builder.sequence = (n + 17) % 128;
            if ((n + 17) % 2 != 0) {
                this.trustManager = trustManager;
                this.pinStore = pinStore;
                super.hashCode();
                throw null;
            }
            this.trustManager = trustManager;
            this.pinStore = pinStore;
            return this;
        }

        public Builder setFallbackPins(List<String> pinList) {
            int n = sequence;
            Builder.sequenceAlt = (n + 19) % 128;
            if ((n + 19) % 2 == 0) {
                this.fallbackPins = pinList;
                int n2 = 12 / 0;
            } else {
                this.fallbackPins = pinList;
            }
            sequenceAlt = (n + 69) % 128;
            if ((n + 69) % 2 == 0) {
                super.hashCode();
                throw null;
            }
            return this;
        }

        public CertificatePinner build() throws ConnectionException {
            CertificatePinner certificatePinner = new CertificatePinner(this);
            int n = sequence + 67;
            sequenceAlt = n % 128;
            if (n % 2 == 0) {
                super.hashCode();
                throw null;
            }
            return certificatePinner;
        }

        // Decodes an obfuscated string by XOR-ing the suffix chars with a key stream mixed from prefix and str.
        private static String decodeText(String str, int offset, char fixLatch, String prefix, String suffix) {
            char[] suffixChars = null;
            if (suffix != null) {
                int n = sequence + 15;
                Builder.sequenceAlt = n % 128;
                int n1 = n % 2;
                suffixChars = suffix.toCharArray();
            }
            char[] prefixChars = prefix != null ? prefix.toCharArray() : null;
            char[] strChars = str != null ? str.toCharArray() : null;
            char[] currentBits = prefixChars.clone();
            char[] peekBits = strChars.clone();
            currentBits[0] = (char) (fixLatch ^ currentBits[0]);
            peekBits[2] += (char) offset;
            int length = suffixChars.length;
            char[] result = new char[length];
            for (int i = 0; i < length; ++i) {
                Mixer.mix(currentBits, peekBits, i);
                int xorByte = (int) (suffixChars[i] ^ currentBits[(i + 3) % 4] ^ seedLong ^ mask ^ xorSeed);
                result[i] = (char) xorByte;
            }
            String string = new String(result);
            int n2 = sequence + 59;
            sequenceAlt = n2 % 128;
            int n3 = n2 % 2;
            return string;
        }

        // Builds a string from the key table, each byte derived from the previous one.
        private static String decodeBytes(short offset, short key, int start) {
            int x = start + 4;
            int y = offset * 6 + 97;
            int limit = 23 - key * 2;
            byte[] keyTable = keyBytes;
            byte[] result = new byte[limit];
            int i = limit - 1;
            int n = 0;
            if (keyTable == null) {
                y = y + -i - 8;
            }
            while (true) {
                result[n] = (byte) y;
                if (n == i) {
                    return new String(result, 0);
                }
                x++;
                n++;
                y = y + -keyTable[x] - 8;
            }
        }

        private static void initKeyTable() {
            keyBytes = new byte[]{};
            keyOffset = 223;
        }

        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
