package util.sdk.core.fingerprint;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.PhoneNumberUtils;
import android.telephony.TelephonyManager;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.welrotec.idp.mobile.core.ApplicationContextHolder;
import com.thalesgroup.welrotec.securelog.SecureLogLevel;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

import util.core.sdk.cipher.CharGrid;
import util.core.sdk.common.BindingCalculator;
import util.keystore2.ErrorReporter;
import util.sdk.core.encoding.Base64Encoder;
import util.cipher.CipherUtil;
import util.secret.ByteArrays;
import util.secret.TelephonyReader;

public class DeviceInfoCollector {
    private static char gridKey;
    public static int asciiBase;
    private static short[] shortTable;
    public static byte[] byteTable;
    private static int tableOffset;
    private static int lengthBias;
    private static byte[] deltaTable;
    private static int charBase;
    private static char[] charTable;
    // Opaque control-flow counters.
    private static int flowStateA;
    private static int flowStateB;
    private static final TelephonyManager cachedTelephonyManager;
    private static int logHandle;
    private Context context = ApplicationContextHolder.getContext();
    private ByteArrayOutputStream buffer = new ByteArrayOutputStream();
    private ByteArrayOutputStream secondaryBuffer = new ByteArrayOutputStream();
    private TelephonyManager telephonyManager;

    static {
        asciiBase = 0;
        byteTable = null;
        initByteTable();
        flowStateA = 0;
        flowStateB = 1;
        initDecodeTables();
        cachedTelephonyManager = null;
        logHandle = 0;
        int state = flowStateB;
        int mixed = ((state | 0x3d) << 1) - ~-(~state & 0x3d | state & ~0x3d) - 1;
        flowStateA = mixed % 128;
        if ((mixed % 2 != 0 ? 3 : 80) == 3) {
            int trap = 79 / 0;
        }
    }

    public DeviceInfoCollector() {
        try {
            TelephonyManager manager = cachedTelephonyManager;
            if (manager != null) {
                telephonyManager = manager;
            } else {
                Context ctx = context;
                short classIndex = (short) 147;
                byte[] table;
                int base;
                long longValue;
                try {
                    table = byteTable;
                    Class<?> type = Class.forName(decodeAscii(classIndex, (byte) table[40], (byte) table[118]));
                    base = asciiBase;
                    longValue = (Long) type.getMethod(decodeAscii((short) (base + 5), (byte) table[77], (byte) table[104]), null)
                            .invoke(null, null);
                } catch (Throwable thrown) {
                    Throwable cause = thrown.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw thrown;
                }
                int sign = longValue < 0L ? -1 : longValue == 0L ? 0 : 1;
                int modeSign = -View.MeasureSpec.getMode(0);
                int modeBits = ~modeSign & 0x39 | modeSign & ~0x39;
                int modeCarry = -(-((modeSign & 0x39) << 1));
                String serviceName = decodeKeyed((~sign & 4 | sign & ~4) + ((sign & 4) << 1),
                        (byte) (((modeBits | modeCarry) << 1) - (modeCarry ^ modeBits)), "").intern();
                Object service;
                try {
                    Object[] arguments = {serviceName};
                    service = Class.forName(decodeAscii((short) 204, (byte) table[40], (byte) (table[125] - 1)))
                            .getMethod(decodeAscii((short) (base | 0x14), (byte) table[77], (byte) table[16]), String.class)
                            .invoke(ctx, arguments);
                } catch (Throwable thrown) {
                    Throwable cause = thrown.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw thrown;
                }
                telephonyManager = (TelephonyManager) service;
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    @Deprecated
    public void recordDeviceInfo() throws IOException {
        try {
            int entryState = flowStateA;
            int entryMix = ((entryState ^ 9 | entryState & 9) << 1) - ~-(~entryState & 9 | entryState & ~9) - 1;
            flowStateB = entryMix % 128;
            if ((entryMix % 2 == 0 ? 8 : 97) == 8) {
                ((DeviceInfoCollector) null).superHashCode();
                throw null;
            }
            if ((telephonyManager != null ? 21 : 89) != 21 || Build.VERSION.SDK_INT >= 29) {
                int skipState = flowStateB;
                int skipHigh = (skipState ^ 0x61 | skipState & 0x61) << 1;
                int skipNeg = -(~skipState & 0x61 | skipState & ~0x61);
                int skipMix = (skipHigh & skipNeg) + (skipNeg | skipHigh);
                flowStateA = skipMix % 128;
                int skipParity = skipMix % 2;
                return;
            }
            int startSize = buffer.size();
            TelephonyReader reader = new TelephonyReader(telephonyManager);
            if ((reader.readTelephonyValue() != null ? 1 : 0) != 0) {
                int writeMix = flowStateA + 11;
                flowStateB = writeMix % 128;
                int writeParity = writeMix % 2;
                buffer.write(reader.readTelephonyValue().getBytes());
                int doneMix = flowStateA + 16 - 1;
                flowStateB = doneMix % 128;
                int doneParity = doneMix % 2;
            }
            report: {
                String section;
                int hasSection;
                Exception failure;
                try {
                    int group = ExpandableListView.getPackedPositionGroup(0L);
                    int groupLow = group & ~0x2f;
                    int groupHigh = -(-(group ^ 0xffffffd0 | groupLow));
                    int pressShift = -(ViewConfiguration.getLongPressTimeout() >> 16);
                    int pressLow = pressShift & ~0x60;
                    int trimmed = -(-TextUtils.getTrimmedLength(""));
                    char mirror = AndroidCharacter.getMirror('0');
                    int pressBits = ViewConfiguration.getLongPressTimeout() >> 16;
                    int pressMix = ~pressBits & 0x155e1626 | 0xeaa1e9d9 & pressBits;
                    int pressCarry = -(-((pressBits & 0x155e1626) << 1));
                    section = summarizeSince(startSize,
                            decodeBuffer((groupLow & groupHigh) + (groupHigh | groupLow), (byte) (pressLow + (pressShift ^ 0xffffff9f | pressLow)),
                            ((trimmed ^ 0x34732ce7 | trimmed & 0x34732ce7) << 1) - ~-(trimmed & 0xcb8cd318 | 0x34732ce7 & ~trimmed) - 1,
                            (short) ((mirror & ~0x6e) + (mirror | 0xffffff91)), (pressMix & pressCarry) + (pressCarry | pressMix)).intern());
                    hasSection = section != null ? 1 : 0;
                } catch (Exception e) {
                    failure = e;
                    break report;
                }
                if (hasSection != 0) {
                    int checkState = flowStateA;
                    int checkLow = checkState & 0x6f;
                    int checkHigh = -(-(checkState | 0x6f));
                    int checkMix = (checkLow ^ checkHigh) + ((checkHigh & checkLow) << 1);
                    flowStateB = checkMix % 128;
                    int checkParity = checkMix % 2;
                    int nonEmpty;
                    try {
                        nonEmpty = section.length() > 0 ? 1 : 0;
                    } catch (Exception e) {
                        failure = e;
                        break report;
                    }
                    if (nonEmpty != 0) {
                        int logState = flowStateA;
                        int logLow = logState & 0x63;
                        int logMix = ((logState ^ 0x63 | logLow) << 1) - ~-((logState | 0x63) & ~logLow) - 1;
                        flowStateB = logMix % 128;
                        int logParity = logMix % 2;
                        try {
                            int handle;
                            String tag;
                            SecureLogLevel level;
                            if ((logParity == 0 ? 70 : 25) != 25) {
                                handle = logHandle;
                                float scrollFriction = ViewConfiguration.getScrollFriction();
                                int frictionSign = -(scrollFriction > 1.0F ? 1 : scrollFriction == 1.0F ? 0 : -1);
                                int frictionLow = frictionSign & 2;
                                int frictionRest = (frictionSign | 2) & ~frictionLow;
                                int frictionCarry = -(-(frictionLow << 1));
                                int tagLength = (frictionRest & frictionCarry) + (frictionRest | frictionCarry);
                                short classIndex = (short) 147;
                                int intValue;
                                try {
                                    byte[] table = byteTable;
                                    Class<?> type = Class.forName(decodeAscii(classIndex, (byte) table[40], (byte) table[118]));
                                    byte seed = (byte) table[26];
                                    intValue = (Integer) type.getMethod(decodeAscii((short) 151, seed, (byte) seed), null)
                                            .invoke(null, null);
                                } catch (Throwable thrown) {
                                    Throwable cause = thrown.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw thrown;
                                }
                                int keyBase = -((intValue ^ 0x34) + ((intValue & 0x34) << 1));
                                int keyInverse = -((keyBase | 0xffffffff) & ~(keyBase & ~0));
                                tag = decodeKeyed(tagLength, (byte) (((keyInverse | 0x2a) << 1) - (keyInverse ^ 0x2a) - 1),
                                        "").intern();
                                level = SecureLogLevel.WARN;
                            } else {
                                handle = logHandle;
                                float scrollFriction = ViewConfiguration.getScrollFriction();
                                int frictionSign = -(scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
                                int frictionInverse = -(~frictionSign & ~0 | frictionSign & 0);
                                int tagLength = (frictionInverse ^ 5) + ((frictionInverse & 5) << 1) - 0 - 1;
                                short classIndex = (short) 147;
                                int intValue;
                                try {
                                    byte[] table = byteTable;
                                    Class<?> type = Class.forName(decodeAscii(classIndex, (byte) table[40], (byte) table[118]));
                                    byte seed = (byte) table[26];
                                    intValue = (Integer) type.getMethod(decodeAscii((short) 151, seed, (byte) seed), null)
                                            .invoke(null, null);
                                } catch (Throwable thrown) {
                                    Throwable cause = thrown.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw thrown;
                                }
                                int shifted = -(intValue >> 22);
                                int keyInverse = -((shifted | 0xffffffff) & ~(shifted & ~0));
                                tag = decodeKeyed(tagLength, (byte) ((keyInverse & 0x64) + (keyInverse | 0x64) - 0 - 1), "")
                                        .intern();
                                level = SecureLogLevel.WARN;
                            }
                            logHandle = ErrorReporter.report(handle, 1, tag, section, level);
                        } catch (Exception e) {
                            failure = e;
                            break report;
                        }
                        int loggedState = flowStateA;
                        int loggedLow = loggedState & 7;
                        int loggedMix = loggedLow + (loggedState ^ 7 | loggedLow);
                        flowStateB = loggedMix % 128;
                        int loggedParity = loggedMix % 2;
                    }
                }
                int endState = flowStateA;
                int endLow = endState & 0x11;
                int endMix = ((endState ^ 0x11 | endLow) << 1) - ((endState | 0x11) & ~endLow);
                flowStateB = endMix % 128;
                int endParity = endMix % 2;
            }
            int exitState = flowStateB;
            int exitLow = exitState & 0xf;
            int exitMix = exitLow - ~-(-(exitState ^ 0xf | exitLow)) - 1;
            flowStateA = exitMix % 128;
            if ((exitMix % 2 != 0 ? 26 : 79) == 26) {
                throw null;
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    public void recordPhoneState() throws IOException {
        try {
            int entryState = flowStateA;
            int entryLow = entryState & 0x59;
            int one = 1;
            int entryHigh = (entryState ^ 0x59 | entryLow) << 1;
            int entryNeg = -((entryState | 0x59) & ~entryLow);
            int entryMix = ((entryHigh | entryNeg) << 1) - (entryNeg ^ entryHigh);
            flowStateB = entryMix % 128;
            if ((entryMix % 2 == 0 ? 0 : 1) != 1) {
                throw null;
            }
            if ((telephonyManager != null ? 1 : 0) != 1 || Build.VERSION.SDK_INT >= 29) {
                int skipState = flowStateB;
                int skipLow = skipState & 0x5d;
                int skipMix = skipLow - ~(skipState ^ 0x5d | skipLow) - 1;
                flowStateA = skipMix % 128;
                if ((skipMix % 2 == 0 ? 0 : one) != 0) {
                    ((DeviceInfoCollector) null).superHashCode();
                    throw null;
                }
                return;
            }
            int startSize = buffer.size();
            int branchState = flowStateB;
            int branchLow = branchState & 0x5f;
            int branchHigh = branchState ^ 0x5f | branchLow;
            int branchMix = (branchLow ^ branchHigh) + ((branchHigh & branchLow) << 1);
            flowStateA = branchMix % 128;
            if ((branchMix % 2 != 0 ? 0 : 1) == 1) {
                TelephonyManager manager = telephonyManager;
                short classIndex = (short) 101;
                byte[] table;
                int missing;
                try {
                    table = byteTable;
                    Class<?> type = Class.forName(decodeAscii(classIndex, (byte) table[40], (byte) table[190]));
                    short methodIndex = (short) -table[142];
                    byte seed = (byte) table[77];
                    missing = type.getMethod(decodeAscii(methodIndex, seed, (byte) seed), null).invoke(manager, null) != null ? 0 : 1;
                } catch (Throwable thrown) {
                    Throwable cause = thrown.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw thrown;
                }
                if (missing != 1) {
                    int writeState = flowStateB;
                    int writeBits = writeState & ~0x79 | ~writeState & 0x79;
                    int writeCarry = -(-((writeState & 0x79) << 1));
                    int writeMix = ((writeBits | writeCarry) << 1) - (writeCarry ^ writeBits);
                    flowStateA = writeMix % 128;
                    int writeParity = writeMix % 2;
                    ByteArrayOutputStream stream = buffer;
                    TelephonyManager current = telephonyManager;
                    short readIndex = (short) 101;
                    String value;
                    try {
                        Class<?> type = Class.forName(decodeAscii(readIndex, (byte) table[40], (byte) table[190]));
                        short methodIndex = (short) -table[142];
                        byte seed = (byte) table[77];
                        value = (String) type.getMethod(decodeAscii(methodIndex, seed, (byte) seed), null).invoke(current, null);
                    } catch (Throwable thrown) {
                        Throwable cause = thrown.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw thrown;
                    }
                    stream.write(value.getBytes());
                    int doneState = flowStateB;
                    int doneMix = (doneState ^ 0x59) + ((doneState & 0x59) << 1);
                    flowStateA = doneMix % 128;
                    int doneParity = doneMix % 2;
                }
                report: {
                    String section;
                    int hasSection;
                    Exception failure;
                    try {
                        int sizeSign = -View.getDefaultSize(0, 0);
                        int sizeLow = sizeSign & 2;
                        int sizeHigh = -(-(sizeSign ^ 2 | sizeLow));
                        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                        int timeSign = -(-(currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1));
                        int timeInverse = -(~timeSign & ~0 | timeSign & 0);
                        int keyMix = (timeInverse ^ 0x78) + ((timeInverse & 0x78) << 1);
                        section = summarizeSince(startSize,
                                decodeKeyed(((sizeLow | sizeHigh) << 1) - (sizeHigh ^ sizeLow), (byte) ((keyMix & ~0) + (keyMix | 0xffffffff)), "")
                                .intern());
                        hasSection = section != null ? 32 : 71;
                    } catch (Exception e) {
                        failure = e;
                        break report;
                    }
                    if (hasSection == 32) {
                        int checkState = flowStateB;
                        int checkLow = checkState & 0x31;
                        int checkMix = checkLow + (checkState ^ 0x31 | checkLow);
                        flowStateA = checkMix % 128;
                        int checkParity = checkMix % 2;
                        int nonEmpty;
                        try {
                            nonEmpty = section.length() > 0 ? 1 : 0;
                        } catch (Exception e) {
                            failure = e;
                            break report;
                        }
                        if (nonEmpty != 0) {
                            int logState = flowStateA;
                            int logMix = (logState ^ 0x53) - ~((logState & 0x53) << 1) - 1;
                            flowStateB = logMix % 128;
                            int logParity = logMix % 2;
                            try {
                                int handle = logHandle;
                                int indexSign = -(-TextUtils.indexOf("", '0'));
                                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                int zoomSign = zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1;
                                int zoomBits = zoomSign ^ 0x63;
                                logHandle = ErrorReporter.report(handle, 2,
                                        decodeKeyed(5 - (~indexSign & ~0 | indexSign & 0) - 0 - 1, (byte) (((zoomSign & 0x63 | zoomBits) << 1) - zoomBits),
                                        "").intern(), section, SecureLogLevel.WARN);
                            } catch (Exception e) {
                                failure = e;
                                break report;
                            }
                            int loggedState = flowStateA;
                            int loggedLow = loggedState & 7;
                            int loggedRest = (loggedState | 7) & ~loggedLow;
                            int loggedCarry = loggedLow << 1;
                            int loggedMix = (loggedRest & loggedCarry) + (loggedRest | loggedCarry);
                            flowStateB = loggedMix % 128;
                            int loggedParity = loggedMix % 2;
                        }
                    }
                    int endState = flowStateA;
                    int endLow = endState & 0x75;
                    int endMix = endLow - ~-(-(endState ^ 0x75 | endLow)) - 1;
                    flowStateB = endMix % 128;
                    int endParity = endMix % 2;
                }
                int exitState = flowStateB;
                int exitLow = exitState & 0x55;
                int exitRest = (exitState | 0x55) & ~exitLow;
                int exitCarry = -(-(exitLow << 1));
                int exitMix = (exitRest ^ exitCarry) + ((exitRest & exitCarry) << 1);
                flowStateA = exitMix % 128;
                int exitParity = exitMix % 2;
                return;
            }
            TelephonyManager manager = telephonyManager;
            short classIndex = (short) 101;
            try {
                byte[] table = byteTable;
                Class<?> type = Class.forName(decodeAscii(classIndex, (byte) table[40], (byte) table[190]));
                short methodIndex = (short) -table[142];
                byte seed = (byte) table[77];
                type.getMethod(decodeAscii(methodIndex, seed, (byte) seed), null).invoke(manager, null);
            } catch (Throwable thrown) {
                Throwable cause = thrown.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw thrown;
            }
            ((DeviceInfoCollector) null).superHashCode();
            throw null;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    // Decodes a string from the delta tables, walking backwards from the start offset.
    private static String decodeBuffer(int length, byte key, int start, short shift, int first) {
        StringBuilder builder = new StringBuilder();
        int bias = lengthBias;
        int count = length + bias;
        int index = 1;
        int fromTable;
        if (count == -1) {
            int mix = flowStateB + 3;
            flowStateA = mix % 128;
            int parity = mix % 2;
            fromTable = 1;
        } else {
            fromTable = 0;
        }
        if (fromTable != 0) {
            byte[] deltas = deltaTable;
            if ((deltas != null ? 0 : 1) != 1) {
                int mix = flowStateA + 119;
                flowStateB = mix % 128;
                int parity = mix % 2;
                count = (byte) (deltas[tableOffset + start] + bias);
            } else {
                count = (short) (shortTable[tableOffset + start] + bias);
            }
        }
        if (count > 0) {
            int end = start + count - 2 + tableOffset;
            int adjust;
            if (fromTable != 0) {
                int state = flowStateB;
                int firstMix = state + 5;
                flowStateA = firstMix % 128;
                int firstParity = firstMix % 2;
                int secondMix = state + 19;
                flowStateA = secondMix % 128;
                int secondParity = secondMix % 2;
                adjust = 1;
            } else {
                adjust = 0;
            }
            int position = end + adjust;
            char current = (char) (first + charBase);
            builder.append(current);
            for (; index < count; index++) {
                byte[] deltas = deltaTable;
                int next;
                short delta;
                if ((deltas != null ? 0 : 59) != 0) {
                    short[] shorts = shortTable;
                    next = position - 1;
                    delta = (short) (shorts[position] + shift);
                } else {
                    next = position - 1;
                    delta = (byte) (deltas[position] + shift);
                }
                current += delta ^ key;
                position = next;
                builder.append(current);
            }
        }
        return builder.toString();
    }

    // Decodes character pairs by their positions in a key grid.
    private static String decodeKeyed(int length, byte key, String encoded) {
        Object source = encoded;
        if (encoded != null) {
            int mix = flowStateA + 67;
            flowStateB = mix % 128;
            int parity = mix % 2;
            source = encoded.toCharArray();
        }
        char[] input = (char[]) source;
        char[] alphabet = charTable;
        char grid = gridKey;
        char[] output = new char[length];
        if ((length % 2 != 0 ? 29 : 54) == 29) {
            int mix = flowStateA + 57;
            flowStateB = mix % 128;
            if ((mix % 2 == 0 ? 70 : 26) != 70) {
                length--;
                output[length] = (char) (input[length] - key);
            } else {
                length += 28;
                output[length] = (char) (input[length] * key);
            }
        }
        int index = 0;
        if ((length <= 1 ? 0 : 1) != 0) {
            int mix = flowStateA + 23;
            flowStateB = mix % 128;
            int parity = mix % 2;
            for (; (index < length ? 47 : 93) == 47; index += 2) {
                char first = input[index];
                int pairIndex = index + 1;
                char second = input[pairIndex];
                if (first == second) {
                    output[index] = (char) (first - key);
                    output[pairIndex] = (char) (second - key);
                } else {
                    int firstRow = CharGrid.rowOf(first, grid);
                    int firstColumn = CharGrid.columnOf(first, grid);
                    int secondRow = CharGrid.rowOf(second, grid);
                    int secondColumn = CharGrid.columnOf(second, grid);
                    if (firstColumn == secondColumn) {
                        int shiftedFirstRow = CharGrid.next(firstRow, grid);
                        int shiftedSecondRow = CharGrid.next(secondRow, grid);
                        int firstCell = CharGrid.indexAt(shiftedFirstRow, firstColumn, grid);
                        int secondCell = CharGrid.indexAt(shiftedSecondRow, secondColumn, grid);
                        output[index] = alphabet[firstCell];
                        output[pairIndex] = alphabet[secondCell];
                        int cellMix = flowStateA + 63;
                        flowStateB = cellMix % 128;
                        int cellParity = cellMix % 2;
                    } else if (firstRow == secondRow) {
                        int cellMix = flowStateA + 89;
                        flowStateB = cellMix % 128;
                        int cellParity = cellMix % 2;
                        int shiftedFirstColumn = CharGrid.next(firstColumn, grid);
                        int shiftedSecondColumn = CharGrid.next(secondColumn, grid);
                        int firstCell = CharGrid.indexAt(firstRow, shiftedFirstColumn, grid);
                        int secondCell = CharGrid.indexAt(secondRow, shiftedSecondColumn, grid);
                        output[index] = alphabet[firstCell];
                        output[pairIndex] = alphabet[secondCell];
                    } else {
                        int firstCell = CharGrid.indexAt(firstRow, secondColumn, grid);
                        int secondCell = CharGrid.indexAt(secondRow, firstColumn, grid);
                        output[index] = alphabet[firstCell];
                        output[pairIndex] = alphabet[secondCell];
                    }
                }
            }
        }
        return new String(output);
    }

    public void recordMeid() throws IOException {
        try {
            int entryState = flowStateB;
            int entryMix = (entryState ^ 0xa) + ((entryState & 0xa) << 1) - 1;
            flowStateA = entryMix % 128;
            if ((entryMix % 2 != 0 ? 61 : 82) != 82) {
                ((DeviceInfoCollector) null).superHashCode();
                throw null;
            }
            TelephonyManager manager = telephonyManager;
            int marker = 80;
            if ((manager != null ? 80 : 26) != 80 || Build.VERSION.SDK_INT >= 29) {
                int skipStep = flowStateB + 51 - 1;
                int skipMix = ~skipStep + ((skipStep & ~0) << 1);
                flowStateA = skipMix % 128;
                int skipParity = skipMix % 2;
                return;
            }
            int startSize = buffer.size();
            int branchState = flowStateB;
            int branchMix = (branchState & 0x5d) + (branchState | 0x5d);
            flowStateA = branchMix % 128;
            int branch = branchMix % 2 != 0 ? 4 : marker;
            int absentMarker = 77;
            compare: {
                String deviceId;
                String meid;
                String secondMeid;
                if (branch != 4) {
                    TelephonyManager current = telephonyManager;
                    short classIndex = (short) 101;
                    try {
                        byte[] table = byteTable;
                        Class<?> type = Class.forName(decodeAscii(classIndex, (byte) table[40], (byte) table[190]));
                        short methodIndex = (short) -table[142];
                        byte seed = (byte) table[77];
                        deviceId = (String) type.getMethod(decodeAscii(methodIndex, seed, (byte) seed), null).invoke(current, null);
                    } catch (Throwable thrown) {
                        Throwable cause = thrown.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw thrown;
                    }
                    meid = telephonyManager.getMeid(0);
                    secondMeid = telephonyManager.getMeid(1);
                    if ((deviceId != null ? 43 : 5) != 43) {
                        break compare;
                    }
                } else {
                    TelephonyManager current = telephonyManager;
                    short classIndex = (short) 101;
                    try {
                        byte[] table = byteTable;
                        Class<?> type = Class.forName(decodeAscii(classIndex, (byte) table[40], (byte) table[190]));
                        short methodIndex = (short) -table[142];
                        byte seed = (byte) table[77];
                        deviceId = (String) type.getMethod(decodeAscii(methodIndex, seed, (byte) seed), null).invoke(current, null);
                    } catch (Throwable thrown) {
                        Throwable cause = thrown.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw thrown;
                    }
                    meid = telephonyManager.getMeid(0);
                    secondMeid = telephonyManager.getMeid(1);
                    if ((deviceId != null ? 0 : 1) == 1) {
                        break compare;
                    }
                }
                int matchState = flowStateA;
                int matchMix = (matchState & 0x1d) + (0x1d | matchState);
                flowStateB = matchMix % 128;
                int matchParity = matchMix % 2;
                // Record the slot that does not match the reported device id.
                if ((deviceId.equalsIgnoreCase(meid) ? 43 : 99) != 99) {
                    int firstStep = flowStateA + 101 - 1;
                    int firstMix = (firstStep & ~0) + (firstStep | 0xffffffff);
                    int firstState = firstMix % 128;
                    flowStateB = firstState;
                    if ((firstMix % 2 == 0 ? 0 : 1) != 1) {
                        ((DeviceInfoCollector) null).superHashCode();
                        throw null;
                    }
                    if ((secondMeid != null ? 1 : 0) != 0) {
                        int writeStep = ((firstState | 0x28) << 1) - (firstState ^ 0x28);
                        int writeMix = (writeStep & ~0) + (writeStep | 0xffffffff);
                        flowStateA = writeMix % 128;
                        int writeParity = writeMix % 2;
                        buffer.write(secondMeid.getBytes());
                        int doneMix = flowStateA + 114 - 1;
                        flowStateB = doneMix % 128;
                        int doneParity = doneMix % 2;
                    }
                } else if ((deviceId.equalsIgnoreCase(secondMeid) ? 0 : 1) != 1) {
                    int secondState = flowStateB;
                    int secondMix = (secondState & ~9 | ~secondState & 9) - ~((secondState & 9) << 1) - 1;
                    flowStateA = secondMix % 128;
                    if ((secondMix % 2 != 0 ? 27 : 92) == 27) {
                        throw null;
                    }
                    if ((meid != null ? 0 : 1) != 1) {
                        buffer.write(meid.getBytes());
                        int doneState = flowStateB;
                        int doneMix = (doneState & ~0x3f | ~doneState & 0x3f) + ((doneState & 0x3f) << 1);
                        flowStateA = doneMix % 128;
                        int doneParity = doneMix % 2;
                    }
                }
            }
            logging: {
                reported: {
                    failed: {
                        String section;
                        Exception failure;
                        try {
                            int pressShift = -(-(ViewConfiguration.getLongPressTimeout() >> 16));
                            int pressInverse = -((pressShift | 0xffffffff) & ~(pressShift & ~0));
                            int lengthMix = ((pressInverse | 2) << 1) - (pressInverse ^ 2);
                            int indexSign = -TextUtils.indexOf("", "", 0, 0);
                            section = summarizeSince(startSize,
                                    decodeKeyed((lengthMix & ~0) + (lengthMix | 0xffffffff), (byte) ((indexSign ^ 0x38) + ((indexSign & 0x38) << 1)),
                                    "").intern());
                            if ((section == null ? 70 : absentMarker) == 70) {
                                break reported;
                            }
                        } catch (Exception e) {
                            failure = e;
                            break failed;
                        }
                        int checkMix = flowStateB + 121;
                        flowStateA = checkMix % 128;
                        int checkParity = checkMix % 2;
                        try {
                            if ((section.length() > 0 ? 23 : 25) == 25) {
                                break reported;
                            }
                        } catch (Exception e) {
                            failure = e;
                            break failed;
                        }
                        int logState = flowStateB;
                        int logLow = logState & 0x11;
                        int logMix = ((logState | 0x11) & ~logLow) - ~(logLow << 1) - 1;
                        flowStateA = logMix % 128;
                        int handle;
                        if ((logMix % 2 != 0 ? 0 : 1) != 1) {
                            try {
                                handle = ErrorReporter.report(logHandle, 2,
                                        decodeKeyed(5 >>> (ViewConfiguration.getTapTimeout() >>> 54),
                                        (byte) (114 >>> Drawable.resolveOpacity(0, 1)), "")
                                        .intern(), section, SecureLogLevel.WARN);
                            } catch (Exception e) {
                                failure = e;
                                break failed;
                            }
                        } else {
                            try {
                                int currentHandle = logHandle;
                                int tapShift = -(ViewConfiguration.getTapTimeout() >> 16);
                                int opacitySign = -Drawable.resolveOpacity(0, 0);
                                int opacityLow = opacitySign & 0x64;
                                handle = ErrorReporter.report(currentHandle, 4,
                                        decodeKeyed((~tapShift & 4 | tapShift & ~4) + ((tapShift & 4) << 1),
                                        (byte) (((opacitySign | 0x64) & ~opacityLow) - ~(opacityLow << 1) - 1), "")
                                        .intern(), section, SecureLogLevel.WARN);
                            } catch (Exception e) {
                                failure = e;
                                break failed;
                            }
                        }
                        try {
                            logHandle = handle;
                            break reported;
                        } catch (Exception e) {
                            failure = e;
                        }
                    }
                    break logging;
                }
                int endState = flowStateA;
                int endLow = endState & 0x1b;
                int endHigh = -(-(endState ^ 0x1b | endLow));
                int endMix = (endLow & endHigh) + (endHigh | endLow);
                flowStateB = endMix % 128;
                int endParity = endMix % 2;
            }
            int exitState = flowStateB;
            int exitHigh = (exitState ^ 0x31 | exitState & 0x31) << 1;
            int exitNeg = -(~exitState & 0x31 | exitState & ~0x31);
            int exitMix = (exitHigh ^ exitNeg) + ((exitNeg & exitHigh) << 1);
            flowStateA = exitMix % 128;
            int exitParity = exitMix % 2;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    public void recordTelephonyId() throws IOException {
        try {
            int entryState = flowStateA;
            int entrySum = (entryState ^ 0x14) + ((entryState & 0x14) << 1);
            int entryMix = ((entrySum | 0xffffffff) << 1) - ~entrySum;
            flowStateB = entryMix % 128;
            int entryParity = entryMix % 2;
            if ((telephonyManager != null ? 32 : 36) == 32) {
                entryState += 13;
                int versionStep = entryState - 1;
                int versionMix = ~versionStep + ((versionStep & ~0) << 1);
                flowStateB = versionMix % 128;
                if ((versionMix % 2 == 0 ? 62 : 72) != 72 ? Build.VERSION.SDK_INT < 65 : Build.VERSION.SDK_INT < 29) {
                    int startSize = buffer.size();
                    int readState = flowStateB;
                    int readLow = readState & 0x35;
                    int readMix = readLow - ~-(-(readState ^ 0x35 | readLow)) - 1;
                    flowStateA = readMix % 128;
                    read: {
                        if ((readMix % 2 != 0 ? 11 : 9) != 9) {
                            TelephonyManager manager = telephonyManager;
                            short classIndex = (short) 101;
                            Object result;
                            try {
                                byte[] table = byteTable;
                                Class<?> type = Class.forName(decodeAscii(classIndex, (byte) table[40], (byte) table[190]));
                                short methodIndex = (short) table[26];
                                byte seed = (byte) table[77];
                                result = type.getMethod(decodeAscii(methodIndex, seed, (byte) seed), null).invoke(manager, null);
                            } catch (Throwable thrown) {
                                Throwable cause = thrown.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw thrown;
                            }
                            int trap = 46 / 0;
                            if ((result != null ? 62 : 69) == 69) {
                                break read;
                            }
                        } else {
                            TelephonyManager manager = telephonyManager;
                            short classIndex = (short) 101;
                            int present;
                            try {
                                byte[] table = byteTable;
                                Class<?> type = Class.forName(decodeAscii(classIndex, (byte) table[40], (byte) table[190]));
                                short methodIndex = (short) table[26];
                                byte seed = (byte) table[77];
                                present = type.getMethod(decodeAscii(methodIndex, seed, (byte) seed), null).invoke(manager, null) != null ? 87 : 75;
                            } catch (Throwable thrown) {
                                Throwable cause = thrown.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw thrown;
                            }
                            if (present == 75) {
                                break read;
                            }
                        }
                        int writeStep = flowStateB + 41 - 1;
                        int writeMix = (writeStep & ~0) + (writeStep | 0xffffffff);
                        flowStateA = writeMix % 128;
                        int writeParity = writeMix % 2;
                        ByteArrayOutputStream stream = buffer;
                        TelephonyManager manager = telephonyManager;
                        short classIndex = (short) 101;
                        String value;
                        try {
                            byte[] table = byteTable;
                            Class<?> type = Class.forName(decodeAscii(classIndex, (byte) table[40], (byte) table[190]));
                            short methodIndex = (short) table[26];
                            byte seed = (byte) table[77];
                            value = (String) type.getMethod(decodeAscii(methodIndex, seed, (byte) seed), null).invoke(manager, null);
                        } catch (Throwable thrown) {
                            Throwable cause = thrown.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw thrown;
                        }
                        stream.write(value.getBytes());
                        int doneState = flowStateB;
                        int doneLow = doneState & 0xb;
                        int doneMix = doneLow + (doneState ^ 0xb | doneLow);
                        flowStateA = doneMix % 128;
                        int doneParity = doneMix % 2;
                    }
                    short classIndex = (short) 147;
                    long longValue;
                    Exception failure;
                    try {
                        byte[] table = byteTable;
                        longValue = (Long) Class.forName(decodeAscii(classIndex, (byte) table[40], (byte) table[118]))
                                .getMethod(decodeAscii((short) (asciiBase + 5), (byte) table[77], (byte) table[104]), null).invoke(null, null);
                    } catch (Throwable thrown) {
                        try {
                            Throwable cause = thrown.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw thrown;
                        } catch (Exception e) {
                            failure = e;
                            int failMix = flowStateB + 1;
                            flowStateA = failMix % 128;
                            int failParity = failMix % 2;
                            return;
                        }
                    }
                    String section;
                    int missing;
                    try {
                        int timeSign = -(longValue < 0L ? -1 : longValue == 0L ? 0 : 1);
                        int timeBits = ~timeSign & ~0x2e | timeSign & 0x2e;
                        int timeCarry = -(-((timeSign & ~0x2e) << 1));
                        int toaSign = -(-PhoneNumberUtils.toaFromString(""));
                        int toaBits = ~toaSign & ~0x78 | toaSign & 0x78;
                        int toaCarry = (toaSign & ~0x78) << 1;
                        int toaNeg = -PhoneNumberUtils.toaFromString("");
                        int specSign = -View.MeasureSpec.makeMeasureSpec(0, 0);
                        int offsetSign = -(-TextUtils.getOffsetAfter("", 0));
                        section = summarizeSince(startSize,
                                decodeBuffer((timeBits ^ timeCarry) + ((timeCarry & timeBits) << 1), (byte) ((toaBits & toaCarry) + (toaCarry | toaBits)),
                                (toaNeg ^ 0x34732d69) + ((toaNeg & 0x34732d69) << 1),
                                (short) (-110 - ~-(~specSign & ~0 | specSign & 0) - 1 - 1),
                                (offsetSign & 0x155e162b) + (offsetSign | 0x155e162b)).intern());
                        missing = section != null ? 0 : 1;
                    } catch (Exception e) {
                        failure = e;
                        int failMix = flowStateB + 1;
                        flowStateA = failMix % 128;
                        int failParity = failMix % 2;
                        return;
                    }
                    if (missing == 0) {
                        int checkState = flowStateA;
                        int checkLow = checkState & 7;
                        int checkHigh = -(-(checkState ^ 7 | checkLow));
                        int checkMix = (checkLow ^ checkHigh) + ((checkHigh & checkLow) << 1);
                        flowStateB = checkMix % 128;
                        int checkParity = checkMix % 2;
                        int nonEmpty;
                        try {
                            nonEmpty = section.length() > 0 ? 65 : 41;
                        } catch (Exception e) {
                            failure = e;
                            int failMix = flowStateB + 1;
                            flowStateA = failMix % 128;
                            int failParity = failMix % 2;
                            return;
                        }
                        if (nonEmpty == 65) {
                            int logMix = flowStateB + 67;
                            flowStateA = logMix % 128;
                            int logParity = logMix % 2;
                            try {
                                int handle = logHandle;
                                int slopShift = -(-(ViewConfiguration.getWindowTouchSlop() >> 8));
                                int slopBits = ~slopShift & 4 | slopShift & ~4;
                                int slopCarry = (slopShift & 4) << 1;
                                int sizeSign = -View.resolveSize(0, 0);
                                int sizeLow = sizeSign & 0x64;
                                logHandle = ErrorReporter.report(handle, 8,
                                        decodeKeyed((slopBits ^ slopCarry) + ((slopCarry & slopBits) << 1), (byte) (sizeLow + (sizeSign ^ 0x64 | sizeLow)),
                                        "").intern(), section, SecureLogLevel.WARN);
                            } catch (Exception e) {
                                failure = e;
                                int failMix = flowStateB + 1;
                                flowStateA = failMix % 128;
                                int failParity = failMix % 2;
                                return;
                            }
                            int loggedState = flowStateB;
                            int loggedMix = (loggedState ^ 0x4e) + ((loggedState & 0x4e) << 1) - 1;
                            flowStateA = loggedMix % 128;
                            int loggedParity = loggedMix % 2;
                        }
                    }
                    int endState = flowStateA;
                    int endMix = (endState & 0x79) + (endState | 0x79);
                    flowStateB = endMix % 128;
                    int endParity = endMix % 2;
                    int finalMix = flowStateB + 1;
                    flowStateA = finalMix % 128;
                    int finalParity = finalMix % 2;
                    return;
                }
            }
            int exitMix = flowStateB + 100 - 1;
            flowStateA = exitMix % 128;
            if ((exitMix % 2 != 0 ? 0 : 1) != 1) {
                int trap = 52 / 0;
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    public void recordImei() throws IOException {
        try {
            int entryMix = flowStateB + 87 - 1 - 0 - 1;
            flowStateA = entryMix % 128;
            if ((entryMix % 2 != 0 ? 1 : 0) == 1) {
                throw null;
            }
            if ((telephonyManager != null ? 42 : 55) != 42 || Build.VERSION.SDK_INT >= 29) {
                int skipState = flowStateA;
                int skipMix = ((skipState | 3) << 1) - (skipState ^ 3);
                flowStateB = skipMix % 128;
                if ((skipMix % 2 == 0 ? 65 : 57) != 65) {
                    return;
                }
                int trap = 60 / 0;
                return;
            }
            int startSize = buffer.size();
            int branchState = flowStateA;
            int branchMix = (branchState & 0x27) + (branchState | 0x27);
            flowStateB = branchMix % 128;
            compare: {
                String deviceId;
                String imei;
                String secondImei;
                if ((branchMix % 2 == 0 ? 94 : 31) != 94) {
                    TelephonyManager manager = telephonyManager;
                    short classIndex = (short) 101;
                    try {
                        byte[] table = byteTable;
                        Class<?> type = Class.forName(decodeAscii(classIndex, (byte) table[40], (byte) table[190]));
                        short methodIndex = (short) table[26];
                        byte seed = (byte) table[77];
                        deviceId = (String) type.getMethod(decodeAscii(methodIndex, seed, (byte) seed), null).invoke(manager, null);
                    } catch (Throwable thrown) {
                        Throwable cause = thrown.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw thrown;
                    }
                    imei = telephonyManager.getImei(0);
                    secondImei = telephonyManager.getImei(1);
                    if ((deviceId != null ? 44 : 88) != 44) {
                        break compare;
                    }
                } else {
                    TelephonyManager manager = telephonyManager;
                    short classIndex = (short) 101;
                    try {
                        byte[] table = byteTable;
                        Class<?> type = Class.forName(decodeAscii(classIndex, (byte) table[40], (byte) table[190]));
                        short methodIndex = (short) table[26];
                        byte seed = (byte) table[77];
                        deviceId = (String) type.getMethod(decodeAscii(methodIndex, seed, (byte) seed), null).invoke(manager, null);
                    } catch (Throwable thrown) {
                        Throwable cause = thrown.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw thrown;
                    }
                    imei = telephonyManager.getImei(0);
                    secondImei = telephonyManager.getImei(1);
                    if ((deviceId != null ? 1 : 0) == 0) {
                        break compare;
                    }
                }
                int matchState = flowStateA;
                int matchLow = matchState & 0x73;
                int matchRest = (matchState | 0x73) & ~matchLow;
                int matchCarry = matchLow << 1;
                int matchMix = (matchRest ^ matchCarry) + ((matchRest & matchCarry) << 1);
                flowStateB = matchMix % 128;
                if ((matchMix % 2 == 0 ? 0 : 1) != 1) {
                    deviceId.equalsIgnoreCase(imei);
                    ((DeviceInfoCollector) null).superHashCode();
                    throw null;
                }
                // Record the slot that does not match the reported device id.
                if ((deviceId.equalsIgnoreCase(imei) ? 29 : 49) != 29) {
                    if ((deviceId.equalsIgnoreCase(secondImei) ? 28 : 46) != 46) {
                        int otherState = flowStateB;
                        int otherLow = otherState & 0x57;
                        int otherHigh = otherState ^ 0x57 | otherLow;
                        int otherMix = ((otherLow | otherHigh) << 1) - (otherLow ^ otherHigh);
                        flowStateA = otherMix % 128;
                        int otherParity = otherMix % 2;
                        if ((imei != null ? 80 : 87) == 80) {
                            otherState += 80;
                            int writeMix = ((otherState | 0xffffffff) << 1) - ~otherState;
                            flowStateA = writeMix % 128;
                            int writeParity = writeMix % 2;
                            buffer.write(imei.getBytes());
                            int doneMix = flowStateB + 36 - 1;
                            flowStateA = doneMix % 128;
                            int doneParity = doneMix % 2;
                        }
                    }
                } else if ((secondImei != null ? 52 : 60) != 60) {
                    int firstState = flowStateA;
                    int firstBits = firstState & ~0x41 | ~firstState & 0x41;
                    int firstCarry = (firstState & 0x41) << 1;
                    int firstMix = (firstBits ^ firstCarry) + ((firstCarry & firstBits) << 1);
                    flowStateB = firstMix % 128;
                    if ((firstMix % 2 == 0 ? 41 : 43) == 41) {
                        buffer.write(secondImei.getBytes());
                        throw null;
                    }
                    buffer.write(secondImei.getBytes());
                    int doneMix = flowStateA + 106 - 1;
                    flowStateB = doneMix % 128;
                    int doneParity = doneMix % 2;
                }
            }
            report: {
                String section;
                int hasSection;
                Exception failure;
                try {
                    int indexSign = -~-TextUtils.indexOf("", "", 0);
                    int indexMix = (indexSign & ~0x2f) + (indexSign | 0xffffffd0);
                    int sectionLength = (indexMix & ~0) + (indexMix | 0xffffffff);
                    int bitsPerPixel = ImageFormat.getBitsPerPixel(0);
                    float complexToFloat = TypedValue.complexToFloat(0);
                    int floatSign = -(complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
                    int floatLow = floatSign & 0x34732ce9;
                    int floatHigh = (floatSign ^ 0x34732ce9 | floatLow) << 1;
                    int floatNeg = -((floatSign | 0x34732ce9) & ~floatLow);
                    int flingShift = -(-(ViewConfiguration.getMinimumFlingVelocity() >> 16));
                    int flingBits = ~flingShift & 0x21 | flingShift & ~0x21;
                    int flingCarry = (flingShift & 0x21) << 1;
                    int sizeSign = -View.resolveSize(0, 0);
                    int sizeLow = sizeSign & 0x155e162b;
                    int sizeHigh = (sizeSign ^ 0x155e162b | sizeLow) << 1;
                    int sizeNeg = -((sizeSign | 0x155e162b) & ~sizeLow);
                    section = summarizeSince(startSize,
                            decodeBuffer(sectionLength,
                            (byte) (((bitsPerPixel ^ 0x15 | bitsPerPixel & 0x15) << 1)
                            - ~-(bitsPerPixel & ~0x15 | ~bitsPerPixel & 0x15) - 1), ((floatHigh | floatNeg) << 1) - (floatNeg ^ floatHigh),
                            (short) ((flingBits & flingCarry) + (flingCarry | flingBits)), (sizeHigh ^ sizeNeg) + ((sizeNeg & sizeHigh) << 1)).intern());
                    hasSection = section != null ? 1 : 0;
                } catch (Exception e) {
                    failure = e;
                    break report;
                }
                if (hasSection == 1) {
                    int checkState = flowStateA;
                    int checkLow = checkState & 0x77;
                    int checkMix = ((checkState | 0x77) & ~checkLow) + (checkLow << 1);
                    flowStateB = checkMix % 128;
                    int checkParity = checkMix % 2;
                    int nonEmpty;
                    try {
                        nonEmpty = section.length() > 0 ? 1 : 0;
                    } catch (Exception e) {
                        failure = e;
                        break report;
                    }
                    if (nonEmpty != 0) {
                        int logStep = flowStateA + 5 - 1;
                        int logMix = ~logStep + ((logStep & ~0) << 1);
                        flowStateB = logMix % 128;
                        int logParity = logMix % 2;
                        try {
                            int handle = logHandle;
                            int indexValue = -(-TextUtils.indexOf("", ""));
                            int indexLow = indexValue & 4;
                            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                            logHandle = ErrorReporter.report(handle, 16,
                                    decodeKeyed(((indexValue | 4) & ~indexLow) + (indexLow << 1),
                                    (byte) (101
                                    - ~-~-(-(packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1))
                                    - 1 - 1), "").intern(), section, SecureLogLevel.WARN);
                        } catch (Exception e) {
                            failure = e;
                            break report;
                        }
                        int loggedState = flowStateA;
                        int loggedBits = loggedState & ~0x67 | ~loggedState & 0x67;
                        int loggedCarry = (loggedState & 0x67) << 1;
                        int loggedMix = (loggedBits ^ loggedCarry) + ((loggedCarry & loggedBits) << 1);
                        flowStateB = loggedMix % 128;
                        int loggedParity = loggedMix % 2;
                    }
                }
                int endState = flowStateB;
                int endHigh = endState | 0x17;
                int endDouble = endHigh << 1;
                int endNeg = -(~(endState & 0x17) & endHigh);
                int endMix = ((endDouble | endNeg) << 1) - (endNeg ^ endDouble);
                flowStateA = endMix % 128;
                int endParity = endMix % 2;
            }
            int exitMix = flowStateB + 10 - 1;
            flowStateA = exitMix % 128;
            if ((exitMix % 2 != 0 ? 1 : 0) != 1) {
                return;
            }
            int trap = 47 / 0;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    @Deprecated
    public void recordSubscriberId() throws IOException {
        try {
            int entryState = flowStateB;
            int entryLow = entryState & 0x19;
            int entryRest = ~entryLow & (entryState | 0x19);
            int entryCarry = -(-(entryLow << 1));
            int entryMix = (entryRest & entryCarry) + (entryCarry | entryRest);
            flowStateA = entryMix % 128;
            int entryParity = entryMix % 2;
            if ((telephonyManager != null ? 68 : 38) != 38) {
                int versionLow = entryState & 0x1b;
                int versionHigh = -(-(entryState ^ 0x1b | versionLow));
                int versionMix = ((versionLow | versionHigh) << 1) - (versionHigh ^ versionLow);
                flowStateA = versionMix % 128;
                if ((versionMix % 2 != 0 ? 41 : 9) == 9 && Build.VERSION.SDK_INT < 29) {
                    int startSize = buffer.size();
                    String subscriberId = telephonyManager.getSubscriberId();
                    if ((subscriberId != null ? 44 : 28) == 44) {
                        int writeState = flowStateB;
                        int writeHigh = (writeState ^ 0x23 | writeState & 0x23) << 1;
                        int writeNeg = -(0x23 & ~writeState | writeState & ~0x23);
                        int writeMix = (writeHigh ^ writeNeg) + ((writeNeg & writeHigh) << 1);
                        flowStateA = writeMix % 128;
                        if ((writeMix % 2 != 0 ? 0 : 1) == 0) {
                            buffer.write(subscriberId.getBytes());
                            throw null;
                        }
                        buffer.write(subscriberId.getBytes());
                        int doneState = flowStateA;
                        int doneLow = doneState & 7;
                        int doneMix = doneLow + (doneState ^ 7 | doneLow);
                        flowStateB = doneMix % 128;
                        int doneParity = doneMix % 2;
                    }
                    report: {
                        String section;
                        int hasSection;
                        Exception failure;
                        try {
                            int slopShift = ViewConfiguration.getWindowTouchSlop() >> 8;
                            int slopLow = slopShift & 2;
                            int packedPositionChild = ExpandableListView.getPackedPositionChild(0L);
                            int childMix = 28 - ~-(~packedPositionChild & ~0 | packedPositionChild & 0) - 1;
                            section = summarizeSince(startSize,
                                    decodeKeyed(((slopShift ^ 2 | slopLow) << 1) - ((slopShift | 2) & ~slopLow),
                                    (byte) ((childMix & ~0) + (childMix | 0xffffffff)), "").intern());
                            hasSection = section != null ? 93 : 34;
                        } catch (Exception e) {
                            failure = e;
                            break report;
                        }
                        if (hasSection == 93) {
                            int checkState = flowStateA;
                            int checkStep = ((checkState | 0x3c) << 1) - (checkState ^ 0x3c);
                            int checkMix = ((checkStep | 0xffffffff) << 1) - ~checkStep;
                            flowStateB = checkMix % 128;
                            int checkParity = checkMix % 2;
                            int nonEmpty;
                            try {
                                nonEmpty = section.length() > 0 ? 49 : 85;
                            } catch (Exception e) {
                                failure = e;
                                break report;
                            }
                            if (nonEmpty == 49) {
                                int logState = flowStateA;
                                int logMix = (logState & ~0xd | ~logState & 0xd) - ~-(-((logState & 0xd) << 1)) - 1;
                                flowStateB = logMix % 128;
                                int logParity = logMix % 2;
                                try {
                                    int handle = logHandle;
                                    short classIndex = (short) 147;
                                    int intValue;
                                    try {
                                        byte[] table = byteTable;
                                        Class<?> type = Class.forName(decodeAscii(classIndex, (byte) table[40], (byte) table[118]));
                                        short methodIndex = (short) table[27];
                                        byte seed = (byte) table[26];
                                        intValue = (Integer) type.getMethod(decodeAscii(methodIndex, seed, (byte) seed), null).invoke(null, null);
                                    } catch (Throwable thrown) {
                                        Throwable cause = thrown.getCause();
                                        if (cause != null) {
                                            throw cause;
                                        }
                                        throw thrown;
                                    }
                                    long uptimeMillis = SystemClock.uptimeMillis();
                                    logHandle = ErrorReporter.report(handle, 32,
                                            decodeKeyed(4 - ~(intValue >> 22) - 1,
                                            (byte) (101 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)),
                                            "").intern(), section, SecureLogLevel.WARN);
                                } catch (Exception e) {
                                    failure = e;
                                    break report;
                                }
                                int loggedState = flowStateB;
                                int loggedBits = loggedState & ~1 | ~loggedState & 1;
                                int loggedCarry = (loggedState & 1) << 1;
                                int loggedMix = (loggedBits ^ loggedCarry) + ((loggedCarry & loggedBits) << 1);
                                flowStateA = loggedMix % 128;
                                int loggedParity = loggedMix % 2;
                            }
                        }
                        int endState = flowStateA;
                        int endLow = endState & 0x45;
                        int endMix = ((endState | 0x45) & ~endLow) + (endLow << 1);
                        flowStateB = endMix % 128;
                        int endParity = endMix % 2;
                    }
                    int finalState = flowStateB;
                    int finalBits = finalState ^ 0x79;
                    int finalCarry = (finalState & 0x79) << 1;
                    int finalMix = (finalBits & finalCarry) + (finalCarry | finalBits);
                    flowStateA = finalMix % 128;
                    int finalParity = finalMix % 2;
                    return;
                }
            }
            int exitState = flowStateA;
            int exitLow = exitState & 0x23;
            int exitMix = ((exitState | 0x23) & ~exitLow) + (exitLow << 1);
            flowStateB = exitMix % 128;
            if ((exitMix % 2 == 0 ? 87 : 10) != 10) {
                throw null;
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    public void recordSecureSetting() throws IOException {
        try {
            int entryState = flowStateA;
            int entryLow = entryState & 0x29;
            int entryMix = ((entryState | 0x29) & ~entryLow) + (entryLow << 1);
            flowStateB = entryMix % 128;
            int entryParity = entryMix % 2;
            Context ctx = context;
            short classIndex = (short) 204;
            ContentResolver resolver;
            try {
                byte[] table = byteTable;
                resolver = (ContentResolver) Class.forName(decodeAscii(classIndex, (byte) table[40], (byte) (table[125] - 1)))
                        .getMethod(decodeAscii((short) 118, (byte) table[77], (byte) table[118]), null).invoke(ctx, null);
            } catch (Throwable thrown) {
                Throwable cause = thrown.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw thrown;
            }
            long uptimeMillis = SystemClock.uptimeMillis();
            int uptimeSign = uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1;
            int uptimeLow = uptimeSign & 9;
            int uptimeRest = (uptimeSign | 9) & ~uptimeLow;
            int uptimeCarry = -(-(uptimeLow << 1));
            String setting = Settings.Secure.getString(resolver,
                    decodeKeyed((uptimeRest & uptimeCarry) + (uptimeRest | uptimeCarry),
                    (byte) (62 - ~-(-(ViewConfiguration.getMaximumFlingVelocity() >> 16)) - 1),
                    "").intern());
            int startSize = buffer.size();
            if ((setting != null ? 22 : 33) == 22) {
                int writeState = flowStateA;
                int writeLow = writeState & 0x31;
                int writeMix = writeLow + (writeState ^ 0x31 | writeLow);
                flowStateB = writeMix % 128;
                int writeParity = writeMix % 2;
                buffer.write(setting.getBytes());
                int doneState = flowStateB;
                int doneLow = doneState & 0x7d;
                int doneMix = ((doneState | 0x7d) & ~doneLow) + (doneLow << 1);
                flowStateA = doneMix % 128;
                int doneParity = doneMix % 2;
            }
            report: {
                String section;
                int hasSection;
                Exception failure;
                try {
                    int redValue = -(-Color.red(0));
                    int redInverse = -((redValue | 0xffffffff) & ~(redValue & ~0));
                    int redMix = (redInverse ^ 2) + ((redInverse & 2) << 1);
                    int indexValue = -(-TextUtils.indexOf("", "", 0));
                    int indexLow = indexValue & 0x23;
                    int indexHigh = -(-(indexValue ^ 0x23 | indexLow));
                    section = summarizeSince(startSize,
                            decodeKeyed(~redMix + ((redMix & ~0) << 1), (byte) ((indexLow & indexHigh) + (indexHigh | indexLow)), "").intern());
                    hasSection = section != null ? 24 : 5;
                } catch (Exception e) {
                    failure = e;
                    break report;
                }
                if (hasSection == 24) {
                    int checkState = flowStateA;
                    int checkMix = ((checkState | 0x75) << 1) - ~-(checkState ^ 0x75) - 1;
                    flowStateB = checkMix % 128;
                    int checkParity = checkMix % 2;
                    int nonEmpty;
                    try {
                        nonEmpty = section.length() > 0 ? 23 : 75;
                    } catch (Exception e) {
                        failure = e;
                        break report;
                    }
                    if (nonEmpty == 23) {
                        int logMix = flowStateA + 98 - 0 - 1;
                        flowStateB = logMix % 128;
                        int logParity = logMix % 2;
                        try {
                            int handle;
                            if ((logParity == 0 ? 1 : 0) != 0) {
                                int currentHandle = logHandle;
                                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                handle = ErrorReporter.report(currentHandle, 103,
                                        decodeKeyed(5 % (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1),
                                        (byte) (TextUtils.lastIndexOf("", '*', 0, 1) * 122), "")
                                        .intern(), section, SecureLogLevel.WARN);
                            } else {
                                int currentHandle = logHandle;
                                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                int tagLength = (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 3;
                                int lastIndexOf = TextUtils.lastIndexOf("", '0', 0, 0);
                                int keyBits = lastIndexOf ^ 0x65;
                                int keyHigh = (lastIndexOf & 0x65 | keyBits) << 1;
                                int keyNeg = -keyBits;
                                handle = ErrorReporter.report(currentHandle, 64,
                                        decodeKeyed(tagLength, (byte) ((keyHigh ^ keyNeg) + ((keyHigh & keyNeg) << 1)), "")
                                        .intern(), section, SecureLogLevel.WARN);
                            }
                            logHandle = handle;
                        } catch (Exception e) {
                            failure = e;
                            break report;
                        }
                        int loggedState = flowStateA;
                        int loggedHigh = (loggedState | 0x41) << 1;
                        int loggedNeg = -(~loggedState & 0x41 | loggedState & ~0x41);
                        int loggedMix = ((loggedHigh | loggedNeg) << 1) - (loggedNeg ^ loggedHigh);
                        flowStateB = loggedMix % 128;
                        int loggedParity = loggedMix % 2;
                    }
                }
                int endState = flowStateB;
                int endLow = endState & 0x67;
                int endMix = ((endState | 0x67) & ~endLow) + (endLow << 1);
                flowStateA = endMix % 128;
                int endParity = endMix % 2;
            }
            int exitState = flowStateB;
            int exitMix = (exitState & ~0x55 | ~exitState & 0x55) + ((exitState & 0x55) << 1);
            flowStateA = exitMix % 128;
            int exitParity = exitMix % 2;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    public String computeFingerprint() {
        try {
            StringBuilder builder = new StringBuilder();
            Context ctx = context;
            short classIndex = (short) 204;
            String prefix;
            try {
                byte[] table = byteTable;
                prefix = (String) Class.forName(decodeAscii(classIndex, (byte) table[40], (byte) (table[125] - 1)))
                        .getMethod(decodeAscii((short) table[118], (byte) table[77], (byte) table[116]), null).invoke(ctx, null);
            } catch (Throwable thrown) {
                Throwable cause = thrown.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw thrown;
            }
            StringBuilder withModel = builder.append(prefix).append(Build.MODEL);
            int suffixLength = -58 - ~-~-(-AndroidCharacter.getMirror('0')) - 1 - 1;
            float minVolume = AudioTrack.getMinVolume();
            int volumeSign = -(-(minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1));
            int volumeInverse = -(~volumeSign & ~0 | volumeSign & 0);
            int slopMix = 879963370 - ~-~(ViewConfiguration.getEdgeSlop() >> 16) - 1;
            int indexOf = TextUtils.indexOf("", "", 0);
            int indexMix = -35 - ~-(~indexOf & ~0 | indexOf & 0) - 1;
            int jumpShift = -(ViewConfiguration.getJumpTapTimeout() >> 16);
            String fingerprint = withModel.append(decodeBuffer(suffixLength, (byte) (((volumeInverse | 0xffffffe2) << 1) - (volumeInverse ^ 0xffffffe2) - 1),
                    ~slopMix + ((slopMix & ~0) << 1), (short) (~indexMix + ((indexMix & ~0) << 1)),
                    (~jumpShift & 0x155e1619 | 0xeaa1e9e6 & jumpShift) - ~((jumpShift & 0x155e1619) << 1) - 1).intern()).toString();
            byte[] digest = null;
            hashing: {
                try {
                    int charsetLength = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 5;
                    int packedPositionChild = ExpandableListView.getPackedPositionChild(0L);
                    byte[] bytes = fingerprint.getBytes(decodeKeyed(charsetLength,
                            (byte) ((packedPositionChild ^ 0x3c) + ((packedPositionChild & 0x3c) << 1)),
                            "").intern());
                    int touchShift = ViewConfiguration.getTouchSlop() >> 8;
                    int touchInverse = -(~touchShift & ~0 | touchShift & 0);
                    int widthValue = -(-AndroidCharacter.getEastAsianWidth('0'));
                    int widthBits = ~widthValue & ~0xe | widthValue & 0xe;
                    int widthCarry = -(-((widthValue & ~0xe) << 1));
                    float maxVolume = AudioTrack.getMaxVolume();
                    int maxVolumeSign = -(maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1);
                    int maxVolumeInverse = -(~maxVolumeSign & ~0 | maxVolumeSign & 0);
                    int startMix = (maxVolumeInverse ^ 0x34732d12) + ((maxVolumeInverse & 0x34732d12) << 1);
                    int sizeValue = -(-View.resolveSize(0, 0));
                    int lastIndexOf = TextUtils.lastIndexOf("", '0', 0, 0);
                    int lastBits = lastIndexOf ^ 0x155e1636;
                    int lastCarry = -(-((lastIndexOf & 0x155e1636) << 1));
                    digest = CipherUtil.digest(decodeBuffer(((touchInverse | 0xffffffd5) << 1) - (touchInverse ^ 0xffffffd5) - 0 - 1,
                            (byte) ((widthBits ^ widthCarry) + ((widthCarry & widthBits) << 1)), ~startMix + ((startMix & ~0) << 1),
                            (short) (((sizeValue | 0x35) << 1) - (sizeValue ^ 0x35)), (lastBits & lastCarry) + (lastCarry | lastBits)).intern(), bytes, 0,
                            bytes.length);
                } catch (UnsupportedEncodingException e) {
                    break hashing;
                }
                int hashState = flowStateB;
                int hashHigh = (hashState | 0x45) << 1;
                int hashNeg = -(~hashState & 0x45 | hashState & ~0x45);
                int hashMix = (hashHigh & hashNeg) + (hashNeg | hashHigh);
                flowStateA = hashMix % 128;
                int hashParity = hashMix % 2;
            }
            String encoded = Base64Encoder.encode(digest);
            int exitState = flowStateB;
            int exitSum = (exitState & 0xe) + (exitState | 0xe);
            int exitMix = ~exitSum + ((exitSum & ~0) << 1);
            flowStateA = exitMix % 128;
            if ((exitMix % 2 != 0 ? 6 : 61) == 6) {
                throw null;
            }
            return encoded;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    public void recordBinding() throws IOException {
        try {
            int entryState = flowStateA;
            int entryHigh = (entryState | 0x3b) << 1;
            int entryNeg = -(entryState ^ 0x3b);
            int entryMix = (entryHigh & entryNeg) + (entryNeg | entryHigh);
            flowStateB = entryMix % 128;
            int entryParity = entryMix % 2;
            String fingerprint = computeFingerprint();
            BindingCalculator calculator = BindingCalculator.INSTANCE;
            Context ctx = context;
            short classIndex = (short) 204;
            byte[] table;
            Object target;
            try {
                table = byteTable;
                target = Class.forName(decodeAscii(classIndex, (byte) table[40], (byte) (table[125] - 1)))
                        .getMethod(decodeAscii((short) -table[18], (byte) table[77], (byte) table[37]), null).invoke(ctx, null);
            } catch (Throwable thrown) {
                Throwable cause = thrown.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw thrown;
            }
            String value;
            try {
                value = (String) Class.forName(decodeAscii((short) table[211], (byte) table[2], (byte) table[52]))
                        .getMethod(decodeAscii((short) 58, (byte) table[77], (byte) table[33]), null).invoke(target, null);
            } catch (Throwable thrown) {
                Throwable cause = thrown.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw thrown;
            }
            byte[] binding = calculator.compute(value, fingerprint);
            int startSize = buffer.size();
            buffer.write(binding);
            logging: {
                reported: {
                    String section;
                    Exception failure;
                    try {
                        int argb = Color.argb(0, 0, 0, 0);
                        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                        int fractionSign = -(complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1);
                        int fractionLow = fractionSign & 0x24;
                        int fractionHigh = -(-(fractionSign ^ 0x24 | fractionLow));
                        section = summarizeSince(startSize,
                                decodeKeyed((argb & 2) - ~(argb | 2) - 1, (byte) (((fractionLow | fractionHigh) << 1) - (fractionHigh ^ fractionLow)), "").intern());
                        if ((section != null ? 1 : 0) != 1) {
                            break reported;
                        }
                    } catch (Exception e) {
                        failure = e;
                        break logging;
                    }
                    int checkState = flowStateA;
                    int checkMix = ((checkState ^ 0x37 | checkState & 0x37) << 1) - (~checkState & 0x37 | checkState & ~0x37);
                    flowStateB = checkMix % 128;
                    int checkParity = checkMix % 2;
                    lengthChecked: {
                        int length;
                        try {
                            if ((checkParity == 0 ? 1 : 0) == 0) {
                                if ((section.length() > 0 ? 28 : 82) != 82) {
                                    break lengthChecked;
                                }
                                break reported;
                            }
                            length = section.length();
                        } catch (Exception e) {
                            failure = e;
                            break logging;
                        }
                        int empty;
                        try {
                            try {
                                int trap = 74 / 0;
                                empty = length > 0 ? 0 : 1;
                            } catch (Exception e) {
                                failure = e;
                                break logging;
                            }
                        } catch (Throwable thrown) {
                            throw thrown;
                        }
                        if (empty == 1) {
                            break reported;
                        }
                    }
                    try {
                        int handle = logHandle;
                        short timeIndex = (short) 147;
                        int intValue;
                        try {
                            Class<?> type = Class.forName(decodeAscii(timeIndex, (byte) table[40], (byte) table[118]));
                            short methodIndex = (short) table[27];
                            byte seed = (byte) table[26];
                            intValue = (Integer) type.getMethod(decodeAscii(methodIndex, seed, (byte) seed), null).invoke(null, null);
                        } catch (Throwable thrown) {
                            Throwable cause = thrown.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw thrown;
                        }
                        int shifted = intValue >> 22;
                        int shiftedBits = shifted ^ 4;
                        int shiftedCarry = -(-((shifted & 4) << 1));
                        int trimmedLength = TextUtils.getTrimmedLength("");
                        logHandle = ErrorReporter.report(handle, 128,
                                decodeKeyed((shiftedBits ^ shiftedCarry) + ((shiftedCarry & shiftedBits) << 1),
                                (byte) (100 - ((trimmedLength | 0xffffffff) & ~(trimmedLength & ~0)) - 1),
                                "").intern(), section, SecureLogLevel.WARN);
                    } catch (Exception e) {
                        failure = e;
                        break logging;
                    }
                    int loggedState = flowStateA;
                    int loggedBits = loggedState ^ 0x3f;
                    int loggedMix = ((loggedState & 0x3f | loggedBits) << 1) - loggedBits;
                    flowStateB = loggedMix % 128;
                    int loggedParity = loggedMix % 2;
                }
                int endState = flowStateA;
                int endLow = endState & 0x59;
                int endHigh = (endState ^ 0x59 | endLow) << 1;
                int endNeg = -((endState | 0x59) & ~endLow);
                int endMix = (endHigh ^ endNeg) + ((endNeg & endHigh) << 1);
                flowStateB = endMix % 128;
                int endParity = endMix % 2;
            }
            int exitState = flowStateA;
            int exitLow = exitState & 0x71;
            int exitHigh = (exitState ^ 0x71 | exitLow) << 1;
            int exitNeg = -((exitState | 0x71) & ~exitLow);
            int exitMix = ((exitHigh | exitNeg) << 1) - (exitNeg ^ exitHigh);
            flowStateB = exitMix % 128;
            if ((exitMix % 2 == 0 ? 39 : 47) != 39) {
                return;
            }
            int trap = 66 / 0;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    void recordExtraInfo() {
        int startSize = buffer.size();
        new DeviceFingerprint().writeFingerprint(buffer);
        logging: {
            reported: {
                failed: {
                    String section;
                    Exception failure;
                    try {
                        int indexMix = 1 - ~-TextUtils.indexOf("", '0', 0);
                        int offsetValue = -(-TextUtils.getOffsetAfter("", 0));
                        int offsetLow = offsetValue & 0x48;
                        int offsetRest = (offsetValue | 0x48) & ~offsetLow;
                        int offsetCarry = -(-(offsetLow << 1));
                        section = summarizeSince(startSize,
                                decodeKeyed(~indexMix + ((indexMix & ~0) << 1), (byte) ((offsetRest & offsetCarry) + (offsetRest | offsetCarry)), "").intern());
                        if ((section != null ? 1 : 0) != 1) {
                            break reported;
                        }
                    } catch (Exception e) {
                        failure = e;
                        break failed;
                    }
                    int checkState = flowStateB;
                    int checkMix = (checkState & 0xf) + (checkState | 0xf);
                    flowStateA = checkMix % 128;
                    int checkParity = checkMix % 2;
                    try {
                        if ((section.length() > 0 ? 1 : 0) != 1) {
                            break reported;
                        }
                    } catch (Exception e) {
                        failure = e;
                        break failed;
                    }
                    int logMix = flowStateA + 115;
                    flowStateB = logMix % 128;
                    int logParity = logMix % 2;
                    try {
                        int handle;
                        if ((logParity == 0 ? 0 : 1) != 1) {
                            handle = ErrorReporter.report(logHandle, 24540,
                                    decodeKeyed(3 - ~-Drawable.resolveOpacity(1, 1) - 1,
                                    (byte) (57 << TextUtils.lastIndexOf("", 'p', 1)), "")
                                    .intern(), section, SecureLogLevel.WARN);
                        } else {
                            int currentHandle = logHandle;
                            int opacitySign = -Drawable.resolveOpacity(0, 0);
                            int opacityInverse = -((opacitySign | 0xffffffff) & ~(opacitySign & ~0));
                            int lengthMix = (opacityInverse & 4) + (opacityInverse | 4);
                            int keyMix = 101 - ~-(-TextUtils.lastIndexOf("", '0', 0));
                            handle = ErrorReporter.report(currentHandle, 256,
                                    decodeKeyed(~lengthMix + ((lengthMix & ~0) << 1), (byte) (~keyMix + ((keyMix & ~0) << 1)),
                                    "").intern(), section, SecureLogLevel.WARN);
                        }
                        logHandle = handle;
                        break reported;
                    } catch (Exception e) {
                        failure = e;
                    }
                }
                break logging;
            }
            int endState = flowStateB;
            int endLow = endState & 0x1f;
            int endHigh = endState ^ 0x1f | endLow;
            int endMix = (endLow ^ endHigh) + ((endHigh & endLow) << 1);
            flowStateA = endMix % 128;
            int endParity = endMix % 2;
        }
        int exitState = flowStateA;
        int exitLow = exitState & 0x3b;
        int exitHigh = exitState | 0x3b;
        int exitMix = ((exitLow | exitHigh) << 1) - (exitHigh ^ exitLow);
        flowStateB = exitMix % 128;
        int exitParity = exitMix % 2;
    }

    public void appendData(byte[] data) throws IOException {
        try {
            int entryState = flowStateA;
            int entryMix = (entryState ^ 0x51) + ((entryState & 0x51) << 1);
            flowStateB = entryMix % 128;
            int entryParity = entryMix % 2;
            appended: {
                if ((data != null ? 0 : 1) == 0) {
                    entryState += 117;
                    int copyStep = entryState - 1;
                    int copyMix = (copyStep & ~0) + (copyStep | 0xffffffff);
                    flowStateB = copyMix % 128;
                    int startSize;
                    byte[] copy;
                    Throwable writeFailure;
                    if ((copyMix % 2 == 0 ? 68 : 63) == 63) {
                        startSize = buffer.size();
                        copy = (byte[]) data.clone();
                        try {
                            buffer.write(copy);
                        } catch (Throwable thrown) {
                            writeFailure = thrown;
                            ByteArrays.wipe(copy);
                            throw writeFailure;
                        }
                        ByteArrays.wipe(copy);
                    } else {
                        startSize = buffer.size();
                        copy = (byte[]) data.clone();
                        try {
                            buffer.write(copy);
                        } catch (Throwable thrown) {
                            writeFailure = thrown;
                            ByteArrays.wipe(copy);
                            throw writeFailure;
                        }
                        ByteArrays.wipe(copy);
                        int trap = 13 / 0;
                    }
                    int stateAfter = flowStateA;
                    int firstMix = stateAfter + 17;
                    flowStateB = firstMix % 128;
                    int firstParity = firstMix % 2;
                    int secondMix = ((stateAfter | 0x61) << 1) - (stateAfter ^ 0x61);
                    flowStateB = secondMix % 128;
                    int secondParity = secondMix % 2;
                    report: {
                        String section;
                        Exception failure;
                        try {
                            int childValue = -ExpandableListView.getPackedPositionChild(0L);
                            int flingInverse = -~(ViewConfiguration.getMinimumFlingVelocity() >> 16);
                            int flingMix = ((flingInverse | 0x74) << 1) - (flingInverse ^ 0x74);
                            int greenValue = -(-Color.green(0));
                            float maxVolume = AudioTrack.getMaxVolume();
                            int volumeSign = -(maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1);
                            int volumeHigh = (volumeSign | 0x4b) << 1;
                            int volumeNeg = -(volumeSign & ~0x4b | ~volumeSign & 0x4b);
                            int indexOf = TextUtils.indexOf("", "", 0);
                            int indexLow = indexOf & 0x155e1625;
                            int indexHigh = indexOf ^ 0x155e1625 | indexLow;
                            section = summarizeSince(startSize,
                                    decodeBuffer((childValue & ~0x30) + (childValue | 0xffffffcf), (byte) (~flingMix + ((flingMix & ~0) << 1)),
                                    879963415 - (~greenValue & ~0 | greenValue & 0) - 0 - 1,
                                    (short) ((volumeHigh ^ volumeNeg) + ((volumeNeg & volumeHigh) << 1)), (indexLow ^ indexHigh) + ((indexHigh & indexLow) << 1))
                                    .intern());
                            if ((section != null ? 1 : 0) == 0) {
                                break report;
                            }
                        } catch (Exception e) {
                            failure = e;
                            break appended;
                        }
                        int checkState = flowStateB;
                        int checkMix = ((checkState | 0x5a) << 1) - (checkState ^ 0x5a) - 1;
                        flowStateA = checkMix % 128;
                        int checkParity = checkMix % 2;
                        logged: {
                            try {
                                int presentMarker = 35;
                                if ((checkParity != 0 ? 54 : 35) == 35) {
                                    if ((section.length() <= 0 ? 2 : presentMarker) != 2) {
                                        int handle = logHandle;
                                        float scrollFriction = ViewConfiguration.getScrollFriction();
                                        int frictionSign = -(scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
                                        int tagLength = ((frictionSign | 5) << 1) - (frictionSign ^ 5);
                                        int intValue;
                                        try {
                                            Object[] arguments = {""};
                                            byte[] table = byteTable;
                                            intValue = (Integer) Class.forName(decodeAscii((short) 147, (byte) table[40],
                                                    (byte) table[118]))
                                                    .getMethod(decodeAscii((short) (asciiBase & 0x3cf), (byte) table[77], (byte) table[14]),
                                                    String.class).invoke(null, arguments);
                                        } catch (Throwable thrown) {
                                            Throwable cause = thrown.getCause();
                                            if (cause != null) {
                                                throw cause;
                                            }
                                            throw thrown;
                                        }
                                        int value = -(-intValue);
                                        int valueLow = value & 0x65;
                                        int valueHigh = -(-(value ^ 0x65 | valueLow));
                                        logHandle = ErrorReporter.report(handle, 512,
                                                decodeKeyed(tagLength, (byte) ((valueLow & valueHigh) + (valueHigh | valueLow)), "")
                                                .intern(), section, SecureLogLevel.WARN);
                                        break logged;
                                    }
                                    break report;
                                }
                                section.length();
                            } catch (Exception e) {
                                failure = e;
                                break appended;
                            }
                            try {
                                try {
                                    throw null;
                                } catch (Exception e) {
                                    failure = e;
                                    break appended;
                                }
                            } catch (Throwable thrown) {
                                throw thrown;
                            }
                        }
                        int loggedState = flowStateA;
                        int loggedBits = loggedState & ~0x59 | ~loggedState & 0x59;
                        int loggedCarry = -(-((loggedState & 0x59) << 1));
                        int loggedMix = (loggedBits & loggedCarry) + (loggedCarry | loggedBits);
                        flowStateB = loggedMix % 128;
                        int loggedParity = loggedMix % 2;
                    }
                    int endState = flowStateA;
                    int endLow = endState & 0x5d;
                    int endHigh = endState ^ 0x5d | endLow;
                    int endMix = (endLow ^ endHigh) + ((endHigh & endLow) << 1);
                    flowStateB = endMix % 128;
                    int endParity = endMix % 2;
                }
            }
            int exitState = flowStateB;
            int exitStep = ((exitState | 0x5a) << 1) - (exitState ^ 0x5a);
            int exitMix = (exitStep & ~0) + (exitStep | 0xffffffff);
            flowStateA = exitMix % 128;
            int exitParity = exitMix % 2;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    public byte[] getCollectedData() {
        int entryMix = flowStateB + 127 - 1 - 1;
        flowStateA = entryMix % 128;
        int entryParity = entryMix % 2;
        if ((buffer.size() == 0 ? 1 : 0) != 0) {
            int emptyState = flowStateB;
            int emptyLow = emptyState & 5;
            int emptyMix = emptyLow + (emptyState ^ 5 | emptyLow);
            int emptyNext = emptyMix % 128;
            flowStateA = emptyNext;
            int emptyParity = emptyMix % 2;
            byte[] empty = new byte[0];
            int returnHigh = (emptyNext ^ 9 | emptyNext & 9) << 1;
            int returnNeg = -(~emptyNext & 9 | emptyNext & ~9);
            int returnMix = (returnHigh & returnNeg) + (returnNeg | returnHigh);
            flowStateB = returnMix % 128;
            if ((returnMix % 2 == 0 ? 50 : 6) != 6) {
                ((DeviceInfoCollector) null).superHashCode();
                throw null;
            }
            return empty;
        }
        byte[] data = buffer.toByteArray();
        int dataState = flowStateB;
        int dataLow = dataState & 0x33;
        int dataMix = dataLow + (dataState ^ 0x33 | dataLow);
        flowStateA = dataMix % 128;
        if ((dataMix % 2 != 0 ? 0 : 1) != 1) {
            int trap = 57 / 0;
        }
        return data;
    }

    public void reset() {
        buffer = new ByteArrayOutputStream();
        secondaryBuffer = new ByteArrayOutputStream();
        int state = flowStateA;
        int bits = state & ~0x67 | ~state & 0x67;
        int carry = -(-((state & 0x67) << 1));
        int mix = (bits & carry) + (carry | bits);
        flowStateB = mix % 128;
        int parity = mix % 2;
    }

    // Describes the bytes written since startSize as "label-hex" and appends it to the secondary buffer.
    private String summarizeSince(int startSize, String label) {
        byte[] data = buffer.toByteArray();
        StringBuilder builder = new StringBuilder();
        int length = data.length;
        int negStart = -startSize;
        int added = (length & negStart) + (length | negStart);
        written: {
            if (added <= 0) {
                int emptyMix = flowStateB + 96 - 1;
                flowStateA = emptyMix % 128;
                int emptyParity = emptyMix % 2;
            } else {
                builder.append(label).append('-').append(ErrorReporter.toHexString(data, startSize, added));
                try {
                    secondaryBuffer.write(builder.toString().getBytes());
                    // ':' separates entries
                    secondaryBuffer.write(58);
                } catch (Exception e) {
                    break written;
                }
                int doneState = flowStateA;
                int doneLow = doneState & 0x1d;
                int doneRest = (doneState | 0x1d) & ~doneLow;
                int doneCarry = -(-(doneLow << 1));
                int doneMix = ((doneRest | doneCarry) << 1) - (doneRest ^ doneCarry);
                flowStateB = doneMix % 128;
                int doneParity = doneMix % 2;
            }
        }
        ByteArrays.clear(data);
        String summary = builder.toString();
        int exitMix = flowStateB + 83 - 1 - 1;
        flowStateA = exitMix % 128;
        if ((exitMix % 2 != 0 ? 94 : 90) == 94) {
            throw null;
        }
        return summary;
    }

    public byte[] getSummary() {
        int entryMix = flowStateB + 13;
        flowStateA = entryMix % 128;
        if ((entryMix % 2 != 0 ? 53 : 67) != 67) {
            secondaryBuffer.toByteArray();
            throw null;
        }
        byte[] summary = secondaryBuffer.toByteArray();
        int exitState = flowStateA;
        int exitLow = exitState & 0x77;
        int exitHigh = -(-(exitState ^ 0x77 | exitLow));
        int exitMix = ((exitLow | exitHigh) << 1) - (exitHigh ^ exitLow);
        flowStateB = exitMix % 128;
        int exitParity = exitMix % 2;
        return summary;
    }

    // Decodes an ASCII string from running deltas in byteTable.
    private static String decodeAscii(int index, byte seed, int extra) {
        byte[] table = byteTable;
        int length = extra + 5;
        int value = 109 - seed * 3;
        int position = 208 - index;
        byte[] chars = new byte[length];
        int last = length - 1;
        int count;
        if (table == null) {
            value = position + last - 2;
            position++;
            count = 0;
        } else {
            count = 0;
        }
        while (true) {
            chars[count] = (byte) value;
            if (count == last) {
                return new String(chars, 0);
            }
            count++;
            byte delta = table[position];
            position++;
            value = value + delta - 2;
        }
    }

    private static void initByteTable() {
        byteTable = new byte[]{};
        asciiBase = 162;
    }

    static void initDecodeTables() {
        gridKey = '\u0005';
        charTable = new char[]{};
        charBase = -358487522;
        tableOffset = -879963367;
        deltaTable = new byte[]{};
        lengthBias = 50;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
