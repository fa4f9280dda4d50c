/*
 * Turns a tree node's children into one encoded tag list and stores it in the sink through
 * setList. Each child is added to a builder that the shared TagRegistry creates for the parent's
 * key. A child whose key is at or above PageIds.TEMPLATE_START is first expanded into a whole
 * template by TemplateLoader.buildTemplate; any other child becomes a plain TagValue of its key
 * and name. A node with no children map is rejected with a StatusError whose message is built by
 * decodeString.
 */
package util.emv.handlers;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.ViewConfiguration;

import java.util.Iterator;

import util.qr.emv.parser.CommandHandler;
import util.qr.emv.parser.HandlerSink;
import util.config.TransactionInfoSource;
import util.error.StatusError;
import util.keys.ErrorCodeException;
import util.registry.PageIds;
import util.qr.emv.tags.TagListEncoder;
import util.qr.emv.tags.TagRegistry;
import util.qr.emv.tags.TagValue;
import util.config.tree.TreeNode;

public class ListTagHandler implements CommandHandler {

    private static int key = 43;
    private static int stateCounter = 1;
    private static int tempState = 0;

    @Override
    public void process(final TreeNode node, HandlerSink sink)
            throws ErrorCodeException
    {
        stateCounter = ((tempState ^ 47) + ((tempState & 47) << 1)) % 128;
        int parity = stateCounter % 2;
        // Only a null map is rejected; an empty map still reaches setList, with a builder that
        // holds no entries passed to TagListEncoder.
        if (node.getChildren() == null) {
            String message = decodeString(
                    (ViewConfiguration.getTapTimeout() >> 16) + 138,
                    (ViewConfiguration.getLongPressTimeout() >> 16) + 10, "",
                    Color.green(0) + 30, TextUtils.equals("", "")).intern();
            // The message is interned, and the failing node is passed along with it so the error
            // can refer to that node.
            throw new StatusError(node, message);
        } else {
            TagRegistry.TagBuilder tagBuilder = TagRegistry.getInstance().newBuilder(node.getKey());
            // Children are added in the iteration order of the children map's values.
            Iterator<TreeNode> iterator = node.getChildren().values().iterator();
            stateCounter = ((71 | tempState) + (tempState & 71)) % 128;
            while (iterator.hasNext()) {
                stateCounter = (tempState + 15) % 128;
                TreeNode child = iterator.next();
                // A key at or above TEMPLATE_START marks a nested template. Such a child is parsed
                // as a template from its own children, and TemplateLoader can throw
                // ErrorCodeException if those children are absent or lack the required entry.
                if (child.getKey() >= PageIds.TEMPLATE_START.getId()) {
                    tempState = (stateCounter + 111) % 128;
                    int childTagValue = tempState % 2 != 0 ? 92 : 42;
                    tagBuilder.add(TemplateLoader.buildTemplate(child));
                    if (childTagValue == 92) {
                        int ex = 10 / 0;
                    }
                } else {
                    // Any key below TEMPLATE_START is a leaf: its key becomes the tag and its name
                    // becomes the value.
                    tagBuilder.add(new TagValue(child.getKey(), child.getName()));
                    tempState = (stateCounter + 59) % 128;
                }
                tempState = (stateCounter + 31) % 128;
            }

            ((TransactionInfoSource.ResultWriter) sink).setList(TagListEncoder.encode(tagBuilder.build()));
            stateCounter = (tempState + 39) % 128;
            if (stateCounter % 2 == 0) {
                int ex = 89 / 0;
            }
        }
    }

    // Shifts each character, optionally rotates the result and reads it backwards
    private static java.lang.String decodeString(int secret, int itemCount, java.lang.String values, int formatExceptionCount, boolean isSorted) {
        char[] arr = values != null ? values.toCharArray() : null;
        // formatExceptionCount sets the output length, so the input must hold at least that many
        // chars.
        char[] floatArray = new char[formatExceptionCount];
        int i = 0;
        char c;
        for (int index = 0; index < formatExceptionCount; ++index) {
            stateCounter = (tempState + 25) % 128;
            // Each output char is input + secret - key, where key is the static 43. For example,
            // with secret 5 an input char 97 becomes 97 + 5 - 43 = 59.
            c = (char) (arr[index] + secret);
            floatArray[index] = (char) (c - key);
        }

        // The rotation moves the first itemCount chars to the end. Copying into temporaryResult
        // first keeps the source and destination ranges apart. With length 5 and itemCount 2,
        // offset is 3 and "abcde" becomes "cdeab"; an itemCount above the length gives a negative
        // offset.
        if (itemCount > 0) {
            int offset = formatExceptionCount - itemCount;
            char[] temporaryResult = new char[formatExceptionCount];

            System.arraycopy(floatArray, 0, temporaryResult, 0, formatExceptionCount);
            System.arraycopy(temporaryResult, 0, floatArray, offset, itemCount);
            System.arraycopy(temporaryResult, itemCount, floatArray, 0, offset);
        }

        char[] reversed;
        // When isSorted is true, the buffer is copied backwards into a new array: i counts up from
        // 0 while the source index counts down from the last char.
        if (isSorted) {
            reversed = new char[formatExceptionCount];

            while ((formatExceptionCount) > i) {
                stateCounter = (73 + tempState) % 128;
                if (stateCounter % 2 == 0) {
                    reversed[i] = floatArray[formatExceptionCount / i << 1];
                    i = 21 + i;
                } else {
                    reversed[i] = floatArray[(formatExceptionCount - i - 1)];
                    i++;
                }
            }
            floatArray = reversed;
        }

        return new String(floatArray);
    }

}
