package util.emv.handlers;

import static org.junit.Assert.assertEquals;

import java.math.BigDecimal;
import java.util.SortedMap;
import java.util.TreeMap;

import org.junit.Test;

import util.config.TransactionInfoSource;
import util.config.tree.TreeNode;
import util.qr.emv.tags.TagValue;
import util.qr.emv.tags.TemplateParser;

/** The tag handlers of the EMV merchant QR chain, writing into the decode's sink. */
public class TagHandlersTest {

    private final TransactionInfoSource.ResultWriter sink = TransactionInfoSource.createSink();

    private TransactionInfoSource info() {
        return (TransactionInfoSource) sink.getInfo();
    }

    private static TreeNode node(int tag, String value) {
        return new TreeNode((byte) tag, null, value);
    }

    private static TreeNode template(int tag, String... tagsAndValues) {
        TreeNode node = node(tag, "");
        SortedMap<Integer, TreeNode> children = new TreeMap<>();
        for (int i = 0; i < tagsAndValues.length; i += 2) {
            int childTag = Integer.parseInt(tagsAndValues[i]);
            children.put(childTag, new TreeNode((byte) childTag, node, tagsAndValues[i + 1]));
        }
        node.setChildren(children);
        return node;
    }

    @Test
    public void valueHandlersWriteTheFieldsOfTheirTags() throws Exception {
        new ByteValueHandler().process(node(0, "01"), sink);
        new PairTagHandler().process(node(4, "4111111111111111"), sink);
        new IntegerTagHandler().process(node(52, "5812"), sink);
        new IntegerValueHandler().process(node(53, "036"), sink);
        new DecimalFieldHandler().process(node(54, "12.50"), sink);
        new DecimalValueHandler().process(node(56, "1.00"), sink);

        assertEquals(1, info().getPayloadFormatIndicator());
        TagValue account = info().getMerchantAccountInformation().get(0);
        assertEquals(4, account.getTag());
        assertEquals("4111111111111111", account.getValue());
        assertEquals(5812, info().getMerchantCategoryCode());
        // a numeric code with a leading zero is decimal, not octal
        assertEquals(36, info().getTransactionCurrency());
        assertEquals(0, new BigDecimal("12.5").compareTo(info().getTransactionAmount()));
        assertEquals(0, BigDecimal.ONE.compareTo(info().getConvenienceFee()));
    }

    @Test
    public void merchantAccountTemplateKeepsItsIdentifierAndObjects() throws Exception {
        new TemplateGuiHandler().process(template(26, "00", "D15600000000", "05", "A93FO3230Q"), sink);

        TemplateParser.Template parsed = (TemplateParser.Template) info().getMerchantAccountTemplates().get(0);
        assertEquals(26, parsed.getTag());
        assertEquals("D15600000000", parsed.getGloballyUniqueIdentifier());
        assertEquals(2, parsed.getItems().size());
    }

    @Test
    public void templatesAreWrittenBackInQrForm() throws Exception {
        new ValuesTagHandler().process(template(62, "01", "***", "07", "A6008667"), sink);
        new ListTagHandler().process(template(80, "00", "A011223344998877", "01", "abc"), sink);

        assertEquals("0103***0708A6008667", info().getValues());
        assertEquals("0016A0112233449988770103abc", info().getList());
    }
}
