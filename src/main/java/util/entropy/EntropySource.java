/*
 * Supplies random data in two ways: randomBytes, nextInt and nextLong delegate to an
 * AuthEnvironment provider fixed when the instance is built, while randomString draws characters
 * from a SecureRandom that createSecureRandom obtains through reflection. The reflected class and
 * method names are rebuilt at call time by buildString from encodedTable, and the algorithm name
 * passed to the factory comes from decryptString, which also reads the mix values set by
 * resetTables. The static initializer runs initTable and resetTables when the class loads, before
 * any of these methods can run. The public random methods and decryptString also advance the
 * shared static counters, and caught failures are thrown on unchanged through rethrow, bypassing
 * checked-exception declarations.
 */
package util.entropy;

import android.os.SystemClock;
import android.text.TextUtils;
import android.view.ViewConfiguration;

import com.welrotec.idp.mobile.core.IdpRuntimeException;
import com.welrotec.idp.mobile.core.IdpStorageException;
import com.welrotec.idp.mobile.core.devicefingerprint.DeviceFingerprintException;
import com.welrotec.idp.mobile.core.passwordmanager.PasswordManagerException;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import util.keystore2.AuthEnvironment;
import util.keystore2.ErrorReporter;
import util.keystore2.ProvisioningException;
import util.sdk.internal.cipher.CharMixer;
import util.secret.ErrorCheck;

/**
 * A simple class that uses a {@link AuthEnvironment} instance to get entropy.
 *
 */
public class EntropySource
{
    // State of the parity checks spread over the methods
    private static int counter;
    /**
     * Each update stores a non-negative sum modulo 128, so both counters stay in the range 0 to
     * 127.
     */
    private static int counter2;
    private static AuthEnvironment defaultProvider;
    private AuthEnvironment provider;

    /**
     * Constructs the instance. Uses the stored default provider if one is present. Otherwise,
     * uses {@link AuthEnvironment#DEFAULT}.
     */
    public EntropySource()
    {
        // The provider is chosen once here, so a later change to defaultProvider does not affect
        // instances already built.
        this.provider = defaultProvider != null ? defaultProvider : AuthEnvironment.DEFAULT;
    }

    /**
     * Generates an array of random bytes.
     *
     * @param length The number of random bytes to generate
     *
     * @return An array of random bytes
     *
     * @throws ProvisioningException If the result code of the provider is rejected
     */
    public byte[] randomBytes(int length) throws ProvisioningException
    {
        int op1 = counter2;
        int a = op1 & 59;
        int sum1 = (op1 ^ 59 | a) + (a & op1);
        counter = sum1 % 128;
        // Because (op ^ 59 | a) equals op | 59, sum1 is counter2 + 59; with counter2 at 6 it is
        // 65, which is odd, so this branch is skipped.
        if (sum1 % 2 == 0) {
            byte rand[] = new byte[length];
            ((EntropySource)null).hashCode();
        }

        // A negative length throws NegativeArraySizeException here, before the provider is
        // consulted.
        byte rand[] = new byte[length];

        // A length of zero returns the empty array without calling the provider or checking any
        // result code.
        if (length > 0) {
            int op = counter;
            int b = 37;
            int sum = (op ^ b) + ((op & b) << 1);
            counter2 = sum % 128;
            // The provider fills rand in place and reports success or failure only through the
            // returned code, which ErrorCheck.check judges.
            int code = provider.fill(rand);
            // These three exception types are caught and thrown on; any other failure of the check
            // propagates as well.
            try {
                ErrorCheck.check(code);
            } catch (DeviceFingerprintException | PasswordManagerException | IdpStorageException e) {
              int op2 = counter;
              int c = op2 + 92;
              int c2 = c - 1;
              counter2 = c2 % 128;
              int c3 = c2 % 2;
              // rethrow never returns; writing throw in front of it lets the compiler accept that
              // control ends here, and the checked exception escapes even though only
              // ProvisioningException is declared.
              throw rethrow(e);
            }
            int op3 = counter2;
            int d = (op3 ^ 6) + ((op3 & 6) << 1);
            int d2 = d - 1;
            counter = d2 % 128;
      }

      int op4 = counter;
      int e = op4 + 92;
      int e2 = e - 1;
      counter2 = e2 % 128;
      int e3 = e2 % 2;
      return rand;
    }

    /**
     * Returns a random integer value from the provider.
     *
     * @return A random integer value.
     */
    public int nextInt()
    {
        int op1 = counter2;
        int a = op1 & 73;
        int b = (op1 ^ 73 | a) + (a & op1);
        counter = b % 128;

        // The value comes straight from the provider; the surrounding counter arithmetic does not
        // change it.
        int res = provider.nextInt();

        int op = counter;
        int e = op + 30;
        int f = e - 1;
        counter2 = f % 128;
        if (f % 2 != 0) {
            int exit = 25/0;
        }
  
        return res;
    }

    /**
     * Returns a random long value.
     *
     * @return A random long value.
     */
    public long nextLong()
    {
        int op1 = counter;
        int a = op1 & 111;
        int sum1 = (op1 ^ 111 | a) + (op1 & a);
        counter2 = sum1 % 128;

        long res = provider.nextLong();

      int op = counter2;
      int e = 87;
      int e2 = (op & e) + (op | e);
      counter = e2 % 128;

      return res;
    }

    /**
     * Returns a random string built from values of the secure random generator.
     *
     * @param length The number of characters in the generated string
     *
     * @return Returns a random string of the specified length.
     */
    public String randomString(int length)
    {
        try {
            // A new SecureRandom is created on each call, and its failure surfaces through the
            // outer catch.
            SecureRandom r = createSecureRandom();

            StringBuilder stringBuilder = new StringBuilder();
            int op = counter;
            int a = op & 101;
            int b = ((op ^ 101 | a) << 1) - ((op | 101) & ~a);
            counter2 = b % 128;

            while (true) {
                // One character is appended per iteration, so the loop stops exactly at length;
                // zero or a negative length yields an empty string.
                while (stringBuilder.length() < length) {
                    int op1 = counter;
                    int c = op1 & 51;
                    int c2 = c + (op1 ^ 51 | c);
                    counter2 = c2 % 128;

                    Object classobj;
                    try {
                        Object[] objs = {96};
                        // The class and method names for the reflective call are rebuilt from
                        // encodedTable on every character, and the method is invoked on r with the
                        // single int argument 96.
                        byte[] tbl = encodedTable;
                        byte b1 = tbl[49];
                        byte b2 = tbl[17];
                        byte b3 = tbl[12];
                        String str = buildString(b1, b2, b3);
                        classobj =
                                Class.forName(str)
                                        .getMethod(buildString(tbl[12], (byte) -tbl[4], (byte) (KEY_LENGTH & 91)),
                                                int.class)
                                        .invoke(r, objs);
                    } catch (Throwable thr) {
                        // Reflection wraps exceptions raised by the target in an
                        // InvocationTargetException, so the cause is thrown instead to let callers
                        // see the original failure.
                        Throwable cause = thr.getCause();
                        if (cause != null) {
                            throw cause;
                        }

                        throw thr;
                    }
                    // The reflected method must return an Integer, otherwise this unboxing cast
                    // throws ClassCastException.
                    int intres = (Integer) classobj;

                    // (x & 32) + (x | 32) equals x + 32, so for example a result of 33 gives
                    // character 65, 'A'.
                    char character = (char) ((intres & 32) + (intres | 32));
                    stringBuilder.append(character);
                    int op2 = counter;
                    int d = (op2 & 20) + (op2 | 20);
                    int d2 = d - 1;
                    counter2 = d2 % 128;
                }

                String resultString = stringBuilder.toString();

                int op3 = counter;
                int e = (op3 & 35) + (op3 ^ 35 | op3 & 35);
                counter2 = e % 128;
                // e equals counter + 35, so this branch is taken only when counter is even.
                if (e % 2 != 0) {
                    throw null;
                }

                return resultString;
            }
        } catch (Throwable thr) {
            throw rethrow(thr);
        }
    }

    // Decodes an obfuscated string literal
    private static String decryptString(String string, int seed1, String array64, char array32, String array128)
    {
        int op = counter;
        int a = op + 87;
        counter2 = a % 128;
        if (a % 2 != 0) {
            throw null;
        }

        // string and array128 must be non-null, and array128 needs at least three characters,
        // because h[2] is updated below.
        char[] role = (array128 != null) ? array128.toCharArray() : null;

        char[] target = (array64 != null) ? array64.toCharArray() : null;

        char[] source = null;
        if (string != null) {
            int op2 = counter;
            int b = op2 + 7;
            counter2 = b % 128;
            source = string.toCharArray();
            if (b % 2 != 0) {
                int fail = 23 / 0;
            }
        }

        // Working on copies keeps the caller's arrays unchanged by the XOR, the seed addition and
        // the mixing below.
        source = source.clone();

        char[] h = role.clone();

        source[0] = (char) (source[0] ^ array32);
        h[2] += (char) seed1;

        // The decoded string has exactly as many characters as array64.
        char[] key = new char[target.length];

        for (int i = 0; i < key.length; i++)
        {
            // source[(i + 3) % 4] is read after each mix call, so source needs at least four
            // characters and whatever the mix does to source shapes every output character.
            CharMixer.mix(source, h, i);

            // The XOR is computed as a long because of timeSeed, and the char cast keeps only its
            // low 16 bits.
            key[i] =
                    (char) (target[i] ^
                            source[(i + 3) % 4] ^
                            timeSeed ^ mixSeed ^
                            mixChar);
        }

        return new String(key);
    }

    /**
     * Creates an instance of {@link SecureRandom} through reflection.
     *
     * @return an instance of {@link SecureRandom}.
     *
     * @throws IdpRuntimeException If the {@link SecureRandom} instance could not be created
     */
    public SecureRandom createSecureRandom()
    {
        try {
            int op = counter;
            int a = op & 5;
            int b = (op ^ 5 | a) + (op & 5);
            counter2 = b % 128;

            SecureRandom res;
            try {
                long time = SystemClock.currentThreadTimeMillis();
                // seed1 is -1 for times below -1, 0 for exactly -1 and 1 otherwise, so a thread
                // time of 500 ms gives 1 and the seed passed below is 0.
                int seed1 = (time < -1L) ? -1 : time == -1L ? 0 : 1;
                // Any tap timeout below 65536 shifts down to 0, which becomes the XOR applied to
                // the first source character.
                int tapTimeout = ViewConfiguration.getTapTimeout() >> 16;
                String string =
                        decryptString("\ud561\u2510\u2189\uc7ac", seed1 - 1,
                                "\ub12b\u3c08\u6b92\u39c3\u0d1b\u7e85\u6600\u20e5", (char) tapTimeout,
                                "\u0550\ucebf\u7693\u8539")
                                .intern();

                try {
                    Object[] invokeArgs = {string};
                    byte[] tbl = encodedTable;
                    byte b1 = tbl[49];
                    byte b2 = tbl[17];
                    byte b3 = tbl[12];
                    String str = buildString(b1, b2, b3);
                    // The factory method is static, so it is invoked with a null receiver and the
                    // decoded algorithm name as its only argument.
                    res =
                            (SecureRandom) Class.forName(str)
                                            .getMethod(
                                                    buildString(
                                                           (byte) -tbl[26], tbl[12], (byte) -tbl[35]),
                                                    String.class)
                                            .invoke(null, invokeArgs);
                } catch (Throwable thr) {
                    Throwable cause = thr.getCause();
                    if (cause != null) {
                        throw cause;
                    }

                    throw thr;
                }
            } catch (NoSuchAlgorithmException e) {
                String error;
                try {
                    Object[] invokeArgs = {};
                    byte[] tbl = encodedTable;
                    byte b1 = (byte) -tbl[26];
                    byte b2 = (byte) -tbl[35];
                    byte b3 = tbl[25];
                    String str = buildString(b1, b2, b3);
                    // The exception's message, fetched through a reflected no-argument method,
                    // becomes the message of the wrapping runtime exception.
                    error =
                            (String) NoSuchAlgorithmException.class
                                    .getMethod(str)
                                    .invoke(e, invokeArgs);
                } catch (Throwable thr) {
                    Throwable cause = thr.getCause();
                    if (cause != null) {
                        throw cause;
                    }

                    throw thr;
                }

                IdpRuntimeException error2 = new IdpRuntimeException(e, error, new Object[0]);

                int scrollBarSize = ViewConfiguration.getScrollBarSize() >> 8;
                int lastIndex = TextUtils.lastIndexOf("", '0');
                int keyChar = lastIndex + 8225;

                String intern =
                        decryptString("\ucb36\u3ffe\u20f0\u5820", scrollBarSize, "\u0492\uc977\u13d8\u4ba9", (char) keyChar, "\u0550\ucebf\u7693\u8539").intern();
                      // The failure is reported before it is thrown, so reporting happens even if
                      // the caller swallows the exception.
                      ErrorReporter.report(intern, error2);
                throw error2;
            }

            int op3 = counter;
            int e = (op3 & 119) + (op3 | 119);
            counter2 = e % 128;
            int e2 = (op3 ^ 93) + ((op3 & 93) << 1);
            counter2 = e2 % 128;
            return res;
        } catch (Throwable thr) {
            // Everything, including the IdpRuntimeException built above, leaves this method
            // unchanged.
            throw rethrow(thr);
        }
    }
  
  // Decodes a name from encodedTable
  private static String buildString(byte init, short value, byte lengthKey) {
    // The decoded string starts at 110 - init, and each later byte adds table[pos + tableIndex] -
    // 3 to the previous one, so value chooses where in the table the increments are read.
    int tableIndex = 43 - value;
    // strLen must be at least one, because lb[0] is always written.
    int strLen = 26 - lengthKey;
    int last = strLen - 1;
    int current = 110 - init;
    byte[] table = encodedTable;
    byte[] lb = new byte[strLen];
    int pos = 0;
    if (table == null) {
      current = current + tableIndex - 3;
    }
    while (true) {
      lb[pos] = (byte) current;
      if (pos == last) {
        break;
      }
      pos++;
      current += table[pos + tableIndex] - 3;

    }
     // This String constructor puts each byte into a char with a zero high byte, so negative bytes
     // map to characters 128 to 255.
     return new String(lb, 0);
  }
  

    /**
     * Sets the three values that decryptString XORs into every decoded character; calling it again
     * restores them.
     */
    static void resetTables()
    {
        mixChar = '\0';
        timeSeed = -8846909615791733424L;
        mixSeed = 0;
    }

    private static char mixChar;

    private static long timeSeed;

    private static int mixSeed;

    /**
     * KEY_LENGTH is set together with the table because the name lookup in randomString masks it
     * with 91.
     */
    private static void initTable() {
        encodedTable =
            new byte[] {
                111,
                    92,
                    127,
                119,
                -6,
                24,
                -18,
                -48,
                72,
                -11,
                    1,
                    21,
                    0,
                -6,
                14,
                    8,
                -72,
                40,
                21,
                    1,
                    21,
                    0,
                -10,
                -16,
                18,
                16,
                -7,
                    14,
                    1,
                    1,
                    18,
                -36,
                    27,
                    17,
                    3,
                -15,
                    9,
                    1,
                -6,
                22,
                    -1,
                -40,
                    40,
                    9,
                    1,
                    18,
                -40,
                    40,
                    8,
                    4,
                -16,
                    16,
                    -8,
                    5
            };
        KEY_LENGTH = 183;
    }

    // Throws any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast is erased, and T is inferred as a runtime exception at each call
        // site, so callers need no throws clause.
        throw (T) thrown;
    }

    /**
     * This declaration with its null initializer must stay above the static block; field
     * initializers run in textual order, and placing it later would overwrite the table that
     * initTable builds.
     */
    public static byte[] encodedTable = null;

    public static int KEY_LENGTH = 0;

    static {
        // The table, the counters and the mix values are all set here, before any constructor or
        // static method call can read them.
        initTable();
        counter2 = 0;
        counter = 1;
        resetTables();
        defaultProvider = null;
        int op1 = counter;
        int a = op1 & 5;
        int b = (op1 ^ 5 | a) + (a & op1);
        counter2 = b % 128;
        if (b % 2 != 0) {
            ((EntropySource) null).hashCode();
        }
    }
}
