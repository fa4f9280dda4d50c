/*
 * Handles the outcome of an acknowledge request for a MessageHandler and passes a BaseListResponse
 * to the OobAcknowledgeCallback through MessageHandler.deliverResult. On a server response it logs
 * two strings built by decodeString under the handler's logContext, then wraps the ErrorResponse.
 * On a connection failure it logs the exception, reflectively reads a Throwable and a String from
 * the ConnectionException using method names built by decodeName, and delivers an OobException
 * made from them. The static block must fill nameTable and the decodeString keys before either
 * decoder runs.
 */
package util.oob.message;

import android.graphics.Color;
import android.graphics.PointF;
import android.text.AndroidCharacter;
import android.view.ViewConfiguration;

import com.welrotec.idp.mobile.oob.OobException;
import com.welrotec.idp.mobile.oob.message.OobAcknowledgeCallback;

import util.sdk.internal.cipher.CharMixer;
import util.net.client.api.ConnectionException;
import util.net.handler.ResponseHandler;
import util.core.oob.response.model.ErrorResponse;
import util.keystore2.ErrorReporter;
import util.keystore.BaseListResponse;

class AcknowledgeResponseHandler implements ResponseHandler {
    // Byte table and seed used to decode reflective method names
    public static byte[] nameTable = null;
    public static int nameSeed = 0;
    // Counters that only steer branches which never run
    private static int flowCounter;
    private static int flowState;
    // Keys used to decode protected strings
    private static char keyChar;
    private static long keyLong;
    private static int keyInt;
    /**
     * Supplies the logContext for every report and is the first argument to deliverResult;
     * callback receives the result. Both are set once in the constructor.
     */
    final MessageHandler messageHandler;
    final OobAcknowledgeCallback callback;

    static {
        // Runs before the key assignments below, so nameTable is filled before any decodeName call
        // can happen.
        initNameTable();
        flowCounter = 0;
        flowState = 1;
        keyChar = '\0';
        keyLong = 4219278623421562698L;
        keyInt = 0;
    }

    // Decodes a protected string
    private static String decodeString(String seed, int shift, String data, char first, String mixKey) {
        Object dataSource = data;
        Object seedSource = seed;
        int entry = flowCounter + 89;
        flowState = entry % 128;
        int entryParity = entry % 2;
        char[] mixChars = (char[]) ((mixKey != null ? 83 : 9) != 9 ? mixKey.toCharArray() : mixKey);
        if ((data != null ? 46 : 47) == 46) {
            dataSource = data.toCharArray();
            int step = flowCounter + 103;
            flowState = step % 128;
            int stepParity = step % 2;
        }
        char[] dataChars = (char[]) dataSource;
        // The seed and mixKey chars are cloned so that CharMixer.mix and the edits to state[0] and
        // mix[2] change only these working copies.
        char[] state = (char[]) ((char[]) (seed != null ? seed.toCharArray() : seedSource)).clone();
        char[] mix = (char[]) mixChars.clone();
        int index = 0;
        state[0] = (char) (first ^ state[0]);
        mix[2] += (char) shift;
        int length = dataChars.length;
        char[] result = new char[length];
        int start = flowCounter + 5;
        flowState = start % 128;
        int startParity = start % 2;
        while (index < length) {
            int round = flowState + 35;
            flowCounter = round % 128;
            if (round % 2 != 0) {
                CharMixer.mix(state, mix, index);
                result[index] = (char) (int) (((dataChars[index] ^ state[index + 4 << 4]) % keyLong + keyInt) % keyChar);
                index += 74;
                continue;
            }
            CharMixer.mix(state, mix, index);
            // The state slot cycles through (index + 3) % 4, so index 0 reads state[3], index 1
            // reads state[0] and index 4 reads state[3] again. The XOR with the long key is cast
            // back to char, which keeps only its low 16 bits.
            result[index] = (char) (int) (dataChars[index] ^ state[(index + 3) % 4] ^ keyLong ^ keyInt ^ keyChar);
            index++;
        }
        return new String(result);
    }

    AcknowledgeResponseHandler(MessageHandler messageHandler, OobAcknowledgeCallback oobAcknowledgeCallback) {
        this.messageHandler = messageHandler;
        this.callback = oobAcknowledgeCallback;
    }

    @Override
    public void onResponse(ErrorResponse errorResponse) {
        int edgeShift = ViewConfiguration.getEdgeSlop() >> 16;
        int scrollPart = -(ViewConfiguration.getScrollBarSize() >> 8);
        // These steps add scrollPart and 0x4649: differ is their XOR, carry is twice their AND,
        // and (x & y) + (x | y) equals x + y. For example, scrollPart 0 gives the char 0x4649.
        int common = scrollPart & 0x4649;
        int differ = (scrollPart | 0x4649) & ~common;
        int carry = common << 1;
        String tag = decodeString("", edgeShift, "", (char) ((differ & carry) + (differ | carry)),
                "").intern();
        int pressedStateDuration = ViewConfiguration.getPressedStateDuration() >> 16;
        float length = PointF.length(0.0F, 0.0F);
        // PointF.length(0, 0) is 0, so sign is 0, flipped is 0x1a27 and doubled is 0. The char
        // passed below is therefore flipped + doubled, which is 0x1a27.
        int sign = -(-(length > 0.0F ? 1 : length == 0.0F ? 0 : -1));
        int flipped = ~sign & 0x1a27 | sign & ~0x1a27;
        int doubled = -(-((sign & 0x1a27) << 1));
        ErrorReporter.report(tag,
                decodeString("", pressedStateDuration, "", (char) ((flipped ^ doubled) + ((doubled & flipped) << 1)),
                "").intern(), messageHandler.logContext);
        // Logging happens first, so the report is written before the callback sees the wrapped
        // response.
        MessageHandler.deliverResult(messageHandler, callback, new BaseListResponse(errorResponse));
        int counter = flowCounter;
        int merged = counter | 0x49;
        int next = (merged << 1) - ~-(~(counter & 0x49) & merged) - 1;
        flowState = next % 128;
        if ((next % 2 == 0 ? 1 : 0) == 1) {
            ((AcknowledgeResponseHandler) null).superHashCode();
            throw null;
        }
    }

    @Override
    public void onRequest(ConnectionException connectionException) {
        // Any Throwable raised here, including causes unwrapped from reflection, leaves through
        // rethrow, so checked exceptions escape without being declared.
        try {
            int red = Color.red(0);
            int width = -(-AndroidCharacter.getEastAsianWidth('0'));
            // Color.red(0) is 0, so the shift is 0. The char works out to width + 0x4645, because
            // the expression is the XOR of width and 0x4645 plus twice their AND.
            int common = width & 0x4645;
            ErrorReporter.reportError(decodeString("", red, "",
                    (char) (((width | 0x4645) & ~common) - ~(common << 1) - 1), "").intern(), connectionException,
                    messageHandler.logContext);
            // Copied into locals and then passed to deliverResult once the OobException is ready.
            MessageHandler handler = messageHandler;
            OobAcknowledgeCallback acknowledgeCallback = callback;
            Object resultNameTable = BaseListResponse.nameTable;
            byte zero;
            Throwable cause;
            try {
                Class<ConnectionException> type = ConnectionException.class;
                zero = (byte) 0;
                byte offset = (byte) zero;
                // Passing null as the argument array invokes a method with no parameters.
                // decodeName(0, 0, 1) supplies its name, and the returned Throwable becomes the
                // OobException cause.
                cause = (Throwable) type.getMethod(decodeName(zero, offset, (byte) (offset + 1)), null)
                        .invoke(connectionException, null);
            } catch (Throwable e) {
                // When the invoked method itself threw, reflection wraps that exception, so its
                // cause is rethrown. A failed lookup has no cause and is rethrown as it is.
                Throwable inner = e.getCause();
                if (inner != null) {
                    throw inner;
                }
                throw e;
            }
            String message;
            try {
                Class type = ConnectionException.class;
                byte shift = (byte) (zero + 1);
                // Uses decodeName(0, 1, 0), a different name from the call above, and its String
                // result becomes the OobException message.
                message = (String) type.getMethod(decodeName(zero, shift, (byte) (shift - 1)), null)
                        .invoke(connectionException, null);
            } catch (Throwable e) {
                Throwable inner = e.getCause();
                if (inner != null) {
                    throw inner;
                }
                throw e;
            }
            OobException exception = new OobException(cause, message);
            MessageHandler.deliverResult(handler, acknowledgeCallback, new BaseListResponse(exception));
            int counter = flowCounter;
            int masked = counter & 0x73;
            int merged = -(-(counter ^ 0x73 | masked));
            int next = ((masked | merged) << 1) - (merged ^ masked);
            flowState = next % 128;
            int parity = next % 2;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private static void initNameTable() {
        nameTable = new byte[]{};
        nameSeed = 213;
    }

    // Decodes a method name from the name table
    private static String decodeName(int offset, byte shift, int size) {
        int value = offset * 2 + 103;
        byte[] table = nameTable;
        int position = 12 - shift * 9;
        int length = 10 - size * 2;
        byte[] out = new byte[length];
        int index = -1;
        int last = length - 1;
        if (table == null) {
            value = position + value - 9;
            index = -1;
        }
        while (true) {
            position++;
            index++;
            out[index] = (byte) value;
            if (index == last) {
                return new String(out, 0);
            }
            value = value + table[position] - 9;
        }
    }

    // Throws any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
