/*
 * Reads one string value from a TelephonyManager by reflection. The class and method names are
 * rebuilt at run time by decodeName from the shared encodedData table. If the first method returns
 * null a second is tried, and if that is also null a third, whose result is returned even when
 * null. Exceptions from the reflected calls reach the caller as their underlying cause, checked
 * ones included.
 */
package util.secret;

import android.telephony.TelephonyManager;

public class TelephonyReader {

    // -----------------------

    public static int RESULT_NONE = 0;
    public static byte[] encodedData = null;

    private static int flowIndex;
    private static int flowMarker;

    private TelephonyManager telephonyManager;

    static {
        // Runs after the field initializers above, so RESULT_NONE ends as 81 and encodedData as
        // the table built in initTables.
        initTables();

        flowIndex = 0;

        flowMarker = 1;
    }

    /**
     * 생성자
     *
     * @param about
     */
    public TelephonyReader(final TelephonyManager about) {
        // May be null, in which case readTelephonyValue returns null without any reflection.
        this.telephonyManager = about;
    }

    // -----------------------

    private static String decodeName(byte stringLength, int byteOffset, int charOffset) {
        // Output length is 34 minus stringLength, so stringLength 30 yields a four-byte name.
        int length = 34 - stringLength;
        byte[] encoded = encodedData;
        int byteIndex = 52 - byteOffset;
        // Each next byte is the previous one minus a table byte minus 2, reading the table upward
        // from 53 - byteOffset. Charoffset 2 makes the first byte 91, and a table byte of 10 then
        // makes the second 79.
        int value = 103 - charOffset * 6;
        byte[] array = new byte[length];
        int index = -1;
        int last = length - 1;

        if (encoded == null) {
            value = last - byteIndex - 2;
        }
        while (true) {
            index++;
            byteIndex++;
            array[index] = (byte) value;
            if (index == last) {
                // The String(byte[], int) constructor uses its second argument as every char's
                // high byte, so 0 maps each byte to a char from 0 to 255.
                return new String(array, 0);
            }
            value = value - encoded[byteIndex] - 2;
        }
    }

    /**
     * TelephonyManager 메서드를 리플렉션으로 호출해 문자열 값을 읽음
     * (첫 호출 결과가 null이면 다른 메서드로 다시 시도)
     */
    public String readTelephonyValue() {
        try {
            int storedHandle = flowMarker;
            flowIndex = (storedHandle + 125) % 128;

            TelephonyManager manager = telephonyManager;
            String returnResult;
            if (manager == null) {
                returnResult = null;
            } else {
                flowIndex = (storedHandle + 75) % 128;
                byte[] encoded = encodedData;
                try {
                    byte seed = encoded[4];
                    // Null parameter types and null arguments select and call a method with no
                    // parameters. The class name is built from the same arguments in all three
                    // attempts.
                    returnResult = (String) Class.forName(decodeName(seed, (byte) (seed | 0x21), encoded[23]))
                            .getMethod(decodeName((byte) 23, (byte) (encoded[46] + 1), encoded[4]), (Class<?>[]) null)
                            .invoke(manager, (Object[]) null);
                } catch (final Throwable e) {
                    // Method.invoke wraps exceptions from the called method in an
                    // InvocationTargetException, so the cause is thrown instead when present.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }

                if (returnResult == null) {
                    int f1 = flowMarker + 79;
                    flowIndex = f1 % 128;
                    if (f1 % 2 != 0) {
                        TelephonyManager retryManager = telephonyManager;
                        try {
                            byte seed = encoded[4];
                            Class<?> clazz = Class.forName(decodeName(seed, (byte) (seed | 0x21), encoded[23]));
                            byte nameSeed = (byte) (encoded[18] + 1);
                            byte offset = encoded[4];
                            String ignored = (String) clazz.getMethod(decodeName(nameSeed, offset, offset), (Class<?>[]) null)
                                    .invoke(retryManager, (Object[]) null);
                        } catch (final Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        throw null;
                    }

                    // For the second attempt, the method name takes encoded[18] + 1 as its length
                    // seed and encoded[4] as both offsets.
                    TelephonyManager secondManager = telephonyManager;
                    try {
                        byte seed = encoded[4];
                        Class<?> clazz = Class.forName(decodeName(seed, (byte) (seed | 0x21), encoded[23]));
                        byte nameSeed = (byte) (encoded[18] + 1);
                        byte offset = encoded[4];
                        returnResult = (String) clazz.getMethod(decodeName(nameSeed, offset, offset), (Class<?>[]) null)
                                .invoke(secondManager, (Object[]) null);
                    } catch (final Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }

                    if (returnResult == null) {
                        TelephonyManager thirdManager = telephonyManager;
                        try {
                            byte seed = encoded[4];
                            // The third attempt keeps the second's length seed but uses a fixed
                            // byte offset of 49.
                            returnResult = (String) Class.forName(decodeName(seed, (byte) (seed | 0x21), encoded[23]))
                                    .getMethod(decodeName((byte) (encoded[18] + 1), (byte) 49, encoded[4]), (Class<?>[]) null)
                                    .invoke(thirdManager, (Object[]) null);
                        } catch (final Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        int p2 = flowIndex;
                        flowMarker = (p2 + 1) % 128;
                    }
                }
            }

            int s1 = flowMarker + 69;
            flowIndex = s1 % 128;
            if (s1 % 2 != 0) {
                throw null;
            }
            return returnResult;
        } catch (Throwable undeclared) {
            // Rethrows without wrapping, so a checked exception reaches the caller although the
            // method declares none.
            throw sneakyThrow(undeclared);
        }
    }

    // -----------------------

    private static void initTables() {
        encodedData = new byte[]{
        };
        RESULT_NONE = 81;
    }

    // 검사 예외를 선언 없이 그대로 다시 던짐
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so any Throwable is thrown as is. The RuntimeException return
        // type lets callers write throw sneakyThrow(e), and the method never returns normally.
        throw (T) thrown;
    }

}
