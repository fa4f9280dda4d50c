/*
 * Holds one attachment of a user message: a subject, a content type, content bytes and string
 * metadata, each named by @FieldName and marked @Required for the JSON mapping. The constructor
 * copies the content bytes and replaces a null meta map with an empty HashMap. The secure getters
 * return clones, so callers can wipe their copies without touching the stored values, while
 * getMeta returns the stored map itself. getContentStr wraps the bytes in SecureText, and wipe
 * clears content and subject in place.
 */
package util.oob.message;

import com.welrotec.idp.mobile.core.util.SecureByteArray;
import com.welrotec.idp.mobile.core.util.SecureString;
import com.welrotec.idp.mobile.oob.message.OobUserMessageAttachment;

import java.util.HashMap;
import java.util.Map;

import util.sdk.oob.json.FieldName;
import util.sdk.oob.json.Required;
import util.secret.SecureText;

public class UserMessageAttachment implements OobUserMessageAttachment {
    // Counters that only steer branches which never run
    private static int flowState;
    private static int flowCounter = 1;
    @FieldName(name = "subject")
    @Required
    private SecureString subject;
    @FieldName(name = "contentType")
    @Required
    private String contentType;
    @FieldName(name = "content")
    @Required
    private SecureByteArray content;
    @FieldName(name = "meta")
    @Required
    private Map<String, String> meta;

    /**
     * The subject and meta map are stored by reference, so later changes by the caller show here;
     * only the content is copied.
     */
    UserMessageAttachment(SecureString secureString, String str, SecureByteArray secureByteArray, Map<String, String> map) {
        this.subject = secureString;
        this.contentType = str;
        // Cloned so that a caller wiping its own array leaves this copy intact; a null stays null.
        this.content = secureByteArray != null ? secureByteArray.clone() : null;
        if (map != null) {
            this.meta = map;
        } else {
            this.meta = new HashMap<>();
        }
    }

    @Override
    public SecureString getSubject() {
        int counter = flowCounter;
        int next = counter + 2 - 1;
        flowState = next % 128;
        if ((next % 2 != 0 ? 0 : 1) != 1) {
            ((UserMessageAttachment) null).superHashCode();
            throw null;
        }
        // A missing subject yields null instead of a clone.
        SecureString secureString = subject;
        if ((secureString != null ? 93 : 47) != 93) {
            int common = counter & 0x13;
            int merged = counter ^ 0x13 | common;
            int step = (common & merged) + (merged | common);
            flowState = step % 128;
            if ((step % 2 != 0 ? 10 : 85) == 10) {
                ((UserMessageAttachment) null).superHashCode();
                throw null;
            }
            return null;
        }
        int flipped = counter ^ 0x6d;
        int carry = (counter & 0x6d) << 1;
        int step = (flipped & carry) + (carry | flipped);
        flowState = step % 128;
        SecureString copy;
        if ((step % 2 != 0 ? 45 : 98) != 98) {
            copy = secureString.clone();
            int trap = 2 / 0;
        } else {
            // Each call returns a fresh clone that the caller owns and may wipe.
            copy = secureString.clone();
        }
        int current = flowCounter;
        int last = (current & ~0x59 | ~current & 0x59) + ((current & 0x59) << 1);
        flowState = last % 128;
        int parity = last % 2;
        return copy;
    }

    @Override
    public String getContentType() {
        int counter = flowCounter;
        int common = counter & 1;
        int merged = counter ^ 1 | common;
        int next = ((common | merged) << 1) - (common ^ merged);
        flowState = next % 128;
        String type;
        if ((next % 2 != 0 ? 1 : 0) != 0) {
            type = contentType;
            int trap = 5 / 0;
        } else {
            // The content type is a plain String and is returned without copying.
            type = contentType;
        }
        int masked = counter & 0x27;
        int combined = counter ^ 0x27 | masked;
        int last = ((masked | combined) << 1) - (combined ^ masked);
        flowState = last % 128;
        int parity = last % 2;
        return type;
    }

    @Override
    public SecureByteArray getContent() {
        int state = flowState;
        int one = 1;
        int sum = (state ^ 0x44) + ((state & 0x44) << 1);
        int next = ~sum + ((sum & ~0) << 1);
        flowCounter = next % 128;
        if ((next % 2 == 0 ? 0 : 1) == 0) {
            ((UserMessageAttachment) null).superHashCode();
            throw null;
        }
        // A null content yields null; otherwise the caller gets a clone.
        SecureByteArray array = content;
        if ((array != null ? 1 : 0) != 0) {
            int common = state & 0x41;
            int merged = state ^ 0x41 | common;
            int step = ((common | merged) << 1) - (merged ^ common);
            flowCounter = step % 128;
            SecureByteArray copy;
            if ((step % 2 == 0 ? 0 : one) != 0) {
                copy = array.clone();
            } else {
                copy = array.clone();
                int trap = 70 / 0;
            }
            return copy;
        }
        state += 61;
        flowCounter = state % 128;
        int parity = state % 2;
        return null;
    }

    @Override
    public SecureString getContentStr() {
        int counter = flowCounter;
        int one = 1;
        int next = ((counter ^ 0x71 | counter & 0x71) << 1) - (counter & ~0x71 | ~counter & 0x71);
        flowState = next % 128;
        int parity = next % 2;
        if (content != null) {
            // A new SecureText is built from the content bytes on every call; without content the
            // method returns null.
            SecureText secureText = new SecureText(content.toByteArray(), true);
            int current = flowCounter;
            int doubled = (current ^ 5 | current & 5) << 1;
            int negated = -(~current & 5 | current & ~5);
            int step = (doubled & negated) + (negated | doubled);
            flowState = step % 128;
            if ((step % 2 != 0 ? 0 : one) == 0) {
                ((UserMessageAttachment) null).superHashCode();
                throw null;
            }
            return secureText;
        }
        int sum = (counter & 6) + (counter | 6);
        int step = ~sum + ((sum & ~0) << 1);
        flowState = step % 128;
        if ((step % 2 != 0 ? 89 : 5) != 5) {
            throw null;
        }
        return null;
    }

    @Override
    public SecureString getContentStr(String encoding) {
        int counter = flowCounter;
        int next = (counter ^ 0x61) + ((counter & 0x61) << 1);
        flowState = next % 128;
        int parity = next % 2;
        if (content != null) {
            // Like the no-argument form, but decodes the bytes with the encoding name given by the
            // caller.
            SecureText secureText = new SecureText(content.toByteArray(), encoding, true);
            int current = flowCounter;
            int flipped = current ^ 0x51;
            int carry = (current & 0x51) << 1;
            int step = (flipped & carry) + (carry | flipped);
            flowState = step % 128;
            int stepParity = step % 2;
            return secureText;
        }
        int step = (counter & 0x1c) + (counter | 0x1c) + 0 - 1;
        flowState = step % 128;
        int stepParity = step % 2;
        return null;
    }

    @Override
    public Map<String, String> getMeta() {
        int state = flowState;
        int common = state & 0x29;
        int merged = state | 0x29;
        int next = (common & merged) + (merged | common);
        flowCounter = next % 128;
        int parity = next % 2;
        // Ensures the result is never null. The returned map is the stored one, so a caller's
        // changes persist in the attachment.
        if (meta == null) {
            meta = new HashMap<>();
            int current = flowCounter;
            int masked = current & 0x3b;
            int combined = -(-(current ^ 0x3b | masked));
            int step = ((masked | combined) << 1) - (combined ^ masked);
            flowState = step % 128;
            int stepParity = step % 2;
        }
        Map<String, String> map = meta;
        int current = flowState;
        int sum = (current & 0x74) + (current | 0x74);
        int last = ~sum + ((sum & ~0) << 1);
        flowCounter = last % 128;
        if ((last % 2 == 0 ? 90 : 91) != 91) {
            throw null;
        }
        return map;
    }

    @Override
    public void wipe() {
        int counter = flowCounter;
        int next = ((counter | 0x27) << 1) - (counter ^ 0x27);
        flowState = next % 128;
        int parity = next % 2;
        int zero = 0;
        if ((parity != 0 ? 1 : 0) != 0) {
            throw null;
        }
        // The content and subject are each wiped only when present. contentType and meta are left
        // as they are.
        SecureByteArray array = content;
        if ((array != null ? 11 : 46) == 11) {
            array.wipe();
            int current = flowState;
            int step = (current ^ 0x43) - ~((current & 0x43) << 1) - 1;
            flowCounter = step % 128;
            int stepParity = step % 2;
        }
        SecureString secureString = subject;
        if ((secureString != null ? 1 : zero) != 0) {
            int current = flowCounter;
            int step = ((current | 0x2f) << 1) - (current ^ 0x2f);
            flowState = step % 128;
            int stepParity = step % 2;
            secureString.wipe();
            int after = flowCounter + 61;
            flowState = after % 128;
            int afterParity = after % 2;
        }
        int current = flowCounter;
        int flipped = current ^ 0x5b;
        int doubled = -(-((current & 0x5b) << 1));
        int last = ((flipped | doubled) << 1) - (doubled ^ flipped);
        flowState = last % 128;
        int lastParity = last % 2;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
