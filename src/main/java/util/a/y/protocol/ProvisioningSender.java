/*
 * Registers a user for token provisioning over protocols below V5. Versions V5 and later are
 * rejected with an IllegalArgumentException. Otherwise a provisioning result is resolved from the
 * token store, and if its state matches expectedState, the bound listener receives three algorithm
 * inputs, an optional signature over two parts, and the user name as secret. The result is
 * released on success and before every rethrown failure after binding. Static counters cursor and
 * counter are stepped by fixed amounts throughout without changing what is sent, and error texts
 * come from decryptString. All throwables leave register through rethrowUnchecked.
 */
package util.a.y.protocol;

import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.welrotec.idp.mobile.core.IdpNetworkException;
import com.welrotec.idp.mobile.core.IdpStorageException;
import com.welrotec.idp.mobile.core.devicefingerprint.DeviceFingerprintException;
import com.welrotec.idp.mobile.core.passwordmanager.PasswordManagerException;
import com.welrotec.idp.mobile.otp.provisioning.IdpProvisioningException;
import com.welrotec.idp.mobile.otp.provisioning.MobileProvisioningProtocol;

import util.secret.ByteArrays;
import util.a.y.fingerprint.FingerprintToken;
import util.a.y.fingerprint.Algorithms;
import util.provisioning2.ResultSource;
import util.token.provision.ProvisioningHandler;
import util.sdk.internal.cipher.CharMixer;
import util.keystore2.CleanupScheduler;
import util.keystore2.ProvisioningException;
import util.sdk.internal.error.FormattedException;

/**
 * Relies on the tokenStore and listener fields of ProvisioningHandler; the listener receives
 * update, sign and setSecret in that order.
 */
public class ProvisioningSender extends ProvisioningHandler {

    public static int tableSeed = 0;
    public static byte[] stringTable = null;
    /**
     * cursor and counter are shared by all instances and both static helpers; every update stores
     * a value modulo 128.
     */
    private static int cursor;
    private static int counter;
    private static char mask;
    private static long tag;
    private static int offset;
    static {
        // Static initializers run in textual order, so stringTable's null initializer above runs
        // first and initTables then fills it; moving the field below this block would reset the
        // table to null.
        initTables();
        cursor = 0;
        counter = 1;
        mask = '\u72c0';
        tag = 0L;
        offset = 0;
    }


    /**
     * Only a resolved result whose getState equals this value is provisioned; it starts at 1 and
     * is not reassigned in this class.
     */
    private byte expectedState = 1;

    public ProvisioningSender(ResultSource tokenStore, FingerprintToken storageProvider) {
        super(tokenStore, storageProvider);
    }

    @Override
    public void register(String userName, int mobileProvisioningProtocol) throws IdpNetworkException, IdpStorageException, PasswordManagerException, DeviceFingerprintException, IdpProvisioningException, ProvisioningException {
        try {
            // Counter updates that do not affect the outcome.
            int start = cursor;
            // (start & 0x5a) + (start | 0x5a) equals start + 0x5a, so step is start + 89; for
            // example cursor 0 gives step 89, counter 89 and parity 1.
            int step = (start & 0x5a) + (start | 0x5a) - 1;
            counter = step % 128;
            int parity = step % 2;
            int zero = 0;
            // Breaking out of this block jumps straight to the IllegalArgumentException at its
            // end, while falling through past the protocol checks continues provisioning.
            checkProtocol: {
                // Both branches test the protocol against the same V5 bound, so parity only
                // selects which branch runs.
                if ((parity == 0 ? 0 : 1) != 1) {
                    Object[] args = new Object[1];
                    args[1] = userName;
                    ByteArrays.check(args);
                    ByteArrays.check(new Object[]{Integer.valueOf(mobileProvisioningProtocol)});
                    // Protocol versions at or above V5 are not handled by this sender and end in
                    // the IllegalArgumentException.
                    if (mobileProvisioningProtocol >= MobileProvisioningProtocol.PROVISIONING_PROTOCOL_V5.getVersion()) {
                        break checkProtocol;
                    }
                } else {
                    ByteArrays.check(new Object[]{userName});
                    ByteArrays.check(new Object[]{Integer.valueOf(mobileProvisioningProtocol)});
                    if (mobileProvisioningProtocol >= MobileProvisioningProtocol.PROVISIONING_PROTOCOL_V5.getVersion()) {
                        break checkProtocol;
                    }
                }
                util.provisioning2.ProvisionResult provisionResult = null;
                fetch: {
                    try {
                        // The SDK's provisioning exception is rethrown unchanged so callers see
                        // its original type.
                        provisionResult = tokenStore.resolve();
                    } catch (IdpProvisioningException e) {
                        throw e;
                    }
                    int current = counter;
                    int shared = current & 0x57;
                    // -~x - 1 equals x, and xor plus twice the and equals the sum, so next is
                    // current + 0x57 (87).
                    int next = ((current | 0x57) & ~shared) - ~(shared << 1) - 1;
                    cursor = next % 128;
                    int nextParity = next % 2;
                }
                // Any other state skips the whole send and reaches the IllegalStateException after
                // this block.
                if (provisionResult.getState() == expectedState) {
                    Throwable failure;
                    sendParts: {
                        try {
                            // While the cleanup scheduler is active, registration stops with a
                            // FormattedException before the listener is bound.
                            if (CleanupScheduler.get().isActive()) {
                                int resolveOpacity = Drawable.resolveOpacity(0, 0);
                                int packedType = -(-ExpandableListView.getPackedPositionType(0L));
                                int low = ~packedType & 0x1b7 | packedType & ~0x1b7;
                                int high = (packedType & 0x1b7) << 1;
                                String message = decryptString("",
                                        -836395141 - ~-((resolveOpacity | 0xffffffff) & ~(resolveOpacity & ~0)) - 1 - 1,
                                        "",
                                        (char) (((low | high) << 1) - (high ^ low)), "").intern();
                                Object[] args = new Object[0];
                                throw new FormattedException(message, args);
                            }
                            // The listener must be bound before any of the update, sign or
                            // setSecret calls below.
                            provisionResult.bind(listener);
                            byte state = expectedState;
                            byte[] bArr = new byte[1];
                            byte[] bArr2 = new byte[1];
                            // The state is read again after binding; a result that no longer
                            // reports 1 aborts with an IllegalStateException whose text is keyed
                            // by a value fetched through reflection.
                            if (provisionResult.getState() != 1) {
                                int trimmedLength = TextUtils.getTrimmedLength("");
                                int intValue;
                                try {
                                    byte[] table = stringTable;
                                    byte classByte = table[7];
                                    // Class and method names are built by decodeName from bytes 6
                                    // and 7 of stringTable; the method is static, takes no
                                    // arguments, and its Integer result shifted right by 22
                                    // becomes the key char.
                                    Class<?> target = Class.forName(decodeName((byte) (classByte - 1), (byte) -classByte, (byte) classByte));
                                    byte methodByte = table[7];
                                    intValue = (Integer) target.getMethod(decodeName((byte) methodByte, (byte) -table[6], (byte) (methodByte - 1)),
                                            null).invoke(null, null);
                                } catch (Throwable reflectionError) {
                                    // Reflection wraps the invoked method's exception in an
                                    // InvocationTargetException, so unwrapping rethrows the
                                    // original cause instead.
                                    Throwable cause = reflectionError.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw reflectionError;
                                }
                                String message = decryptString("", trimmedLength,
                                        "",
                                        (char) (intValue >> 22), "").intern();
                                throw new IllegalStateException(message);
                            }
                            bArr[0] = 0;
                            bArr2[0] = 10;
                            // The first input is state with bit 7 set, so state 1 becomes the byte
                            // 0x81 (-127) before toBytes; the other two inputs are the single
                            // bytes 0 and 10, sent in this fixed order.
                            listener.update(Algorithms.ALG_A, toBytes((byte) (state | 0xffffff80)));
                            listener.update(Algorithms.ALG_B, bArr);
                            listener.update(Algorithms.ALG_C, bArr2);
                            // A result that is not ready skips signing but still has its secret
                            // set below.
                            if ((provisionResult.isReady() ? 34 : 8) == 8) {
                                break sendParts;
                            }
                        } catch (Throwable error) {
                            // Releasing before the rethrow means a failing step never leaves the
                            // result held; signing and setSecret use the same pattern.
                            failure = error;
                            provisionResult.release();
                            throw failure;
                        }
                        int current = counter;
                        int sum = (current & 0x40) + (current | 0x40);
                        // sum is current + 64 and sum | 0xffffffff is -1, so next is current + 63.
                        int next = (sum & ~0) + (sum | 0xffffffff);
                        cursor = next % 128;
                        int nextParity = next % 2;
                        try {
                            if ((nextParity != 0 ? 0 : 1) == 0) {
                                listener.sign(provisionResult.getPartA(), provisionResult.getPartB());
                                throw null;
                            }
                            listener.sign(provisionResult.getPartA(), provisionResult.getPartB());
                        } catch (Throwable error) {
                            failure = error;
                            provisionResult.release();
                            throw failure;
                        }
                    }
                    try {
                        // The user name is passed as the secret, and this is the last listener
                        // call.
                        listener.setSecret(userName);
                    } catch (Throwable error) {
                        failure = error;
                        provisionResult.release();
                        throw failure;
                    }
                    // Releasing on the success path too means the result is released whether or
                    // not the listener calls succeed.
                    provisionResult.release();
                    int current = cursor;
                    int shared = current & 0x47;
                    int partial = (current | 0x47) & ~shared;
                    int carry = shared << 1;
                    // partial is current ^ 0x47 and carry is twice current & 0x47, so their sum
                    // makes next equal current + 71.
                    int next = (partial ^ carry) + ((partial & carry) << 1);
                    int updated = counter = next % 128;
                    int nextParity = next % 2;
                    int incremented = updated + 3 - 1;
                    // ~x + 2x equals x - 1, so last is updated + 1; for example updated 10 gives
                    // incremented 12 and last 11.
                    int last = ~incremented + ((incremented & ~0) << 1);
                    cursor = last % 128;
                    if ((last % 2 != 0 ? 1 : zero) == 1) {
                        throw null;
                    }
                    return;
                }
                // Reached only when the resolved state differs from expectedState; the message key
                // comes from Android static helpers evaluated here.
                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                int sign = -(packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1);
                int shared = sign & 0x3b6ccef3;
                int merged = -(-(sign | 0x3b6ccef3));
                float minVolume = AudioTrack.getMinVolume();
                String intern = decryptString("", ((shared | merged) << 1) - (merged ^ shared),
                        "",
                        (char) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1), "").intern();
                throw new IllegalStateException(intern);
            }
            // Reached only through the break taken for protocols at or above V5.
            int mode = View.MeasureSpec.getMode(0);
            int shared = mode & 0x86858f;
            int merged = mode ^ 0x86858f | shared;
            String intern2 = decryptString("", (shared ^ merged) + ((merged & shared) << 1),
                    "",
                    (char) (ViewConfiguration.getTouchSlop() >> 8), "").intern();
            throw new IllegalArgumentException(intern2);
        } catch (Throwable thrown) {
            // Every throwable, checked or not, leaves here unwrapped, so callers see the original
            // exception type.
            throw rethrowUnchecked(thrown);
        }
    }

    // Decodes w using the four-char state v (first char xored with m) and the key (third char shifted by k).
    private static String decryptString(String v, int k, String w, char m, String key)
    {
        // Each non-null string is turned into a char array, while a null one is kept as it is.
        Object keyChars = key;
        Object dataChars = w;
        Object stateChars = v;
        if (key != null) {
            // Stores counter + 97 modulo 128 into cursor; like the other counter steps, it does
            // not affect the output.
            int next = counter + 97;
            cursor = next % 128;
            int parity = next % 2;
            keyChars = key.toCharArray();
        }
        char[] keyArray = (char[]) keyChars;
        int index = 0;
        // The test is true only when w is non-null.
        if ((w != null ? 30 : 53) != 53) {
            int next = counter + 85;
            cursor = next % 128;
            if ((next % 2 != 0 ? 0 : 1) == 0) {
                w.toCharArray();
                throw null;
            }
            dataChars = w.toCharArray();
            int after = counter + 59;
            cursor = after % 128;
            int afterParity = after % 2;
        }
        char[] data = (char[]) dataChars;
        // The m and k adjustments below are applied to working copies, one per state and key
        // array.
        char[] stateCopy = ((char[]) (v != null ? v.toCharArray() : stateChars)).clone();
        char[] keyCopy = keyArray.clone();
        stateCopy[0] = (char) (m ^ stateCopy[0]);
        keyCopy[2] += (char) k;
        int length = data.length;
        char[] result = new char[length];
        // Produces one output char per char of w: CharMixer.mix updates the state from the key and
        // index, then the data char is xored with state slot (index + 3) % 4 and with tag, offset
        // and mask; for example index 1 uses slot 0.
        for (; index < length; index++) {
            int next = counter + 83;
            cursor = next % 128;
            int parity = next % 2;
            CharMixer.mix(stateCopy, keyCopy, index);
            result[index] = (char) (int) (data[index] ^ stateCopy[(index + 3) % 4] ^ tag ^ offset ^ mask);
        }
        return new String(result);
    }

    private static void initTables() {
        // Called from the static initializer, so stringTable and tableSeed are set before any
        // decodeName call or reflective lookup reads them.
        stringTable = new byte[]{};
        tableSeed = 123;
    }

    // Builds a name from the string table, walking it from the given position.
    private static String decodeName(byte seed, int position, short size) {
        // The output length is size * 13 + 5 and the first byte is seed * 12 + 97; for example
        // seed 0 and size 0 give five bytes starting at 97.
        int value = seed * 12 + 97;
        byte[] table = stringTable;
        int length = size * 13 + 5;
        int index = position + 4;
        byte[] bytes = new byte[length];
        int last = length - 1;
        int written;
        // With no table, the start value drops by position + 6; with a table, it is unchanged.
        if (table == null) {
            value = value + -index - 2;
            written = 0;
        } else {
            written = 0;
        }
        // Each later byte is the previous value minus the next table byte minus 2, reading from
        // position + 5 onward; new String(bytes, 0) uses 0 as the high byte of every char.
        while (true) {
            bytes[written] = (byte) value;
            if (written == last) {
                return new String(bytes, 0);
            }
            index++;
            written++;
            value = value + -table[index] - 2;
        }
    }

    // Throws any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site and the cast is erased, so any
        // throwable propagates undeclared; the method never returns normally, and its return type
        // only lets callers write throw.
        throw (T) thrown;
    }

}
