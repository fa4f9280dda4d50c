/*
 * Collects a node's children as key/name TagValue entries in a TagRegistry builder for the node's
 * key. The built set is encoded with TagEncoder and passed to setValues on the sink. Unlike in
 * ListTagHandler, every child stays a plain pair and none is expanded into a template. A node
 * without a children map is rejected with a StatusError whose message comes from decodeString.
 */
package util.emv.handlers;

import java.util.Iterator;

import util.qr.emv.parser.CommandHandler;
import util.qr.emv.parser.HandlerSink;
import util.config.TransactionInfoSource;
import util.error.StatusError;
import util.keys.ErrorCodeException;
import util.qr.emv.tags.TagEncoder;
import util.qr.emv.tags.TagRegistry;
import util.qr.emv.tags.TagValue;
import util.config.tree.TreeNode;

public class ValuesTagHandler implements CommandHandler {

    private static long key = 2803258965521053084L;
    private static int flag = 1;
    private static int state = 0;

    @Override
    public void process(TreeNode node, HandlerSink sink) throws ErrorCodeException {
        state = (flag + 1) % 128;

        int parity = state % 2;
        if (parity != 0) {
            node.getChildren();
            throw null;
        }


        // Only a null map is rejected; an empty map still reaches setValues with a builder that
        // holds no entries.
        if (node.getChildren() == null) {
            String message = decodeString("").intern();
            throw new StatusError(node, message);
        } else {
            TagRegistry.TagBuilder tagBuilder = TagRegistry.getInstance().newBuilder(node.getKey());
            Iterator<TreeNode> iterator = node.getChildren().values().iterator();

            state = (flag + 115) % 128;
            while (iterator.hasNext()) {
                TreeNode next = iterator.next();
                // Children are added in the iteration order of the map's values, each one keyed by
                // its own key and valued by its name.
                tagBuilder.add(new TagValue(next.getKey(), next.getName()));
                flag = (state + 97) % 128;
            }


            ((TransactionInfoSource.ResultWriter) sink).setValues(TagEncoder.encode(tagBuilder.build()));
            state = (flag + 47) % 128;
            if (state % 2 != 0) {
                throw null;
            }
        }
    }


    // The first character is the mask for the remaining ones
    private static java.lang.String decodeString(java.lang.String data) {
        char[] dataArr = null;
        if (data != null) {
            state = (flag + 115) % 128;
            dataArr = data.toCharArray();
        }
        char magic = dataArr[0];

        char[] resultBuffer = new char[dataArr.length - 1];
        flag = (state + 35) % 128;
        // The output is one char shorter than the input. Char i, counting from 1, is XORed with i
        // times magic and with the low bits of key. For example, with i = 2 and magic 3, the mask
        // before key is applied is 6.
        for (int i = 1; i < dataArr.length; i++) {
            resultBuffer[i - 1] = (char) ((int) (dataArr[i] ^ i * magic ^ (long) key));
        }

        return new String(resultBuffer);
    }
}
