/*
 * Adapts generic out-of-band messages to the SDK handler interfaces. deserialize wraps the message
 * type and raw bytes in an OobMessage. serialize casts the outgoing message to
 * OobGenericOutgoingMessage and returns its content bytes, or null when there is no content. Both
 * methods also advance two static counters, flowCounter and flowCounterNext, which are shared by
 * every instance and reduced modulo 128 on each assignment.
 */
package util.oob;

import com.welrotec.idp.mobile.core.util.SecureByteArray;
import com.welrotec.idp.mobile.oob.OobException;
import com.welrotec.idp.mobile.oob.message.OobGenericOutgoingMessage;
import com.welrotec.idp.mobile.oob.message.OobIncomingMessage;
import com.welrotec.idp.mobile.oob.message.OobOutgoingMessage;
import com.welrotec.idp.mobile.oob.messagehandler.OobIncomingMessageHandler;
import com.welrotec.idp.mobile.oob.messagehandler.OobOutgoingMessageHandler;

import util.oob.message.OobMessage;

/**
 * Implements both the incoming and outgoing handler interfaces, so one instance can serve either
 * direction; it has no instance fields.
 */
public class GenericMessageHandler implements OobIncomingMessageHandler, OobOutgoingMessageHandler {

    @Override
    public OobIncomingMessage deserialize(String messageType, byte[] msgData) throws OobException {
        // No parsing happens here: the type and raw bytes go straight to the OobMessage
        // constructor.
        OobMessage message = new OobMessage(messageType, msgData);
        int counterStep = flowCounter + 64;
        // ((s | -1) << 1) - ~s reduces to s - 1, so counterNext is flowCounter + 63; with
        // flowCounter 0 it is 63.
        int counterNext = ((counterStep | 0xffffffff) << 1) - ~counterStep;
        flowCounterNext = counterNext % 128;
        if ((counterNext % 2 != 0 ? 0 : 1) != 0) {
            throw null;
        }
        return message;
    }

    @Override
    public byte[] serialize(OobOutgoingMessage msg) throws OobException {
        int counterValue = flowCounter;
        int counterLow = counterValue & 0x43;
        int counterHigh = (counterValue ^ 0x43 | counterLow) << 1;
        int counterNeg = -((counterValue | 0x43) & ~counterLow);
        // counterHigh is (v | 0x43) << 1 and counterNeg is -(v ^ 0x43), and their sum is v + 0x43,
        // so counterSum is flowCounter + 67, e.g. 67 when flowCounter is 0.
        int counterSum = (counterHigh ^ counterNeg) + ((counterNeg & counterHigh) << 1);
        flowCounterNext = counterSum % 128;
        int counterParity = counterSum % 2;
        // The cast throws ClassCastException for any other OobOutgoingMessage type, so only
        // generic outgoing messages can be serialized here.
        OobGenericOutgoingMessage internalMsg = (OobGenericOutgoingMessage) msg;

        SecureByteArray content = internalMsg.getContent();
        int fallback = 0;
        byte[] data = null;
        // A null content makes serialize return null instead of throwing; otherwise the bytes come
        // from SecureByteArray.toByteArray.
        if ((content != null ? 1 : 0) != 1) {
            data = null;
        } else {
            int nextValue = flowCounterNext;
            int nextLow = nextValue & 0x43;
            int nextMix = (nextValue | 0x43) & ~nextLow;
            int nextHigh = -(-(nextLow << 1));
            // This is the same carry form as above, so nextSum is flowCounterNext + 67; a
            // flowCounterNext of 67 gives 134, and flowCounter becomes 6.
            int nextSum = ((nextMix | nextHigh) << 1) - (nextMix ^ nextHigh);
            flowCounter = nextSum % 128;
            int branch = nextSum % 2 != 0 ? 76 : 29;
            data = content.toByteArray();
            if (branch == 76) {
                int trap = 78 / 0;
            }
            int laterValue = flowCounter;
            // laterSum is flowCounter + 49, and finalSum below is flowCounter + 73; the modulo
            // keeps each stored value under 128.
            int laterSum = ((laterValue ^ 0x31 | laterValue & 0x31) << 1) - (~laterValue & 0x31 | laterValue & ~0x31);
            flowCounterNext = laterSum % 128;
            int laterParity = laterSum % 2;
        }
        int finalValue = flowCounter;
        int finalSum = ((finalValue | 0x49) << 1) - (finalValue ^ 0x49);
        flowCounterNext = finalSum % 128;
        if ((finalSum % 2 == 0 ? 1 : fallback) == 1) {
            ((GenericMessageHandler) null).superHashCode();
            throw null;
        }

        return data;
    }

    private int superHashCode() {
        return super.hashCode();
    }

    /**
     * Because these are static, all handler instances share them, and both methods overwrite them.
     */
    private static int flowCounter;
    private static int flowCounterNext = 1;
}
