/*
 * Builds a TemplateWithGui from a tree node whose children describe one template. The node must
 * have a children map, and that map must contain an entry under the id of PageIds.REQUIRED_CHILD.
 * Every child is then added as a key/name TagValue to a TagRegistry builder for the node's key,
 * and TemplateParser parses the built result. ListTagHandler calls buildTemplate for each child
 * whose key marks a nested template.
 */
package util.emv.handlers;

import com.welrotec.idp.mobile.qr.emv.transaction.TemplateWithGui;

import java.util.Iterator;

import util.sdk.core.cipher.CharCipher;
import util.error.CodedError;
import util.error.StatusError;
import util.keys.ErrorCodeException;
import util.registry.PageIds;
import util.qr.emv.tags.TagRegistry;
import util.qr.emv.tags.TagValue;
import util.qr.emv.tags.TemplateParser;
import util.config.tree.TreeNode;

public class TemplateLoader {

    private static long key = -3900076331546375491L;
    private static int state = 1;
    private static int index;

    public static TemplateWithGui buildTemplate(final TreeNode value)
            throws ErrorCodeException
    {

        state = (index + 65) % 128;
        if (state % 2 == 0) {
            value.getChildren();
            throw null;
        }
        TagRegistry.TagBuilder tagBuilder;
        // A missing children map raises a StatusError with a message from decodeString. A map
        // without the required child raises a CodedError carrying that id and the node's key.
        if (value.getChildren() == null) {
            String message = decodeString("").intern();
            throw new StatusError(value, message);
        }
        else if (null == value.getChildren().get(PageIds.REQUIRED_CHILD.getId())) {
            throw new CodedError(PageIds.REQUIRED_CHILD, value.getKey());
        } else {
            tagBuilder = TagRegistry.getInstance().newBuilder(value.getKey());
            // All children, the required one included, become plain TagValue entries; nested
            // templates are not expanded here, unlike in ListTagHandler.
            Iterator<TreeNode> iterator = value.getChildren().values().iterator();

            state = (index + 77) % 128;
            while (iterator.hasNext()) {
                TreeNode next = iterator.next();
                tagBuilder.add(new TagValue(next.getKey(), next.getName()));
                index = (state + 87) % 128;
            }
        }

        // Parsing starts only after every child has been added, so TemplateParser sees the
        // complete tag set.
        TemplateWithGui pages = TemplateParser.parse(tagBuilder.build());
        index = (((state + 123) * 1) % 128);
        return pages;
    }

    // Skips a four-character header and unmasks the rest with the key
    private static java.lang.String decodeString(java.lang.String data) {
        char[] arr = null;
        if (data != null) {
            index = (state + 95) % 128;
            if (index % 2 == 0) {
                data.toCharArray();
                throw null;
            }
            arr = data.toCharArray();
        }
        // CharCipher.transform is given the static key together with the char array, which stays
        // null when data is null.
        char[] dataCopy = CharCipher.transform(key, arr);
        int position = 4;
        // From position 4 on, each char is combined with an earlier char and the long key, then
        // cast back to char, so only the low 16 bits of the arithmetic are kept.
        while (position < dataCopy.length) {
            index = (state + 29) % 128;
            if (index % 2 != 0) {
                dataCopy[position] = (char) (int) ((dataCopy[position] ^ dataCopy[position - 2]) - (position / 3 ^ key));
                position += 60;
            } else {
                dataCopy[position] = (char) (int) (dataCopy[position] ^ dataCopy[position % 4] ^ (position - 4) * key);
                position++;
            }
        }
        // An output shorter than four chars would give a negative count, and the String
        // constructor would throw.
        return new String(dataCopy, 4, dataCopy.length - 4);
    }
}
