/*
 * Provisions OTP tokens for protocol versions below V5, either synchronously through register or
 * in the background through startTask and ProvisionTask. Both paths resolve a session from
 * tokenStore and reject it unless its state equals mode. They then bind the inherited listener,
 * push mode into it, sign with the session's two parts when it is ready, set the secret, and
 * release the session in a finally block. The task path also pushes the shared sessionId and asks
 * the caller's TokenListener to create the Token. It reports the outcome through onSuccess or
 * onError instead of throwing. Exception messages are built at runtime by the static decoders from
 * tables filled in the static initializers.
 */
package util.provisioning;

import android.graphics.Color;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import com.welrotec.idp.mobile.core.IdpException;
import com.welrotec.idp.mobile.core.IdpNetworkException;
import com.welrotec.idp.mobile.core.IdpStorageException;
import com.welrotec.idp.mobile.core.devicefingerprint.DeviceFingerprintException;
import com.welrotec.idp.mobile.core.passwordmanager.PasswordManagerException;
import com.welrotec.idp.mobile.otp.Token;
import com.welrotec.idp.mobile.otp.provisioning.IdpProvisioningException;
import com.welrotec.idp.mobile.otp.provisioning.MobileProvisioningProtocol;

import java.util.Map;

import util.sdk.core.cipher.BlockCipher;
import util.token.config.TokenListener;
import util.a.y.fingerprint.Algorithms;
import util.a.y.fingerprint.FingerprintToken;
import util.keystore2.CleanupScheduler;
import util.keystore2.ProvisioningException;
import util.token.provision.ProvisioningHandler;
import util.secret.ByteArrays;
import util.sdk.internal.error.FormattedException;
import util.provisioning2.ResultSource;

public class OtpProvisioner extends ProvisioningHandler {
    public static int TABLE_VERSION = 0;
    public static byte[] keyBytes = null;
    /**
     * Read only by decodeChars, together with seed.
     */
    private static char[] charTable;
    private static long seed;
    /**
     * State a resolved session must report before it is used, and the value sent to the listener
     * under Algorithms.MODE.
     */
    private byte mode = 1;
    /**
     * Written by startTask and read later by each ProvisionTask as it runs, so a newer startTask
     * call can change the value a pending task sends.
     */
    private int sessionId = 1;

    static {
        // Runs before charTable and seed are assigned; it fills keyBytes and TABLE_VERSION.
        initTables();
        charTable = new char[]{};
        seed = -7815708449307998311L;
    }

    public OtpProvisioner(ResultSource resultSource, FingerprintToken listener) {
        super(resultSource, listener);
    }

    @Override
    public void register(String provisioning, int protocolVersion) throws IdpNetworkException, IdpStorageException, PasswordManagerException, DeviceFingerprintException, IdpProvisioningException, ProvisioningException {
        ByteArrays.checkArguments(new Object[]{provisioning});
        ByteArrays.checkArguments(new Object[]{protocolVersion});
        // Only protocol versions below V5 are handled here
        if (protocolVersion < MobileProvisioningProtocol.PROVISIONING_PROTOCOL_V5.getVersion()) {
            util.provisioning2.ProvisionResult session;
            try {
                session = tokenStore.resolve();
            } catch (IdpProvisioningException e) {
                throw e;
            }
            // A session in any other state is refused before anything is bound to it.
            if (session.getState() != mode) {
                throw new IllegalStateException(decodeChars((char) (TextUtils.indexOf("", '0', 0) + 1),
                        23 + (ViewConfiguration.getScrollDefaultDelay() >> 16),
                        TextUtils.lastIndexOf("", '0', 0, 0) + 372).intern());
            }
            try {
                // When the scheduler is active, the method always ends in a FormattedException, so
                // binding never happens. A static no-arg method is looked up and invoked by
                // reflection, and the sign of its long result picks the decode key: 21469 minus
                // -1, 0 or 1.
                if (CleanupScheduler.getInstance().isActive()) {
                    long timestamp;
                    try {
                        timestamp = (Long) Class.forName(decodeString((byte) (-keyBytes[5]), (byte) (-keyBytes[15]), (byte) keyBytes[33]))
                                .getMethod(decodeString((byte) keyBytes[3], (byte) keyBytes[23], (byte) keyBytes[8]), null)
                                .invoke(null, null);
                    } catch (Throwable th) {
                        // Reflection wraps the target's own exception, so its cause is rethrown
                        // unchanged when present, and the raw throwable otherwise.
                        Throwable cause = th.getCause();
                        if (cause != null) {
                            throw sneakyThrow(cause);
                        }
                        throw sneakyThrow(th);
                    }
                    // Color.rgb(0, 0, 0) is 0xFF000000, that is -16777216, so the length argument
                    // works out to 17.
                    String message = decodeChars((char) (21469 - Long.signum(timestamp)),
                            Color.rgb(0, 0, 0) + 16777233,
                            394 - TextUtils.getOffsetAfter("", 0)).intern();
                    Object[] objArr = new Object[0];
                    throw new FormattedException(message, objArr);
                }
                // Bind first, so the following update, sign and setSecret calls act on a listener
                // tied to this session.
                session.bind(listener);
                listener.update(Algorithms.MODE, toBytes(mode));
                if (session.isReady()) {
                    listener.sign(session.getPartA(), session.getPartB());
                }
                listener.setSecret(provisioning);
            } finally {
                if (session != null) {
                    session.release();
                }
            }
        } else {
            // Protocol V5 and later are refused outright, without touching tokenStore.
            throw new IllegalArgumentException(decodeChars((char) (10057 + (ViewConfiguration.getMinimumFlingVelocity() >> 16)),
                    371 + (KeyEvent.getMaxKeyCode() >> 16),
                    ViewConfiguration.getTapTimeout() >> 16).intern());
        }
    }

    /**
     * sessinoid goes into the shared sessionId field rather than into the task.
     * THREAD_POOL_EXECUTOR lets several tasks run at once instead of one after another.
     */
    public void startTask(String request, int protocolVersion, int sessinoid, byte[] payload, TokenListener tokenFactory) {
        ByteArrays.checkArguments(new Object[]{request});
        ByteArrays.checkArguments(new Object[]{protocolVersion});
        ByteArrays.checkArguments(new Object[]{tokenFactory});
        sessionId = sessinoid;
        new ProvisionTask(request, protocolVersion, payload, tokenFactory).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }

    /**
     * Carries one request to completion off the main thread. doInBackground never throws an
     * IdpException; it packs the error or the token and attributes into a ProvisionResult for
     * onResult.
     */
    class ProvisionTask extends AsyncTask<Void, Void, ProvisionResult> {
        public static int STATE_IDLE = 0;
        public static byte[] taskBytes = null;
        private static int[] intTable;
        private String requestId;
        private byte[] payload;
        private TokenListener tokenFactory;

        static {
            initTaskTables();
            intTable = new int[]{};
        }

        public ProvisionTask(String requestId, int protocolVersion, byte[] payload, TokenListener tokenFactory) {
            this.requestId = requestId;
            this.payload = payload;
            this.tokenFactory = tokenFactory;
        }

        @Override
        protected ProvisionResult doInBackground(Void... voids) {
            util.provisioning2.ProvisionResult session = null;
            try {
                session = tokenStore.resolve();
                // A state mismatch is returned as an IdpProvisioningException inside the result,
                // not thrown. The message length is 23 minus the reflected int shifted right by
                // 22, so a value of 0 gives 23.
                if (session.getState() != mode) {
                    int value;
                    try {
                        value = (Integer) Class.forName(
                                decodeBytesString((byte) (taskBytes[11] + 1), (byte) (-taskBytes[11]), (byte) (-taskBytes[7]))
                        ).getMethod(decodeBytesString((byte) (-taskBytes[11]), (byte) ((-taskBytes[11]) - 1), (byte) taskBytes[11]), null)
                                .invoke(null, null);
                    } catch (Throwable th) {
                        Throwable cause = th.getCause();
                        if (cause != null) {
                            throw sneakyThrow(cause);
                        }
                        throw sneakyThrow(th);
                    }
                    String decodeInts = decodeInts(new int[]{}, 23 - (value >> 22));
                    IdpProvisioningException error = new IdpProvisioningException(decodeInts.intern());
                    return OtpProvisioner.this.new ProvisionResult(error, null, null);
                } else {
                    session.bind(listener);
                    listener.update(Algorithms.MODE, toBytes(mode));
                    // Unlike register, the task also hands the listener the session id stored by
                    // startTask.
                    listener.update(Algorithms.SESSION_ID, toBytes(sessionId));
                    if (session.isReady()) {
                        listener.sign(session.getPartA(), session.getPartB());
                    }
                    listener.setSecret(requestId);
                    // The token is created only after the secret has been set on the listener.
                    Token token = tokenFactory.createToken(requestId, payload);
                    Map<String, String> attributes = session.getAttributes();
                    return OtpProvisioner.this.new ProvisionResult(null, token, attributes);
                }
            } catch (IdpException e) {
                return OtpProvisioner.this.new ProvisionResult(e, null, null);
            } finally {
                if (session != null) {
                    session.release();
                }
            }
        }

        @Override
        protected void onPostExecute(ProvisionResult result) {
            // AsyncTask calls this on the main thread with the value returned by doInBackground.
            onResult(result);
        }

        protected void onResult(ProvisionResult result) {
            // An error takes precedence, so onSuccess is called only when no error was recorded.
            if (result.getError() != null) {
                tokenFactory.onError(result.getError());
            } else {
                tokenFactory.onSuccess(result.getToken(), result.getParams());
            }
        }

        /**
         * The cast to T is erased, so any throwable, checked or not, leaves unchanged; the return
         * type lets callers write throw sneakyThrow(...).
         */
        private <T extends Throwable> RuntimeException sneakyThrow(Throwable th) throws T {
            throw (T) th;
        }

        private static void initTaskTables() {
            taskBytes = new byte[]{};
            STATE_IDLE = 13;
        }

        // Decodes an obfuscated string from the task byte table
        private static String decodeBytesString(int start, int size, short offset) {
            // Builds size*13+5 bytes, so size 1 gives 18. The first byte is start*12+97, which is
            // 97 for start 0. Each later byte is the previous one plus taskBytes[index] minus 2,
            // with index starting at offset+5.
            int index = offset + 4;
            byte[] table = taskBytes;
            byte[] result = new byte[((size * 13) + 5)];
            int position = -1;
            int last = result.length - 1;
            int value = (start * 12) + 97;
            if (table == null) {
                position = -1;
                value = (last + index) - 2;
            }
            while (true) {
                position++;
                result[position] = (byte) value;
                if (position == last) {
                    // This String constructor puts 0 in each char's high byte, so every byte maps
                    // to a char from 0 to 255.
                    return new String(result, 0);
                }
                index++;
                value = ((value + table[index]) - 2);
            }
        }

        // Decodes an obfuscated string stored as pairs of ints holding four chars
        private static String decodeInts(int[] input, int length) {
            // Each pair of ints yields four chars, the high and low 16 bits of each int, and input
            // is read in pairs, so its length must be even.
            char[] block = new char[4];
            char[] result = new char[(input.length * 2)];
            // Works on a copy, so whatever transform does to key leaves intTable as it is for the
            // next call.
            int[] key = (int[]) intTable.clone();
            int index = 0;
            while (index < input.length) {
                int first = input[index];
                block[0] = (char) (first >> 16);
                block[1] = (char) first;
                int second = input[index + 1];
                block[2] = (char) (second >> 16);
                block[3] = (char) second;
                BlockCipher.transform(block, key, false);
                // Two chars per int, so the pair at index 2 fills chars 4 to 7.
                int offset = index << 1;
                result[offset] = block[0];
                result[offset + 1] = block[1];
                result[offset + 2] = block[2];
                result[offset + 3] = block[3];
                index += 2;
            }
            // Only the first length chars are kept from the decoded buffer.
            return new String(result, 0, length);
        }
    }

    private static void initTables() {
        keyBytes = new byte[]{};
        TABLE_VERSION = 55;
    }

    // Decodes an obfuscated string from the char table
    private static String decodeChars(char key, int length, int offset) {
        char[] result = new char[length];
        int index = 0;
        while (index < length) {
            // The XOR runs in long arithmetic and the cast keeps the low 16 bits. At index 0 the
            // seed term is 0, so the first char is charTable[offset] ^ key.
            result[index] = (char) (int) (charTable[offset + index] ^ index * seed ^ key);
            index++;
        }
        return new String(result);
    }

    // Decodes an obfuscated string from the key byte table
    private static String decodeString(short first, short second, byte size) {
        // Produces size+8 bytes. With a table, the first byte is 104-second. Each next byte is the
        // previous one minus the table entry minus 2, with entries read upward from index
        // 37-first. For first 30 and second 4, byte 0 is 100 and byte 1 is 100-keyBytes[7]-2.
        int value = 37 - first;
        int delta = 104 - second;
        byte[] table = keyBytes;
        int length = size + 8;
        byte[] result = new byte[length];
        int count;
        int index;
        if (table == null) {
            count = 0;
            index = value;
        } else {
            index = value;
            value = delta;
            result[0] = (byte) value;
            count = 1;
            if (count == length) {
                return new String(result, 0);
            }
            delta = table[index];
        }
        while (true) {
            value = value - delta - 2;
            index++;
            result[count] = (byte) value;
            count++;
            if (count == length) {
                break;
            }
            delta = table[index];
        }
        return new String(result, 0);
    }

    /**
     * Same unchecked rethrow as the task's copy, used by register for the reflected call's
     * exceptions.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable th) throws T {
        throw (T) th;
    }
}
