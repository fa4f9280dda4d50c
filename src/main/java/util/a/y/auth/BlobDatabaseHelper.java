/*
 * Stores named records in SQLite through SQLiteOpenHelper. Each record is a row found by its
 * entry-name column, with seven byte-array columns that must be present and four that may be
 * absent. The public methods list the names, load a record, read one blob, insert a record, delete
 * one or test whether a name exists. Each opens a readable or writable database, runs one query,
 * insert or delete, and copies the result into a Set, a Map or a boolean. It then closes the
 * database and any cursor on both the success and failure paths; SQLiteException becomes
 * IdpStorageException and other throwables pass unchanged through sneakyThrow. Table names, SQL
 * fragments and messages are rebuilt at run time by decodePairs and decodeStream from keys set up
 * by the static initializer, and the names used for reflective calls come from decodeName and
 * nameTable; most methods also advance the shared counters flowState and flowCounter, whose parity
 * picks between paired branches.
 */
package util.a.y.auth;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.ImageFormat;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.welrotec.idp.mobile.core.ApplicationContextHolder;
import com.welrotec.idp.mobile.core.IdpRuntimeException;
import com.welrotec.idp.mobile.core.IdpStorageException;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import util.sdk.internal.cipher.CharMixer;
import util.core.natives.codec.CharMixer2;

/**
 * SQLite-backed store of named entries, each entry being a set of blob columns.
 */
public class BlobDatabaseHelper extends SQLiteOpenHelper implements BlobStore {
    /**
     * XORed into every character that decodeStream produces, together with maskLong and maskChar.
     * The cast back to char keeps only its low 16 bits. Set once by initMaskKeys.
     */
    private static int maskInt;
    /**
     * Second of the four keys that decodePairs hands to CharMixer2.decryptPair, always in the
     * order pairKey1, pairKey2, pairKey3, pairKey4; assigned by initMaskKeys.
     */
    private static char pairKey2;
    /**
     * A long, so the XOR chain in decodeStream widens to long before the (int) and (char) casts
     * bring it back to 16 bits.
     */
    private static long maskLong;
    /**
     * First argument after the pair buffer in every decryptPair call made by decodePairs.
     */
    private static char pairKey1;
    /**
     * Third pair key passed to CharMixer2.decryptPair; changing any one of the four alters every
     * string decoded by decodePairs.
     */
    private static char pairKey3;
    /**
     * Public, mutable and static; initNameTable assigns it together with nameTable during class
     * initialization.
     */
    public static int nameTableSeed = 0;
    /**
     * Read by decodeName as a sequence of byte deltas. The reflective call sites also read single
     * entries from it (indexes 11, 22, 25, 26 and 31) to form decodeName's seed, shift and length
     * arguments.
     */
    public static byte[] nameTable = null;
    /**
     * Third mask folded into decodeStream's per-character XOR; it is a char, so it takes part as
     * an unsigned 16-bit value.
     */
    private static char maskChar;
    /**
     * Last of the four pair keys; initMaskKeys sets it before any decoding can run.
     */
    private static char pairKey4;
    // Counters used only by the control-flow obfuscation.
    private static int flowState;
    /**
     * Partner of flowState. A typical update reads one counter, adds a constant, stores the sum
     * modulo 128 into the other counter and branches on the sum's parity. The additions are often
     * written with bitwise identities such as (a ^ b) + ((a & b) << 1) = a + b and ((a | b) << 1)
     * - (a ^ b) = a + b.
     */
    private static int flowCounter;
    /**
     * Holds the twelve column names in the order onCreate lays out the schema: first required
     * blob, entry name, the other six required blobs, then the four optional blobs. Its only use
     * is to build columnNames.
     */
    private static final String[] tableNames;
    /**
     * readRow walks this set, so a column reaches a loaded record only if its name is here;
     * ENTRY_NAME is a member too. A HashSet has no defined iteration order, and readRow writes
     * into a map, so that order does not change its result.
     */
    protected static final Set<String> columnNames;

    static {
        // Runs before anything else in the initializer, so nameTable is in place before any
        // decodeName call made by later code.
        initNameTable();
        // The parity check at the end of this block reads flowState and depends on this starting
        // value.
        flowState = 0;
        flowCounter = 1;
        // The pair keys and masks must be set before decodePairs or decodeStream run; the
        // constructor and all instance methods call those decoders, and they can only run after
        // this initializer has finished.
        initMaskKeys();
        // The order here matches the order of columns in the SQL that onCreate builds.
        tableNames = new String[]{Columns.REQUIRED_BLOB_1.columnName(), Columns.ENTRY_NAME.columnName(),
                Columns.REQUIRED_BLOB_2.columnName(), Columns.REQUIRED_BLOB_3.columnName(),
                Columns.REQUIRED_BLOB_4.columnName(), Columns.REQUIRED_BLOB_5.columnName(),
                Columns.REQUIRED_BLOB_6.columnName(), Columns.REQUIRED_BLOB_7.columnName(),
                Columns.OPTIONAL_BLOB_1.columnName(), Columns.OPTIONAL_BLOB_2.columnName(),
                Columns.OPTIONAL_BLOB_3.columnName(), Columns.OPTIONAL_BLOB_4.columnName()};
        // The set copies the array's contents, so later lookups go through the set.
        columnNames = new HashSet<>(Arrays.asList(tableNames));
        // xored + carry is flowState + 0x2b written without '+'. With flowState at the 0 set
        // above, xored is 43 and carry is 0, so sum is 43. flowCounter becomes 43, and because the
        // sum is odd the initializer completes.
        int state = flowState;
        int xored = state ^ 0x2b;
        int carry = -(-((state & 0x2b) << 1));
        int sum = (xored & carry) + (carry | xored);
        flowCounter = sum % 128;
        if ((sum % 2 != 0 ? 1 : 0) != 1) {
            throw null;
        }
    }

    /**
     * Called by SQLiteOpenHelper the first time the database file is created, inside
     * getReadableDatabase or getWritableDatabase. It builds one SQL statement from decoded
     * fragments interleaved with the twelve column names and executes it.
     */
    @Override
    public void onCreate(SQLiteDatabase database) {
        // The separator seed works out to getEastAsianWidth('0') + 0x706b: widthDoubled is 2 ×
        // (width | 0x706b) and widthNegated is -(width ^ 0x706b). Their sum, formed by the
        // xor-plus-carry identity, equals width + 0x706b.
        int eastAsianWidth = AndroidCharacter.getEastAsianWidth('0');
        int widthXor = eastAsianWidth ^ 0x706b;
        int widthDoubled = (eastAsianWidth & 0x706b | widthXor) << 1;
        int widthNegated = -widthXor;
        int jumpTapShift = -(-(ViewConfiguration.getJumpTapTimeout() >> 16));
        int jumpTapBoth = jumpTapShift & 0x7aeaad7c;
        // Decoded once and reused between each pair of consecutive required columns in the
        // statement below.
        String separator = decodeStream("",
                (char) ((widthDoubled ^ widthNegated) + ((widthDoubled & widthNegated) << 1)), "", "",
                jumpTapBoth + (jumpTapShift ^ 0x7aeaad7c | jumpTapBoth)).intern();
        // Placed before the first column name, so it starts the statement passed to execSQL.
        String createPrefix = decodePairs("")
                .intern();
        String blob1 = Columns.REQUIRED_BLOB_1.columnName();
        String entryName = Columns.ENTRY_NAME.columnName();
        // Follows the entry-name column and precedes the second required blob. The entry-name
        // column is the only required column that gets its own trailing fragment instead of the
        // shared separator.
        String entryNameSuffix = decodePairs("")
                .intern();
        String blob2 = Columns.REQUIRED_BLOB_2.columnName();
        String blob3 = Columns.REQUIRED_BLOB_3.columnName();
        String blob4 = Columns.REQUIRED_BLOB_4.columnName();
        String blob5 = Columns.REQUIRED_BLOB_5.columnName();
        String blob6 = Columns.REQUIRED_BLOB_6.columnName();
        String blob7 = Columns.REQUIRED_BLOB_7.columnName();
        String optional1 = Columns.OPTIONAL_BLOB_1.columnName();
        // Each of the first three optional columns is followed by its own decoded fragment rather
        // than by separator.
        String optionalSeparator1 = decodeStream("", (char) (TextUtils.indexOf("", "") + 59982), "",
                "", ViewConfiguration.getFadingEdgeLength() >> 16).intern();
        String optional2 = Columns.OPTIONAL_BLOB_2.columnName();
        // fadeEither equals fadeShift | 0xea4e, so the seed ((fadeBoth | fadeEither) << 1) -
        // (fadeEither ^ fadeBoth) reduces to fadeShift + 0xea4e.
        int fadeShift = -(-(ViewConfiguration.getScrollBarFadeDuration() >> 16));
        int fadeBoth = fadeShift & 0xea4e;
        int fadeEither = fadeShift ^ 0xea4e | fadeBoth;
        String optionalSeparator2 = decodeStream("", (char) (((fadeBoth | fadeEither) << 1) - (fadeEither ^ fadeBoth)), "",
                "", ViewConfiguration.getMaximumFlingVelocity() >> 16).intern();
        String optional3 = Columns.OPTIONAL_BLOB_3.columnName();
        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        int zoomSign = -(-(zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1));
        int zoomXor = zoomSign ^ 0xea4d;
        String optionalSeparator3 = decodeStream("", (char) (((zoomSign & 0xea4d | zoomXor) << 1) - zoomXor), "",
                "", View.MeasureSpec.getMode(0)).intern();
        String optional4 = Columns.OPTIONAL_BLOB_4.columnName();
        // The closing fragment's seed is deadChar + 0xd7f6. Its offset, -4 - ~w - 1 with w the
        // east-asian width of '0', simplifies to w - 4.
        int deadChar = KeyEvent.getDeadChar(0, 0);
        // The statement is assembled strictly in tableNames order. Inserting, removing or
        // reordering a column here without updating tableNames and columnNames would make readRow
        // and hasRequiredKeys disagree with the schema.
        String createSql = createPrefix + blob1 + separator + entryName + entryNameSuffix + blob2 + separator + blob3
                + separator + blob4 + separator + blob5 + separator + blob6 + separator + blob7 + separator + optional1
                + optionalSeparator1 + optional2 + optionalSeparator2 + optional3 + optionalSeparator3 + optional4
                + decodeStream("",
                (char) ((deadChar ^ 0xd7f6) + ((deadChar & 0xd7f6) << 1)), "", "",
                -4 - ~-(-AndroidCharacter.getEastAsianWidth('0')) - 1).intern();
        // execSQL runs the single statement. A failure surfaces to whichever getReadableDatabase
        // or getWritableDatabase call triggered the creation.
        try {
            database.execSQL(createSql);
        } catch (SQLiteException e) {
            // Converts the checked-style SQLiteException into the unchecked IdpRuntimeException
            // with a decoded message and the original as cause.
            throw new IdpRuntimeException(e,
                    decodePairs("")
                    .intern());
        }
        // tailNext is flowState + 115 and tailSum is flowState + 49, both from the same snapshot.
        // The second store to flowCounter replaces the first. Example: a flowState of 10 gives
        // 125, then 59; 59 is odd, so the method returns normally.
        int tailState = flowState;
        int tailNext = (tailState ^ 0x74) + ((tailState & 0x74) << 1) - 1;
        flowCounter = tailNext % 128;
        int tailParity = tailNext % 2;
        int tailBoth = tailState & 0x31;
        int tailSum = tailBoth - ~(tailState ^ 0x31 | tailBoth) - 1;
        flowCounter = tailSum % 128;
        if ((tailSum % 2 == 0 ? 1 : 0) != 1) {
            return;
        }
        int trap = 97 / 0;
    }

    /**
     * Decodes an obfuscated string, two characters at a time.
     */
    private static String decodePairs(String s) {
        // Every throwable raised inside, including failures of the reflective call, leaves through
        // sneakyThrow unchanged.
        try {
            Object source = s;
            // counter is flowCounter + 23. For example, a flowCounter of 43 gives 66, which is
            // stored in flowState; 66 is even, so the direct branch simply takes s.toCharArray().
            int counter = flowCounter + 23;
            flowState = counter % 128;
            // On an odd counter the method first makes the reflective call below and then converts
            // s. Both branches leave source as s itself when s is null.
            if ((counter % 2 != 0 ? 0 : 1) != 0) {
                if (s != null) {
                    source = s.toCharArray();
                }
            } else {
                int present;
                try {
                    // Looks up a public no-argument method by a name rebuilt from three nameTable
                    // bytes and invokes it with a null receiver, which requires it to be static.
                    // The Integer cast requires an int-compatible return; the value itself is
                    // discarded.
                    Class<Object> objectClass = Object.class;
                    byte[] table = nameTable;
                    ((Integer) objectClass.getMethod(decodeName((byte) (table[26] + 1), (byte) -table[25], (byte) table[31]), null)
                            .invoke(null, null)).intValue();
                    present = s != null ? 1 : 0;
                } catch (Throwable caught) {
                    // Method.invoke wraps an exception thrown by the target in
                    // InvocationTargetException. Rethrowing getCause() hands callers the target's
                    // own exception, and the wrapper itself propagates only when there is no
                    // cause.
                    Throwable cause = caught.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw caught;
                }
                if (present != 0) {
                    source = s.toCharArray();
                }
            }
            // A null s leaves source null, so input is null and the length read below throws
            // NullPointerException.
            char[] input = (char[]) source;
            char[] output = new char[input.length];
            char[] pair = new char[2];
            // The odd ternary is just index < input.length. Each step also reads input[index + 1],
            // so the input must have an even length or the last step throws
            // ArrayIndexOutOfBoundsException.
            for (int index = 0; (index < input.length ? 60 : 7) == 60; index += 2) {
                pair[0] = input[index];
                int nextIndex = index + 1;
                pair[1] = input[nextIndex];
                // The two chars are decrypted in place in the shared pair buffer and copied back
                // to the same positions in output.
                CharMixer2.decryptPair(pair, pairKey1, pairKey2, pairKey3, pairKey4);
                output[index] = pair[0];
                output[nextIndex] = pair[1];
            }
            // The first decoded char is a length, not content. The result is the length chars
            // after it, so that length must not exceed input.length - 1. Example: a 6-char input
            // whose first decoded char is 3 yields output[1..3], and output[4] and output[5] are
            // dropped.
            char length = output[0];
            String result = new String(output, 1, length);
            // Advances flowState by 43 from flowCounter for the next caller; the returned string
            // does not depend on it.
            int tail = flowCounter + 43;
            flowState = tail % 128;
            int tailParity = tail % 2;
            return result;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Decodes an obfuscated string with a running key stream.
     */
    private static String decodeStream(String data, char seed, String keyText, String stateText, int offset) {
        // Every throwable from the body, including reflective ones, is rethrown unchanged through
        // sneakyThrow.
        try {
            Object keySource = keyText;
            Object dataSource = data;
            // The entry update writes flowState + 69 into flowCounter. When keyText is present, a
            // second update then writes flowCounter + 87 into flowState.
            int counter = flowState + 69;
            flowCounter = counter % 128;
            int parity = counter % 2;
            int zero = 0;
            char[] stateChars = (char[]) ((stateText != null ? 0 : 1) == 0 ? stateText.toCharArray() : stateText);
            if (keyText != null) {
                int keyCounter = flowCounter + 87;
                flowState = keyCounter % 128;
                int keyParity = keyCounter % 2;
                keySource = keyText.toCharArray();
            }
            char[] keyChars = (char[]) keySource;
            char[] dataChars = (char[]) (data != null ? data.toCharArray() : dataSource);
            // The working copies of state and key are changed by the seed, the offset and
            // CharMixer.advance, so the arrays built from the arguments stay as they were.
            char[] state = (char[]) stateChars.clone();
            char[] key = (char[]) keyChars.clone();
            // The seed is XORed into the first state char only. The loop reads state[(index + 3) %
            // 4], so stateText needs at least four chars.
            state[0] = (char) (seed ^ state[0]);
            // The offset is added to the third key char, so keyText needs at least three chars.
            // The char arithmetic wraps modulo 65536, so only offset's low 16 bits matter; for
            // example, 0x10001 adds 1.
            key[2] += (char) offset;
            int length = dataChars.length;
            char[] decoded = new char[length];
            for (int index = 0; index < length; index++) {
                // Each loop step moves the counters forward by 75; this has no effect on the
                // decoded characters.
                int loopCounter = flowState + 75;
                flowCounter = loopCounter % 128;
                int loopParity = loopCounter % 2;
                // state is passed to CharMixer.advance together with the current index before this
                // index's character is produced. Characters must therefore be produced in order
                // from index 0.
                CharMixer.advance(state, key, index);
                // Each output char is the data char XORed with one state char and the three masks:
                // index 0 uses state[3], index 1 state[0], index 2 state[1], index 3 state[2], and
                // then the cycle repeats. maskLong widens the XOR to long, and the char cast keeps
                // its low 16 bits.
                decoded[index] = (char) (int) (dataChars[index] ^ state[(index + 3) % 4] ^ maskLong ^ maskInt ^ maskChar);
            }
            String result = new String(decoded);
            // tail is flowCounter + 7. An odd tail makes one reflective call before returning and
            // an even tail returns at once; in both cases the result is the same string.
            int tail = flowCounter + 7;
            flowState = tail % 128;
            if ((tail % 2 == 0 ? 1 : zero) != 1) {
                try {
                    Class<Object> objectClass = Object.class;
                    byte[] table = nameTable;
                    ((Integer) objectClass.getMethod(decodeName((byte) (table[26] + 1), (byte) -table[25], (byte) table[31]), null)
                            .invoke(null, null)).intValue();
                    return result;
                } catch (Throwable caught) {
                    Throwable cause = caught.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw caught;
                }
            }
            return result;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * SQLiteOpenHelper calls this when the stored version is lower than the version 1 passed by
     * the constructor. Every path here throws, either the IdpRuntimeException built below or a
     * failure of the reflective call, so an upgrade never completes.
     */
    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        try {
            // sign is the negated sign of the minimum volume. The seed works out to sign + 0x53c4:
            // either is sign ^ 0x53c4, carry is 2 × (sign & 0x53c4), and ((either | carry) << 1) -
            // (either ^ carry) adds them.
            float minVolume = AudioTrack.getMinVolume();
            int sign = -(minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
            int both = sign & 0x53c4;
            int either = (sign | 0x53c4) & ~both;
            int carry = -(-(both << 1));
            char seed = (char) (((either | carry) << 1) - (either ^ carry));
            int intValue;
            try {
                // Loads a class by a name rebuilt from nameTable entry 22 and calls a static
                // no-argument method on it. Its int result, shifted right by 22, becomes
                // decodeStream's offset.
                byte[] table = nameTable;
                byte classSeed = (byte) table[22];
                byte classShift = (byte) (classSeed | 8);
                Class<?> reflectedClass = Class.forName(decodeName(classSeed, classShift, (byte) (classShift + 1)));
                byte methodSeed = (byte) (table[11] + 1);
                byte methodShift = (byte) methodSeed;
                intValue = (Integer) reflectedClass.getMethod(decodeName(methodSeed, methodShift, (byte) methodShift), null).invoke(null, null);
            } catch (Throwable caught) {
                Throwable cause = caught.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw caught;
            }
            // The decoded text becomes the exception message; it is interned, so repeated upgrades
            // share one String instance.
            String message = decodeStream("",
                    seed, "", "", intValue >> 22).intern();
            // An empty argument array is passed, so the message is used with no extra arguments.
            Object[] arguments = new Object[0];
            throw new IdpRuntimeException(message, arguments);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Also always throws, so the database can neither move up nor down from version 1. The seed is
     * (doubleTapTimeout >> 16) + 0xb8e1, since (shift & ~c | c & ~shift) is shift ^ c and ((shift
     * | c) << 1) - (shift ^ c) = shift + c.
     */
    @Override
    public void onDowngrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        int shift;
        throw new IdpRuntimeException(decodeStream("",
                (char) ((((shift = ViewConfiguration.getDoubleTapTimeout() >> 16) | 0xb8e1) << 1)
                - (shift & ~0xb8e1 | 0xb8e1 & ~shift)), "", "",
                ViewConfiguration.getPressedStateDuration() >> 16).intern());
    }

    /**
     * Builds the helper without opening a database; SQLiteOpenHelper opens the database lazily on
     * the first getReadableDatabase or getWritableDatabase call.
     */
    public BlobDatabaseHelper() {
        // Arguments are the application context from ApplicationContextHolder, a decoded database
        // file name, a null cursor factory (the platform default) and schema version 1, which is
        // what routes any other stored version to onUpgrade or onDowngrade.
        super(ApplicationContextHolder.getContext(),
                decodePairs("").intern(),
                null, 1);
    }

    /**
     * Returns the distinct values of the entry-name column across all rows; despite the name, no
     * table names are read. An empty table or a null cursor gives an empty set, and duplicate
     * names collapse into one element.
     */
    @Override
    public Set<String> listTables() throws IdpStorageException {
        try {
            // Filled row by row, and it is the only value returned on success.
            Set<String> set = new HashSet<>();
            SQLiteDatabase database = null;
            Cursor cursor = null;
            // The labelled blocks stand in for try/finally. Breaking out of argumentError reaches
            // the IllegalArgumentException wrapper, breaking out of sqlError reaches the
            // SQLiteException wrapper, and breaking out of failed reaches the shared cleanup,
            // which closes the database and cursor and rethrows.
            Throwable failure;
            failed: {
                wrapped: {
                    SQLiteException sqlFailure;
                    sqlError: {
                        IllegalArgumentException argumentFailure;
                        argumentError: {
                            try {
                                // The first call on a fresh install creates the database and runs
                                // onCreate before returning.
                                database = getReadableDatabase();
                            } catch (SQLiteException caught) {
                                sqlFailure = caught;
                                break sqlError;
                            } catch (IllegalArgumentException caught) {
                                argumentFailure = caught;
                                break argumentError;
                            } catch (Throwable caught) {
                                failure = caught;
                                break failed;
                            }
                            int noCursor;
                            try {
                                // The table-name seed reduces to keyShift + 0x8ddd, because both |
                                // either is keyShift | 0x8ddd and either ^ both is keyShift ^
                                // 0x8ddd. The offset is the sign of complexToFloat(0).
                                int keyShift = -(-(KeyEvent.getMaxKeyCode() >> 16));
                                int both = keyShift & 0x8ddd;
                                int either = -(-(keyShift ^ 0x8ddd | both));
                                float complexToFloat = TypedValue.complexToFloat(0);
                                // Every argument after the table name is null, so this selects all
                                // columns of all rows, with no selection, grouping, having,
                                // ordering or limit.
                                cursor = database.query(decodeStream("",
                                        (char) (((both | either) << 1) - (either ^ both)), "", "",
                                        complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1).intern(), null,
                                        null, null, null, null, null, null);
                                noCursor = cursor != null ? 0 : 1;
                            } catch (SQLiteException caught) {
                                sqlFailure = caught;
                                // Cleared before leaving, so the shared cleanup never closes a
                                // cursor from an earlier assignment.
                                cursor = null;
                                break sqlError;
                            } catch (IllegalArgumentException caught) {
                                argumentFailure = caught;
                                cursor = null;
                                break argumentError;
                            } catch (Throwable caught) {
                                failure = caught;
                                cursor = null;
                                break failed;
                            }
                            int closeMarker = 75;
                            finished: {
                                if (noCursor != 1) {
                                    int state = flowState;
                                    // next is flowState + 5: (s ^ 5) - ~((s & 5) << 1) - 1 is (s ^
                                    // 5) + 2 × (s & 5).
                                    int next = (state ^ 5) - ~((state & 5) << 1) - 1;
                                    flowCounter = next % 128;
                                    iterationFailed: {
                                        // An odd next calls moveToFirst directly. An even next
                                        // calls it and then makes the reflective call. In both
                                        // cases a false result leaves through finished with the
                                        // set still empty.
                                        if ((next % 2 == 0 ? 32 : 55) != 32) {
                                            int empty;
                                            try {
                                                empty = cursor.moveToFirst() ? 0 : 1;
                                            } catch (SQLiteException caught) {
                                                sqlFailure = caught;
                                                break sqlError;
                                            } catch (IllegalArgumentException caught) {
                                                argumentFailure = caught;
                                                break argumentError;
                                            } catch (Throwable caught) {
                                                failure = caught;
                                                break iterationFailed;
                                            }
                                            if (empty == 1) {
                                                break finished;
                                            }
                                        } else {
                                            boolean moveToFirst;
                                            try {
                                                moveToFirst = cursor.moveToFirst();
                                            } catch (SQLiteException caught) {
                                                sqlFailure = caught;
                                                break sqlError;
                                            } catch (IllegalArgumentException caught) {
                                                argumentFailure = caught;
                                                break argumentError;
                                            } catch (Throwable caught) {
                                                failure = caught;
                                                break iterationFailed;
                                            }
                                            int firstMarker;
                                            try {
                                                Class<Object> objectClass = Object.class;
                                                byte[] table = nameTable;
                                                ((Integer) objectClass.getMethod(decodeName((byte) (table[26] + 1), (byte) -table[25],
                                                        (byte) table[31]), null).invoke(null, null)).intValue();
                                                // 7 means a first row exists and the loop below
                                                // runs; 75 ends the read with an empty set.
                                                firstMarker = moveToFirst ? 7 : 75;
                                            } catch (Throwable caught) {
                                                try {
                                                    Throwable cause = caught.getCause();
                                                    if (cause != null) {
                                                        throw cause;
                                                    }
                                                    throw caught;
                                                } catch (SQLiteException rethrown) {
                                                    sqlFailure = rethrown;
                                                    break sqlError;
                                                } catch (IllegalArgumentException rethrown) {
                                                    argumentFailure = rethrown;
                                                    break argumentError;
                                                } catch (Throwable rethrown) {
                                                    failure = rethrown;
                                                    break iterationFailed;
                                                }
                                            }
                                            if (firstMarker != 7) {
                                                break finished;
                                            }
                                        }
                                        // Row loop: read the entry name of the current row, add it
                                        // to the set, and repeat until moveToNext reports no
                                        // further row.
                                        while (true) {
                                            int columnIndexOrThrow;
                                            int hasColumn;
                                            try {
                                                // getColumnIndexOrThrow raises
                                                // IllegalArgumentException when the column is
                                                // absent. That exception goes to argumentError and
                                                // becomes an IdpStorageException.
                                                columnIndexOrThrow = cursor.getColumnIndexOrThrow(Columns.ENTRY_NAME.columnName());
                                                hasColumn = columnIndexOrThrow >= 0 ? 1 : 0;
                                            } catch (SQLiteException caught) {
                                                sqlFailure = caught;
                                                break sqlError;
                                            } catch (IllegalArgumentException caught) {
                                                argumentFailure = caught;
                                                break argumentError;
                                            } catch (Throwable caught) {
                                                failure = caught;
                                                break;
                                            }
                                            // Rows are added only when the entry-name column index
                                            // is non-negative.
                                            if (hasColumn == 1) {
                                                int rowState = flowCounter;
                                                int rowNext = ((rowState | 0x78) << 1) - (rowState ^ 0x78) - 1;
                                                flowState = rowNext % 128;
                                                int rowParity = rowNext % 2;
                                                try {
                                                    // Reads the entry name as text. Adding to a HashSet
                                                    // makes repeated names count once.
                                                    set.add(cursor.getString(columnIndexOrThrow));
                                                } catch (SQLiteException caught) {
                                                    sqlFailure = caught;
                                                    break sqlError;
                                                } catch (IllegalArgumentException caught) {
                                                    argumentFailure = caught;
                                                    break argumentError;
                                                } catch (Throwable caught) {
                                                    failure = caught;
                                                    break;
                                                }
                                                int addState = flowState;
                                                int addXor = addState ^ 0x1f;
                                                int addCarry = (addState & 0x1f) << 1;
                                                int addNext = ((addXor | addCarry) << 1) - (addCarry ^ addXor);
                                                flowCounter = addNext % 128;
                                                int addParity = addNext % 2;
                                            }
                                            int moveMarker;
                                            try {
                                                // 41 means moveToNext found no further row and ends
                                                // the loop; 19 continues with the next row.
                                                moveMarker = !cursor.moveToNext() ? 41 : 19;
                                            } catch (SQLiteException caught) {
                                                sqlFailure = caught;
                                                break sqlError;
                                            } catch (IllegalArgumentException caught) {
                                                argumentFailure = caught;
                                                break argumentError;
                                            } catch (Throwable caught) {
                                                failure = caught;
                                                break;
                                            }
                                            if (moveMarker != 19) {
                                                break finished;
                                            }
                                        }
                                    }
                                    break failed;
                                }
                            }
                            // Normal completion after the rows are read, or after an empty result
                            // or a null cursor: close the database, then the cursor, and return
                            // set.
                            int returnMarker = 71;
                            // On this path the database is closed before the cursor. All rows have
                            // already been copied into set, so no further cursor reads happen.
                            if ((database != null ? 0 : 1) == 0) {
                                int closeState = flowCounter;
                                int closeXor = closeState ^ 0x73;
                                int closeNext = ((closeState & 0x73 | closeXor) << 1) - ~-closeXor - 1;
                                flowState = closeNext % 128;
                                if ((closeNext % 2 != 0 ? 71 : closeMarker) == 71) {
                                    database.close();
                                    throw null;
                                }
                                database.close();
                                int closedCounter = flowState + 61;
                                flowCounter = closedCounter % 128;
                                int closedParity = closedCounter % 2;
                            }
                            // (… ? 10 : 81) == 10 is simply cursor != null.
                            if ((cursor != null ? 10 : 81) == 10) {
                                int cursorState = flowState;
                                int cursorBoth = cursorState & 0x41;
                                int cursorEither = -(-(cursorState ^ 0x41 | cursorBoth));
                                int cursorNext = (cursorBoth ^ cursorEither) + ((cursorEither & cursorBoth) << 1);
                                flowCounter = cursorNext % 128;
                                int cursorParity = cursorNext % 2 == 0 ? 0 : 1;
                                cursor.close();
                                if (cursorParity != 1) {
                                    try {
                                        Class<Object> objectClass = Object.class;
                                        byte[] table = nameTable;
                                        ((Integer) objectClass.getMethod(decodeName((byte) (table[26] + 1), (byte) -table[25], (byte) table[31]),
                                                null).invoke(null, null)).intValue();
                                    } catch (Throwable caught) {
                                        Throwable cause = caught.getCause();
                                        if (cause != null) {
                                            throw cause;
                                        }
                                        throw caught;
                                    }
                                }
                            }
                            // finalNext is flowState + 0x5d, because (s & c) + (s | c) = s + c. An
                            // even finalNext returns set.
                            int finalState = flowCounter;
                            int finalNext = (finalState & 0x5d) + (finalState | 0x5d);
                            flowState = finalNext % 128;
                            if ((finalNext % 2 != 0 ? 66 : returnMarker) != 66) {
                                return set;
                            }
                            int trap = 74 / 0;
                            return set;
                        }
                        // Wraps an IllegalArgumentException from any step, such as a missing
                        // entry-name column, with a decoded message. The wrapper is caught at once
                        // and handed to the cleanup as failure.
                        try {
                            throw new IdpStorageException(argumentFailure,
                                    decodePairs("")
                                    .intern());
                        } catch (Throwable caught) {
                            failure = caught;
                            break wrapped;
                        }
                    }
                    // Wraps a SQLiteException raised while opening, querying or stepping the
                    // cursor, in the same way.
                    try {
                        throw new IdpStorageException(sqlFailure,
                                decodePairs("")
                                .intern());
                    } catch (Throwable caught) {
                        failure = caught;
                    }
                }
            }
            // Shared failure cleanup: it closes whatever was opened, database first, and then
            // throws failure. This path never returns a value.
            if (database != null) {
                database.close();
                int closeState = flowState;
                int closeBoth = closeState & 0x11;
                int closeEither = (closeState | 0x11) & ~closeBoth;
                int closeCarry = -(-(closeBoth << 1));
                int closeNext = ((closeEither | closeCarry) << 1) - (closeEither ^ closeCarry);
                flowCounter = closeNext % 128;
                int closeParity = closeNext % 2;
            }
            if ((cursor != null ? 1 : 0) != 0) {
                int cursorState = flowCounter;
                int cursorNext = (cursorState ^ 0x32) + ((cursorState & 0x32) << 1) - 0 - 1;
                flowState = cursorNext % 128;
                int cursorParity = cursorNext % 2;
                cursor.close();
                int closedState = flowState;
                int closedBoth = closedState & 0x4d;
                int closedEither = -(-(closedState ^ 0x4d | closedBoth));
                int closedNext = ((closedBoth | closedEither) << 1) - (closedEither ^ closedBoth);
                flowCounter = closedNext % 128;
                int closedParity = closedNext % 2;
            }
            // Java's definite-assignment rules require failure to be set on every path that
            // reaches this line, so the throw always has a value.
            throw failure;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Loads the first row whose entry name equals name. With column null it returns every column
     * in columnNames that the result holds, via readRow; otherwise it returns a one-entry map with
     * that column's blob. A null cursor or no matching row raises IdpStorageException, as does any
     * SQLiteException, and the database and cursor are closed before returning or rethrowing.
     */
    private Map<String, byte[]> readEntries(String name, String column) throws IdpStorageException {
        try {
            int entryState = flowState;
            int entryBoth = entryState & 0x5d;
            int one = 1;
            int noQueryMarker = 93;
            // entryNext is flowState + 0x5d. ((s ^ c | s & c) << 1) is 2 × (s | c), and
            // subtracting ~-(s ^ c) + 1 subtracts exactly s ^ c.
            int entryNext = ((entryState ^ 0x5d | entryBoth) << 1) - ~-((entryState | 0x5d) & ~entryBoth) - 1;
            flowCounter = entryNext % 128;
            int entryParity = entryNext % 2;
            // A null name throws IllegalArgumentException with a decoded message before any
            // database work.
            requireNonNull((Object) name,
                    decodePairs("")
                    .intern());
            int noCursorMarker = 27;
            int zero = 0;
            Cursor cursor = null;
            SQLiteDatabase database = null;
            Throwable failure;
            failed: {
                wrapped: {
                    SQLiteException sqlFailure;
                    sqlError: {
                        try {
                            // Opening may run onCreate on a fresh install; a SQLiteException here
                            // goes straight to the wrapper at the end.
                            database = getReadableDatabase();
                        } catch (SQLiteException caught) {
                            sqlFailure = caught;
                            break sqlError;
                        } catch (Throwable caught) {
                            failure = caught;
                            break failed;
                        }
                        queryFailed: {
                            byte[] table;
                            char seed;
                            try {
                                // Reflectively calls a static no-argument method on a class whose
                                // name is rebuilt from nameTable. The table-name seed below comes
                                // out as 0x8ddd - (result >> 22), by the identity ((n | c) << 1) -
                                // (n ^ c) = n + c.
                                table = nameTable;
                                byte classSeed = (byte) table[22];
                                byte classShift = (byte) (classSeed | 8);
                                Class<?> reflectedClass = Class.forName(decodeName(classSeed, classShift, (byte) (classShift + 1)));
                                byte methodSeed = (byte) (table[11] + 1);
                                byte methodShift = (byte) methodSeed;
                                int negated = -(((Integer) reflectedClass.getMethod(decodeName(methodSeed, methodShift, (byte) methodShift), null).invoke(null, null))
                                        .intValue() >> 22);
                                // With negated n, doubled is 2 × (n | 0x8ddd) and negatedXor is
                                // -(n ^ 0x8ddd); adding them through xor and carry gives n +
                                // 0x8ddd.
                                int xored = negated ^ 0x8ddd;
                                int doubled = (negated & 0x8ddd | xored) << 1;
                                int negatedXor = -xored;
                                seed = (char) ((doubled ^ negatedXor) + ((doubled & negatedXor) << 1));
                            } catch (Throwable caught) {
                                try {
                                    Throwable cause = caught.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw caught;
                                } catch (SQLiteException rethrown) {
                                    sqlFailure = rethrown;
                                    break queryFailed;
                                } catch (Throwable rethrown) {
                                    failure = rethrown;
                                    cursor = null;
                                    break failed;
                                }
                            }
                            String tableName;
                            String[] columns;
                            columnsChosen: {
                                withColumn: {
                                    try {
                                        // The table name is decoded for each call rather than
                                        // cached; interning makes repeated calls return the same
                                        // String instance.
                                        tableName = decodeStream("", seed, "",
                                                "",
                                                ViewConfiguration.getDoubleTapTimeout() >> 16).intern();
                                        // A null column leaves the projection null, which means
                                        // every column; a non-null column selects only that one
                                        // column.
                                        if ((column == null ? 0 : 1) != 1) {
                                            break withColumn;
                                        }
                                        columns = new String[]{column};
                                    } catch (SQLiteException caught) {
                                        sqlFailure = caught;
                                        break queryFailed;
                                    } catch (Throwable caught) {
                                        failure = caught;
                                        cursor = null;
                                        break failed;
                                    }
                                    // next is flowState + 0x51; the parity is not used to choose a
                                    // branch here.
                                    int state = flowState;
                                    int next = (state & 0x51) + (state | 0x51);
                                    flowCounter = next % 128;
                                    int parity = next % 2;
                                    break columnsChosen;
                                }
                                // next is flowCounter + 3, since (s | 3) & ~(s & 3) is s ^ 3. An
                                // odd next makes the reflective call before the projection is set
                                // to null.
                                int state = flowCounter;
                                int both = state & 3;
                                int next = ((state | 3) & ~both) + (both << 1);
                                flowState = next % 128;
                                if ((next % 2 == 0 ? 31 : noQueryMarker) != 31) {
                                    try {
                                        ((Integer) Object.class
                                                .getMethod(decodeName((byte) (table[26] + 1), (byte) -table[25], (byte) table[31]), null)
                                                .invoke(null, null)).intValue();
                                    } catch (Throwable caught) {
                                        try {
                                            Throwable cause = caught.getCause();
                                            if (cause != null) {
                                                throw cause;
                                            }
                                            throw caught;
                                        } catch (SQLiteException rethrown) {
                                            sqlFailure = rethrown;
                                            break queryFailed;
                                        } catch (Throwable rethrown) {
                                            failure = rethrown;
                                            cursor = null;
                                            break failed;
                                        }
                                    }
                                }
                                // columns = null is the all-columns projection that the readRow
                                // path later relies on.
                                int tail = flowState + 105;
                                flowCounter = tail % 128;
                                int tailParity = tail % 2;
                                columns = null;
                            }
                            int cursorMarker;
                            try {
                                // The selection text is the entry-name column followed by a
                                // decoded fragment. name is passed through selectionArgs rather
                                // than being joined into that text.
                                cursor = database.query(tableName, columns, Columns.ENTRY_NAME.columnName() + decodePairs("").intern(),
                                        new String[]{name}, null, null, null, null);
                                // 69 means a cursor came back. 57 means a null cursor, which skips
                                // to the no-row error.
                                cursorMarker = cursor != null ? 69 : 57;
                            } catch (SQLiteException caught) {
                                sqlFailure = caught;
                                break queryFailed;
                            } catch (Throwable caught) {
                                failure = caught;
                                cursor = null;
                                break failed;
                            }
                            readFailed: {
                                // Only a non-null cursor is stepped; otherwise control goes to the
                                // IdpStorageException at the end of readFailed.
                                if (cursorMarker == 69) {
                                    int state = flowCounter;
                                    int xored = state & ~0x1b | ~state & 0x1b;
                                    int carry = -(-((state & 0x1b) << 1));
                                    int next = ((xored | carry) << 1) - (carry ^ xored);
                                    flowState = next % 128;
                                    int parity = next % 2;
                                    int firstMarker;
                                    try {
                                        try {
                                            // 11 when the query matched at least one row; 91 when
                                            // it matched none, which ends in the no-row
                                            // IdpStorageException. Only the first matching row is
                                            // ever read.
                                            firstMarker = cursor.moveToFirst() ? 11 : 91;
                                        } catch (SQLiteException caught) {
                                            sqlFailure = caught;
                                            break sqlError;
                                        }
                                    } catch (Throwable caught) {
                                        failure = caught;
                                        break wrapped;
                                    }
                                    // Both the readRow path and the single-column path below
                                    // return from inside this branch.
                                    if (firstMarker == 11) {
                                        int rowState = flowCounter;
                                        int rowNext = (rowState ^ 0x6c) + ((rowState & 0x6c) << 1) - 1;
                                        flowState = rowNext % 128;
                                        allColumns: {
                                            // With an even rowNext, a non-null column leaves
                                            // allColumns for the single-column read, and a null
                                            // column stays for the readRow path.
                                            if ((rowNext % 2 != 0 ? 90 : 91) != 91) {
                                                int hasColumn;
                                                try {
                                                    try {
                                                        int trap = 60 / 0;
                                                        hasColumn = column == null ? 0 : 1;
                                                    } catch (SQLiteException caught) {
                                                        sqlFailure = caught;
                                                        break sqlError;
                                                    }
                                                } catch (Throwable caught) {
                                                    failure = caught;
                                                    break wrapped;
                                                }
                                                if (hasColumn != 0) {
                                                    break allColumns;
                                                }
                                            } else if ((column == null ? 33 : 32) == 32) {
                                                break allColumns;
                                            }
                                            // allNext is computed from the earlier rowState
                                            // snapshot: ((s | 0x59) << 1) - (s ^ 0x59) = s + 0x59.
                                            int allNext = ((rowState | 0x59) << 1) - (rowState ^ 0x59);
                                            flowState = allNext % 128;
                                            int allParity = allNext % 2;
                                            Map map;
                                            int noDatabase;
                                            try {
                                                try {
                                                    // readRow copies the current (first) row without
                                                    // moving the cursor; noDatabase is then taken to
                                                    // decide whether a close is needed.
                                                    map = readRow(cursor);
                                                    noDatabase = database != null ? 0 : 1;
                                                } catch (SQLiteException caught) {
                                                    sqlFailure = caught;
                                                    break readFailed;
                                                }
                                            } catch (Throwable caught) {
                                                failure = caught;
                                                break wrapped;
                                            }
                                            // Closes the database before the cursor, and only
                                            // after the row has been fully copied into map.
                                            if (noDatabase != 1) {
                                                int closeState = flowState;
                                                int closeXor = closeState ^ 0x53;
                                                int closeNext = ((closeState & 0x53 | closeXor) << 1) - closeXor;
                                                flowCounter = closeNext % 128;
                                                int closeParity = closeNext % 2 == 0 ? 0 : 1;
                                                database.close();
                                                if (closeParity != 1) {
                                                    throw null;
                                                }
                                                int closedState = flowCounter;
                                                int closedSum = (closedState & 4) + (closedState | 4);
                                                int closedNext = ((closedSum | 0xffffffff) << 1) - ~closedSum;
                                                flowState = closedNext % 128;
                                                int closedParity = closedNext % 2;
                                            }
                                            // Both parity branches close the cursor; an odd
                                            // cursorNext additionally makes the reflective call
                                            // afterwards.
                                            if ((cursor != null ? 1 : zero) != 0) {
                                                int cursorState = flowCounter;
                                                int cursorBoth = cursorState & 0x6f;
                                                int cursorNext = ((cursorState | 0x6f) & ~cursorBoth) - ~-(-(cursorBoth << 1)) - 1;
                                                flowState = cursorNext % 128;
                                                if ((cursorNext % 2 != 0 ? 96 : 28) != 28) {
                                                    cursor.close();
                                                    try {
                                                        ((Integer) Object.class
                                                                .getMethod(decodeName((byte) (table[26] + 1), (byte) -table[25],
                                                                (byte) table[31]), null).invoke(null, null)).intValue();
                                                    } catch (Throwable caught) {
                                                        Throwable cause = caught.getCause();
                                                        if (cause != null) {
                                                            throw cause;
                                                        }
                                                        throw caught;
                                                    }
                                                } else {
                                                    cursor.close();
                                                }
                                                int closedSum = flowCounter + 80;
                                                int closedNext = ~closedSum + ((closedSum & ~0) << 1);
                                                flowState = closedNext % 128;
                                                int closedParity = closedNext % 2;
                                            }
                                            // returnNext is flowCounter + 0x11; map is returned
                                            // whatever its parity.
                                            int returnState = flowCounter;
                                            int returnNext = (returnState ^ 0x11) + ((returnState & 0x11) << 1);
                                            flowState = returnNext % 128;
                                            int returnParity = returnNext % 2;
                                            return map;
                                        }
                                        // Single-column path: the map holds exactly one entry,
                                        // keyed by the requested column name.
                                        Map map;
                                        int databaseMarker;
                                        try {
                                            try {
                                                // getColumnIndex looks the requested name up in the
                                                // cursor's columns; the blob comes from the first
                                                // matching row.
                                                byte[] blob = cursor.getBlob(cursor.getColumnIndex(column));
                                                map = new HashMap<>();
                                                map.put(column, blob);
                                                // 0 means a database was opened and must be closed;
                                                // 75 means none was.
                                                databaseMarker = database == null ? 75 : zero;
                                            } catch (SQLiteException caught) {
                                                sqlFailure = caught;
                                                break readFailed;
                                            }
                                        } catch (Throwable caught) {
                                            failure = caught;
                                            break wrapped;
                                        }
                                        // Closes the database first, then the cursor, matching the
                                        // readRow path.
                                        if (databaseMarker == 0) {
                                            int closeState = flowState;
                                            int closeBoth = closeState & 0x17;
                                            int closeEither = closeState | 0x17;
                                            int closeNext = ((closeBoth | closeEither) << 1) - (closeEither ^ closeBoth);
                                            flowCounter = closeNext % 128;
                                            int closeMarker = closeNext % 2 == 0 ? 65 : 74;
                                            database.close();
                                            if (closeMarker == 65) {
                                                throw null;
                                            }
                                            int closedState = flowCounter;
                                            int closedSum = ((closedState | 0x64) << 1) - (closedState ^ 0x64);
                                            int closedNext = ~closedSum + ((closedSum & ~0) << 1);
                                            flowState = closedNext % 128;
                                            int closedParity = closedNext % 2;
                                        }
                                        // (… ? 75 : 31) == 75 is just cursor != null.
                                        if ((cursor != null ? 75 : 31) == 75) {
                                            int cursorState = flowCounter;
                                            int cursorSum = ((cursorState | 4) << 1) - (cursorState ^ 4);
                                            int cursorNext = (cursorSum & ~0) + (cursorSum | 0xffffffff);
                                            flowState = cursorNext % 128;
                                            int cursorParity = cursorNext % 2;
                                            cursor.close();
                                            int closedState = flowState;
                                            int closedBoth = closedState & 0x53;
                                            int closedNext = closedBoth - ~-(-(closedState ^ 0x53 | closedBoth)) - 1;
                                            flowCounter = closedNext % 128;
                                            int closedParity = closedNext % 2;
                                        }
                                        // returnNext is (s & 0xd) + (s | 0xd), which is
                                        // flowCounter + 13.
                                        int returnState = flowCounter;
                                        int returnBoth = returnState & 0xd;
                                        int returnNext = returnBoth + (returnState ^ 0xd | returnBoth);
                                        flowState = returnNext % 128;
                                        int returnParity = returnNext % 2;
                                        return map;
                                    }
                                }
                                // Reached when there was no cursor or no matching row. The
                                // exception carries only a decoded message, no cause, and is
                                // routed to the cleanup below.
                                try {
                                    try {
                                        throw new IdpStorageException(decodePairs("")
                                                .intern());
                                    } catch (SQLiteException caught) {
                                        sqlFailure = caught;
                                    }
                                } catch (Throwable caught) {
                                    failure = caught;
                                    break wrapped;
                                }
                            }
                            // break cannot throw, so this catch never runs. Control always moves
                            // on to the SQLiteException wrapper, with sqlFailure set by the query
                            // or read step that failed.
                            try {
                                break sqlError;
                            } catch (Throwable caught) {
                                failure = caught;
                                break wrapped;
                            }
                        }
                        // Cursor is cleared here, before the SQLiteException wrapper and the
                        // cleanup that follow.
                        cursor = null;
                    }
                    // Wraps the recorded SQLiteException with a decoded message. The wrapper is
                    // caught at once, so the cleanup can close resources before rethrowing it.
                    try {
                        throw new IdpStorageException(sqlFailure,
                                decodePairs("")
                                .intern());
                    } catch (Throwable caught) {
                        failure = caught;
                    }
                }
            }
            // Failure cleanup: the database is closed before the cursor, and then the recorded
            // throwable is rethrown.
            if (database != null) {
                database.close();
                int closeState = flowCounter;
                int closeEither = closeState | 0x37;
                int closeNext = (closeEither << 1) - ~-(~(closeState & 0x37) & closeEither) - 1;
                flowState = closeNext % 128;
                int closeParity = closeNext % 2;
            }
            // (… ? 91 : noCursorMarker) == 91 is cursor != null.
            if ((cursor != null ? 91 : noCursorMarker) == 91) {
                int cursorState = flowCounter;
                int cursorBoth = cursorState & 0x71;
                int cursorEither = cursorState ^ 0x71 | cursorBoth;
                int cursorNext = ((cursorBoth | cursorEither) << 1) - (cursorEither ^ cursorBoth);
                flowState = cursorNext % 128;
                if ((cursorNext % 2 == 0 ? 0 : one) != 0) {
                    cursor.close();
                    throw null;
                }
                cursor.close();
            }
            // The rethrown throwable is either a wrapping IdpStorageException or a non-SQL
            // throwable in its original form.
            throw failure;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns every stored column of the entry named userName. It inherits readEntries' rules:
     * IllegalArgumentException for a null name, and IdpStorageException when no row matches.
     */
    @Override
    public Map<String, byte[]> loadEntries(String userName) throws IdpStorageException {
        // next is (both & either) + (either | both), where both = s & 0x3f and either = s | 0x3f.
        // This reduces to flowState + 63.
        int state = flowState;
        int both = state & 0x3f;
        int either = -(-(state | 0x3f));
        int next = (both & either) + (either | both);
        flowCounter = next % 128;
        int parity = next % 2;
        // A null column makes readEntries query all columns and build the map through readRow.
        Map<String, byte[]> map = readEntries(userName, null);
        // readEntries has already moved the counters itself; this adds 123 to whatever flowState
        // it left.
        int tail = flowState + 124 - 1;
        flowCounter = tail % 128;
        int tailParity = tail % 2;
        return map;
    }

    /**
     * Returns the blob stored in column key for the entry userName. readEntries queries only that
     * column and returns a one-entry map, so the get below looks up the same key that was queried.
     */
    @Override
    public byte[] getBlob(String userName, String key) throws IdpStorageException {
        try {
            int state = flowState;
            int both = state & 0xd;
            int either = state ^ 0xd | both;
            int next = (both & either) + (either | both);
            flowCounter = next % 128;
            int parity = next % 2;
            // key is checked here and userName inside readEntries, so either being null ends in
            // IllegalArgumentException before the database is opened.
            requireNonNull((Object) key,
                    decodePairs("")
                    .intern());
            // Any failure to find a row surfaces from readEntries as IdpStorageException.
            byte[] blob = (byte[]) readEntries(userName, key).get(key);
            int tailState = flowState;
            int tailBoth = tailState & 9;
            int tailNext = tailBoth + (tailState ^ 9 | tailBoth);
            flowCounter = tailNext % 128;
            // tailNext is flowState + 9. An even value makes the reflective call before returning
            // the same blob.
            if ((tailNext % 2 == 0 ? 1 : 0) != 0) {
                try {
                    Class<Object> objectClass = Object.class;
                    byte[] table = nameTable;
                    ((Integer) objectClass.getMethod(decodeName((byte) (table[26] + 1), (byte) -table[25], (byte) table[31]), null)
                            .invoke(null, null)).intValue();
                    return blob;
                } catch (Throwable caught) {
                    Throwable cause = caught.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw caught;
                }
            }
            return blob;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Validates the arguments, then inserts one new row holding every map entry plus userName in
     * the entry-name column. A -1 or 0 row id raises IdpStorageException, and the writable
     * database is closed on success and on failure.
     */
    @Override
    public void putEntries(String userName, Map<String, byte[]> entries) throws IdpStorageException {
        try {
            int entryState = flowCounter;
            // entryNext is flowCounter + 0x61 by the identity ((a | b) << 1) - (a ^ b) = a + b.
            int entryNext = ((entryState | 0x61) << 1) - (entryState ^ 0x61);
            flowState = entryNext % 128;
            int entryParity = entryNext % 2;
            requireNonNull((Object) userName,
                    decodePairs("")
                    .intern());
            requireNonNull(entries, decodePairs("")
                    .intern());
            // Maps that hasRequiredKeys does not accept are rejected with IllegalArgumentException
            // before any database is opened, so they never reach storage.
            if (!hasRequiredKeys(entries)) {
                throw new IllegalArgumentException(decodePairs("")
                        .intern());
            }
            SQLiteDatabase database = null;
            SQLiteDatabase writableDatabase;
            inserted: {
                Throwable failure;
                failed: {
                    insertFailed: {
                        try {
                            SQLiteException sqlFailure;
                            sqlError: {
                                try {
                                    // Opening may trigger onCreate. A SQLiteException here goes to
                                    // the wrapper with no database to close.
                                    writableDatabase = getWritableDatabase();
                                } catch (SQLiteException caught) {
                                    sqlFailure = caught;
                                    break sqlError;
                                }
                                try {
                                    // Every map entry becomes a byte-array value keyed by its map
                                    // key. The entry-name value is set only after this copy.
                                    ContentValues values = toContentValues(entries);
                                    // The entry-name column always comes from userName.
                                    values.put(Columns.ENTRY_NAME.columnName(), userName);
                                    int flingShift = -(-(ViewConfiguration.getMaximumFlingVelocity() >> 16));
                                    int flingEither = flingShift | 0x8ddd;
                                    // nullColumnHack is null and values always holds at least the
                                    // entry name. The table-name seed reduces to flingShift +
                                    // 0x8ddd, because (flingEither << 1) - (flingShift ^ 0x8ddd)
                                    // is the same addition.
                                    long insert = writableDatabase.insert(decodeStream("",
                                            (char) ((flingEither << 1) - ~-(~(flingShift & 0x8ddd) & flingEither) - 1), "",
                                            "", TextUtils.indexOf("", "", 0)).intern(), null,
                                            values);
                                    // SQLiteDatabase.insert reports an error by returning -1
                                    // instead of throwing; that result is turned into an
                                    // IdpStorageException here.
                                    if (insert == -1L) {
                                        int offset;
                                        int offsetEither;
                                        int doubled;
                                        int negated;
                                        throw new IdpStorageException(decodeStream("",
                                                (char) (ViewConfiguration.getScrollBarFadeDuration() >> 16), "",
                                                "",
                                                (((doubled = (offsetEither = (offset = -(-TextUtils.getOffsetAfter("", 0))) | 0x5e5496aa)
                                                << 1) | (negated = -(~(offset & 0x5e5496aa) & offsetEither))) << 1) - (negated ^ doubled)).intern());
                                    }
                                    // A row id of 0 is rejected as well, with its own decoded
                                    // message.
                                    if (insert == 0L) {
                                        int indexShift;
                                        throw new IdpStorageException(decodeStream("",
                                                (char) ((((indexShift = -TextUtils.indexOf("", '0', 0)) | 0x76f5) << 1)
                                                - (indexShift ^ 0x76f5)), "", "",
                                                View.resolveSize(0, 0)).intern());
                                    }
                                    // Success leaves through the inserted label, which skips the
                                    // failure cleanup; the close below still runs.
                                    break inserted;
                                } catch (SQLiteException caught) {
                                    // Records the database so the cleanup closes the connection
                                    // that was opened.
                                    sqlFailure = caught;
                                    database = writableDatabase;
                                } catch (Throwable caught) {
                                    failure = caught;
                                    break insertFailed;
                                }
                            }
                            // Wraps the SQLiteException, from opening or inserting, with a decoded
                            // message. The throwable is caught at once so the cleanup runs before
                            // it is rethrown.
                            throw new IdpStorageException(sqlFailure,
                                    decodePairs("")
                                    .intern());
                        } catch (Throwable caught) {
                            failure = caught;
                            break failed;
                        }
                    }
                    // Reached after a non-SQL failure in the insert step, including the two
                    // IdpStorageExceptions above, so those also close the writable database.
                    database = writableDatabase;
                }
                // Closes the database only when it had been assigned, before rethrowing.
                if (database != null) {
                    database.close();
                    int closeState = flowCounter;
                    int closeBoth = closeState & 0x23;
                    int closeNext = closeBoth - ~-(-(closeState ^ 0x23 | closeBoth)) - 1;
                    flowState = closeNext % 128;
                    int closeParity = closeNext % 2;
                }
                // Rethrows either the wrapping IdpStorageException or the original throwable.
                throw failure;
            }
            // Success path: the database is closed after the insert has committed its row.
            if ((writableDatabase != null ? 0 : 1) == 0) {
                int closeSum = flowState + 115 - 1;
                // (x | 0xffffffff) is -1, so the expression is -2 - ~x = x - 1. With closeSum =
                // flowState + 114, this gives flowState + 113.
                int closeNext = ((closeSum | 0xffffffff) << 1) - ~closeSum;
                flowCounter = closeNext % 128;
                int closeParity = closeNext % 2;
                writableDatabase.close();
                int closedState = flowCounter;
                int closedBoth = closedState & 0x47;
                int closedNext = closedBoth - ~-(-(closedState ^ 0x47 | closedBoth)) - 1;
                flowState = closedNext % 128;
                int closedParity = closedNext % 2;
            }
            // tailNext is flowState + 0x63, since (b ^ e) + ((e & b) << 1) = b + e = (s & c) + (s
            // | c).
            int tailState = flowState;
            int tailBoth = tailState & 0x63;
            int tailEither = tailState | 0x63;
            int tailNext = (tailBoth ^ tailEither) + ((tailEither & tailBoth) << 1);
            flowCounter = tailNext % 128;
            if ((tailNext % 2 == 0 ? 23 : 33) != 33) {
                int trap = 57 / 0;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Deletes every row whose entry name equals key and reports whether at least one was removed.
     * A null key throws IllegalArgumentException, and a SQLiteException becomes
     * IdpStorageException after the database is closed.
     */
    @Override
    public boolean removeEntry(String key) throws IdpStorageException {
        try {
            // Despite its name, key is matched against the entry-name column, in the same way as
            // the name arguments of the other methods.
            requireNonNull((Object) key,
                    decodePairs("")
                    .intern());
            SQLiteDatabase database = null;
            SQLiteDatabase writableDatabase;
            boolean removed;
            int nothingDeleted;
            deleted: {
                Throwable failure;
                failed: {
                    deleteFailed: {
                        try {
                            SQLiteException sqlFailure;
                            sqlError: {
                                try {
                                    writableDatabase = getWritableDatabase();
                                } catch (SQLiteException caught) {
                                    sqlFailure = caught;
                                    break sqlError;
                                }
                                try {
                                    // sign is the negation of a three-way comparison against -1,
                                    // so it is -1, 0 or 1. The table-name seed then works out to
                                    // sign + 0x8dde.
                                    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                                    int sign = -(currentThreadTimeMillis < -1L ? -1
                                            : currentThreadTimeMillis == -1L ? 0 : 1);
                                    int signBoth = sign & 0x8dde;
                                    // Starts as false, so a delete that matches no row returns
                                    // false.
                                    removed = false;
                                    // The offset reduces to -getBitsPerPixel(0) - 1. inverted is
                                    // ~bits and carry is 2 × bits, and adding them gives bits - 1.
                                    int bits = -ImageFormat.getBitsPerPixel(0);
                                    int inverted = ~bits & ~0 | bits & 0;
                                    int carry = -(-((bits & ~0) << 1));
                                    // delete returns the number of rows removed. A count of 0 sets
                                    // nothingDeleted to 1, and any positive count sets it to 0.
                                    nothingDeleted = writableDatabase.delete(decodeStream("",
                                            (char) (((sign | 0x8dde) & ~signBoth) + (signBoth << 1)), "",
                                            "", (inverted & carry) + (carry | inverted)).intern(),
                                            Columns.ENTRY_NAME.columnName() + decodePairs("").intern(),
                                            new String[]{key}) != 0 ? 0 : 1;
                                    // Success leaves through the deleted label, which skips the
                                    // failure cleanup; the database is closed further down.
                                    break deleted;
                                } catch (SQLiteException caught) {
                                    sqlFailure = caught;
                                    database = writableDatabase;
                                } catch (Throwable caught) {
                                    failure = caught;
                                    break deleteFailed;
                                }
                            }
                            throw new IdpStorageException(sqlFailure,
                                    decodePairs("")
                                    .intern());
                        } catch (Throwable caught) {
                            failure = caught;
                            break failed;
                        }
                    }
                    database = writableDatabase;
                }
                if (database != null) {
                    database.close();
                    int closeState = flowCounter;
                    int closeNext = (closeState & 0x79) - ~(closeState | 0x79) - 1;
                    flowState = closeNext % 128;
                    int closeParity = closeNext % 2;
                }
                throw failure;
            }
            // Both branches update the counters, but only the second sets removed; a true result
            // therefore means at least one row was deleted.
            if (nothingDeleted != 0) {
                int state = flowState;
                int both = state & 0x25;
                int either = (state | 0x25) & ~both;
                int carry = -(-(both << 1));
                int next = (either ^ carry) + ((either & carry) << 1);
                flowCounter = next % 128;
                int parity = next % 2;
            } else {
                // Two updates from the same flowCounter snapshot: flowCounter + 7, then
                // flowCounter + 95, which overwrites it in flowState.
                int state = flowCounter;
                int xored = state ^ 7;
                int doubled = (state & 7 | xored) << 1;
                int negated = -xored;
                int next = (doubled ^ negated) + ((negated & doubled) << 1);
                flowState = next % 128;
                int parity = next % 2;
                int both = state & 0x5f;
                int second = ((state | 0x5f) & ~both) - ~-(-(both << 1)) - 1;
                flowState = second % 128;
                int secondParity = second % 2;
                removed = true;
            }
            // (… ? 1 : 63) != 63 is writableDatabase != null; the close happens after the delete
            // has finished.
            if ((writableDatabase != null ? 1 : 63) != 63) {
                int closeState = flowCounter;
                int closeBoth = closeState & 0x1d;
                int closeNext = closeBoth + (closeState ^ 0x1d | closeBoth);
                flowState = closeNext % 128;
                int closeParity = closeNext % 2;
                writableDatabase.close();
                int closedSum = flowCounter + 50 - 1;
                flowState = closedSum % 128;
                int closedParity = closedSum % 2;
            }
            int tailState = flowState;
            int tailXor = tailState ^ 0x63;
            int tailCarry = (tailState & 0x63) << 1;
            int tailNext = ((tailXor | tailCarry) << 1) - (tailCarry ^ tailXor);
            flowCounter = tailNext % 128;
            // tailNext is flowState + 99. An even value makes the reflective call before returning
            // the same result.
            if ((tailNext % 2 == 0 ? 54 : 88) != 88) {
                try {
                    Class<Object> objectClass = Object.class;
                    byte[] table = nameTable;
                    ((Integer) objectClass.getMethod(decodeName((byte) (table[26] + 1), (byte) -table[25], (byte) table[31]), null)
                            .invoke(null, null)).intValue();
                    return removed;
                } catch (Throwable caught) {
                    Throwable cause = caught.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw caught;
                }
            }
            // Returns the delete outcome computed above.
            return removed;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Reports whether any row has entry name userName by counting the matching rows. A null name
     * throws IllegalArgumentException, and a SQLiteException becomes IdpStorageException after
     * cleanup.
     */
    @Override
    public boolean hasEntry(String userName) throws IdpStorageException {
        try {
            // Validated before the database is opened.
            requireNonNull((Object) userName,
                    decodePairs("")
                    .intern());
            int one = 1;
            Cursor cursor = null;
            SQLiteDatabase readableDatabase;
            Throwable failure;
            failed: {
                wrapped: {
                    SQLiteException sqlFailure;
                    sqlError: {
                        try {
                            // cursor is reset after a successful open, so cleanup sees null until
                            // the query returns.
                            readableDatabase = getReadableDatabase();
                            cursor = null;
                        } catch (SQLiteException caught) {
                            readableDatabase = null;
                            sqlFailure = caught;
                            break sqlError;
                        } catch (Throwable caught) {
                            readableDatabase = null;
                            failure = caught;
                            break failed;
                        }
                        queryFailed: {
                            int empty;
                            try {
                                try {
                                    // The seed reduces to scrollShift + 0x8ddd. The offset, ~v -
                                    // ~(2v) - 1, simplifies to v - 1, where v is the sign of the
                                    // maximum volume.
                                    int scrollShift = -(ViewConfiguration.getScrollBarSize() >> 8);
                                    float maxVolume = AudioTrack.getMaxVolume();
                                    int volumeSign = -(-(maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1));
                                    // All columns are selected, but only the count is used.
                                    // userName is bound through selectionArgs.
                                    cursor = readableDatabase.query(decodeStream("",
                                            (char) (((scrollShift ^ 0x8ddd | scrollShift & 0x8ddd) << 1)
                                            - ~-(scrollShift & ~0x8ddd | 0x8ddd & ~scrollShift) - 1), "", "",
                                            ~volumeSign - ~-(-((volumeSign & ~0) << 1)) - 1).intern(), null,
                                            Columns.ENTRY_NAME.columnName() + decodePairs("").intern(), new String[]{userName},
                                            null, null, null, null);
                                } catch (SQLiteException caught) {
                                    sqlFailure = caught;
                                    break queryFailed;
                                }
                                try {
                                    // A count of 0 sets empty to 1, which makes found false; any
                                    // positive count gives true.
                                    empty = cursor.getCount() == 0 ? 1 : 0;
                                } catch (SQLiteException caught) {
                                    sqlFailure = caught;
                                    break sqlError;
                                }
                            } catch (Throwable caught) {
                                failure = caught;
                                break wrapped;
                            }
                            boolean found;
                            // Whichever way found is set, the database and the cursor are closed
                            // before it is returned.
                            if (empty != 1) {
                                int state = flowCounter;
                                int either = state | 0x41;
                                int doubled = either << 1;
                                int negated = -(~(state & 0x41) & either);
                                int next = (doubled & negated) + (negated | doubled);
                                flowState = next % 128;
                                int parity = next % 2;
                                found = true;
                            } else {
                                int state = flowCounter;
                                int both = state & 0x59;
                                int either = -(-(state ^ 0x59 | both));
                                int next = (both ^ either) + ((both & either) << 1);
                                flowState = next % 128;
                                int parity = next % 2;
                                int second = ((state ^ 0x43 | state & 0x43) << 1) - (~state & 0x43 | state & ~0x43);
                                flowState = second % 128;
                                int secondParity = second % 2;
                                found = false;
                            }
                            // The database is closed first; an even closeNext additionally makes
                            // the reflective call afterwards.
                            if ((readableDatabase != null ? 0 : 1) != 1) {
                                int closeState = flowState;
                                int closeNext = (closeState & 0x31) - ~-(-(closeState | 0x31)) - 1;
                                flowCounter = closeNext % 128;
                                int closeMarker = closeNext % 2 == 0 ? 58 : 50;
                                readableDatabase.close();
                                if (closeMarker == 58) {
                                    try {
                                        Class<Object> objectClass = Object.class;
                                        byte[] table = nameTable;
                                        ((Integer) objectClass.getMethod(decodeName((byte) (table[26] + 1), (byte) -table[25], (byte) table[31]),
                                                null).invoke(null, null)).intValue();
                                    } catch (Throwable caught) {
                                        Throwable cause = caught.getCause();
                                        if (cause != null) {
                                            throw cause;
                                        }
                                        throw caught;
                                    }
                                }
                                int closedState = flowState;
                                int closedNext = ((closedState ^ 0x1d | closedState & 0x1d) << 1)
                                        - ~-(~closedState & 0x1d | closedState & ~0x1d) - 1;
                                flowCounter = closedNext % 128;
                                int closedParity = closedNext % 2;
                            }
                            // Both parity branches close the cursor.
                            if ((cursor != null ? 0 : 1) == 0) {
                                int cursorState = flowCounter;
                                int cursorNext = ((cursorState | 0x2b) << 1) - (~cursorState & 0x2b | cursorState & ~0x2b);
                                flowState = cursorNext % 128;
                                if ((cursorNext % 2 != 0 ? 46 : 21) != 46) {
                                    cursor.close();
                                } else {
                                    cursor.close();
                                    int trap = 93 / 0;
                                }
                            }
                            int tailState = flowState;
                            int tailNext = (tailState ^ 0x55) + ((tailState & 0x55) << 1);
                            flowCounter = tailNext % 128;
                            if ((tailNext % 2 != 0 ? 0 : one) != 0) {
                                throw null;
                            }
                            // Reached with both resources closed and found already decided.
                            return found;
                        }
                    }
                    // Wraps the SQLiteException from opening, querying or counting; the wrapper
                    // becomes failure for the cleanup below.
                    try {
                        throw new IdpStorageException(sqlFailure,
                                decodePairs("")
                                .intern());
                    } catch (Throwable caught) {
                        failure = caught;
                    }
                }
            }
            // Failure cleanup closes the database, then the cursor, then rethrows.
            if (readableDatabase != null) {
                readableDatabase.close();
                int closeState = flowCounter;
                int closeNext = ((closeState ^ 0x37 | closeState & 0x37) << 1) - (~closeState & 0x37 | closeState & ~0x37);
                flowState = closeNext % 128;
                int closeParity = closeNext % 2;
            }
            if ((cursor != null ? 14 : 23) != 23) {
                int cursorState = flowState;
                int cursorXor = cursorState ^ 0x51;
                int cursorCarry = (cursorState & 0x51) << 1;
                int cursorNext = (cursorXor ^ cursorCarry) + ((cursorCarry & cursorXor) << 1);
                flowCounter = cursorNext % 128;
                int cursorParity = cursorNext % 2;
                cursor.close();
                int closedSum = flowState + 48;
                int closedNext = ~closedSum + ((closedSum & ~0) << 1);
                flowCounter = closedNext % 128;
                int closedParity = closedNext % 2;
            }
            // failure is definitely assigned on every path to this line, as Java's
            // definite-assignment rules require.
            throw failure;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Copies the cursor's current row into a map keyed by column name. Each name in columnNames
     * that the cursor has is read as a blob; names the cursor lacks are skipped, and cursor
     * columns outside columnNames are ignored. The cursor must already be on a row, and it is
     * neither moved nor closed.
     */
    private Map<String, byte[]> readRow(Cursor cursor) {
        Map map = new HashMap<>();
        // Drives the loop from the known column set rather than from the cursor's columns, which
        // limits the result to the twelve schema names.
        Iterator<String> iterator = columnNames.iterator();
        int state = flowCounter;
        int both = state & 9;
        // next is flowCounter + 9, because (s | 9) & ~(s & 9) is s ^ 9 and the remaining terms add
        // 2 × (s & 9).
        int next = ((state | 9) & ~both) - ~(both << 1) - 1;
        flowState = next % 128;
        int parity = next % 2;
        while ((iterator.hasNext() ? 0 : 1) != 1) {
            int loopState = flowCounter;
            int loopNext = ((loopState | 0x42) << 1) - (loopState ^ 0x42) - 1;
            flowState = loopNext % 128;
            int loopParity = loopNext % 2;
            // getColumnIndex returns -1 for a name the cursor lacks, so that name is skipped.
            int columnIndex = cursor.getColumnIndex(iterator.next());
            if ((columnIndex >= 0 ? 0 : 1) == 0) {
                int putState = flowCounter;
                int putBoth = putState & 0x77;
                int putEither = (putState | 0x77) & ~putBoth;
                int putCarry = -(-(putBoth << 1));
                int putNext = ((putEither | putCarry) << 1) - (putEither ^ putCarry);
                flowState = putNext % 128;
                if ((putNext % 2 != 0 ? 1 : 0) != 1) {
                    // The key is the cursor's own name for the column. With a full projection that
                    // includes ENTRY_NAME, so a loaded record carries its name as a blob as well.
                    map.put(cursor.getColumnName(columnIndex), cursor.getBlob(columnIndex));
                } else {
                    map.put(cursor.getColumnName(columnIndex), cursor.getBlob(columnIndex));
                    int trap = 94 / 0;
                }
                int putTail = flowState + 109;
                flowCounter = putTail % 128;
                int putTailParity = putTail % 2;
            }
            int skipState = flowState;
            int skipNext = (skipState & ~0x27 | ~skipState & 0x27) - ~-(-((skipState & 0x27) << 1)) - 1;
            flowCounter = skipNext % 128;
            int skipParity = skipNext % 2;
        }
        int tailState = flowState;
        int tailBoth = tailState & 3;
        int tailNext = tailBoth - ~(tailState ^ 3 | tailBoth) - 1;
        flowCounter = tailNext % 128;
        int tailParity = tailNext % 2;
        // The map holds one entry per matched column; on an all-columns query that is every name
        // in columnNames.
        return map;
    }

    /**
     * Copies every map entry into a new ContentValues as a byte-array value under the same key.
     * The map is only read, and no key is checked here; hasRequiredKeys has already screened it.
     */
    private ContentValues toContentValues(Map<String, byte[]> map) {
        ContentValues values = new ContentValues();
        // A null map throws NullPointerException here; putEntries rules this out beforehand.
        Iterator<Map.Entry<String, byte[]>> iterator = map.entrySet().iterator();
        int start = flowState + 125;
        int one = 1;
        int prior = start - 1;
        // (p & ~0) + (p | 0xffffffff) is p + (-1), so loopState is flowState + 123 before the
        // first check.
        int loopState = (prior & ~0) + (prior | 0xffffffff);
        flowCounter = loopState % 128;
        while (true) {
            int parity = loopState % 2;
            // The loop ends when the iterator is exhausted; an empty map yields an empty
            // ContentValues.
            if ((iterator.hasNext() ? 0 : 1) == 1) {
                break;
            }
            int entryState = flowState;
            int entryXor = entryState & ~0x51 | ~entryState & 0x51;
            int entryCarry = -(-((entryState & 0x51) << 1));
            int entryNext = (entryXor ^ entryCarry) + ((entryCarry & entryXor) << 1);
            flowCounter = entryNext % 128;
            int entryParity = entryNext % 2;
            // Entries are read in the map's own iteration order; ContentValues keys on the column
            // name, so order does not affect the insert.
            Map.Entry entry = iterator.next();
            // A repeated key cannot occur, because the source is a Map.
            values.put((String) entry.getKey(), (byte[]) entry.getValue());
            int putState = flowState;
            int putBoth = putState & 7;
            loopState = ((putState ^ 7 | putBoth) << 1) - ((putState | 7) & ~putBoth);
            flowCounter = loopState % 128;
        }
        // tail is flowState + 63; an odd value returns the filled values.
        int tail = flowState + 63;
        flowCounter = tail % 128;
        if ((tail % 2 == 0 ? 0 : one) != 0) {
            return values;
        }
        int trap = 62 / 0;
        return values;
    }

    /**
     * Checks that the entry name column is absent, the required blob columns are present
     * and no value is null.
     */
    private boolean hasRequiredKeys(Map<String, byte[]> map) {
        // Any throwable, including reflective failures, leaves through sneakyThrow.
        try {
            // start is flowState + 85. An odd start checks for the entry-name key directly.
            int start = flowState + 85;
            flowCounter = start % 128;
            int startParity = start % 2;
            boolean falseValue = false;
            rejectName: {
                if ((startParity == 0 ? 0 : 1) != 0) {
                    // A map without the entry-name key moves on to the blob checks. A map with it
                    // returns from the block below without those checks.
                    if ((map.containsKey(Columns.ENTRY_NAME.columnName()) ? 59 : 13) != 59) {
                        break rejectName;
                    }
                } else {
                    boolean containsKey = map.containsKey(Columns.ENTRY_NAME.columnName());
                    int trap = 93 / 0;
                    if ((containsKey ? 76 : 23) == 23) {
                        break rejectName;
                    }
                }
                // next is flowCounter + 25, and the value returned is the negation of "next is
                // even".
                int state = flowCounter;
                int both = state & 0x19;
                int either = state ^ 0x19 | both;
                int next = (both & either) + (either | both);
                int nextState = next % 128;
                flowState = nextState;
                boolean result = !(next % 2 == 0 ? true : falseValue);
                int resultBoth = nextState & 0x6f;
                int resultEither = -(-(nextState ^ 0x6f | resultBoth));
                int resultNext = (resultBoth & resultEither) + (resultEither | resultBoth);
                flowCounter = resultNext % 128;
                int resultParity = resultNext % 2;
                return result;
            }
            missing: {
                // The required keys are checked in the order blob 1, 2, 3, 4, 5, 7, 6, and the
                // first one absent ends at the false return at the bottom. For example, a map
                // holding blobs 1 to 5 and 7 but not 6 passes every check until the last and still
                // returns false.
                if ((map.containsKey(Columns.REQUIRED_BLOB_1.columnName()) ? 0 : 1) == 0) {
                    int state = flowState;
                    int both = state & 0x29;
                    int presentMarker = 41;
                    int next = ((state | 0x29) & ~both) - ~-(-(both << 1)) - 1;
                    flowCounter = next % 128;
                    // next is flowState + 41. An odd next checks blob 2 directly; an even one
                    // makes the reflective call and then checks it.
                    if ((next % 2 == 0 ? 76 : 20) != 76) {
                        if ((map.containsKey(Columns.REQUIRED_BLOB_2.columnName()) ? 0 : 1) != 0) {
                            break missing;
                        }
                    } else {
                        boolean containsKey = map.containsKey(Columns.REQUIRED_BLOB_2.columnName());
                        int marker;
                        try {
                            Class<Object> objectClass = Object.class;
                            byte[] table = nameTable;
                            ((Integer) objectClass.getMethod(decodeName((byte) (table[26] + 1), (byte) -table[25], (byte) table[31]), null)
                                    .invoke(null, null)).intValue();
                            marker = !containsKey ? 72 : presentMarker;
                        } catch (Throwable caught) {
                            Throwable cause = caught.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw caught;
                        }
                        if (marker == 72) {
                            break missing;
                        }
                    }
                    int secondState = flowCounter;
                    int secondBoth = secondState & 0x15;
                    int secondNext = ((secondState ^ 0x15 | secondBoth) << 1) - ~-((secondState | 0x15) & ~secondBoth) - 1;
                    flowState = secondNext % 128;
                    if ((secondNext % 2 != 0 ? 52 : 4) != 52) {
                        if ((map.containsKey(Columns.REQUIRED_BLOB_3.columnName()) ? 0 : 1) == 1) {
                            break missing;
                        }
                    } else {
                        boolean containsKey = map.containsKey(Columns.REQUIRED_BLOB_3.columnName());
                        int present;
                        try {
                            Class<Object> objectClass = Object.class;
                            byte[] table = nameTable;
                            ((Integer) objectClass.getMethod(decodeName((byte) (table[26] + 1), (byte) -table[25], (byte) table[31]), null)
                                    .invoke(null, null)).intValue();
                            present = containsKey ? 1 : 0;
                        } catch (Throwable caught) {
                            Throwable cause = caught.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw caught;
                        }
                        if (present != 1) {
                            break missing;
                        }
                    }
                    // (… ? 44 : 20) != 20 is containsKey for blob 4. An absent key falls out of
                    // every nested if to the false return.
                    if ((map.containsKey(Columns.REQUIRED_BLOB_4.columnName()) ? 44 : 20) != 20) {
                        int thirdState = flowCounter;
                        int thirdNext = (thirdState ^ 0x1f) + ((thirdState & 0x1f) << 1);
                        flowState = thirdNext % 128;
                        if ((thirdNext % 2 != 0 ? 89 : 8) != 89) {
                            if ((map.containsKey(Columns.REQUIRED_BLOB_5.columnName()) ? 0 : 1) == 1) {
                                break missing;
                            }
                        } else {
                            boolean containsKey = map.containsKey(Columns.REQUIRED_BLOB_5.columnName());
                            int trap = 42 / 0;
                            if ((containsKey ? 1 : 0) != 1) {
                                break missing;
                            }
                        }
                        // Blob 7 is tested before blob 6; an absent blob 7 also falls through to
                        // false.
                        if ((map.containsKey(Columns.REQUIRED_BLOB_7.columnName()) ? 0 : 1) != 1) {
                            int fourthState = flowCounter;
                            int fourthBoth = fourthState & 0x6d;
                            int fourthNext = fourthBoth + (fourthState ^ 0x6d | fourthBoth);
                            flowState = fourthNext % 128;
                            int fourthParity = fourthNext % 2;
                            // (… ? 61 : 92) != 61 holds when blob 6 is present; only then does the
                            // value scan run.
                            if ((!map.containsKey(Columns.REQUIRED_BLOB_6.columnName()) ? 61 : 92) != 61) {
                                // With all seven required keys present, every value is scanned.
                                // The optional blob keys and any other extra keys are not
                                // examined.
                                Iterator<Map.Entry<String, byte[]>> iterator = map.entrySet().iterator();
                                int iterState = flowCounter;
                                int iterBoth = iterState & 0x59;
                                int iterNext = iterBoth + (0x59 ^ iterState | iterBoth);
                                flowState = iterNext % 128;
                                int iterParity = iterNext % 2;
                                while ((iterator.hasNext() ? 0 : 1) != 1) {
                                    int loopState = flowCounter;
                                    int loopBoth = loopState & 0x7b;
                                    int loopEither = -(-(loopState | 0x7b));
                                    int loopNext = (loopBoth ^ loopEither) + ((loopEither & loopBoth) << 1);
                                    flowState = loopNext % 128;
                                    int loopParity = loopNext % 2;
                                    // A non-null value continues the scan. A null value stops it
                                    // and returns at once from the lines below.
                                    if ((iterator.next().getValue() == null ? 91 : 58) != 91) {
                                        int okState = flowCounter;
                                        int okNext = (okState & ~0x1b | ~okState & 0x1b) - ~((okState & 0x1b) << 1) - 1;
                                        flowState = okNext % 128;
                                        int okParity = okNext % 2;
                                        continue;
                                    }
                                    int nullState = flowState;
                                    int nullBoth = nullState & 0x1d;
                                    int nullEither = nullState ^ 0x1d | nullBoth;
                                    int nullNext = ((nullBoth | nullEither) << 1) - (nullEither ^ nullBoth);
                                    flowCounter = nullNext % 128;
                                    // Returns as soon as the first null value is found, without
                                    // scanning the remaining entries.
                                    return nullNext % 2 == 0 ? true : falseValue;
                                }
                                // Reached only when no value was null. Both parity branches below
                                // return true, the odd one after a reflective call.
                                int doneState = flowCounter;
                                int doneBoth = doneState & 0x4b;
                                int doneEither = doneState ^ 0x4b | doneBoth;
                                int doneNext = ((doneBoth | doneEither) << 1) - (doneEither ^ doneBoth);
                                flowState = doneNext % 128;
                                if (doneNext % 2 == 0 ? true : falseValue) {
                                    return true;
                                }
                                try {
                                    Class<Object> objectClass = Object.class;
                                    byte[] table = nameTable;
                                    ((Integer) objectClass.getMethod(decodeName((byte) (table[26] + 1), (byte) -table[25], (byte) table[31]),
                                            null).invoke(null, null)).intValue();
                                    return true;
                                } catch (Throwable caught) {
                                    Throwable cause = caught.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw caught;
                                }
                            }
                        }
                    }
                }
            }
            // Shared false exit for every absent required key.
            int failState = flowState;
            int failXor = failState & ~0x47 | ~failState & 0x47;
            int failCarry = -(-((failState & 0x47) << 1));
            int failNext = ((failXor | failCarry) << 1) - (failCarry ^ failXor);
            flowCounter = failNext % 128;
            int failParity = failNext % 2;
            return false;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Throws IllegalArgumentException carrying message when value is null, and returns otherwise.
     * Callers pass decoded messages, so the decoding runs even when the value is present.
     */
    private static void requireNonNull(Object value, String message) {
        try {
            int state = flowState;
            // next is flowState + 0x39, since -~(-(-(s | c))) - 1 adds s | c and (s & c) + (s | c)
            // = s + c.
            int next = (state & 0x39) - ~-(-(state | 0x39)) - 1;
            flowCounter = next % 128;
            present: {
                // An odd next tests the value directly; an even one makes the reflective call
                // first. Both make the same null test.
                if ((next % 2 == 0 ? 0 : 1) != 0) {
                    if (value == null) {
                        break present;
                    }
                } else {
                    try {
                        Class<Object> objectClass = Object.class;
                        byte[] table = nameTable;
                        ((Integer) objectClass.getMethod(decodeName((byte) (table[26] + 1), (byte) -table[25], (byte) table[31]), null)
                                .invoke(null, null)).intValue();
                    } catch (Throwable caught) {
                        Throwable cause = caught.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw caught;
                    }
                    if (value == null) {
                        break present;
                    }
                }
                int okState = flowCounter;
                int okBoth = okState & 3;
                int okNext = ((okState ^ 3 | okBoth) << 1) - ~-((okState | 3) & ~okBoth) - 1;
                flowState = okNext % 128;
                if ((okNext % 2 != 0 ? 42 : 67) != 67) {
                    int trap = 75 / 0;
                }
                return;
            }
            // Reached only for a null value; the caller's message becomes the exception text.
            throw new IllegalArgumentException(message);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Assigns the table read by decodeName and the reflective call sites, and sets nameTableSeed.
     * The static initializer calls it before anything else.
     */
    private static void initNameTable() {
        // Replaces the whole array reference rather than filling in entries.
        nameTable = new byte[]{};
        nameTableSeed = 186;
    }

    /**
     * Rebuilds a class or method name for reflective lookup from the name table.
     */
    private static String decodeName(byte seed, byte shift, int length) {
        // The first output byte is 109 - shift, and the walk through the table starts at seed + 4.
        // For example, shift 9 gives a first byte of 100.
        int value = 109 - shift;
        byte[] table = nameTable;
        int position = seed + 4;
        // The output is length + 5 bytes long; for example, length 3 gives 8 bytes, at indexes 0
        // to 7.
        int size = length + 5;
        byte[] output = new byte[size];
        int last = size - 1;
        int index;
        // With a null table, the first byte becomes last + seed + 2 and the walk starts one
        // position later. For example, length 3 and seed 10 give a first byte of 7 + 14 - 2 = 19
        // and a start position of 15.
        if (table == null) {
            int adjusted = last + position;
            position++;
            value = adjusted - 2;
            index = 0;
        } else {
            index = 0;
        }
        while (true) {
            // Each byte is stored before the end check, so the last index is written exactly once
            // and the loop stops there.
            output[index] = (byte) value;
            if (index == last) {
                // new String(bytes, 0) is the hibyte constructor: each char is the unsigned byte
                // with a zero high byte, so no charset is involved.
                return new String(output, 0);
            }
            index++;
            // Each following byte is the previous one plus the next table delta minus 2, cut to 8
            // bits. For example, 100 followed by a delta of 5 gives 103.
            byte delta = table[position];
            position++;
            value = value + delta - 2;
        }
    }

    /**
     * Sets the four pair keys used by decodePairs and the three masks used by decodeStream. It is
     * package-visible and static, so a later call resets all seven fields.
     */
    static void initMaskKeys() {
        pairKey1 = '\uaa63';
        pairKey3 = '\ud339';
        pairKey4 = '\u599d';
        pairKey2 = '\ua7f0';
        maskChar = '\0';
        maskLong = 0L;
        maskInt = 974268752;
    }

    /**
     * Rethrows any throwable without declaring it.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generic erasure makes this cast unchecked, so any throwable, checked or not, propagates
        // unchanged without a throws clause in the callers. It never returns normally; callers
        // write "throw sneakyThrow(x)" so the compiler sees that the path ends there.
        throw (T) thrown;
    }
}
