/*
 * Base for outgoing OOB messages; it stores a message id and turns the message into IpmsContent.
 * buildIpmsContent takes the message's MIME type from getMessageMIMEType and asks
 * OobMessageHandlerRegistry whether a handler exists for it. A registered handler serializes the
 * message; otherwise GenericMessageHandler does. The bytes and the same MIME type then build the
 * IpmsContent, and any Throwable leaves through rethrow.
 */
package util.oob.message;

import com.welrotec.idp.mobile.oob.OobException;
import com.welrotec.idp.mobile.oob.message.OobOutgoingMessage;
import com.welrotec.idp.mobile.oob.messagehandler.OobMessageHandlerRegistry;
import com.welrotec.idp.mobile.oob.messagehandler.OobOutgoingMessageHandler;

import java.io.UnsupportedEncodingException;

import util.oob.core.ipms.IpmsContent;
import util.oob.GenericMessageHandler;

public abstract class BaseOutgoingMessage extends BaseMessage implements OobOutgoingMessage, IpmsContentProvider {
    // Seed and byte table used to decode reflective method names
    public static int nameSeed;
    public static byte[] nameTable;
    // Counters that only steer branches which never run
    private static int flowState;
    private static int flowCounter;

    static {
        nameSeed = 0;
        nameTable = null;
        initNameTable();
        flowState = 0;
        flowCounter = 1;
    }

    @Override
    public void setMessageId(String messageId) {
        int state = flowState;
        int common = state & 0x19;
        int differ = (state | 0x19) & ~common;
        int carry = -(-(common << 1));
        int next = (differ ^ carry) + ((differ & carry) << 1);
        flowCounter = next % 128;
        int parity = next % 2;
        // messageId is inherited from BaseMessage; the counter arithmetic around it never changes
        // the stored value.
        this.messageId = messageId;
        int current = flowState;
        int flipped = current ^ 0x41;
        int doubled = -(-((current & 0x41) << 1));
        int step = ((flipped | doubled) << 1) - (doubled ^ flipped);
        flowCounter = step % 128;
        int stepParity = step % 2;
    }

    @Override
    public IpmsContent buildIpmsContent() throws UnsupportedEncodingException, OobException {
        try {
            int counter = flowCounter;
            int common = counter & 0x3d;
            int next = ((counter | 0x3d) & ~common) + (common << 1);
            flowState = next % 128;
            String messageMIMEType;
            byte[] serialized;
            // break useRegisteredHandler jumps to the registry handler below the inner block.
            // Falling through uses GenericMessageHandler and then break serialize skips the
            // registry path, so exactly one serializer runs.
            serialize: {
                useRegisteredHandler: {
                    if ((next % 2 != 0 ? 1 : 0) != 1) {
                        messageMIMEType = getMessageMIMEType();
                        // The 36/41 test is only isRegistered: true yields 36, which differs from
                        // 41, and selects the registered handler.
                        if ((OobMessageHandlerRegistry.getInstance().isRegistered(messageMIMEType) ? 36 : 41) != 41) {
                            break useRegisteredHandler;
                        }
                    } else {
                        messageMIMEType = getMessageMIMEType();
                        boolean registered = OobMessageHandlerRegistry.getInstance().isRegistered(messageMIMEType);
                        int choice;
                        try {
                            Class<Object> type = Object.class;
                            // nameSeed is 5 after initNameTable, so offset and size are 0. The
                            // reflective static call on Object is unboxed and its value discarded;
                            // only the registry answer decides choice.
                            byte offset = (byte) (nameSeed - 5);
                            byte size = (byte) offset;
                            ((Integer) type.getMethod(decodeName(offset, size, (byte) size), null).invoke(null, null)).intValue();
                            choice = registered ? 75 : 65;
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        if (choice == 75) {
                            break useRegisteredHandler;
                        }
                    }
                    // Used when no handler is registered for the MIME type.
                    serialized = new GenericMessageHandler().serialize(this);
                    int step = flowCounter + 6 - 1;
                    flowState = step % 128;
                    int parity = step % 2;
                    break serialize;
                }
                // The registry is looked up by the same MIME type that was checked, and its
                // handler is cast to the outgoing-handler type to serialize this message.
                serialized = ((OobOutgoingMessageHandler) OobMessageHandlerRegistry.getInstance()
                        .getOobMessageHandler(messageMIMEType)).serialize(this);
                int current = flowCounter;
                int masked = current & 0x6d;
                int step = masked + (current ^ 0x6d | masked);
                flowState = step % 128;
                int parity = step % 2;
            }
            // The MIME type goes into the content together with the bytes, so the receiver can
            // pick the matching deserializer.
            IpmsContent content = new IpmsContent.Builder(serialized, messageMIMEType).build();
            int state = flowState;
            int masked = state & 0x29;
            int merged = -(-(0x29 | state));
            int last = (masked & merged) + (merged | masked);
            flowCounter = last % 128;
            if ((last % 2 == 0 ? 0 : 1) != 1) {
                int trap = 12 / 0;
            }
            return content;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private static void initNameTable() {
        nameTable = new byte[]{};
        // Chosen so that nameSeed - 5 in buildIpmsContent comes to 0.
        nameSeed = 5;
    }

    // Decodes a method name from the name table
    private static String decodeName(byte offset, short size, byte start) {
        int position = 3 - start * 2;
        byte[] table = nameTable;
        int length = 8 - size * 2;
        int value = 104 - offset * 4;
        byte[] out = new byte[length];
        int index = -1;
        int last = length - 1;
        if (table == null) {
            value = position + -value + 3;
            index = -1;
        }
        while (true) {
            index++;
            position++;
            out[index] = (byte) value;
            if (index == last) {
                return new String(out, 0);
            }
            value = value + -table[position] + 3;
        }
    }

    // Throws any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
