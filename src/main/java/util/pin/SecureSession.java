/*
 * Holds the credentials for one authentication exchange and hands the cryptographic work to a
 * CryptoOperations engine. The constructor stores the user, secret, challenge and server key with
 * fixed parameters. setSessionKey Base64-encodes the received bytes as the session token, has the
 * engine sign it, and marks the session initialized. verifyResponse uses that token to split the
 * server data, compares the engine's computed value with the response, and on success decodes the
 * second segment into sessionData and plainText; getSessionData later returns a copy of
 * sessionData. computeHash and verifyResponse pass the token, which only setSessionKey assigns, so
 * they depend on it being called first. Most methods also update the static counters opState and
 * opCounter, which are shared by all instances, and several throw when those counters give a
 * particular parity.
 */
package util.pin;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.Base64;
import android.view.ViewConfiguration;

import com.welrotec.idp.mobile.core.util.SecureString;
import util.sdk.core.cipher.BlockCipher;
import util.keystore2.AuthException;
import util.secret.SecureText;
import util.strings.ByteCodec;
import util.strings.Checks;

/**
 * Instance fields hold the state of one exchange; the static fields below are shared by every
 * instance and by the static helpers.
 */
class SecureSession {
    /**
     * Assigned only by setSessionKey and null before that; computeHash and verifyResponse pass it
     * to the engine.
     */
    private SecureString token;
    private SecureString username;
    private SecureString secret;
    private SecureString challenge;
    private SecureString serverKey;
    /**
     * Signature from engine.signData; stays null until setSessionKey gets past that call, and
     * getResult returns it.
     */
    private String result;
    /**
     * Fixed at 32 by the constructor and only read by getKeyLength.
     */
    private int keyLength;
    /**
     * Fixed at 10000; computeHash passes it to encryptPayload as the iteration count.
     */
    private int iterations;
    /**
     * Fixed at 64; verifyResponse passes it to splitSegments.
     */
    private int saltLength;
    /**
     * Text form of sessionData, assigned by verifyResponse in the same step as sessionData.
     */
    private String plainText;
    /**
     * Bytes Base64-decoded from the second segment in verifyResponse; getSessionData hands out a
     * clone, so callers cannot change this array.
     */
    private byte[] sessionData;
    /**
     * Becomes true only after signData returns without throwing.
     */
    private boolean initialized;
    private CryptoOperations engine;

    /**
     * Byte table that buildKeyName reads for start values and per-byte increments.
     */
    public static byte[] dataTable;
    public static int seed;
    /**
     * opState and opCounter are kept below 128 by the % 128 steps, and their parity decides which
     * branch several methods take.
     */
    private static int opState;
    private static int opCounter;
    private static int[] keySchedule;

    static {
        // Runs before the other assignments so that dataTable exists before any method can build a
        // name from it.
        initTables();
        opState = 0;
        opCounter = 1;
        // Eighteen ints. decodeString clones them on each call and passes the clone to
        // BlockCipher.transform as the key.
        keySchedule = new int[]{660580751, 1287248231, 1411988542, -1244995222, 616677024, -1013465282,
                1163635938, 1728865769, 404289951, -1318573218, -786588235, 323372925,
                -63947144, 1629658780, 1435820161, 444868741, 1840910547, -315666028};
    }

    /**
     * Stores the argument references as given, with no null checks. token, result and sessionData
     * stay unset until setSessionKey and verifyResponse run.
     */
    public SecureSession(SecureString user, SecureString sec, SecureString chal, SecureString server, CryptoOperations eng) {
        this.keyLength = 32;
        this.iterations = 10000;
        this.saltLength = 64;
        this.sessionData = null;
        this.username = user;
        this.secret = sec;
        this.challenge = chal;
        this.serverKey = server;
        this.initialized = false;
        this.engine = eng;
        this.plainText = null;
    }

    /**
     * Returns iterations. The arithmetic around it only rewrites opState. Example with opCounter
     * 1: the first value is 1 + 111 = 112, and the second is 1 + 89 = 90, which is even, so the
     * method returns. An odd second value, which happens whenever opCounter is even, throws a
     * NullPointerException.
     */
    public int getIterations() {
        int state = opCounter;
        int hiding = state & 0x6F;
        int merged = -(-(state | 0x6F));
        // (x & y) + (x | y) equals x + y, so this gives state + 0x6F.
        hiding = (hiding & merged) + (hiding | merged);
        int tmp = hiding % 128;
        opState = tmp;
        int parity = hiding % 2;
        int result = iterations;
        int more = state ^ 0x59;
        hiding = (state & 0x59) + more;
        // Adding (state & 0x59) to state ^ 0x59 gives state | 0x59; doubling that and subtracting
        // the xor leaves state + 0x59.
        hiding = (hiding << 1) - more;
        opState = hiding % 128;
        if (hiding % 2 == 0) {
        } else {
            throw null;
        }
        return result;
    }

    /**
     * Returns keyLength and never throws. Both computed values are just opCounter + 0x57 and
     * opCounter + 0x2F, and the only field they change is opState.
     */
    public int getKeyLength() {
        int state = opCounter;
        int hiding = state ^ 0x57;
        hiding = hiding + ((state & 0x57) << 1);
        opState = hiding % 128;
        int parity = hiding % 2;
        int result = keyLength;
        // a & b minus ~(a | b) minus 1 equals (a & b) + (a | b), which is a + b.
        hiding = (state & 0x2F) - ~(state | 0x2F) - 1;
        opState = hiding % 128;
        parity = hiding % 2;
        return result;
    }

    /**
     * Computes opCounter + 75 and throws when it is odd, that is when opCounter is even. Example:
     * opCounter 1 gives 76, so result is returned and opCounter becomes (76 + 81) % 128 = 29.
     * Because an even value plus 81 is odd, opCounter stays odd after each successful call.
     */
    public String getResult() {
        int state = opCounter;
        int flipped = state ^ 0x4B;
        int doubled = (state & 0x4B | flipped) << 1;
        int negated = -flipped;
        int hiding = (doubled ^ negated) + ((doubled & negated) << 1);
        int tmp = hiding % 128;
        opState = tmp;
        if ((hiding % 2 != 0 ? 1 : 0) == 1) {
            throw null;
        }
        String result = this.result;
        int more = tmp ^ 0x51;
        hiding = ((tmp & 0x51 | more) << 1) - more;
        opCounter = hiding % 128;
        int parity = hiding % 2;
        return result;
    }

    /**
     * Returns a clone of sessionData, or null when verifyResponse has not stored any bytes.
     * Example with opCounter 1 and no data: tmp = 42, which is even; opCounter becomes (42 + 79) %
     * 128 = 121; then 121 + 11 = 132 leaves opState at 4, which is even, so the method returns
     * null. An odd final value instead ends in a division by zero.
     */
    public byte[] getSessionData() {
        try {
            int state = opCounter;
            int flipped = state ^ 0x29;
            int carry = -(-((state & 0x29) << 1));
            // Adding the xor to the doubled and-bits is plain addition, so hiding is state + 0x29.
            int hiding = (flipped ^ carry) + ((carry & flipped) << 1);
            int tmp = hiding % 128;
            opState = tmp;
            Exception failure = null;
            if ((hiding % 2 != 0 ? 1 : 0) != 1) {
                try {
                    byte[] data = sessionData;
                    if (data != null) {
                        byte[] copy = data.clone();
                        int current = opState;
                        // Gives current + 35, where current is the opState set above.
                        int next = (current & 0x23) + (current | 0x23);
                        opCounter = next % 128;
                        int parity = next % 2;
                        return copy;
                    }
                } catch (Exception e) {
                    failure = e;
                }
                if (failure == null) {
                    int masked = tmp & 0x4F;
                    int rest = (tmp | 0x4F) & ~masked;
                    int doubled = -(-(masked << 1));
                    // rest is tmp ^ 0x4F and doubled is twice tmp & 0x4F, so this sums to tmp +
                    // 0x4F.
                    int next = ((rest | doubled) << 1) - (rest ^ doubled);
                    opCounter = next % 128;
                    int parity = next % 2;
                }
            } else {
                // 混淆计数器的陷阱分支
                try {
                    throw null;
                } catch (Exception e) {
                    failure = e;
                }
            }
            if (failure != null) {
                // Reached only when the branch above caught an exception. The report is a decoded
                // prefix followed by the failure's own message.
                final Class<?> clazz = getClass();
                StringBuilder builder = new StringBuilder();
                final int[] encoded = {-1522391426, 504135302, -274723477, 1258876075, -456373400,
                        -507013669, 1370357998, 1545597341, -1012747974, 2062394563, -113990706,
                        1548366439, 322587608, 1358227038, 1486582796, -150403100, 1440122705,
                        -596374037, -1612189184, -478361986, 472769254, 785112938};
                final int base = -TextUtils.indexOf("", "", 0);
                StringBuilder prefix = builder.append(decodeString(encoded, (base & 0x2A) - ~(base | 0x2A) - 1).intern());
                String message;
                try {
                    byte[] table = dataTable;
                    // Calls a no-argument Exception method on the failure; buildKeyName derives
                    // the method name from three dataTable bytes.
                    message = (String) Exception.class
                            .getMethod(buildKeyName(table[12], table[24], table[27]))
                            .invoke(failure);
                } catch (Throwable invocationError) {
                    // Reflective calls wrap errors thrown by the target, so the underlying cause
                    // is rethrown when present; otherwise the reflective error itself is rethrown.
                    Throwable cause = invocationError.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw invocationError;
                }
                Checks.requireType(true, clazz, prefix.append(message).toString());
            }
            int counter = opCounter;
            // (counter ^ 0xB | counter & 0xB) is counter | 0xB, and negatedXor is -(counter ^
            // 0xB), so next works out to counter + 11.
            int doubledOr = (counter ^ 0xB | counter & 0xB) << 1;
            int negatedXor = -(~counter & 0xB | counter & ~0xB);
            int next = ((doubledOr | negatedXor) << 1) - (negatedXor ^ doubledOr);
            opState = next % 128;
            if ((next % 2 != 0 ? 1 : 0) != 1) {
                return null;
            }
            int trap = 79 / 0;
            return null;
        } catch (Throwable thrown) {
            // Lets any Throwable, including checked ones caught above, leave a method that
            // declares none.
            throw rethrow(thrown);
        }
    }

    // 用 keySchedule 解码加密的字符串
    private static String decodeString(final int[] array, final int length) {
        // Each input int yields two chars, high 16 bits first. Each group of four chars, taken
        // from two ints, is transformed with one key clone shared across the call, and the first
        // length chars form the result. array.length must be even because i + 1 is read; a length
        // greater than twice array.length makes the String constructor throw.
        int counter = opCounter + 91;
        opState = counter % 128;
        int parity = counter % 2;
        final char[] block = new char[4];
        final char[] buffer = new char[array.length * 2];
        // Cloning keeps any change the cipher makes to the key array out of the shared
        // keySchedule.
        final int[] key = keySchedule.clone();
        counter = opState + 5;
        opCounter = counter % 128;
        parity = counter % 2;
        int i = 0;
        while (i < array.length) {
            final int first = array[i];
            block[0] = (char) (first >> 16);
            block[1] = (char) first;
            final int second = array[i + 1];
            block[2] = (char) (second >> 16);
            block[3] = (char) second;
            BlockCipher.transform(block, key, false);
            // Four chars are written per two ints, so block i lands at i * 2; for 22 ints the
            // buffer has 44 chars.
            final int offset = i * 2;
            buffer[offset] = block[0];
            buffer[offset + 1] = block[1];
            buffer[offset + 2] = block[2];
            buffer[offset + 3] = block[3];
            i += 2;
            counter = opCounter + 49;
            opState = counter % 128;
            parity = counter % 2;
        }
        return new String(buffer, 0, length);
    }

    // 从 dataTable 生成反射用的名称
    private static String buildKeyName(int seedValue, byte layer, int length) {
        // Produces 18 - length bytes. The first byte is seedValue * 6 + 97, and each later byte
        // adds source[index] - 2 to the running total, with index starting at layer + 4. For
        // example, a length of 8 gives a 10-byte name that reads dataTable at layer + 4 through
        // layer + 12.
        int size = 18 - length;
        int total = seedValue * 6 + 97;
        int index = layer + 4;
        byte[] source = dataTable;
        byte[] array = new byte[size];
        int maxIndex = size - 1;
        int offset = 0;
        if (source == null) {
            total = total + maxIndex - 2;
            index++;
        }
        while (true) {
            // The cast keeps only the low 8 bits of the running int total.
            array[offset] = (byte) total;
            if (offset == maxIndex) {
                // The hibyte constructor with 0 maps each byte to one char, and negative bytes
                // become chars 128 to 255.
                return new String(array, 0);
            }
            offset++;
            total = total + source[index] - 2;
            index++;
        }
    }


    /**
     * Sets opCounter to opState + 35, then throws when opState + 91 is even. The initial opState
     * of 0 gives 91, which is odd, so challenge is returned.
     */
    public SecureString getChallenge() {
        int temp = opState + 35;
        opCounter = temp % 128;
        int check = temp % 2;

        SecureString result = challenge;
        int variantA = opState;
        int maskA = 0x5B;
        int common = variantA & maskA;
        int blended = -(-(variantA ^ maskA | common));
        // common + (a | b) equals a + b, so blended is opState + 0x5B.
        blended = (common & blended) + (blended | common);

        opCounter = blended % 128;

        if ((blended % 2 == 0 ? 83 : 63) == 83) {
            throw null;
        }

        return result;
    }

    public void setSessionKey(byte[] data) throws Exception {
        // NO_WRAP keeps the encoded token on one line with no line breaks. The token is replaced
        // before signing, so if signData throws, the new token stays in place while result and
        // initialized stay unchanged.
        SecureText sessionToken = new SecureText(Base64.encodeToString(data, Base64.NO_WRAP));
        this.token = sessionToken;

        this.result = engine.signData(this.serverKey, sessionToken, this.secret);

        this.initialized = true;

        int opValue = opState;
        // (x ^ 6) + ((x & 6) << 1) is x + 6, so correction is opState + 5. An odd value returns;
        // an even value divides by zero after initialized has already been set.
        int correction = (opValue ^ 6) + ((opValue & 6) << 1) - 1;
        opCounter = correction % 128;

        if ((correction % 2 == 0 ? 0 : 1) != 0) {
            return;
        }
        int trap = 10 / 0;
    }

    /**
     * Returns the flag. difference works out to opCounter + 109, and an odd value ends in a
     * division by zero, so an odd opCounter, such as the initial 1 giving 110, returns normally.
     */
    public boolean isInitialized() {

        int opCounterValue = opCounter;

        int combined = opCounterValue & 0x6D;
        int difference = combined - ~(opCounterValue ^ 0x6D | combined) - 1;
        opState = difference % 128;

        boolean value;
        if ((difference % 2 != 0 ? 1 : 0) != 1) {
            value = initialized;
        } else {
            value = initialized;
            int dummy = 0 / 0;
        }

        return value;
    }

    /**
     * The secret parameter shadows the field of the same name, and the parameter is what goes to
     * the engine. hiding equals opCounter + 99; when it is odd the engine still runs, and its
     * result is discarded before a NullPointerException is thrown.
     */
    public String computeHash(SecureString salt, SecureString password, SecureString secret) throws Exception {
        int state = opCounter;
        int mask = 0x63;
        int common = state & mask;
        int hiding = ((state ^ mask | common) << 1) - ~-((state | mask) & ~common) - 1;

        opState = hiding % 128;

        if ((hiding % 2 != 0 ? 8 : 75) == 8) {
            engine.encryptPayload(salt, password, iterations, serverKey, username, token, secret, challenge);
            throw null;
        }

        return engine.encryptPayload(salt, password, iterations, serverKey, username, token, secret, challenge);
    }

    /**
     * Checks run in order: parts not null, hexHash equal to challenge, then the engine's value for
     * the first segment equal to response. Each failed check reports through Checks.requireType
     * and throws AuthException with code 1. Only a full pass stores sessionData and plainText.
     */
    public void verifyResponse(String[] parts, SecureString response, SecureString hexHash) throws AuthException {
        try {
            // opCounter becomes opState + 73; an even sum divides by zero before any check runs.
            int sum = opState + 74 - 1;
            opCounter = sum % 128;

            // 根据奇偶选择分支（Even=68, Odd=66）
            int branch = sum % 2 == 0 ? 68 : 66;
            if (branch == 68) {
                int trap = 65 / 0;
            }

            if (parts == null) {
                Class<?> clazz = getClass();
                int[] encoded = {-1444586468, -701018771, 2033761314, -543874853, -168301209,
                        535261256, 419824862, 3966837, -2081380303, -359420067,
                        451151985, 1761608, -2120307936, -546292383, 1963088412,
                        742640164, -1137885960, 1630574273, -1771653088, 75623720,
                        461670921, 1320636532};
                int fading = -(ViewConfiguration.getFadingEdgeLength() >> 16);
                int masked = fading & 0x2A;
                Checks.requireType(true, clazz, decodeString(encoded, masked + (fading ^ 0x2A | masked)).intern());
                int[] encodedError = {160905556, -1541088941, -1694592210, -1310393847, -1570892887,
                        -711013160, 682327366, -701362413, 1193227169, 1387419490,
                        -2016701124, -214653921, -998106573, -773956430, 1930772315,
                        -394635166, 485310107, -813040210, -548447436, -936133489,
                        143238722, -229628227, 1739625941, 1363257936, -459186758,
                        184343412, 126180842, 2065338503, -558526354, -1851181263,
                        1324090306, 1409563458, -13292593, 1143796895, 1903290794,
                        -1636023683};
                int lastIndex = -(-TextUtils.lastIndexOf("", '0'));
                int common = lastIndex & 0x48;
                int rest = (lastIndex | 0x48) & ~common;
                int doubled = -(-(common << 1));
                String message = decodeString(encodedError, ((rest | doubled) << 1) - (rest ^ doubled)).intern();
                throw new AuthException(1, message);
            }

            // 验证字符串是否匹配
            if (!hexHash.equals(challenge)) {
                Class<?> clazz = getClass();
                int[] encoded = {-1444586468, -701018771, 2033761314, -543874853, -168301209,
                        535261256, 419824862, 3966837, -2081380303, -359420067,
                        451151985, 1761608, -1973907635, -1688048882, 1009496777,
                        -1391129686, -1938865827, 924147218, -1811021894, 1336386516,
                        -321804800, -11270978, 354328655, 645271177, 761962387,
                        -1218264812, -121557576, 1286111592, -2108154729, -1607673451};
                int offsetAfter = -TextUtils.getOffsetAfter("", 0);
                Checks.requireType(true, clazz,
                        decodeString(encoded, 57 - ((offsetAfter | 0xFFFFFFFF) & ~offsetAfter) - 1).intern());
                int[] encodedError = {160905556, -1541088941, -1694592210, -1310393847, -1570892887,
                        -711013160, 682327366, -701362413, -1907874741, -1635990809,
                        243496745, -15242853, -1091482079, -1152167040, -475938527, -1943303475};
                int pressed = -(ViewConfiguration.getPressedStateDuration() >> 16);
                int doubledOr = (pressed | 0x1E) << 1;
                int negatedXor = -(0x1E & ~pressed | pressed & ~0x1E);
                String message = decodeString(encodedError,
                        (doubledOr ^ negatedXor) + ((negatedXor & doubledOr) << 1)).intern();
                throw new AuthException(1, message);
            }

            // The returned array must have at least two entries, because index 1 is read below; an
            // index error escapes through the outer catch.
            String[] saltAndHash = engine.splitSegments(serverKey, username, token, saltLength, challenge);
            String computedHash = engine.encryptWithKeys(saltAndHash[0], parts, challenge);
            // Wrapped as SecureText so it is compared with response through SecureString.equals.
            SecureString hashedResult = new SecureText(computedHash);

            // 验证响应是否匹配
            if (!hashedResult.equals(response)) {
                Class<?> clazz = getClass();
                int[] encoded = {-1444586468, -701018771, 2033761314, -543874853, -168301209,
                        535261256, 419824862, 3966837, -2081380303, -359420067,
                        451151985, 1761608, 933259244, -268722846, -273961862,
                        564356963, 919600241, 452307359, -141901478, 2025495933,
                        1446148491, 555317574, 142631201, -1512215514, 1716957281,
                        1071622915};
                int index = -(-TextUtils.indexOf("", "", 0, 0));
                int common = index & 0x32;
                int rest = (index | 0x32) & ~common;
                int doubled = -(-(common << 1));
                Checks.requireType(true, clazz,
                        decodeString(encoded, (rest ^ doubled) + ((rest & doubled) << 1)).intern());
                int[] encodedError = {160905556, -1541088941, -1694592210, -1310393847, -1570892887,
                        -711013160, 682327366, -701362413, 1193227169, 1387419490,
                        -2016701124, -214653921, -998106573, -773956430, 1930772315,
                        -394635166, 485310107, -813040210};
                int intValue;
                try {
                    Object[] args = {""};
                    byte[] table = dataTable;
                    byte first = table[4];
                    intValue = (Integer) Class.forName(buildKeyName(first, table[0], first))
                            .getMethod(buildKeyName(table[12], (byte) (table[52] - 1), table[10]), String.class)
                            .invoke(null, args);
                } catch (Throwable invocationError) {
                    Throwable cause = invocationError.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw invocationError;
                }
                // The message length is 37 plus the int returned by the reflective call.
                String message = decodeString(encodedError, 37 - ~intValue - 1).intern();
                throw new AuthException(1, message);
            }

            String encodedData = saltAndHash[1];
            if (encodedData != null) {
                int shifted = opCounter + 50;
                // (shifted | -1) << 1 is -2, and subtracting ~shifted adds shifted + 1, so hiding
                // is opCounter + 49. Example: opState 0 gives opCounter 73, hiding 122, which is
                // even, so the test is on encodedData being non-empty.
                int hiding = ((shifted | 0xFFFFFFFF) << 1) - ~shifted;
                opState = hiding % 128;
                if ((hiding % 2 != 0 ? 69 : 72) != 72 ? saltAndHash[0].length() != 0 : encodedData.length() != 0) {
                    // sessionData is assigned before decodeText runs, so a failure there leaves
                    // sessionData set but plainText unchanged. Invalid Base64 throws
                    // IllegalArgumentException before either field changes.
                    this.plainText = ByteCodec.decodeText(this.sessionData = Base64.decode(saltAndHash[1], Base64.DEFAULT));
                    int opValue = opCounter;
                    int next = (opValue ^ 0x1D) + ((opValue & 0x1D) << 1);
                    opState = next % 128;
                    int parity = next % 2;
                    return;
                }
            }

            // Reached when the second segment is null or the parity-chosen segment is empty.
            Class<?> clazz = getClass();
            int[] encoded = {-1444586468, -701018771, 2033761314, -543874853, -168301209,
                    535261256, 419824862, 3966837, -2081380303, -359420067,
                    451151985, 1761608, 1924987637, -2085041586, -1877999297,
                    2119603360, 946259877, 1613487858, 1337825156, -1721166214,
                    1029566354, -165098156, 2092249883, 1904808993, 911818661,
                    -2100936816, 2056765559, -384043281, 1993325275, -269339881,
                    810287536, 1566641419, -1263198108, -621110004, -1195248285,
                    -536761617, 1232004143, -450736820};
            int red = -(-Color.red(0));
            int doubledOr = (red | 0x4A) << 1;
            int negatedXor = -(red & ~0x4A | ~red & 0x4A);
            Checks.requireType(true, clazz,
                    decodeString(encoded, (doubledOr ^ negatedXor) + ((negatedXor & doubledOr) << 1)).intern());
            int[] encodedError = {160905556, -1541088941, 1987580429, 1919236338, 214074884,
                    -36781909, 1351962860, 1554417569, 416888596, -2142064664,
                    -1594328805, -970014283, -1897734405, -220489249};
            long longValue;
            try {
                byte[] table = dataTable;
                byte first = table[4];
                Class<?> type = Class.forName(buildKeyName(first, table[0], first));
                byte second = table[12];
                longValue = (Long) type.getMethod(buildKeyName(second, table[4], second)).invoke(null);
            } catch (Throwable invocationError) {
                Throwable cause = invocationError.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw invocationError;
            }
            String message = decodeString(encodedError,
                    (longValue < 0L ? -1 : longValue == 0L ? 0 : 1) + 25).intern();
            throw new AuthException(1, message);
        } catch (Throwable thrown) {
            // AuthException thrown above is caught here too and rethrown as the same object.
            throw rethrow(thrown);
        }
    }

    /**
     * Fills dataTable, whose bytes buildKeyName uses as start values, index offsets and per-byte
     * increments.
     */
    private static void initTables() {
        seed = 135;
        dataTable = new byte[]{25, 17, 91, -121, 0, 17, -45, 41, -9, 17, 5, -12, 1, -31, 47, 7, -31, 23, 6, -6, 0, 17, -37, 26, 16, 2, -16, 8, 0, 15, -8, 16, -1, -4, -3, -52, 67, 6, -67, 36, 36, -1, -10, 4, 16, 2, 0, 17, -43, 36, -3, -28, 43, 5, -34, 21, 14, -6};
    }

    // 不声明地重新抛出受检异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable is thrown unchanged. The
        // RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
