/*
 * Runs one provisioning exchange for a request. The constructor copies the request's fields into a
 * PinFlow state map. resolve hands that map, the request's attributes and PIN list, the TLS
 * configuration and a PinPolicyCallback to a new protocol session. During the run, the callback
 * calls back here for server or local PINs, which the application callback supplies (on its
 * handler thread when one is set), and the PIN object is kept in currentKey. On success the
 * session's key details go to onKeyProvisioned, and returned key bytes are encrypted under the
 * kept PIN into a SessionSnapshotImpl.
 */
package util.provisioning2;

import android.graphics.ImageFormat;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.welrotec.idp.mobile.core.IdpNetworkException;
import com.welrotec.idp.mobile.core.IdpRuntimeException;
import com.welrotec.idp.mobile.core.net.DskppTlsConfiguration;
import com.welrotec.idp.mobile.core.util.SecureString;
import com.welrotec.idp.mobile.otp.provisioning.DskppKeyInformation;
import com.welrotec.idp.mobile.otp.provisioning.DskppPinPolicy;
import com.welrotec.idp.mobile.otp.provisioning.DskppProvisioningCallback;
import com.welrotec.idp.mobile.otp.provisioning.DskppProvisioningProtocol;

import java.util.List;
import java.util.concurrent.Semaphore;

import util.sdk.core.cipher.BlockCipher;
import util.keystore2.CleanupScheduler;
import util.keystore2.ProvisioningException;
import util.device.CipherEngine;
import util.pin.PinFlow;
import util.pin.PinPolicyListener;
import util.pin.ProtocolSession;
import util.sdk.internal.error.FormattedException;
import util.bridge.NativePinInput;
import util.entropy.EntropySource;
import util.secret.ByteArrays;
import util.secret.SecureBytes;
import util.secret.SecureText;

public class PinProvisioner implements ResultSource {

    public static int decodeSeed;
    public static int blockSize;
    public static byte[] lookupBytes;
    public static byte[] decodeBuffer;
    static {
        // Static blocks run in textual order, so decodeBuffer and lookupBytes are set before
        // decodeKeys. Nothing here calls decodeText, which reads decodeKeys.
        initDecodeBuffer();
        initLookup();
    }
    private static int[] decodeKeys;
    static {
        initKeys();
    }

    /**
     * Package-private so PinPolicyCallback and the posted tasks can read the handler, callback and
     * session id.
     */
    final ProvisioningRequest request;
    private final DskppTlsConfiguration tlsConfig;
    private ProtocolSessionFactory protocolHolder = new ProtocolSessionFactory();
    /**
     * Stays null until requestServerPin (second PIN) or requestLocalPin succeeds. encryptRequest
     * consumes it and wipes it.
     */
    private NativePinInput currentKey = null;
    /**
     * Filled once in the constructor and passed to every protocol session execute call.
     */
    private final PinFlow provisionState = new PinFlow();
    private final PinPolicyListener policyListener = new PinPolicyCallback(this);

    public PinProvisioner(ProvisioningRequest request, DskppTlsConfiguration dskppTlsConfiguration) {
        // A null request is rejected before any field is read.
        ByteArrays.requireNonNull(new Object[]{request});
        this.request = request;
        this.tlsConfig = dskppTlsConfiguration;
        // Without a seed, the URL and both secrets go into the map. With a seed, only its text is
        // stored under SEED_TEXT. Both branches cast to SecureText, so the request must return
        // SecureText objects.
        if (request.getSeed() == null) {
            SecureText firstSecret = (SecureText) request.getFirstSecret();
            SecureText secondSecret = (SecureText) request.getSecondSecret();
            SecureText urlSecret = new SecureText(request.getUrl().toString());
            this.provisionState.put(PinFlow.StateKey.URL, urlSecret);
            this.provisionState.put(PinFlow.StateKey.SEED, firstSecret);
            this.provisionState.put(PinFlow.StateKey.KEY, secondSecret);
        } else {
            SecureText seedSecret = (SecureText) request.getSeed();
            this.provisionState.putString(PinFlow.StateKey.SEED_TEXT, seedSecret.toString());
        }
        this.provisionState.putString(PinFlow.StateKey.USER_ID, request.getSessionId());
        // These getters must return non-null values, since toString is called on each of them.
        this.provisionState.putString(PinFlow.StateKey.DEVICE_ID, request.getDeviceId().toString());
        this.provisionState.putString(PinFlow.StateKey.APP_ID, request.getAppId().toString());
        // Integer division truncates. For example, a timeout of 30000 is stored as "30", and 1500
        // as "1".
        this.provisionState.putString(PinFlow.StateKey.TIMEOUT, "" + (request.getTimeoutConfig().getTimeout() / 1000));
        this.provisionState.putString(PinFlow.StateKey.LOCALE, request.getLocale());
        this.provisionState.putString(PinFlow.StateKey.MODE, request.getMode().toString());
        PinFlow.StateKey stateKey = PinFlow.StateKey.FLAGS;
        String serverPinFlag;
        // The flag text depends only on isServerPinEnabled. Each branch builds the decodeText
        // length from a platform call result.
        if (request.isServerPinEnabled()) {
            serverPinFlag = decodeText(new int[]{}, 4 - ~-(-ExpandableListView.getPackedPositionGroup(0L)) - 1);
        } else {
            int offset = -(-TextUtils.getOffsetAfter("", 0));
            int common = offset & 5;
            serverPinFlag = decodeText(new int[]{}, common - ~(offset ^ 5 | common) - 1);
        }
        this.provisionState.putString(stateKey, serverPinFlag.intern());
        PinFlow.StateKey optionsKey = PinFlow.StateKey.OPTIONS;
        String localPinFlag;
        if (request.isLocalPinEnabled()) {
            long elapsedRealtime = SystemClock.elapsedRealtime();
            int sign = -(elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1);
            // Because (a & b) + (a | b) equals a + b, the length is sign + 5. With a positive
            // uptime, sign is -1, giving length 4, which is the four chars the two ints decode to.
            localPinFlag = decodeText(new int[]{-937575535, -217104103}, (sign & 5) + (sign | 5));
        } else {
            int offset = -TextUtils.lastIndexOf("", '0', 0);
            int doubled = (offset ^ 4 | offset & 4) << 1;
            int negated = -(offset & ~4 | ~offset & 4);
            localPinFlag = decodeText(new int[]{}, (doubled ^ negated) + ((negated & doubled) << 1));
        }
        this.provisionState.putString(optionsKey, localPinFlag.intern());
        this.provisionState.putString(PinFlow.StateKey.REQUEST_ID, request.getRequestId());
        this.provisionState.putString(PinFlow.StateKey.LABEL, request.getLabel().toString());
        this.provisionState.putString(PinFlow.StateKey.CHANNEL, request.getChannel().toString());
        this.provisionState.putString(PinFlow.StateKey.CLIENT_ID, request.getClientId().toString());
        this.provisionState.putString(PinFlow.StateKey.SESSION_TOKEN, request.getSessionToken().toString());
    }

    /**
     * Static bridge that lets PinPolicyCallback reach the private requestServerPin.
     */
    static String accessServerPin(PinProvisioner provisioner, DskppPinPolicy policy) {
        return provisioner.requestServerPin(policy);
    }

    @Override
    public ProvisionResult resolve() throws IdpNetworkException, ProvisioningException {
        // Runs the whole exchange on the calling thread, which blocks while any handler-posted
        // callbacks run.
        ProvisionResult result = runProtocol();
        return result;
    }

    // Decodes a name from the byte table used for reflective lookups.
    private static String decodeName(int lengthSeed, short indexSeed, int valueSeed) {
        // Each output byte after the first is the previous byte plus the next table entry minus 7,
        // starting one past indexSeed + 4. The String(byte[], int) constructor with high byte 0
        // maps each byte to a char in 0 to 255.
        int offset = 103 - valueSeed * 2;
        byte[] data = decodeBuffer;
        // lengthSeed 0 gives a ten-byte name, and each step of 1 adds two bytes.
        int length = lengthSeed * 2 + 10;
        int idx = indexSeed + 4;
        byte[] buffer = new byte[length];
        int i = 0;
        if (data == null) {
            offset = idx + offset - 7;
        }
        while (true) {
            buffer[i] = (byte) offset;
            if (++i == length) {
                return new String(buffer, 0);
            }
            idx++;
            offset = offset + data[idx] - 7;
        }
    }

    // Decrypts a string packed as pairs of ints, two chars per int.
    private static String decodeText(int[] data, int length) {
        // Each pair of ints is split into four 16-bit chars (high then low half), transformed as
        // one block and written at twice the pair's index. data must have an even length, and
        // length may not exceed twice data.length.
        char[] out = new char[4];
        char[] out2 = new char[data.length << 1];
        // Each call works on its own copy of decodeKeys, so calls never share a working array.
        int[] work = (int[]) decodeKeys.clone();
        int i = 0;
        while (i < data.length) {
            int x = data[i];
            out[0] = (char) (x >> 16);
            out[1] = (char) x;
            int y = data[i + 1];
            out[2] = (char) (y >> 16);
            out[3] = (char) y;
            BlockCipher.transform(out, work, false);
            int j = i << 1;
            out2[j] = out[0];
            out2[j + 1] = out[1];
            out2[j + 2] = out[2];
            out2[j + 3] = out[3];
            i += 2;
        }
        String s = new String(out2, 0, length);
        return s;
    }

    // Decodes a name from the lookup table used for reflective class and method lookups.
    private static String buildString(byte lengthSeed, short valueSeed, byte indexSeed) {
        byte[] data = lookupBytes;
        // Each byte after the first is the previous one minus the next table entry minus 2. The
        // output has 18 - 13 × lengthSeed bytes, and reading starts at table index 8 - 4 ×
        // indexSeed.
        int idx = 8 - indexSeed * 4;
        int offset = valueSeed * 12 + 97;
        int length = 18 - lengthSeed * 13;
        byte[] buffer = new byte[length];
        int k = length - 1;
        int i = 0;
        if (data == null) {
            offset = idx++ + -k - 2;
        }
        while (true) {
            buffer[i] = (byte) offset;
            int next = i + 1;
            if (i == k) {
                return new String(buffer, 0);
            }
            byte b = data[idx];
            idx++;
            i = next;
            offset = offset + -b - 2;
        }
    }

    private static void initKeys() {
        decodeKeys = new int[]{};
    }

    private static void initLookup() {
        lookupBytes = new byte[]{};
        blockSize = 16;
    }

    private static void initDecodeBuffer() {
        decodeBuffer = new byte[]{};
        decodeSeed = 36;
    }

    private String requestServerPin(DskppPinPolicy policy) {
        Handler handler = this.request.getHandler();
        DskppProvisioningCallback callback = this.request.getCallback();
        // The posted path hands the handler object the semaphore and waits until it is released.
        // An interruption returns null, so the session receives no PIN string.
        if (handler != null && handler.getLooper().getThread() != Thread.currentThread()) {
            Semaphore s = new Semaphore(0);
            DskppPinCallbackHandler callbackHandler = new DskppPinCallbackHandler(s);
            try {
                final DskppProvisioningCallback cb = callback;
                final DskppPinCallbackHandler dskppPinCallbackHandler = callbackHandler;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        cb.onServerPinRequested(PinProvisioner.this.request.getSessionId(), policy, dskppPinCallbackHandler);
                    }
                });
                try {
                    s.acquire();
                } catch (InterruptedException e) {
                    return null;
                }
                // Both PINs are required. The second is kept for encrypting the key later, and the
                // first PIN's block text is returned to the protocol session.
                if (callbackHandler.getSecondPin() != null && callbackHandler.getFirstPin() != null) {
                    this.currentKey = callbackHandler.getSecondPin();
                    return callbackHandler.getFirstPin().getPinBlock().toString();
                }
                int offset = -(-TextUtils.lastIndexOf("", '0', 0));
                int common = offset & 0x38;
                int either = offset ^ 0x38 | common;
                throw new IdpRuntimeException(decodeText(new int[]{}, (common ^ either) + ((either & common) << 1)).intern());
            } finally {
                // Runs on every exit, including the exception path, so PINs held by the handler
                // object are wiped after their values are taken.
                callbackHandler.wipePins();
            }
        }
        // The direct path builds the handler without a semaphore, so the application must supply
        // both PINs before onServerPinRequested returns.
        DskppPinCallbackHandler callbackHandler2 = new DskppPinCallbackHandler();
        callback.onServerPinRequested(this.request.getSessionId(), policy, callbackHandler2);
        try {
            if (callbackHandler2.getSecondPin() != null && callbackHandler2.getFirstPin() != null) {
                this.currentKey = callbackHandler2.getSecondPin();
                return callbackHandler2.getFirstPin().getPinBlock().toString();
            }
            int bitsPerPixel = ImageFormat.getBitsPerPixel(0);
            throw new IdpRuntimeException(decodeText(new int[]{}, (bitsPerPixel & 0x38) + (bitsPerPixel | 0x38)).intern());
        } finally {
            callbackHandler2.wipePins();
        }
    }

    final void requestLocalPin(DskppPinPolicy policy) {
        Handler handler = this.request.getHandler();
        DskppProvisioningCallback callback = this.request.getCallback();
        if (handler != null && handler.getLooper().getThread() != Thread.currentThread()) {
            Semaphore s = new Semaphore(0);
            PinCallbackHandler callbackHandler = new PinCallbackHandler(s);
            try {
                final DskppProvisioningCallback cb = callback;
                final PinCallbackHandler pinCallbackHandler = callbackHandler;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        cb.onLocalPinRequested(PinProvisioner.this.request.getSessionId(), policy, pinCallbackHandler);
                    }
                });
                try {
                    s.acquire();
                } catch (InterruptedException e) {
                    // An interrupted wait still checks whatever PIN has been delivered.
                }
                if (callbackHandler.getPinData() == null) {
                    int offset = -(ViewConfiguration.getPressedStateDuration() >> 16);
                    int common = offset & 0x37;
                    int either = offset ^ 0x37 | common;
                    throw new IdpRuntimeException(decodeText(new int[]{}, (common ^ either) + ((either & common) << 1)).intern());
                }
                // The local PIN replaces any PIN stored earlier by requestServerPin.
                this.currentKey = callbackHandler.getPinData();
            } finally {
                callbackHandler.wipePinData();
            }
            return;
        }
        PinCallbackHandler callbackHandler2 = new PinCallbackHandler();
        // Same contract as the posted branch, except that the PIN must be delivered before
        // onLocalPinRequested returns.
        callback.onLocalPinRequested(this.request.getSessionId(), policy, callbackHandler2);
        try {
            if (callbackHandler2.getPinData() == null) {
                int offset = -(-(ViewConfiguration.getMinimumFlingVelocity() >> 16));
                int common = offset & 0x37;
                int rest = (offset | 0x37) & ~common;
                int carry = -(-(common << 1));
                throw new IdpRuntimeException(decodeText(new int[]{}, (rest ^ carry) + ((rest & carry) << 1)).intern());
            }
            this.currentKey = callbackHandler2.getPinData();
        } finally {
            callbackHandler2.wipePinData();
        }
    }

    private void notifyKeyProvisioned(DskppKeyInformation info) {
        Handler handler = this.request.getHandler();
        DskppProvisioningCallback callback = this.request.getCallback();
        // This test is the inverse of the other methods, with the direct call first: a null
        // handler, or one on this thread, skips posting.
        if (handler == null || handler.getLooper().getThread() == Thread.currentThread()) {
            callback.onKeyProvisioned(this.request.getSessionId(), info);
            return;
        }
        Semaphore s = new Semaphore(0);
        handler.post(new KeyProvisionTask(this, callback, info, s));
        try {
            s.acquire();
        } catch (InterruptedException e) {
            // Stop waiting for the handler thread.
        }
    }

    private ProvisionResult runProtocol() throws IdpNetworkException, ProvisioningException {
        try {
            // An empty CleanupScheduler aborts before any session is created or any request data
            // is read.
            if (CleanupScheduler.getInstance().isEmpty()) {
                float scrollFriction = ViewConfiguration.getScrollFriction();
                int sign = -(-(scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1));
                String message = decodeText(new int[]{}, ((sign | 0x10) << 1) - (sign ^ 0x10)).intern();
                throw new FormattedException(message, new Object[0]);
            }
            List<Pair<String, SecureString>> attributes = this.request.getAttributes();
            List<SecureString> serverPins = this.request.getPinList();
            ProtocolSession protocolSession = this.protocolHolder.createSession();
            try {
                // Result 15 and every other non-zero result are turned into different
                // IdpNetworkException messages. Only 0 continues.
                int result = protocolSession.execute(this.provisionState, attributes, serverPins, this.policyListener, this.tlsConfig);
                if (result == 15) {
                    int timeout = ViewConfiguration.getLongPressTimeout() >> 16;
                    throw new IdpNetworkException(decodeText(new int[]{},
                            ((timeout ^ 0x37 | timeout & 0x37) << 1) - ~-(timeout & ~0x37 | ~timeout & 0x37) - 1).intern());
                }
                if (result != 0) {
                    int offset = -(-TextUtils.lastIndexOf("", '0', 0));
                    throw new IdpNetworkException(decodeText(new int[]{}, ((offset | 0x49) << 1) - (offset ^ 0x49)).intern());
                }
            } catch (IdpRuntimeException ex) {
                byte nameLength = (byte) 0;
                byte nameIndex = (byte) (nameLength - 1);
                byte nameValue = (byte) (nameIndex + 1);
                String exceptionMessage;
                try {
                    // The exception's no-argument method is called reflectively. On failure, the
                    // wrapped cause, as from an InvocationTargetException, is rethrown in place of
                    // the reflection error.
                    exceptionMessage = (String) IdpRuntimeException.class
                            .getMethod(decodeName(nameLength, nameIndex, nameValue), (Class<?>[]) null)
                            .invoke(ex, (Object[]) null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int tapTimeout = ViewConfiguration.getDoubleTapTimeout() >> 16;
                int negated = -((tapTimeout | 0xffffffff) & ~(tapTimeout & ~0));
                int sum = (negated ^ 0x37) + ((negated & 0x37) << 1);
                if (exceptionMessage.equals(decodeText(new int[]{}, ((sum | 0xffffffff) << 1) - ~sum).intern())) {
                    int fadeDuration = -(-(ViewConfiguration.getScrollBarFadeDuration() >> 16));
                    throw new IdpNetworkException(decodeText(new int[]{}, ((fadeDuration | 0x37) << 1) - (fadeDuration ^ 0x37)).intern());
                }
                try {
                    exceptionMessage = (String) IdpRuntimeException.class
                            .getMethod(decodeName(nameLength, nameIndex, nameValue), (Class<?>[]) null)
                            .invoke(ex, (Object[]) null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                throw new IdpNetworkException(exceptionMessage);
            }
            // Null session values stay null in the key information. Non-null strings are wrapped
            // in SecureText.
            SecureString keyId = protocolSession.getSecureKeyId() == null ? null : protocolSession.getSecureKeyId();
            SecureText secureSerial;
            if (protocolSession.getSerialNumber() == null) {
                secureSerial = null;
            } else {
                String serialNumber = protocolSession.getSerialNumber();
                secureSerial = new SecureText(serialNumber);
            }
            SecureText secureAppId;
            if (protocolSession.getApplicationId() == null) {
                secureAppId = null;
            } else {
                String applicationId = protocolSession.getApplicationId();
                secureAppId = new SecureText(applicationId);
            }
            SecureText secureAlias;
            if (protocolSession.getAlias() == null) {
                secureAlias = null;
            } else {
                String alias = protocolSession.getAlias();
                secureAlias = new SecureText(alias);
            }
            SecureText secureLabel;
            if (protocolSession.getLabel2() == null) {
                secureLabel = null;
            } else {
                String label = protocolSession.getLabel2();
                secureLabel = new SecureText(label);
            }
            SecureText secureKeyName;
            if (protocolSession.getKeyName() == null) {
                secureKeyName = null;
            } else {
                String keyName = protocolSession.getKeyName();
                secureKeyName = new SecureText(keyName);
            }
            SecureText secureKeyAlias;
            if (protocolSession.getKeyAlias() == null) {
                secureKeyAlias = null;
            } else {
                String keyAlias = protocolSession.getKeyAlias();
                secureKeyAlias = new SecureText(keyAlias);
            }
            // The key is reported to the application before the key bytes are checked, so
            // onKeyProvisioned fires even when the exception below follows.
            notifyKeyProvisioned(new DskppKeyInformation(keyId, secureSerial, secureAppId, secureAlias, secureLabel, secureKeyName, secureKeyAlias));
            byte[] data = protocolSession.getKeyBytes();
            // Non-empty key bytes are encrypted under the PIN kept in currentKey. Null or empty
            // bytes fall through to an IdpNetworkException.
            if (data != null && data.length != 0) {
                SecureBytes key = new SecureBytes(data, true);
                return encryptRequest(this.currentKey, key);
            }
            int lookupValue;
            try {
                byte[] table = lookupBytes;
                byte classSeed = (byte) (table[11] - 1);
                byte classIndex = (byte) classSeed;
                // The class and method names are built from lookupBytes[11] and that value minus
                // 1. The static method's Integer result, shifted right by 22, feeds the error
                // length.
                Class<?> target = Class.forName(buildString(classSeed, classIndex, (byte) classIndex));
                byte methodSeed = (byte) table[11];
                byte methodIndex = (byte) methodSeed;
                lookupValue = (Integer) target.getMethod(buildString(methodSeed, methodIndex, (byte) methodIndex), (Class<?>[]) null)
                        .invoke(null, (Object[]) null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            int shifted = -(-(lookupValue >> 22));
            int common = shifted & 0x48;
            int rest = (shifted | 0x48) & ~common;
            int carry = common << 1;
            throw new IdpNetworkException(decodeText(new int[]{}, ((rest | carry) << 1) - (rest ^ carry)).intern());
        } catch (Throwable thrown) {
            // Any throwable, checked or not, leaves as the same object. IdpNetworkException and
            // ProvisioningException reach the caller unchanged.
            throw sneakyThrow(thrown);
        }
    }

    private ProvisionResult encryptRequest(NativePinInput pin, SecureBytes key) throws ProvisioningException {
        // Only protocol version 1 is accepted; any other version throws before any PIN or key
        // bytes are read.
        if (this.request.getProtocolVersion() != DskppProvisioningProtocol.PROVISIONING_PROTOCOL_V1.getVersion()) {
            int offsetAfter = TextUtils.getOffsetAfter("", 0);
            int common = offsetAfter & 0xd;
            throw new IllegalArgumentException(decodeText(new int[]{}, ((offsetAfter | 0xd) & ~common) + (common << 1)).intern());
        }
        // Sixteen random salt bytes are generated per call, and a second EntropySource is handed
        // to the cipher engine.
        byte[] salt = new EntropySource().randomBytes(16);
        EntropySource entropySource = new EntropySource();
        // The PIN block text is encoded with the platform default charset, so the bytes depend on
        // that charset.
        byte[] pinData = pin.getPinBlock().toString().getBytes();
        byte[] origData = key.toByteArray();
        try {
            byte[] encryptedData = new CipherEngine(salt, entropySource, DskppProvisioningProtocol.PROVISIONING_PROTOCOL_V1.getVersion(), key.length()).encrypt(origData, pinData);
            SessionSnapshotImpl prov = new SessionSnapshotImpl((byte) 2, origData.length, 255, 0, salt, encryptedData);
            // The duplicate is taken before the pin is wiped below. A second toByteArray result is
            // passed because origData is wiped in the finally block.
            prov.setPinSeed(pin.duplicate(), key.toByteArray());
            return prov;
        } finally {
            ByteArrays.wipe(pinData);
            ByteArrays.wipe(origData);
            key.wipe();
            // pin is this.currentKey, so the stored PIN is wiped after this call whether or not
            // encryption succeeded.
            pin.wipe();
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, and the cast is erased, so the
        // original throwable propagates unwrapped. The return type only lets callers write throw
        // sneakyThrow(...).
        throw (T) thrown;
    }
}
