/*
 * Carries the outcome of a notification-profiles request: either a profile list plus response data
 * passed to the superclass, or an error built from a caught exception. On the error path,
 * createException calls two no-argument accessors of the exception by reflection and wraps their
 * results in an OobException. The accessor names are produced by decodeString from keyBytes, so
 * the static block must fill keyBytes through initKey before any decoding happens. Reflection
 * failures are unwrapped to their cause and rethrown unchecked through rethrow.
 */
package util.notification;

import com.welrotec.idp.mobile.oob.OobException;
import com.welrotec.idp.mobile.oob.notification.OobNotificationProfile;
import com.welrotec.idp.mobile.oob.notification.OobNotificationProfilesResponse;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import util.keystore.BaseListResponse;
import util.sdk.oob.protocol.message.ProfilesData;

public final class NotificationProfilesResult extends BaseListResponse
        implements OobNotificationProfilesResponse {
    // Flow counters updated alongside the real work.
    private static int flowState = 0;
    private static int flowCounter = 1;
    /**
     * Never null after construction: a null list passed in is replaced by an empty one, so callers
     * of getNotificationProfiles need no null check.
     */
    private final List<OobNotificationProfile> profiles;

    public NotificationProfilesResult(ProfilesData profilesData, List<OobNotificationProfile> list,
            String s) {
        super(profilesData, null, s);
        if(list == null) {
            this.profiles = new ArrayList();
        }
        else {
            this.profiles = list;
        }
    }

    public NotificationProfilesResult(Exception exception) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        super(createException(exception));
        this.profiles = new ArrayList<OobNotificationProfile>();
    }

    // Wraps the values of two accessors of the given exception, looked up by their encoded names.
    private static OobException createException(Exception exception) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        byte[] table = null;
        Throwable throwable;
        try {
            table = NotificationProfilesResult.keyBytes;
            byte start = (byte)(table[11] - 1);
            byte seed = table[0];
            throwable = (Throwable)Exception.class.getMethod(decodeString(start, seed, (byte)(seed + 1)), new Class[0]).invoke(exception, new Object[0]);
        }
        catch(Throwable thrown) {
            // Reflection wraps an exception thrown by the accessor in InvocationTargetException,
            // so its cause is rethrown to bring back the original exception; a failure with no
            // cause is rethrown unchanged.
            Throwable cause = thrown.getCause();
            if(cause != null) {
                throw rethrow(cause);
            }
            throw rethrow(thrown);
        }

        String s;
        try {
            byte seed = table[0];
            s = (String)Exception.class.getMethod(decodeString((byte)(seed - 1), seed, seed), new Class[0]).invoke(exception, new Object[0]);
        }
        catch(Throwable thrown) {
            Throwable cause = thrown.getCause();
            if(cause != null) {
                throw rethrow(cause);
            }
            throw rethrow(thrown);
        }

        return new OobException(throwable, s);
    }

    @Override
    public List<OobNotificationProfile> getNotificationProfiles() {
        int counter = flowState;
        int next = (counter & ~0x13 | ~counter & 0x13) + ((counter & 0x13) << 1);
        flowCounter = next % 128;
        if(next % 2 == 0) {
            throw null;
        }

        return this.profiles;
    }
    public static byte[] keyBytes = null;
    public static int DEFAULT_VERSION = 0;
    static {
        // Static initializers run in textual order, so this block runs after the keyBytes = null
        // initializer above it and the table set by initKey is not reset.
        NotificationProfilesResult.initKey();
        NotificationProfilesResult.flowState = 0;
        NotificationProfilesResult.flowCounter = 1;
    }

    // Decodes an entry of the encoded string table.
    private static String decodeString(int start, byte seed, byte lengthStep) {
        // The first byte comes from the seed, and each later byte is the previous one minus the
        // next key byte minus 9. Length drops by 2 per lengthStep, so lengthStep 2 gives 6 bytes.
        int value = 103 - seed * 3;
        int index = start + 5;
        int length = 10 - lengthStep * 2;
        byte[] keyBytes = NotificationProfilesResult.keyBytes;
        byte[] decoded = new byte[length];
        int position = -1;
        int last = length - 1;
        if(keyBytes == null) {
            value = last + -index - 9;
        }

        while(true) {
            position++;
            decoded[position] = (byte)value;
            index++;
            if(position == last) {
                // Because the high byte passed is 0, each byte becomes the char with its unsigned
                // value.
                return new String(decoded, 0);
            }

            value = value - keyBytes[index] - 9;
        }
    }

    private static void initKey() {
        NotificationProfilesResult.keyBytes = new byte[]{0, -128, 41, 75, 52, -7, -24, 30, -33, -23, -9, 9, -15, -7, -7, -24, 40, -39, -29, -7, 5};
        NotificationProfilesResult.DEFAULT_VERSION = 97;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T)thrown;
    }
}
