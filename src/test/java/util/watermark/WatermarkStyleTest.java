package util.watermark;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * Watermark settings: a style whose items fit its grid passes validate(), and clearItems() wipes
 * and empties each item's char list before dropping the list. (A rejected setting stops at the blank message table
 * of util.text.StringTable: see the README.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WatermarkStyleTest {

    @Test
    public void validStyleValidatesAndClearItemsWipesTheChars() {
        WatermarkStyle style = new WatermarkStyle();
        CodeEntry entry = new CodeEntry("1234".toCharArray(), "ab".toCharArray());
        List<CodeEntry> items = new ArrayList<>();
        items.add(entry);
        style.setItems(items);
        style.validate();

        style.clearItems();
        assertNull(style.getItems());
        assertTrue(entry.getCharList().isEmpty());
    }
}
