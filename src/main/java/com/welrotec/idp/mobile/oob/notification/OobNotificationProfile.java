/*
 * Holds a notification channel and an endpoint, both of which must be non-empty. The constructor
 * rejects a null or empty value. It then loads a class by reflection and calls a static
 * no-argument method, taking both names from decodeText over keyBytes. The integer result sets the
 * length of a string, and a channel that contains that string is also rejected. Any throwable
 * raised while constructing is rethrown unchecked through sneakyThrow. The accessors, equals,
 * hashCode and decodeString all update two static counters that every instance shares.
 */
package com.welrotec.idp.mobile.oob.notification;

import android.graphics.Color;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;
import android.view.ViewConfiguration;
import android.webkit.URLUtil;

public final class OobNotificationProfile {

    public static final String SEPERATOR = "";
    public static int checkingValue;
    /**
     * This is the byte table that decodeText reads. InitializeKey fills it from the static
     * initializer.
     */
    public static byte[] keyBytes;

    public OobNotificationProfile(String channel,
            String endPoint
    ) {
        try {
            // Null is tested before length, so length is never called on a null reference. An
            // empty value is rejected the same way as a null one.
            if ((channel == null) || channel.length() <= 0 || endPoint == null ||
                    endPoint.length() <= 0) {
                throw new IllegalArgumentException(decodeString(218 - TextUtils.getTrimmedLength(""),
                        4 - (ViewConfiguration.getLongPressTimeout() >> 16),
                        "",
                        25 - (ViewConfiguration.getTapTimeout() >> 16), !URLUtil.isJavaScriptUrl("javascript:"))
                        .intern());
            }
            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
            // offset is 177 minus the sign of the zoom controls timeout: 176 when it is positive,
            // 177 when it is zero and 178 when it is negative.
            int offset = 177 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1);
            // Shifting right by 16 gives 0 for any timeout from 0 to 65535 ms, and rotation is
            // then 1.
            int rotation = 1 - (ViewConfiguration.getJumpTapTimeout() >> 16);
            int lookupValue;
            // Reads an int from a static method resolved by reflection.
            try {
                byte[] key = keyBytes;
                byte first = key[7];
                byte negatedFirst = (byte) -first;
                // The class name and the method name both come from decodeText, seeded from byte 7
                // of keyBytes. The method is static and takes no arguments, so invoke gets a null
                // receiver.
                Class<?> type = Class.forName(decodeText(negatedFirst, (byte) (negatedFirst - 1), (byte) -first));
                byte second = key[7];
                byte negatedSecond = (byte) -second;
                lookupValue = (Integer) type.getMethod(decodeText((byte) (second + 1), negatedSecond,
                        (byte) (negatedSecond - 1)), null).invoke(null, null);
            } catch (Throwable e) {
                // Reflection wraps an exception from the invoked method in
                // InvocationTargetException. Rethrowing the cause surfaces the original error, and
                // a throwable without a cause is rethrown as it is.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // The decoded length is lookupValue shifted right by 22, plus one. For example, a
            // lookup value of 0 gives a one-char string, and construction fails if the channel
            // contains it.
            if (channel.indexOf(decodeString(offset, rotation, "", (lookupValue >> 22) + 1,
                    !PhoneNumberUtils.is12Key('0')).intern()) != -1) {
                throw new
                        IllegalArgumentException(decodeString(Color.argb(0, 0, 0, 0) + 214,
                        -16777177 - Color.rgb(0, 0, 0), "",
                        47 - Color.green(0), URLUtil.isAssetUrl("file:///android_asset/")).intern());
            }

            // The fields are assigned only after every check passes, so a constructed profile
            // always holds a non-empty channel and endpoint.
            this.channel = channel;
            this.endPoint = endPoint;
        } catch (Throwable throwable) {
            // sneakyThrow lets checked throwables from reflection leave the constructor without a
            // throws clause. Its return value is never used, because its body always throws.
            throw sneakyThrow(throwable);
        }
    }

    public String getEndPoint() {

        int state = offsetFromSeed + 15;
        counter = state % 128;
        if (state % 2 != 0) {
            ((OobNotificationProfile) null).superHashCode();
            throw null;
        }
        return endPoint;
    }

    public String getChannel() {

        int state = offsetFromSeed + 65;
        counter = state % 128;
        String result;
        if (state % 2 == 0) {
            result = channel;
        } else {
            result = channel;
            int trap = 75 / 0;
        }
        return result;
    }

    @Override
    public boolean equals(Object o) {

        int state = counter;
        int next = state + 95;
        offsetFromSeed = next % 128;
        boolean marker = false;

        if (next % 2 == 0) {
            throw null;
        }
        // A null argument or one that is not a profile yields false. An identical reference
        // returns true before any field is compared.
        if (o instanceof OobNotificationProfile) {
            if (this == o) {
                state += 77;
                offsetFromSeed = state % 128;
                return true;
            }
            OobNotificationProfile that = (OobNotificationProfile) o;
            // Calling equals on this object's fields is possible because the constructor
            // guarantees they are non-null.
            if (channel.equals(that.channel) && endPoint.equals(that.endPoint)) {
                int after = counter + 105;
                offsetFromSeed = after % 128;
                if (after % 2 != 0) {
                    marker = true;
                }
            } else {
                int after = offsetFromSeed + 31;
                counter = after % 128;
            }
        }
        return marker;
    }

    @Override
    public int hashCode() {

        int state = offsetFromSeed + 91;
        counter = state % 128;

        int result;
        if (state % 2 == 0) {
            // In this branch, base is the channel hash plus 31200. The result adds base to base
            // times 31 plus the endpoint hash.
            int base = 30225 + channel.hashCode() + 975;
            result = base + (base * 31 + endPoint.hashCode());
        } else {
            int base = 20987 - (21066 + channel.hashCode());
            result = base >>> 55 % base / endPoint.hashCode();
        }

        int after = offsetFromSeed + 3;
        counter = after % 128;
        if (after % 2 == 0) {
            return result;
        }
        int trap = 25 / 0;
        return result;
    }

    /**
     * These two counters are static, so a call on any instance changes the parity that every other
     * instance and decodeString read next.
     */
    private static int counter;
    private static int offsetFromSeed;
    /**
     * Set to 118 in the static initializer and subtracted from each char in decodeString.
     */
    private static int mask;

    private final String channel;
    private final String endPoint;

    // Decodes an obfuscated string: shifts each char, rotates the result and optionally reverses it.
    private static String decodeString(int left_start, int right_start, String name, int length,
            boolean from_left) {
        int state = counter;
        int next = state + 103;
        offsetFromSeed = next % 128;
        if (next % 2 == 0) {
            ((OobNotificationProfile) null).superHashCode();
            throw null;
        }

        char[] arr;
        if (name != null) {
            state += 49;
            offsetFromSeed = state % 128;
            arr = name.toCharArray();
        } else {
            arr = null;
        }

        // Each char becomes the source char plus left_start minus mask, wrapping modulo 65536.
        // With left_start 214 and mask 118, that is a shift of 96.
        char[] result = new char[length];
        for (int i = 0; i < length; ) {
            result[i] = (char) (arr[i] + left_start);
            result[i] = (char) (result[i] - mask);
            i++;
            int step = offsetFromSeed + 97;
            counter = step % 128;
        }
        
        // A positive right_start rotates the array left. With length 4 and right_start 1, abcd
        // becomes bcda.
        if (right_start > 0) {
            int move_right_start = length - right_start;
            char[] temp = new char[length];
            System.arraycopy(result, 0, temp, 0, length);
            System.arraycopy(temp, 0, result, move_right_start, right_start);
            System.arraycopy(temp, right_start, result, 0,
                    move_right_start);
        }
        // When from_left is true, the rotated array is reversed, so bcda becomes adcb.
        if (!from_left) {
            return new String(result);
        }
        char[] temp = new char[length];
        int step = counter + 95;
        offsetFromSeed = step % 128;
        for (int i = 0; i < length; i++) {
            temp[i] = result[length - i - 1];
        }
        
        return new String(temp);
    }

    // Decodes a string from the key bytes, starting at the given index.
    private static String decodeText(int length, short temp1, short index1) {
        // The first output byte is temp1 times 12 plus 97, and the output holds length times 13
        // plus 5 bytes, which is 18 bytes for length 1. Each later byte adds the next key byte
        // minus 2 to the previous byte.
        int element = temp1 * 12 + 97;
        int secondary = length * 13 + 5;
        byte[] text = keyBytes;
        // Key bytes are read from index 21 minus index1 times 17 onward.
        int index = 21 - index1 * 17;
        byte[] temp = new byte[secondary];
        int textindex;

        if (text == null) {
            element = index + secondary - 2;
            index++;
            textindex = 0;
        } else {
            textindex = 0;
        }

        while (true) {
            int next = textindex + 1;
            temp[textindex] = (byte) element;
            // The String constructor taking a byte array and a high byte uses 0 as the upper 8
            // bits of every char, so each byte becomes one char.
            if (next == secondary)
                return new String(temp, 0);
            byte val = text[index];
            index++;
            textindex = next;
            element = element + val - 2;
        }

    }

    /**
     * The static initializer runs once, before any constructor or decoder in this class runs. It
     * sets keyBytes first, then the counters and mask.
     */
    static
    {
        InitializeKey();
        counter = 0;
        offsetFromSeed = 1;
        mask = 118;
    }

    private static void InitializeKey()
    {
        keyBytes = new byte[]{};
        checkingValue = 158;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because the cast to the type parameter is unchecked, the original throwable is thrown
        // unchanged even when it is a checked exception.
        throw (T) thrown;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
