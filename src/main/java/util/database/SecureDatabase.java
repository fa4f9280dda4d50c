/*
 * Manages one SQLite database file and one named table through an inner SQLiteOpenHelper, and
 * turns open failures into CryptoException with a numeric code. The constructor fixes the table
 * name and builds the file name from a location plus decoded suffix text. openWritable or
 * openReadable must run before getDatabase returns a non-null handle, and close ends any pending
 * transaction before closing. createTables builds its statement from decoded text, the table name
 * and the SQL from getColumnSql and getConstraintSql. Many members update the static counters
 * branchState and branchCounter, which modulo 128 keeps in 0..127 and all instances share.
 */
package util.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.List;

import util.sdk.core.cipher.BlockCipher;
import util.crypto2.CryptoException;
import com.welrotec.idp.mobile.core.ApplicationContextHolder;

abstract class SecureDatabase {

    /**
     * Database of the SecureDatabase
     */
    private SQLiteDatabase database;

    /**
     * DB helping object
     */
    private OpenHelper helper;

    /**
     * Name of the table to use to store the entries
     */
    private final String tableName;

    /**
     * Name of the file containing the database
     */
    private final String databaseFile;

    /**
     * Creates a SecureDatabase to be opened later
     * @param table the name of the table to use to store the entries
     * @param location the location of the database file
     */
    SecureDatabase(String table, String location) {
        // Both arguments must be non-null and non-empty, or construction fails with an
        // IllegalArgumentException whose message comes from decodeString.
        if(table == null || table.length() == 0 || location == null || location.length() == 0)
            throw new IllegalArgumentException(decodeString('\0', 37, 0).intern());

        // The file name is the location followed by two decoded pieces. OpenHelper passes this
        // exact string to SQLiteOpenHelper, and checkEnvironment compares it with list entries, so
        // both depend on this final value.
        this.databaseFile = location + decodeString('\u3ba8', 1, 37).intern() + decodeString('\ubcc8', 9, 38).intern();
        this.tableName = table;
    }

    /**
     * @return the table name of the given SecureDatabase
     */
    static String tableNameOf(SecureDatabase owner) {
        // Static accessor used by OpenHelper.onUpgrade. It reads the field directly, so a subclass
        // override of getTableName does not change the name it returns.
        int next = branchCounter + 119;
        branchState = next % 128;
        String name = owner.tableName;
        int after = branchState + 15;
        branchCounter = after % 128;
        return name;
    }

    /**
     * @return the database filename of the given SecureDatabase
     */
    static String databaseFileOf(SecureDatabase owner) {
        // Static accessor used by the OpenHelper constructor to name the file SQLiteOpenHelper
        // opens.
        int next = branchState + 47;
        branchCounter = next % 128;
        String file = owner.databaseFile;
        if (next % 2 == 0) {
            int quotient = 3 / 0;
        }
        return file;
    }

    /**
     * @return the column names with their types
     */
    protected final String getColumnSql() {
        // The parity of the counter sum picks which keyChars slice becomes the column SQL: an odd
        // sum takes 11 chars from index 120, an even sum 8 chars from index 47. For example,
        // branchCounter 0 gives 27, which is odd, so 11 chars from 120.
        int next = branchCounter + 27;
        branchState = next % 128;
        int length;
        int start;
        if (next % 2 != 0) {
            length = 11;
            start = 120;
        } else {
            length = 8;
            start = 47;
        }
        String sql = decodeString('\u704c', length, start).intern();
        int after = branchState + 105;
        branchCounter = after % 128;
        return sql;
    }

    /**
     * @return the TABLE constraint SQL statement
     */
    protected final String getConstraintSql() {
        int next = branchCounter + 19;
        branchState = next % 128;
        // The constraint text is a fixed 7-char slice starting at index 55, with prefix 0 so no
        // extra mask is applied.
        String sql = decodeString('\0', 7, 55).intern();
        int after = branchState + 53;
        branchCounter = after % 128;
        if (after % 2 == 0) {
            ((SecureDatabase) null).superHashCode();
            throw null;
        }
        return sql;
    }

    /**
     * Opens the SecureDB as writable
     */
    protected void openWritable() throws CryptoException {
        // Each open builds a new OpenHelper from the application context held by
        // ApplicationContextHolder and replaces the helper and database fields.
        helper = new OpenHelper(ApplicationContextHolder.getContext());
        try {
            // SQLiteException from getWritableDatabase becomes CryptoException code 10801, so
            // callers deal with one exception type.
            database = helper.getWritableDatabase();
        } catch(SQLiteException e) {
            throw new CryptoException(decodeString('\0', 57, 62).intern(), 10801);
        }
        int next = branchState + 23;
        branchCounter = next % 128;
        if (next % 2 == 0) {
            ((SecureDatabase) null).superHashCode();
            throw null;
        }
    }

    /**
     * Opens the SecureDB as readable
     */
    protected void openReadable() throws CryptoException {
        helper = new OpenHelper(ApplicationContextHolder.getContext());
        try {
            // Readable opens use the same message with code 10802, so the code alone tells a
            // failed read open from a failed write open.
            database = helper.getReadableDatabase();
        } catch(SQLiteException e) {
            throw new CryptoException(decodeString('\0', 57, 62).intern(), 10802);
        }
        branchCounter = (branchState + 43) % 128;
    }

    /**
     * Closes the SecureDB
     */
    public void close() {
        int next = branchCounter + 101;
        branchState = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        // database stays null until an open succeeds, so close does nothing in that case.
        if(database != null) {
            int step = branchState + 71;
            branchCounter = step % 128;
            try {
                if (step % 2 == 0) {
                    database.inTransaction();
                    throw null;
                }
                // End the pending transaction before closing the db
                if(database.inTransaction()) {
                    // endTransaction keeps the changes only if the transaction was marked
                    // successful; otherwise SQLite rolls them back.
                    database.endTransaction();
                    int after = branchCounter + 45;
                    branchState = after % 128;
                }
            } catch(Exception e) {
                // Ending the transaction failed: close the db anyway
                if(database.isOpen())
                    database.close();
                return;
            } catch(Throwable e) {
                if(database.isOpen())
                    database.close();
                throw e;
            }
            // The isOpen check skips closing a handle that is already closed.
            if(database.isOpen()) {
                branchState = (branchCounter + 111) % 128;
                database.close();
                branchCounter = (branchState + 109) % 128;
            }
        }
    }

    /**
     * Creates the tables
     * @param sqLiteDatabase the SQLiteDatabase
     */
    protected void createTables(SQLiteDatabase sqLiteDatabase) {
        // A fixed decoded statement runs first. The table statement then joins five decoded pieces
        // around getTableName, getColumnSql and getConstraintSql, and getTableName is overridable,
        // so a subclass can change the name used here.
        sqLiteDatabase.execSQL(decodeString('\ubc0b', 23, 119).intern());
        sqLiteDatabase.execSQL(decodeString('\0', 28, 142).intern() + getTableName() + decodeString('\0', 42, 170).intern() + getColumnSql()
                + decodeString('\uac78', 16, 212).intern() + getConstraintSql() + decodeString('\0', 16, 228).intern());
        int next = branchCounter + 49;
        branchState = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
    }

    /**
     * @return the name of the table used to store the entries
     */
    protected String getTableName() {
        // Returns the table argument stored by the constructor, which is final and non-empty.
        int next = branchState + 31;
        int state = next % 128;
        branchCounter = state;
        if (next % 2 == 0) {
            throw null;
        }
        String name = tableName;
        state += 71;
        branchState = state % 128;
        if (state % 2 != 0) {
            throw null;
        }
        return name;
    }

    /**
     * @return the SQLiteDatabase
     */
    protected final SQLiteDatabase getDatabase() {
        // Returns null until openWritable or openReadable has run; after close it still returns
        // the closed handle.
        int next = branchState + 1;
        int state = next % 128;
        branchCounter = state;
        SQLiteDatabase current = database;
        branchState = (state + 77) % 128;
        return current;
    }

    /**
     * Checks whether the database file is contained in the list obtained through the given context
     * @param context an Android Context object
     * @return true if the list contains the database file otherwise false
     */
    protected final boolean checkEnvironment(Context context) {
        try {
            int next = branchState + 7;
            branchCounter = next % 128;
            if (next % 2 != 0) {
                Object resolved;
                try {
                    int shift = offset;
                    byte[] sbox = keyBytes;
                    // Class and method are found by name at run time, and the no-argument method
                    // is invoked on the given context; its result feeds the second lookup.
                    Class<?> reflectedClass = Class.forName(decodeBytes((byte) shift, sbox[19], (byte) (shift - 2)));
                    byte nameKey = (byte) (shift - 1);
                    resolved = reflectedClass.getMethod(decodeBytes(nameKey, (byte) (nameKey - 1), (byte) -sbox[35]), null).invoke(context, null);
                } catch(Throwable e) {
                    // Reflection wraps what the target throws, so the cause is rethrown when
                    // present and the wrapper itself otherwise.
                    Throwable originalException = e.getCause();
                    if (null != originalException) throw originalException;
                    throw e;
                }
                int step = branchCounter + 65;
                int state = step % 128;
                branchState = state;
                branchCounter = (state + 69) % 128;
                List<?> entries;
                try {
                    // The first result becomes the only element of an Object[] passed to a static
                    // method with an Object[] parameter, whose return value is cast to List.
                    Object[] arguments = {resolved};
                    byte[] sbox = encodedBytes;
                    byte indexKey = (byte) -sbox[11];
                    byte sizeKey = (byte) (indexKey - 1);
                    Class<?> reflectedClass = Class.forName(decodeSeq(indexKey, sizeKey, sizeKey));
                    byte raw = sbox[11];
                    byte negated = (byte) -raw;
                    entries = (List<?>) reflectedClass.getMethod(decodeSeq((byte) (raw + 1), negated, negated), Object[].class)
                            .invoke(null, arguments);
                } catch(Throwable e) {
                    Throwable unwrapped;
                    try {
                        // A Throwable method found by decoded name is invoked on the caught
                        // exception to unwrap it. A non-null result is thrown in its place;
                        // otherwise the caught exception is rethrown.
                        byte key = (byte) (offset - 2);
                        byte start = keyBytes[13];
                        unwrapped = (Throwable) Throwable.class.getMethod(decodeBytes(key, start, (byte) (start | 8)), null).invoke(e, null);
                    } catch(Throwable ex) {
                        Throwable originalException = ex.getCause();
                        if (null != originalException) throw originalException;
                        throw ex;
                    }

                    if(unwrapped != null) throw unwrapped;
                    throw e;
                }

                // List.contains compares with equals, so an entry matches only if it equals the
                // full databaseFile string built in the constructor.
                return entries.contains(databaseFile);
            }
            try {
                int shift = offset;
                byte[] sbox = keyBytes;
                Class<?> reflectedClass = Class.forName(decodeBytes((byte) shift, sbox[19], (byte) (shift - 2)));
                byte nameKey = (byte) (shift - 1);
                reflectedClass.getMethod(decodeBytes(nameKey, (byte) (nameKey - 1), (byte) -sbox[35]), null).invoke(context, null);
            } catch(Throwable e) {
                Throwable originalException = e.getCause();
                if (null != originalException) throw originalException;
                throw e;
            }
            ((SecureDatabase) null).superHashCode();
            throw null;
        } catch(Throwable throwable) {
            // Every Throwable, checked or not, leaves through rethrowUnchecked, so the method
            // needs no throws clause.
            throw rethrowUnchecked(throwable);
        }
    }

    /**
     * SQLiteOpenHelper class customized for the need of SecureDatabase
     */
    class OpenHelper extends SQLiteOpenHelper {

        /**
         * flagsA and flagsB are counters for OpenHelper and decodeWords, separate from the outer
         * class counters.
         */
        private static int flagsB = 1;
        private static int flagsA;
        /**
         * decodeWords clones this array, so each call works on its own copy of the key words.
         */
        private static int[] keyWords = {};

        /**
         * @param context the Context to use to open the database
         */
        OpenHelper(Context context) {
            // Uses schema version 1 and a null cursor factory; opening a file stored at a lower
            // version calls onUpgrade.
            super(context, databaseFileOf(SecureDatabase.this), null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase sqLiteDatabase) {
            // Only the counter changes here; no SQL runs in this callback.
            flagsB = (flagsA + 115) % 128;
        }

        @Override
        public void onOpen(SQLiteDatabase sqLiteDatabase) {
            // Called on every open; it only updates the counter.
            flagsB = (flagsA + 21) % 128;
        }

        @Override
        public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
            flagsA = (flagsB + 91) % 128;
            if(sqLiteDatabase != null) {
                // Upgrading runs one statement built from decoded text around the table name, then
                // calls onCreate on the same handle.
                sqLiteDatabase.execSQL(decodeWords(new int[]{}, 22).intern() + tableNameOf(SecureDatabase.this) + decodeWords(new int[]{}, 1).intern());
                onCreate(sqLiteDatabase);
                flagsB = (flagsA + 41) % 128;
            }
            int next = flagsA + 103;
            flagsB = next % 128;
            if (next % 2 != 0) {
                return;
            }
            int quotient = 41 / 0;
        }
    }
    /**
     * keyChars and keySeed are the inputs decodeString reads.
     */
    private static char[] keyChars;
    private static long keySeed;
    // Control-flow state shared by the members of this class
    private static int branchState;
    private static int branchCounter;
    private static int pad;
    /**
     * Public static table and offset, set by initByteKeys and read by decodeBytes and
     * checkEnvironment.
     */
    public static int offset;
    public static byte[] keyBytes;
    private static final byte[] encodedBytes;

    static {
        // The static initializer runs once, before any instance or static call, so the key tables
        // are set before the first decode.
        offset = 0;
        initByteKeys();
        branchState = 0;
        branchCounter = 1;
        initCharKeys();
        encodedBytes = new byte[]{};
        pad = 249;
        int next = branchCounter + 79;
        branchState = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
    }

    /**
     * The cast to T is erased at run time, so any Throwable is thrown without being declared. The
     * RuntimeException return type lets callers write "throw rethrowUnchecked(...)".
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable throwable) throws T {
        throw (T)throwable;
    }

    /**
     * Decodes a string from the keyBytes table
     */
    private static String decodeBytes(byte b, short i, int j) {
        // The result has 23 - j bytes, reading from index 32 - i; the first byte is 103 - 3b, and
        // each later byte adds keyBytes[position] - 8 to the one before it. For example, j = 20
        // gives three bytes, and i = 30 reads keyBytes[3] and keyBytes[4].
        int length = 23 - j;
        int position = 32 - i;
        int value = 103 - b * 3;
        byte[] sbox = keyBytes;
        byte[] buffer = new byte[length];
        int index = -1;
        int maxIndex = length - 1;
        if (sbox == null) {
            value = maxIndex + value - 8;
            index = -1;
        }
        while (true) {
            index++;
            buffer[index] = (byte) value;
            position++;
            if (index == maxIndex) {
                // The String(byte[], int hibyte) constructor with hibyte 0 maps each byte b to
                // char (b & 0xff).
                return new String(buffer, 0);
            }
            value = value + sbox[position] - 8;
        }
    }

    /**
     * Decodes a string from the encodedBytes table
     */
    private static String decodeSeq(byte b, short s, byte bt) {
        // Length is 16 - 10s, the start index is 19 - 15b, and the first value is 106 - 9bt; for
        // example, s = 1 gives six bytes.
        int position = 19 - b * 15;
        byte[] sbox = encodedBytes;
        int value = 106 - bt * 9;
        int length = 16 - s * 10;
        byte[] buffer = new byte[length];

        fill: {
            int index;
            int delta;
            // With a table present, the first byte is stored before the loop, and each later byte
            // is the previous value plus encodedBytes[position] plus 4.
            if (sbox != null) {
                index = 1;
                buffer[0] = (byte) value;
                if (index == length) {
                    break fill;
                }
                delta = sbox[position];
            } else {
                int next = branchCounter + 117;
                branchState = next % 128;
                index = 0;
                delta = value;
                value = position;
            }
            while (true) {
                position++;
                value = value + delta + 4;
                int next = branchCounter + 11;
                branchState = next % 128;
                int following = index + 1;
                buffer[index] = (byte) value;
                if (following == length) {
                    break;
                }
                delta = sbox[position];
                index = following;
            }
        }

        return new String(buffer, 0);
    }

    private static void initByteKeys() {
        keyBytes = new byte[]{};
        offset = 2;
    }

    static void initCharKeys() {
        keyChars = new char[]{};
        keySeed = 3753051314146147786L;
    }

    /**
     * Decodes a string from int words through the block cipher
     */
    private static String decodeWords(int words[], int len) {
        // Each pair of ints splits into four 16-bit chars, high half first. BlockCipher.shift
        // transforms them with the key copy and the flag false, and they are written back in
        // order. For example, two ints give four chars, and len then trims the output, so words
        // needs an even length.
        char buff[] = new char[4];
        char destBuff[] = new char[words.length << 1];
        int[] keys = (int[])OpenHelper.keyWords.clone();
        int next = OpenHelper.flagsA + 87;
        OpenHelper.flagsB = next % 128;

        for (int kidx = 0; kidx < words.length; kidx += 2) {
            int step = OpenHelper.flagsA + 19;
            OpenHelper.flagsB = step % 128;

            //Split each int into 2 chars
            int currW = words[kidx];
            buff[0] = (char) (currW >> 16);
            buff[1] = (char) currW;
            currW = words[kidx + 1];
            buff[2] = (char) (currW >> 16);
            buff[3] = (char) currW;
            BlockCipher.shift(buff, keys, false);
            int tmp = (kidx << 1);
            destBuff[tmp] = buff[0];
            destBuff[tmp + 1] = buff[1];
            destBuff[tmp + 2] = buff[2];
            destBuff[tmp + 3] = buff[3];
        }

        return new String(destBuff, 0, len);
    }

    /**
     * Decodes a string from the keyChars table
     */
    private static String decodeString(char prefix, int len, int offset) {
        // The parameter offset hides the static field offset inside this method.
        int next = branchState + 69;
        branchCounter = next % 128;
        char buff[] = new char[len];
        int idx = 0;
        while (idx < len) {
            int step = branchCounter + 125;
            branchState = step % 128;
            if (step % 2 == 0) {
                // Each char is keyChars[offset + idx] XOR (idx * keySeed) XOR prefix, cut down to
                // 16 bits.
                buff[idx] = (char) (int) (keyChars[offset + idx] ^ idx * keySeed ^ prefix);
                idx++;
                continue;
            }
            buff[idx] = (char) (int) (keyChars[offset / idx] / (idx / keySeed) / prefix);
            idx += 88;
        }
        return new String(buff);
    }

    /**
     * super.hashCode() here is Object.hashCode, so a hashCode override in a subclass is not used.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
