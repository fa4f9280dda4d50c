/*
 * Turns a ProvisioningPayload into a ProvisionResult, built as a protocol-version-1
 * ProvisioningPacket. resolve copies the first part and takes a version byte and two slices from
 * it. It then has decryptPayload open the second and third parts with the key slice through
 * SessionKeys and KeyWrapper. The copies and slices are wiped in finally blocks, and
 * Bootstrap.shutdown runs whether or not resolve succeeds. Static counters lastIndex and
 * recentIndex are advanced along the way and gate the return.
 */
package util.provisioning2;

import android.telephony.PhoneNumberUtils;

import com.welrotec.idp.mobile.core.IdpStorageException;
import com.welrotec.idp.mobile.core.devicefingerprint.DeviceFingerprintException;
import com.welrotec.idp.mobile.core.passwordmanager.PasswordManagerException;
import com.welrotec.idp.mobile.otp.provisioning.MobileProvisioningProtocol;

import util.device.KeyWrapper;
import util.a.y.fingerprint.Algorithms;
import util.keystore2.ProvisioningException;
import util.secret.ByteArrays;
import util.storage.SessionKeys;
import util.token.config.Bootstrap;

public class ProvisioningResponseParser implements NativeHelper {

    private static int lastIndex;
    private static int recentIndex = 1;
    /**
     * decodeText copies characters from this table at the offset and length given in its params.
     */
    private static char[] charTable = {};
    private ProvisioningPayload source;

    public ProvisioningResponseParser(ProvisioningPayload source) {
        // The source field is set only here, so rejecting null keeps resolve from ever reading a
        // null source.
        if (source == null) {
            throw new IllegalArgumentException(decodeText("",
                    PhoneNumberUtils.isGlobalPhoneNumber(""), new int[]{}).intern());
        }
        this.source = source;
    }

    @Override
    public ProvisionResult resolve() throws IdpStorageException, PasswordManagerException, DeviceFingerprintException, ProvisioningException {
        // The first part needs at least four bytes, because index 3 is read directly and a shorter
        // array throws ArrayIndexOutOfBoundsException.
        byte[] firstPart = this.source.getFirstPart().toByteArray();
        // These start as null so the finally block can refer to them even when an earlier step
        // throws before they are assigned.
        byte[] keyData = null;
        byte[] prepared = null;
        byte[] readoutKey = null;
        ProvisioningPacket body;
        try {
            byte version = ProvisioningCrypto.versionOf(firstPart[3]);
            readoutKey = ByteArrays.slice(firstPart, 1, 3);
            keyData = ByteArrays.slice(firstPart, 4, 20);
            prepared = decryptPayload(keyData);
            // The packet takes the version of MobileProvisioningProtocol.PROVISIONING_PROTOCOL_V1,
            // the version derived from byte 3, the first slice and the decrypted bytes.
            body = new ProvisioningPacket(MobileProvisioningProtocol.PROVISIONING_PROTOCOL_V1.getVersion(), version, readoutKey, prepared);
        } finally {
            ByteArrays.wipe(firstPart);
            ByteArrays.wipe(keyData);
            ByteArrays.wipe(readoutKey);
            ByteArrays.wipe(prepared);
            // Being in the finally block, Bootstrap.shutdown runs on failure as well as on
            // success.
            Bootstrap.shutdown();
        }
        int index = recentIndex;
        // Equals recentIndex + 125; body is returned only when that is even.
        int next = ((index | 0x7d) << 1) - (index ^ 0x7d);
        lastIndex = next % 128;
        if ((next % 2 != 0 ? 0 : 1) != 1) {
            throw null;
        }
        return body;
    }

    /**
     * Copies the second and third parts and hands them to KeyWrapper together with a SessionKeys
     * updated with the key slice under Algorithms.DEFAULT_MODE. The copies are wiped afterwards,
     * and the loaded bytes are returned.
     */
    private byte[] decryptPayload(byte[] encryptedKey) throws IdpStorageException, PasswordManagerException, DeviceFingerprintException, ProvisioningException {
        byte[] headArray = this.source.getSecondPart().toByteArray();
        byte[] tailArray = this.source.getThirdPart().toByteArray();
        byte[] prepared;
        try {
            SessionKeys sessionKeys = new SessionKeys();
            sessionKeys.update(Algorithms.DEFAULT_MODE, encryptedKey);
            // The same SessionKeys instance fills both of KeyWrapper's first two arguments.
            prepared = new KeyWrapper(sessionKeys, sessionKeys, headArray, tailArray).load(Algorithms.DEFAULT_MODE);
        } finally {
            ByteArrays.wipe(headArray);
            ByteArrays.wipe(tailArray);
        }
        int index = lastIndex;
        int both = index & 0x4f;
        int diff = (index | 0x4f) & ~both;
        int carry = both << 1;
        // Equals lastIndex + 79, stored in recentIndex.
        int next = ((diff | carry) << 1) - (diff ^ carry);
        recentIndex = next % 128;
        int parity = next % 2;
        return prepared;
    }

    /**
     * Copies a slice of charTable, then optionally transforms it in order: per-character decoding
     * from the key bytes, rotation, reversal, and a subtracting shift. params must hold offset,
     * length, shift and rotation, in that order.
     */
    private static String decodeText(String key, boolean reverse, int[] params) {
        try {
            byte[] flags = null;
            if (key != null) {
                int next = lastIndex + 31;
                recentIndex = next % 128;
                if (next % 2 == 0) {
                    key.getBytes("ISO-8859-1");
                    throw null;
                }
                flags = key.getBytes("ISO-8859-1");
            }
            int offset = params[0];
            int length = params[1];
            int shift = params[2];
            int rotation = params[3];
            char[] table = charTable;
            char[] chars = new char[length];
            System.arraycopy(table, offset, chars, 0, length);
            // Each key byte acts as a flag. A flag of 1 adds one to the doubled character before
            // the previous output character is subtracted, so the key needs at least length bytes.
            if ((flags != null ? 0 : 1) != 1) {
                char[] decoded = new char[length];
                char prev = '\0';
                for (int i = 0; i < length; i++) {
                    if (flags[i] == 1) {
                        decoded[i] = (char) ((chars[i] << 1) + 1 - prev);
                    } else {
                        decoded[i] = (char) ((chars[i] << 1) - prev);
                    }
                    prev = decoded[i];
                }
                chars = decoded;
            }
            if (rotation > 0) {
                char[] copy = new char[length];
                System.arraycopy(chars, 0, copy, 0, length);
                // Moves the first rotation characters to the end; with length 5 and rotation 2,
                // abcde becomes cdeab.
                int rest = length - rotation;
                System.arraycopy(copy, 0, chars, rest, rotation);
                System.arraycopy(copy, rotation, chars, 0, rest);
            }
            if (reverse) {
                char[] reversed = new char[length];
                int i = 0;
                while (i < length) {
                    int next = recentIndex + 119;
                    lastIndex = next % 128;
                    if ((next % 2 != 0 ? 91 : 64) != 64) {
                        reversed[i] = chars[length * i >>> 1];
                        i += 87;
                        continue;
                    }
                    // Fills the result in reverse order of chars.
                    reversed[i] = chars[length - i - 1];
                    i++;
                }
                int after = recentIndex + 21;
                lastIndex = after % 128;
                int parity = after % 2;
                chars = reversed;
            }
            if (shift > 0) {
                int i = 0;
                while ((i < length ? 0 : 1) == 0) {
                    int next = recentIndex + 43;
                    lastIndex = next % 128;
                    if (next % 2 != 0) {
                        chars[i] >>>= params[3];
                        i += 123;
                        continue;
                    }
                    // Lowers each character by the shift value.
                    chars[i] -= params[2];
                    i++;
                }
            }
            return new String(chars);
        } catch (Throwable undeclared) {
            // getBytes with a charset name declares UnsupportedEncodingException, and this method
            // does not declare it, so it is passed through rethrow.
            throw rethrow(undeclared);
        }
    }

    /**
     * The unchecked cast to T is erased, so the Throwable is thrown unchanged, and the
     * RuntimeException return type lets callers write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
